/*
 * Drives the match result screen. When a view is bound, it picks a data source by
 * DataStatisticsActivity.dataType and hands it to the shared game result model. It then reads the
 * schedule and rules from that source and builds a two-page pager with one GameResultFragment per
 * team. The header is a tab-only layout when opened from "score", and otherwise a scoreboard whose
 * score colors follow the selected page. The model answers through updateData: a map carrying
 * "team_info" fills the per-part table once, and the integer 2 closes the screen. Signing roles
 * are fetched separately, and help, upload and training-finish requests are forwarded.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.renleria.assistant.R;
import net.renleria.dialog.GameGuideDialog;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.RealScheduleData;
import net.renleria.mvp.dataStatistics.DataInterface.SimulationData;
import net.renleria.mvp.dataStatistics.DataInterface.TeamTrainData;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.UserAutographList;
import net.renleria.network.pojo.UserAutographModel;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.activity.UploadView;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.usermainpage.MyFragmentPagerAdapter;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.TabUtils;
import net.renleria.view.StopMobileViewPager;

public class GameResultPresenter extends BasePresenter<GameResultView> {
    /**
     * Must be set with setScheduleId before bindView, because bindView passes it to the data
     * source and to UploadView.
     */
    private long scheduleId;
    private BaseDataInterface dataInterface;
    private Schedule schedule;
    private MatchRules matchRules;
    /**
     * Null until bindView runs initViews, which is why setPage checks it.
     */
    private StopMobileViewPager viewPager;
    /**
     * True from the team data request until the first non-empty "team_info" list reaches
     * updateData, so the part table is filled only once per bind.
     */
    private boolean teamDataPending;
    private AppCompatActivity activity;
    /**
     * Read in initViews with from.equals, so setFrom must be called with a non-null value before
     * bindView.
     */
    private String from;
    private GameGuideDialog guideDialog;
    /**
     * Created only when dataType is 1 and null otherwise, in which case uploadSchedule does
     * nothing.
     */
    private UploadView uploadView;
    /**
     * Stays null until getRole gets a code 200 response with a non-empty list; the view shows a
     * toast while it is null.
     */
    private List<UserAutographModel> roleList;


    /**
     * Both header modes use the same title list, home first and away second. Page 0 is therefore
     * the home team and page 1 the away team, matching the fragment order below and the index that
     * setScoreColors expects.
     */
    private void initViews(GameResultView gameResultView) {
        this.viewPager = gameResultView.mViewPager;
        MagicIndicator magicIndicator = gameResultView.mMagicIndicator2;
        gameResultView.setScheduleInfo(scheduleId, schedule);
        final List<String> titleList = new ArrayList<>();
        titleList.add(schedule.getHomeTeamName());
        titleList.add(schedule.getAwayTeamName());
        // "score" mode shows the part table, upload and help controls and hides the scoreboard.
        // Any other value shows the scoreboard, bottom bar and result tip instead.
        if (from.equals("score")) {
            TabUtils.initTab(activity, titleList, viewPager, magicIndicator);
            gameResultView.llPartResult.setVisibility(View.VISIBLE);
            gameResultView.uploadLayOnly.setVisibility(View.VISIBLE);
            gameResultView.helpLay.setVisibility(View.VISIBLE);
            gameResultView.llBottom.setVisibility(View.GONE);
            gameResultView.llScore.setVisibility(View.GONE);
            gameResultView.llResultTip.setVisibility(View.GONE);
        } else {
            gameResultView.tvHomeScore.setText(String.valueOf(schedule.getHomeTeamScore()));
            gameResultView.tvAwayScore.setText(String.valueOf(schedule.getAwayTeamScore()));
            // Page 0 starts selected, so the home score starts highlighted.
            setScoreColors(gameResultView, 0);
            initNavigator(activity, titleList, viewPager, magicIndicator, gameResultView);
            gameResultView.llPartResult.setVisibility(View.GONE);
            gameResultView.uploadLayOnly.setVisibility(View.GONE);
            gameResultView.helpLay.setVisibility(View.GONE);
            gameResultView.llBottom.setVisibility(View.VISIBLE);
            gameResultView.llScore.setVisibility(View.VISIBLE);
            gameResultView.llResultTip.setVisibility(View.VISIBLE);
        }

        ArrayList<Fragment> fragments = new ArrayList<>();
        GameResultFragment homeResultF = GameResultFragment.newInstance(scheduleId, schedule.getHomeTeamId());
        GameResultFragment awayResultF = GameResultFragment.newInstance(scheduleId, schedule.getAwayTeamId());
        fragments.add(homeResultF);
        fragments.add(awayResultF);
        viewPager.setAdapter(new MyFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments, titleList));
        // The answer arrives later through updateData from the model keyed "game_result_model".
        ModelFactory.getInstance().getGameResultModel().getTeamData(schedule, matchRules);
        teamDataPending = true;
    }
    //判断获取签名权限是否成功
    private void handleRoleResponse(RestCodeResponse datum) {
        // A non-200 code, null data or an empty list leaves roleList as it was.
        int code = datum.getCode();
        if (code == 200 && datum.getData() != null) {
            UserAutographList autographList = (UserAutographList) datum.getData();
            if (!CollectionUtil.isEmpty(autographList.getList())) {
                roleList = autographList.getList();
            }
        }
    }

    /**
     *   设置比分颜色
     *
     * @param gameResultView gameResultView
     * @param i           点击位置 0为主队，1为客队
     */
    private void setScoreColors(GameResultView gameResultView, int i) {
        // Index 0 highlights the home score and mutes the away score; any other index does the
        // reverse. These are the same two colors the navigator uses for selected and normal
        // titles.
        gameResultView.tvHomeScore.setTextColor(i == 0 ? AppUtils.getColor(R.color.color_FF6221) : AppUtils.getColor(R.color.color_8E939E));
        gameResultView.tvAwayScore.setTextColor(i == 0 ? AppUtils.getColor(R.color.color_8E939E) : AppUtils.getColor(R.color.color_FF6221));
    }

    /**
     * Static bridge used by the page change listener in initNavigator. For example, selecting page
     * 1 calls setScoreColors with 1, and the away score takes the highlight color.
     */
    public static void refreshScoreColors(GameResultPresenter gameResultPresenter, GameResultView gameResultView, int i) {
        gameResultPresenter.setScoreColors(gameResultView, i);
    }

    /**
     *   初始化tab
     *
     * @param context     context
     * @param titleList 标题list
     * @param viewPager  viewPager
     * @param indicator vp指示器
     */
    private void initNavigator(Context context, final List<String> titleList, ViewPager viewPager, MagicIndicator indicator,GameResultView gameResultView) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles evenly over the available width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(AppUtils.getColor(R.color.color_FF6221));
                // A fixed 30dp by 3dp line with MODE_EXACTLY, so the underline width does not
                // follow the length of the team name.
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context,1.5));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                colorTransitionPagerTitleView.setNormalColor(AppUtils.getColor(R.color.color_8E939E));
                colorTransitionPagerTitleView.setSelectedColor(AppUtils.getColor(R.color.color_FF6221));
                // Jumps without animation, the same way setPage does.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // The indicator is driven by hand here, so each pager event is forwarded to it.
        // onPageSelected also recolors the scores, so swipes and taps on the score texts keep the
        // colors in step with the page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                refreshScoreColors(GameResultPresenter.this, gameResultView, position);
            }
        });
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> models = new HashMap<>();
        // updateData accepts updates only from a model whose key equals this string.
        models.put("game_result_model", ModelFactory.getInstance().getGameResultModel());
        return models;
    }

    public void dismissDialog() {
        if(guideDialog !=null && guideDialog.isShowing()){
            guideDialog.dismiss();
        }
    }

    public void finishTeamTrain() {
        // Records the finish of the current part at the schedule's current time and marks the
        // schedule status "after". It then asks the game result model to finish the training.
        ModelFactory.getInstance().getStatisticsModel()
                .insertStartOrFinishPart("finish", null, schedule.getNowPart(), schedule.getNowTime());
        ModelFactory.getInstance().getStatisticsModel().updateScheduleStatus("after");
        ModelFactory.getInstance().getGameResultModel().finishTeamTrain();
    }

    public void getRole() {
        // Tag "0" is sent with the schedule id and the home team id. Errors are only printed, so
        // roleList keeps its previous value.
        String tag = "0";
        ScheduleService.getInstance().userAutograph(tag, String.valueOf(scheduleId), String.valueOf(schedule.getHomeTeamId()))
                .subscribe(this::handleRoleResponse, Throwable::printStackTrace);
    }

    public List<UserAutographModel> getRoleList() {
        return roleList;
    }

    @Override
    public void updateData(BaseModel baseModel, Object o) {
        super.updateData(baseModel, o);
        // Returns when view.get() yields no view, so callbacks that arrive after the view is gone
        // do nothing.
        GameResultView gameResultView = view.get();
        if (gameResultView == null)
            return;
        if (TextUtils.equals(baseModel.getModelKey(), "game_result_model")) {
            if (o != null) {
                if (o instanceof Map) {
                    // A map without "team_info" or with an empty list is ignored and
                    // teamDataPending stays true, so a later non-empty delivery can still fill the
                    // table.
                    List<GameResult> teamInfo = (List<GameResult>) ((Map) o).get("team_info");
                    if (!CollectionUtil.isEmpty(teamInfo)) {
                        if (teamDataPending) {
                            teamDataPending = false;
                            gameResultView.setPartData(teamInfo, schedule);
                        }
                    }
                } else if (o instanceof Integer) {
                    int result = (Integer) o;
                    // Result 2 calls AppManager's finishExLastActivity and then finishes this
                    // activity; other integers are ignored.
                    if (result == 2) {
                        AppManager.getAppManager().finishExLastActivity();
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void bindView(GameResultView gameResultView) {
        super.bindView(gameResultView);
        if (gameResultView != null) {
            activity = (AppCompatActivity) gameResultView.getContext();
            // 1 selects real schedule data plus an upload view, 2 selects simulation data, and any
            // other value selects team training data.
            if (DataStatisticsActivity.dataType == 1) {
                dataInterface = new RealScheduleData(scheduleId);
                uploadView = new UploadView(activity, scheduleId);
                uploadView.initDialog();
            } else if (DataStatisticsActivity.dataType == 2) {
                dataInterface = new SimulationData(scheduleId);
            } else {
                dataInterface = new TeamTrainData(scheduleId);
            }
            // The model shares this data source, so it must be set before initViews requests team
            // data.
            ModelFactory.getInstance().getGameResultModel().setDataInterface(dataInterface);
            schedule = dataInterface.getSchedule();
            matchRules = dataInterface.getMatchRules();
            initViews(gameResultView);
        }
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }
    public void toHelp(){
        // The dialog is created once and reused; a call while it is already showing does nothing.
        if(guideDialog == null){
            guideDialog = new GameGuideDialog(activity, null);
        }
        if(guideDialog.isShowing())
            return;
        guideDialog.showDialog();
    }
    public void setFrom(String from) {
        this.from = from;
    }

    public void setPage(int i){
        // Does nothing before bindView has set the pager.
        if(viewPager !=null){
            viewPager.setCurrentItem(i,false);
        }
    }
    public void uploadSchedule(){
        if(uploadView !=null)
            uploadView.uploadSchedule();
    }
}
