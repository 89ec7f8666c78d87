/*
 * Sets up a simulated match before recording starts. onCreate loads the schedule record stored
 * under id Long.MAX_VALUE, fills in default team colours and builds a three-page, non-swipeable
 * ViewPager: match settings, home team (id Long.MAX_VALUE) and away team (id Long.MAX_VALUE - 1).
 * Tab clicks change the page, and onPageSelected then moves the highlight, loads each team's
 * players on first visit and shows or hides hint popups. Which hints appear depends on step
 * counters kept in SharedPreferencesUtil. The start button checks the statistics type and the
 * starter counts, then opens DataStatisticsActivity, while a background thread makes sure both
 * team statistics records exist.
 */
package net.renleria.simulation;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.TeamStatistics;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.dataStatistics.SimulationManager;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.PlayerStatisticsDao;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.NoScrollViewPager;
import net.renleria.view.dialog.OneMessageDialog;

/**
 * Implementing the settings fragment's add-button callback lets onAddStuffCilck show the team-info
 * hint next to the home tab.
 */
public class SimulationSettingActivity extends AppCompatBaseActivity implements ScheduleSettingFragment.OnAddButtonClickListener {
    @BindView(R.id.add_player)
    public ImageView addPlayer;
    @BindView(R.id.id_tab1_line)
    public View idTab1Line;

    @BindView(R.id.id_tab2_line)
    public View idTab2Line;

    @BindView(R.id.id_tab3_line)
    public View idTab3Line;

