/*
 * Hosts a four-page league ViewPager and loads each child page the first time it is selected.
 * initFragmentPager must run first: it builds the child fragments, adapter, tab wiring and a
 * page-change listener, then opens either currentPage or the schedule page depending on the
 * league's schedule count. The listener forwards scroll events to the MagicIndicator, tracks drag
 * state and the last pixel offset, and reports progress from page 2 toward page 3 through
 * ChangeViewCallback. The static accessors let that anonymous listener reach this instance's
 * private state, and TeamInLeagueInit is an empty hook called at setup and on every page
 * selection.
 */
package net.renleria.leaguepage;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.fragment.BaseFragment;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.live.db.MyLeague;
import net.renleria.live.db.MyLeagueDao;
import net.renleria.model.LeagueInfoModel;
import net.renleria.scrollayout.LeagueFragmentPagerAdapter;
import net.renleria.util.AppUtils;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.SwipeRefreshLayoutInLeague;

/**
 * Registers itself with the schedule fragment through setInterface to serve as its
 * MoveTopInterface.
 */
public abstract class BasePagerFragment extends BaseFragment implements LeagueScheduleFragment.MoveTopInterface {

    /**
     * Public so page-specific code can reach the four child pages directly; all four are null
     * until initFragmentPager runs.
     */
    public LeagueDataFragment dataFragment;
    public LeagueStandingFragment standingFragment;
    public LeagueScheduleFragment scheduleFragment;
    public LeagueFeedFragment feedFragment;
    private LeagueFragmentPagerAdapter pagerAdapter;
    private String leagueFormat;
    /**
     * Index of the selected page, 0 to 3; set by onPageSelected, and forced to 1 at setup when the
     * league has scheduled matches.
     */
    public int currentPage = 0;
    /**
     * Copied from the league at setup and handed to TeamInLeagueInit on each page load.
     */
    private Boolean isPass;
    private MagicIndicator leagueTab;
    /**
     * True only while the pager reports the dragging state.
     */
    private boolean dragging = false;
    /**
     * Starts at -1, so the first scroll event with offset 0 or more already counts as an increase.
     */
    private int lastOffsetPixel = -1;
    private int defaultTab = 1;

    /**
     * Null until setChangeViewCallback is called; every use checks for null first.
     */
    private ChangeViewCallback changeViewCallback = null;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private LeagueInfoModel leagueInfo;

    /**
     * Static accessors for the anonymous listener; each setter returns the value it stored.
     */
    public static MagicIndicator getLeagueTab(BasePagerFragment fragment) {
        return fragment.leagueTab;
    }

    public static boolean isDragging(BasePagerFragment fragment) {
        return fragment.dragging;
    }

    public static boolean setDragging(BasePagerFragment fragment, boolean dragging) {
        fragment.dragging = dragging;
        return dragging;
    }

    public static int getLastOffsetPixel(BasePagerFragment fragment) {
        return fragment.lastOffsetPixel;
    }

    public static int setLastOffsetPixel(BasePagerFragment fragment, int lastOffsetPixel) {
        fragment.lastOffsetPixel = lastOffsetPixel;
        return lastOffsetPixel;
    }

    public static ChangeViewCallback getChangeViewCallback(BasePagerFragment fragment) {
        return fragment.changeViewCallback;
    }

    public static Boolean getIsPass(BasePagerFragment fragment) {
        return fragment.isPass;
    }

    /**
     * Admin path: TeamInLeagueInit runs before the page load, whereas the lazy path runs it after.
     */
    public static void loadPageAndInit(BasePagerFragment fragment, int position, String leagueId, Boolean isPass, Boolean isScheduleAdmin, TextView paBtn, Button buPaBtn, LinearLayout buPaBtnLay) {
        fragment.initPageAndLoad(position, leagueId, isPass, isScheduleAdmin, paBtn, buPaBtn, buPaBtnLay);
    }