    @BindView(R.id.id_tab1_lay)
    public LinearLayout idTab1Lay;
    @BindView(R.id.id_tab2_lay)
    public LinearLayout idTab2Lay;
    @BindView(R.id.id_tab3_lay)
    public LinearLayout idTab3Lay;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.start_live)
    public TextView startLive;
    @BindView(com.lihang.R.id.title)
    public TextView title;
    @BindView(R.id.radio_lay)
    public LinearLayout radioLay;
    @BindView(R.id.setting_bar)
    public RelativeLayout settingBar;
    @BindView(R.id.id_tab1)
    public RadioButton idTab1;
    @BindView(R.id.id_tab2)
    public RadioButton idTab2;
    @BindView(R.id.id_tab3)
    public RadioButton idTab3;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    /**
     * Hint popups are created lazily and sometimes reused; dismissPopWindows closes whichever ones
     * exist when the activity is destroyed.
     */
    private AddPopWindow teamPlayerPopWindow;
    private AddPopWindow startLivePopWindow;
    private AddPopWindow teamInfoPopWindow;
    private AddPopWindow staffPopWindow;

    public static Long defaultTeamId;

    public Intent launchIntent;
    private String leagueFormat;// 联赛赛制
    /**
     * Request code for SimAddPlayerActivity; onActivityResult reacts only to this code combined
     * with RESULT_OK.
     */
    private final int REQUEST_ADD_PLAYER = 1000;

    /**
     * Holds 0, 1 or 2 and is written only in onPageSelected. It controls whether the add button
     * shows, and which team the add-player screen and its result go to.
     */
    private int currentTab = 0;// 当前是第几个页面

    /**
     * Comes from the launch intent and is only passed on to the settings fragment.
     */
    private boolean isTeam = false;

    private ScheduleSettingFragment settingFragment;// 设置界面
    private ScheduleTeamFragment homeTeamFragment;// 主队
    private ScheduleTeamFragment awayTeamFragment;// 客队
    private Schedule schedule;
    public static int lastTabIndex;
    public static int lastFragmentIndex;
    /**
     * A value of 1 hides the start button; all three fragments receive it as their "type"
     * argument.
     */
    private int scheduleType = 0;// 比赛类型，来自启动参数type

    /**
     * Static handle to the live activity; it is set in onCreate and cleared in onDestroy.
     */
    public static SimulationSettingActivity instance;

    /**
     * Page positions: 0 is settings and 1 is the home team; the away page at position 2 has no
     * constant and is compared as a literal.
     */
    public static final int TAB_SCHEDULE = 0;
    public static final int TAB_TEAM = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_setting_new);
        // Views must be bound before title and startLive are touched further down.
        ButterKnife.bind(this);
        instance = this;
        AppManager.getAppManager().addActivity(this);
        scheduleType = getIntent().getIntExtra("type", 0);
        leagueFormat = getIntent().getStringExtra("leagueFormat");
        // Any step below 8 sets the league-setting flag, and step 0 is then moved to 1, so a first
        // launch runs both branches.
        if (SharedPreferencesUtil.getStep(this) < 8) {
            SharedPreferencesUtil.setLeagueSeting(this,true);
        }

        if (SharedPreferencesUtil.getStep(this) == 0) {
            SharedPreferencesUtil.setStep(this, 1);
        }
        isTeam = getIntent().getBooleanExtra("isTeam", false);
        title.setText(getString(R.string.game_setting));
        launchIntent = getIntent();
        // The simulated match always uses the fixed schedule id Long.MAX_VALUE. Without that
        // record the activity finishes before setupViewPager, which reads team names from
        // schedule.
        schedule = MatchBiz.scheduleDao.load(Long.MAX_VALUE);
        if (schedule == null) {
            finish();
            return;
        }
        // Missing colours default to blue for home and red for away, and each default is saved
        // straight away.
        if (schedule.getHomeTeamColor() == null) {
            schedule.setHomeTeamColor("blue");
            MatchBiz.scheduleDao.update(schedule);
        }
        if (schedule.getAwayTeamColor() == null) {
            schedule.setAwayTeamColor("red");
            MatchBiz.scheduleDao.update(schedule);
        }
        if (scheduleType == 1) {
            startLive.setVisibility(View.GONE);
        } else {
            startLive.setVisibility(View.VISIBLE);
        }

        setupViewPager();

        // Runs off the main thread because it queries and writes the database for both team
        // records.
        new Thread(() -> syncTeamScores()).start();

    }

    /**
     * 客队首发球员数量
     */
    private int countTeamPlayers() {
        // Counts away-team starters (IsFirst true, team Long.MAX_VALUE - 1) in the simulated
        // schedule; an empty result gives 0.
        List<PlayerStatistics> list = MatchBiz.playerStatisticsDao.queryBuilder().where(PlayerStatisticsDao.Properties.IsFirst.eq(true), PlayerStatisticsDao.Properties.ScheduleId.eq(Long.MAX_VALUE), PlayerStatisticsDao.Properties.TeamId.eq(Long.MAX_VALUE - 1)).list();
        if (!CollectionUtil.isEmpty(list)) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * 主队首发球员数量
     */
    private int countActivePlayers() {
        // Same count for the home team, id Long.MAX_VALUE.
        List<PlayerStatistics> list = MatchBiz.playerStatisticsDao.queryBuilder().where(PlayerStatisticsDao.Properties.IsFirst.eq(true), PlayerStatisticsDao.Properties.ScheduleId.eq(Long.MAX_VALUE), PlayerStatisticsDao.Properties.TeamId.eq(Long.MAX_VALUE)).list();
        if (!CollectionUtil.isEmpty(list)) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * 同步球队比分
     */
    private void syncTeamScores() {
        // For each side, an existing statistics record supplies the schedule's score. Otherwise a
        // zero-filled "Tie" record is inserted first, and the score is then read from that new
        // record.
        TeamStatistics homeTeamStatistics = MatchBiz.queryTeamStatistics(Long.MAX_VALUE, Long.MAX_VALUE);
        if (homeTeamStatistics != null) {
            schedule.setHomeTeamScore(homeTeamStatistics.getScore());
        } else {
            // The team's own id and name come before the opponent's; the away record below uses
            // the same layout with the two teams swapped.
            homeTeamStatistics = new TeamStatistics(null, Long.MAX_VALUE, Long.MAX_VALUE, null, Long.MAX_VALUE,
                    schedule.getMatchTime(), Long.MAX_VALUE,
                    schedule.getHomeTeamName(), Long.MAX_VALUE - 1, schedule.getAwayTeamName(), "Tie",
                    0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, "0", 0, 0, "0",
                    0, 0, "0", 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, null);
            MatchBiz.teamStatisticsDao.insertOrReplace(homeTeamStatistics);
            schedule.setHomeTeamScore(homeTeamStatistics.getScore());
        }
        // The schedule is saved after each side, so the home score is stored before the away
        // lookup begins.
        MatchBiz.scheduleDao.update(schedule);

        TeamStatistics awayTeamStatistics = MatchBiz.queryTeamStatistics(Long.MAX_VALUE, Long.MAX_VALUE - 1);
        if (awayTeamStatistics != null) {
            schedule.setAwayTeamScore(awayTeamStatistics.getScore());
        } else {
            awayTeamStatistics = new TeamStatistics(null, Long.MAX_VALUE, Long.MAX_VALUE, null, Long.MAX_VALUE,
                    schedule.getMatchTime(), Long.MAX_VALUE - 1,
                    schedule.getAwayTeamName(), Long.MAX_VALUE, schedule.getHomeTeamName(), "Tie",
                    0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, "0", 0, 0, "0",
                    0, 0, "0", 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, null);
            MatchBiz.teamStatisticsDao.insertOrReplace(awayTeamStatistics);
            schedule.setAwayTeamScore(awayTeamStatistics.getScore());
        }
        MatchBiz.scheduleDao.update(schedule);
    }

    /**
     * 判断触摸点是否在当前获得焦点的输入框之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside the
        // box given by getLocationInWindow plus its size. Bounds are strict: with left 100 and
        // width 200, x = 300 counts as outside.
        boolean flag = false;
        if (v != null && (v instanceof EditText)) {
            // 获取输入框当前的location位置
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (!(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Fragment order must match the tab positions 0, 1 and 2, because onPageSelected and onClick
     * use those indices.
     */
    private void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        settingFragment = new ScheduleSettingFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isTeam", isTeam);
        bundle1.putInt("type", scheduleType);
        settingFragment.setArguments(bundle1);

        homeTeamFragment = new ScheduleTeamFragment();
        Bundle bundle2 = new Bundle();
        // Home and away pages differ only in teamId, which matches the ids used in the player
        // queries and the add-player intent.
        bundle2.putLong("teamId", Long.MAX_VALUE);
        bundle2.putInt("type", scheduleType);
        homeTeamFragment.setArguments(bundle2);

        awayTeamFragment = new ScheduleTeamFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putLong("teamId", Long.MAX_VALUE - 1);
        bundle3.putInt("type", scheduleType);
        awayTeamFragment.setArguments(bundle3);

        fragments.add(settingFragment);
        fragments.add(homeTeamFragment);
        fragments.add(awayTeamFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.game_setting));

        // Tab labels come from the schedule's team names, so schedule must be loaded before this
        // runs.
        idTab2.setText(schedule.getHomeTeamName());
        idTab3.setText(schedule.getAwayTeamName());
        SimPagerAdapter adapter = new SimPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        //禁止viewpager通过手势滑动
        viewPager.setScanScroll(false);
        // Keeping all three pages alive preserves fragment fields such as loaded, playerAdapter
        // and textView when moving between tabs.
        viewPager.setOffscreenPageLimit(3);
        DataStatisticsActivity.dataType = 2;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == TAB_SCHEDULE) {
                    currentTab = TAB_SCHEDULE;
                    highlightTab1();
                    dissGuideInAdapter();
                    if (SharedPreferencesUtil.getHomeStep(SimulationSettingActivity.this) == 1) {
                        if (staffPopWindow != null) {
                            staffPopWindow.dismiss();
                            staffPopWindow.setSwipClick("点击添加工作人员");
                        } else {
                            staffPopWindow = new AddPopWindow(SimulationSettingActivity.this, "点击添加工作人员", 4, false);
                        }
                        staffPopWindow.showTop(settingFragment.textView);
                    } else if (SharedPreferencesUtil.getHomeStep(SimulationSettingActivity.this) == 0) {
                        settingFragment.onResume();
                    }
                } else if (position == TAB_TEAM) {
                    dissSettingAdapter();
                    currentTab = TAB_TEAM;
                    highlightTab2();
                    if (!homeTeamFragment.loaded) {
                        homeTeamFragment.getPlayerStatistics(Long.MAX_VALUE);
                        homeTeamFragment.loaded = true;
                    } else {
                        if (SharedPreferencesUtil.getStep(SimulationSettingActivity.this) < 6) {
                            if (homeTeamFragment.playerAdapter != null) {
                                homeTeamFragment.setPortital();
                            }
                        }
                    }
                } else if (position == 2) {
                    dissSettingAdapter();
                    dissGuideInAdapter();
                    currentTab = 2;
                    highlightTab3();
                    if (!awayTeamFragment.loaded) {
                        awayTeamFragment.getPlayerStatistics(Long.MAX_VALUE - 1);
                        awayTeamFragment.loaded = true;
                    }
                }
                updateAddPlayerVisibility();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The add button is hidden only on the settings page.
     */
    private void updateAddPlayerVisibility() {
        if (currentTab == TAB_SCHEDULE) {
            addPlayer.setVisibility(View.GONE);
        } else {
            addPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置选中第一个tab
     */
    private void highlightTab1() {
        idTab2Line.setVisibility(View.INVISIBLE);
        idTab1Line.setVisibility(View.VISIBLE);
        idTab3Line.setVisibility(View.INVISIBLE);
        idTab1.setTextColor(ContextCompat.getColor(SimulationSettingActivity.this, R.color.cl_renleria_orange));
        idTab2.setTextColor(ContextCompat.getColor(SimulationSettingActivity.this, R.color.text_gray));
        idTab3.setTextColor(ContextCompat.getColor(SimulationSettingActivity.this, R.color.text_gray));
    }

    /**
     * 选中第二个tab
     */
    private void highlightTab2() {
        idTab2Line.setVisibility(View.VISIBLE);
        idTab1Line.setVisibility(View.INVISIBLE);
        idTab3Line.setVisibility(View.INVISIBLE);
        idTab1.setTextColor(ContextCompat.getColor(SimulationSettingActivity.this, R.color.text_gray));
        idTab2.setTextColor(ContextCompat.getColor(SimulationSettingActivity.this, R.color.cl_renleria_orange));
        idTab3.setTextColor(ContextCompat.getColor(SimulationSettingActivity.this, R.color.text_gray));
    }

    /**
     * 选中第三个tab
     */
    private void highlightTab3() {
        idTab3Line.setVisibility(View.VISIBLE);
        idTab1Line.setVisibility(View.INVISIBLE);
        idTab2Line.setVisibility(View.INVISIBLE);

        idTab1.setTextColor(ContextCompat.getColor(SimulationSettingActivity.this, R.color.text_gray));
        idTab2.setTextColor(ContextCompat.getColor(SimulationSettingActivity.this, R.color.text_gray));
        idTab3.setTextColor(ContextCompat.getColor(SimulationSettingActivity.this, R.color.cl_renleria_orange));
    }

    /**
     * A teamId equal to Long.MAX_VALUE goes to the home fragment and any other value to the away
     * fragment. A null teamId, or fragments that were never created because onCreate finished
     * early, throws a NullPointerException, which is only printed.
     */
    public void addPlayerLive(Long teamId) {
        try {
            if (teamId == Long.MAX_VALUE) {
                homeTeamFragment.addPlayer();
            } else {
                awayTeamFragment.addPlayer();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击输入框以外区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event still reaches super, so the tapped view gets
        // the touch after the keyboard hides.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null window token skips the call to InputMethodManager.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Home-team hints exist only while the step is below 6, so they are dismissed only in that
     * range.
     */
    public void dissGuideInAdapter() {
        if (SharedPreferencesUtil.getStep(this) < 6) {
            if (homeTeamFragment.playerAdapter != null) {
                homeTeamFragment.playerAdapter.dismissAll();
            }
        }
    }

    /**
     * Closes the settings fragment's adapter hints, its own popup and the staff hint; each is
     * skipped when it is null.
     */
    public void dissSettingAdapter() {
        if (settingFragment.adapter != null) {
            settingFragment.adapter.dismissAll();
        }
        if (settingFragment.popWindow != null) {
            settingFragment.popWindow.dismiss();
        }
        if (staffPopWindow != null) {
            staffPopWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Popups are closed before the activity is gone so that none stays shown over a destroyed
        // window.
        dismissPopWindows();

        // The instance is cleared only if it still points here, so destroying an older instance
        // cannot clear a newer one.
        if (instance == this) {
            instance = null;
        }

        LoadPortraitManager.getInstance().cleanAllData();
    }

    /**
     * 隐藏指引popwindow.
     */
    private void dismissPopWindows() {
        if (teamPlayerPopWindow != null) {
            teamPlayerPopWindow.dismiss();
        }
        if (teamInfoPopWindow != null) {
            teamInfoPopWindow.dismiss();
        }
        if (startLivePopWindow != null) {
            startLivePopWindow.dismiss();
        }

        if (teamPlayerPopWindow != null) {
            teamPlayerPopWindow.dismiss();
        }

        if (staffPopWindow != null) {
            staffPopWindow.dismiss();
        }
    }

    /**
     * Shows the add-player hint only at step 6 and moves the step to 7, so it appears once and
     * onClick picks up from step 7.
     */
    public void guideSis() {
        if (SharedPreferencesUtil.getStep(this) == 6) {
            teamPlayerPopWindow = new AddPopWindow(this, "点击添加球员      ", 1, false);
            teamPlayerPopWindow.showPopupWindow(addPlayer);
            SharedPreferencesUtil.setStep(this, 7);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_PLAYER && resultCode == RESULT_OK) {
            // The team is chosen again from currentTab, matching the choice onClick made when it
            // launched SimAddPlayerActivity.
            if (currentTab == TAB_TEAM) {
                homeTeamFragment.addPlayer();
            } else {
                awayTeamFragment.addPlayer();
            }
        }
    }

    @Override
    public void onAddStuffCilck() {
        if (SharedPreferencesUtil.getHomeStep(this) == 2) {
            if (teamInfoPopWindow != null) {
                teamInfoPopWindow.dismiss();
                teamInfoPopWindow.setRight("点击设置球队信息");
            } else {
                teamInfoPopWindow = new AddPopWindow(this, "点击设置球队信息", 1, false);
            }
            teamInfoPopWindow.showPopupWindow(idTab2, -150, 18);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (SharedPreferencesUtil.getHomeStep(this) == 2) {
                if (teamInfoPopWindow != null) {
                    teamInfoPopWindow.dismiss();
                    teamInfoPopWindow.setRight("点击设置球队信息");
                } else {
                    teamInfoPopWindow = new AddPopWindow(this, "点击设置球队信息", 1, false);
                }
                teamInfoPopWindow.showPopupWindow(idTab2, -150, 18);
            }
        }
    }


    @OnClick({R.id.back, R.id.add_player, R.id.id_tab1_lay, R.id.id_tab2_lay, R.id.id_tab3_lay, R.id.start_live})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // At step 7 the add-player hint is swapped for the start-recording hint and the step
            // becomes 8. In every case the add-player screen then opens for the current team.
            case R.id.add_player:// 添加球员
                if (SharedPreferencesUtil.getStep(this) == 7) {
                    if (teamPlayerPopWindow != null) {
                        teamPlayerPopWindow.dismiss();
                    }
                    startLivePopWindow = new AddPopWindow(this, "点击开始记录数据", 1, true);
                    startLivePopWindow.showPopupWindow(startLive);
                    SharedPreferencesUtil.setStep(this, 8);
                }
                Intent intent = new Intent();
                intent.setClass(this, SimAddPlayerActivity.class);
                // Tab 1 sends the home team id; any other tab, including the away page, sends
                // Long.MAX_VALUE - 1. The schedule id is always Long.MAX_VALUE.
                if (currentTab == TAB_TEAM) {
                    intent.putExtra("teamId", Long.MAX_VALUE);
                    intent.putExtra("scheduleId", Long.MAX_VALUE);
                } else {
                    intent.putExtra("teamId", Long.MAX_VALUE - 1);
                    intent.putExtra("scheduleId", Long.MAX_VALUE);
                }
                startActivityForResult(intent, REQUEST_ADD_PLAYER);
                break;
            case R.id.id_tab1_lay:
                // The highlight is also set here because the page listener fires only when the
                // page actually changes.
                viewPager.setCurrentItem(0, false);
                highlightTab1();
                break;
            case R.id.id_tab2_lay:
                // Clicking the home tab moves home step 2 to 3, which stops onWindowFocusChanged
                // from showing the team-info hint again.
                if (SharedPreferencesUtil.getHomeStep(this) == 2) {
                    SharedPreferencesUtil.setHomeStep(this, 3);
                }
                if (teamInfoPopWindow != null) {
                    teamInfoPopWindow.dismiss();
                }
                viewPager.setCurrentItem(1, false);
                highlightTab2();
                break;
            case R.id.id_tab3_lay:
                viewPager.setCurrentItem(2, false);
                highlightTab3();
                break;
            case R.id.start_live:
                // The "PROFESSION" statistics type shows a one-button notice and stops here
                // without starting recording.
                if (schedule.getStatisticsType().equals("PROFESSION")) {
                    OneMessageDialog dialog = new OneMessageDialog(this, StringUtil.getStringId(R.string.profession_career_version_hint), StringUtil.getStringId(R.string.comfirm), true);
                    dialog.show();
                    dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                        @Override
                        public void sureBtnClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void negativeClick() {
                        }
                    });
                    return;
                }
                // SimulationManager receives the home and away starter counts plus leagueFormat;
                // when it returns false, nothing is started.
                if (!SimulationManager.getInstance().isShowPlayHint(countActivePlayers(), countTeamPlayers(), this, leagueFormat)) {
                    return;
                }

                // "simple" selects mode 1 and "simple_path"; every other type selects mode 2 and
                // "detail_path". The static defaultMode is set before the intent is started.
                if (schedule.getStatisticsType().equals("simple")) {
                    DataStatisticsActivity.defaultMode = 1;
                    startActivity(DataStatisticsActivity.newIntent(this, Long.MAX_VALUE, "simple_path"));
                } else {
                    DataStatisticsActivity.defaultMode = 2;
                    startActivity(DataStatisticsActivity.newIntent(this, Long.MAX_VALUE, "detail_path"));
                }
                // After launch the start toast counter is reset and any remaining hint popups are
                // dismissed.
                SimulationManager.getInstance().setStartToast(0);
                if (teamPlayerPopWindow != null) {
                    teamPlayerPopWindow.dismiss();
                }
                if (startLivePopWindow != null) {
                    startLivePopWindow.dismiss();
                }
                if (teamPlayerPopWindow != null) {
                    teamPlayerPopWindow.dismiss();
                    SharedPreferencesUtil.setStep(this, 8);
                }
                break;

        }
    }
}