    public static void loadPageLazily(BasePagerFragment fragment, int position, TextView paBtn, String leagueId, Button buPaBtn, LinearLayout buPaBtnLay) {
        fragment.loadPageLazilyAndInit(position, paBtn, leagueId, buPaBtn, buPaBtnLay);
    }

    /**
     * 加载各个子页面的Fragment
     *
     * @param position 当前页面位置
     * @param leagueId leagueId
     */
    private void initPageAndLoad(int position, final String leagueId, final Boolean isPass, final Boolean isScheduleAdmin, TextView paBtn, Button buPaBtn, LinearLayout buPaBtnLay) {
        TeamInLeagueInit(leagueId, leagueInfo, paBtn, buPaBtn, buPaBtnLay, isPass);


        // Positions follow the order the fragments are added in initFragmentPager.
        if (position == 0) {
            // The feed is fetched only while hasPendingUpdate is false; setting it afterwards
            // makes later selections of page 0 skip the fetch.
            if (!feedFragment.hasPendingUpdate) {
                feedFragment.getLeagueFeed(true);
            }
            feedFragment.hasPendingUpdate = true;
        } else if (position == 1) {
            if (!scheduleFragment.isScheduleChanged) {
                scheduleFragment.initLeagueSchedule();
            }
            scheduleFragment.isScheduleChanged = true;
        } else if (position == 2) {
            // Standings and data are notified through setUserVisibleHint(true) on every selection,
            // with no one-shot flag kept here.
            standingFragment.setUserVisibleHint(true);
        } else if (position == 3) {
            dataFragment.setUserVisibleHint(true);
        }
    }

    @NonNull
    private ViewPager.OnPageChangeListener createPageChangeListener(final String leagueId, final boolean isAdmin, final TextView paBtn, final Button buPaBtn, final LeagueHomeFragment lhf, final LinearLayout buPaBtnLay) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                BasePagerFragment.getLeagueTab(BasePagerFragment.this).onPageScrollStateChanged(state);
                // ViewPager state 1 is SCROLL_STATE_DRAGGING, so settling and idle both clear the
                // flag.
                BasePagerFragment.setDragging(BasePagerFragment.this, state == 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                BasePagerFragment.getLeagueTab(BasePagerFragment.this).onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Acts only while the user drags from page 2 toward page 3, where position stays 2
                // as the offset grows. For example, offsets moving 0.65 then 0.72 with rising
                // pixel offsets: the first event is below 0.7 and ignored, the second is reported
                // through AppUtils.roundFloat(positionOffset, 4). A shrinking pixel offset reports
                // nothing.
                if (currentPage == 2 && position == 2 && BasePagerFragment.isDragging(BasePagerFragment.this)) {
                    if (BasePagerFragment.getLastOffsetPixel(BasePagerFragment.this) > positionOffsetPixels) {
                        BasePagerFragment.getLastOffsetPixel(BasePagerFragment.this);
                    } else if (BasePagerFragment.getLastOffsetPixel(BasePagerFragment.this) < positionOffsetPixels) {
                        if (positionOffset > 0.7) {
                            if (BasePagerFragment.getChangeViewCallback(BasePagerFragment.this) != null) {
                                BasePagerFragment.getChangeViewCallback(BasePagerFragment.this).canScrollTop(AppUtils.roundFloat(positionOffset, 4));
                            }
                        }
                    }
                }
                // Stored on every event, whether or not the callback fired, so the next comparison
                // always uses the previous event's offset.
                BasePagerFragment.setLastOffsetPixel(BasePagerFragment.this, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {

                BasePagerFragment.getLeagueTab(BasePagerFragment.this).onPageSelected(position);
                // Selecting the data page sends the fixed value 610f rather than a scroll
                // fraction.
                if (position == 3) {
                    if (BasePagerFragment.getChangeViewCallback(BasePagerFragment.this) != null) {
                        BasePagerFragment.getChangeViewCallback(BasePagerFragment.this).canScrollTop(610f);
                    }
                }
                // A popup left open by the data page is closed whenever any page is selected.
                if (dataFragment != null) {
                    PopupWindow popupWindow = dataFragment.popupWindow;
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                    }
                }
                // onPageScrolled compares this value against 2, so it tracks the page just
                // selected.
                currentPage = position;
                if (isAdmin) {
                    // Reads isScheduleAdmin from the first stored MyLeague row for this league;
                    // get(0) throws IndexOutOfBoundsException if no row exists.
                    List<MyLeague> is = LeagueBiz.myLeagueDao.queryBuilder().where(MyLeagueDao.Properties.LeagueId.eq(leagueId)).list();
                    BasePagerFragment.loadPageAndInit(BasePagerFragment.this, position, leagueId, BasePagerFragment.getIsPass(BasePagerFragment.this), is.get(0).getIsScheduleAdmin(), paBtn, buPaBtn, buPaBtnLay);

                } else {

                    BasePagerFragment.loadPageLazily(BasePagerFragment.this, position, paBtn, leagueId, buPaBtn, buPaBtnLay);

                }
            }
        };
    }

    /**
     * Same per-page rules as initPageAndLoad, but TeamInLeagueInit runs after the page load.
     */
    private void loadPageLazilyAndInit(int position, TextView paBtn, final String leagueId, Button buPaBtn, LinearLayout buPaBtnLay) {//懒加载,用哪个页面加载哪个
        if (position == 0) {
            if (!feedFragment.hasPendingUpdate) {
                feedFragment.getLeagueFeed(true);
            }
            feedFragment.hasPendingUpdate = true;
        } else if (position == 1) {
            if (!scheduleFragment.isScheduleChanged) {
                scheduleFragment.initLeagueSchedule();
            }
            scheduleFragment.isScheduleChanged = true;
        } else if (position == 2) {
            standingFragment.setUserVisibleHint(true);
        } else if (position == 3) {
            dataFragment.setUserVisibleHint(true);
        }

        TeamInLeagueInit(leagueId, leagueInfo, paBtn, buPaBtn, buPaBtnLay, isPass);
    }

    //加载数据
    public void initFragmentPager(ViewPager viewPagerTwo, final SwipeRefreshLayoutInLeague myLeagueSwip, final String
            leagueId, final boolean isAdmin, final LeagueInfoModel leagueInfo, final TextView paBtn, final Button
                                          buPaBtn, String format, final LeagueHomeFragment lhf, TabLayout
                                          tabLayoutFour, final LinearLayout buPaBtnLay, MagicIndicator
                                          leagueTab) {
        this.leagueFormat = format;
        this.leagueInfo = leagueInfo;
        isPass = leagueInfo.getLeague().getIsPass();
        this.leagueTab = leagueTab;
        // List order fixes the page positions: 0 feed, 1 schedule, 2 standings, 3 data.
        fragments = new ArrayList<>();
        feedFragment = new LeagueFeedFragment(isAdmin, leagueId, leagueInfo, leagueInfo.getLeague().getIsPass());
        // The schedule fragment gets its inputs through its constructor, while standings and data
        // receive theirs as Bundle arguments.
        scheduleFragment = new LeagueScheduleFragment(isAdmin, true,
                "" + leagueId, leagueInfo.getScheduleCount(), leagueInfo.getLeague().getLeagueShortName(), "", "",
                leagueInfo.getLeague().getLeagueFormat(), leagueInfo.getLeague().getIsPass(), leagueInfo.getAdminType());
        scheduleFragment.setInterface(this);
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", Long.valueOf(leagueId));
        bundle.putBoolean("isAdmin", isAdmin);
        bundle.putBoolean("isPass", leagueInfo.getLeague().getIsPass());
        bundle.putSerializable("leagueInfo", leagueInfo);
        standingFragment = new LeagueStandingFragment();
        standingFragment.setArguments(bundle);
        dataFragment = new LeagueDataFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isPass", leagueInfo.getLeague().getIsPass());
        bundle2.putLong("leagueId", Long.valueOf(leagueId));
        dataFragment.setArguments(bundle2);
        fragments.add(feedFragment);
        fragments.add(scheduleFragment);
        fragments.add(standingFragment);
        fragments.add(dataFragment);
        // Titles are added in the same order as the fragments so each tab label matches its page.
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.label_myaction));
        titles.add(getString(R.string.label_match));
        titles.add(getString(R.string.record_label));
        titles.add(getString(R.string.label_data));
        pagerAdapter = new LeagueFragmentPagerAdapter(getChildFragmentManager(), fragments, titles, leagueInfo.getLeague()
                .getIsPass());
        viewPagerTwo.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page inside the retained range from any
        // position.
        viewPagerTwo.setOffscreenPageLimit(3);
        tabLayoutFour.setupWithViewPager(viewPagerTwo);
        pageChangeListener = createPageChangeListener(leagueId, isAdmin, paBtn, buPaBtn, lhf, buPaBtnLay);
        viewPagerTwo.addOnPageChangeListener(pageChangeListener);
        // A null schedule count is treated as "0"; a non-numeric string throws
        // NumberFormatException.
        final int count = Integer.parseInt(leagueInfo.getScheduleCount() != null ? leagueInfo.getScheduleCount() : "0");

        // With no scheduled matches the pager stays on currentPage and the feed is fetched only if
        // the network is up; the flag is set either way, so a later visit to page 0 does not fetch
        // again.
        if (count == 0) {//先按原来的进行展示
            viewPagerTwo.setCurrentItem(currentPage);
            if (!feedFragment.hasPendingUpdate && NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                feedFragment.getLeagueFeed(true);
            }
            feedFragment.hasPendingUpdate = true;

            if (!isAdmin) {
                TeamInLeagueInit(leagueId, leagueInfo, paBtn, buPaBtn, buPaBtnLay, isPass);
            } else {
                TeamInLeagueInit(leagueId, leagueInfo, paBtn, buPaBtn, buPaBtnLay, isPass);
            }
        } else {
            // The listener is already attached, so moving to page 1 can trigger onPageSelected and
            // its schedule load; isScheduleChanged is then true and the check below skips a second
            // request.
            currentPage = 1;
            viewPagerTwo.setCurrentItem(1);
            if (!scheduleFragment.isScheduleChanged && NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                scheduleFragment.initLeagueSchedule();
            }
            scheduleFragment.isScheduleChanged = true;
            TeamInLeagueInit(leagueId, leagueInfo, paBtn, buPaBtn, buPaBtnLay, isPass);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // fragments is null if initFragmentPager never ran.
        if (fragments != null) {
            fragments.clear();
        }
    }

    public void setChangeViewCallback(ChangeViewCallback changeViewCallback) {
        this.changeViewCallback = changeViewCallback;
    }

    /**
     * Empty hook for subclasses to override; receives the current leagueInfo and isPass on setup
     * and every page selection.
     */
    public void TeamInLeagueInit(String leagueId, LeagueInfoModel leagueInfo, TextView paBtn, Button buPaBtn, LinearLayout buPaBtnLay, boolean isPass) {}

    /**
     * Created in initFragmentPager and cleared in onDestroy.
     */
    public ArrayList<Fragment> fragments;

    /**
     * Receives drag progress toward the data page, or 610f once that page is selected.
     */
    public interface ChangeViewCallback {
        void canScrollTop(float position);
    }

    /**
     * Replaces the league info passed to TeamInLeagueInit by later page selections; isPass keeps
     * its value from setup.
     */
    public void setLeagueInfo(LeagueInfoModel leagueInfo) {
        this.leagueInfo = leagueInfo;
    }
}
