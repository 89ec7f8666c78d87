/*
 * Hosts two live-room list pages in a ViewPager with a two-tab MagicIndicator: unfinished rooms at
 * index 0 and finished rooms at index 1. Each tab has its own search keyword, and the tab titles
 * show counts fetched from LiveService. initViews builds the pager, then the indicator, then
 * starts the count request and attaches the search action listener. notifyFragmentRefresh
 * refreshes both lists, or rebuilds them if they do not exist, and then reloads the counts. Text
 * edits store the keyword under currentTab, and switching pages writes that tab's stored keyword
 * back into the search box.
 */
package net.renleria.assistant.fragment;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.List;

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
import net.renleria.assistant.adapter.CommonViewPagerAdapter;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;

import renleria.live.entry.LiveRoomCountEntry;
import renleria.live.manager.LiveService;

public class LiveRoomHomeFragment extends BaseFragment {
    @BindView(R.id.mMagicIndicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mRelClear)
    public RelativeLayout mRelClear;
    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;

    /**
     * Does nothing until both list fragments exist. currentTab 0 searches the unfinished list, and
     * any other value searches the finished list.
     */
    private void performSearch(String keyword) {
        if (unfinishedFragment != null && finishedFragment != null) {
            // 根据当前Tab进行搜索
            if (currentTab == 0) {
                unfinishedFragment.searchSchedule(keyword);
            } else {
                finishedFragment.searchSchedule(keyword);
            }
        }
    }

    /**
     * Created lazily in setupViewPager. The argument passed to newInstance (0 or 1) matches the
     * page index each fragment occupies.
     */
    private LiveRoomListFragment unfinishedFragment, finishedFragment;

    public static LiveRoomHomeFragment newInstance() {
        return new LiveRoomHomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room_home;
    }

    /**
     * An index at or beyond the adapter count falls back to the first page; for example, index 5
     * with two pages selects page 0. The indicator is also told directly so its highlight matches
     * the pager.
     */
    public void changeToHasFinish(int index) {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            if (index < mViewPager.getAdapter().getCount())
            {
                mViewPager.setCurrentItem(index);
                mMagicIndicator.onPageSelected(index);
            } else {
                mViewPager.setCurrentItem(0);
                mMagicIndicator.onPageSelected(0);
            }
        }
    }

    @Override
    public void initViews(View view) {
        // The count callbacks write into beforeTab and afterTab, which exist only once the
        // navigator has built its title views. updateTabTitles null-checks them, so an early
        // response is simply skipped.
        super.initViews(view);
        // 设置输入过滤器
        mEtSearch.setFilters(AppUtils.length20Filters);
        // 配置ViewPager
        setupViewPager();

        // 配置MagicIndicator
        setupMagicIndicator();

        // 加载直播间数据
        loadLiveRoomCount();

        // 设置搜索监听
        setupSearchListener();
    }

    @Override
    public void notifyFragmentRefresh() {
        KLog.d("zzz", "LiveRoomHomeFragment notifyFragmentRefresh");
        // 刷新两个Tab的Fragment内容
        if (unfinishedFragment != null && finishedFragment != null) {
            unfinishedFragment.notifyFragmentRefresh(false);
            finishedFragment.notifyFragmentRefresh(false);
        } else {
            // 如果Fragment还没有创建，则重新设置
            setupViewPager();
            setupMagicIndicator();
        }

        // 重新加载直播间数据
        loadLiveRoomCount();
    }

    /**
     * Only the keyboard's search action with non-empty text starts a search. Returning false
     * leaves the event unconsumed, so the editor's default handling still runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (StringUtil.isNotEmpty(mEtSearch.getText().toString())) {
                performSearch(mEtSearch.getText().toString());
            }
        }
        return false;
    }

    /**
     * Forwards every pager event to the indicator so its line and title colours follow swipes as
     * well as clicks.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mMagicIndicator.onPageSelected(position);
            // 切换Tab时恢复该Tab的搜索关键词
            currentTab = position;
            // currentTab is updated first because setText fires onAfterChange, which then stores
            // the restored text under the new tab. If the restored keyword is empty, that same
            // callback also runs an empty search on the new tab's list.
            if (position == 0) {
                mEtSearch.setText(firstTabKeyword);
                // Places the cursor at the end of the restored keyword, or at 0 when the keyword
                // is empty.
                mEtSearch.setSelection(StringUtil.isNotEmpty(firstTabKeyword) ? firstTabKeyword.length() : 0);
            } else {
                mEtSearch.setText(secondTabKeyword);
                mEtSearch.setSelection(StringUtil.isNotEmpty(secondTabKeyword) ? secondTabKeyword.length() : 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mMagicIndicator.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    };
    // 当前选中的Tab索引
    private int currentTab = 0;
    // 两个Tab的独立搜索关键词
    private String firstTabKeyword = "";
    private String secondTabKeyword = "";

    /**
     * Adjust mode spreads the two titles across the indicator's width. The fixed count of 2 must
     * match the two fragments that setupViewPager adds.
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView. The inner views are kept in
                // beforeTab and afterTab, because they get no text here; updateTabTitles fills
                // them in once a count response or error arrives.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);

                if (index == 0) {
                    beforeTab = new ColorTransitionPagerTitleView(context);
                    beforeTab.setTextSize(16);
                    beforeTab.setNormalColor(AppUtils.getColor(R.color.color_999999));
                    beforeTab.setSelectedColor(AppUtils.getColor(R.color.color_111111));
                    beforeTab.setOnClickListener(v -> onFirstTabClick(index, v));
                    titleView.setInnerPagerTitleView(beforeTab);
                } else {
                    afterTab = new ColorTransitionPagerTitleView(context);
                    afterTab.setTextSize(16);
                    afterTab.setNormalColor(AppUtils.getColor(R.color.color_999999));
                    afterTab.setSelectedColor(AppUtils.getColor(R.color.color_111111));
                    afterTab.setOnClickListener(v -> onSecondTabClick(index, v));
                    titleView.setInnerPagerTitleView(afterTab);
                }
                return titleView;
            }

            // Both click handlers only switch the pager with a smooth scroll. The page-change
            // listener then updates the indicator, currentTab and the search box.
            private void onFirstTabClick(int index, View v) {
                mViewPager.setCurrentItem(index, true);
            }

            private void onSecondTabClick(int index, View v) {
                mViewPager.setCurrentItem(index, true);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws a fixed 16dp line under the selected title instead of
                // matching the title's width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(AppUtils.getColor(R.color.color_FF6221));
                indicator.setLineWidth(UIUtil.dip2px(context, 16d));
                indicator.setLineHeight(UIUtil.dip2px(context, 3d));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5d));
                indicator.setYOffset(2.0f);
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Can be called more than once. Fragments are created only if missing, and the adapter and
     * page listener are attached only while the list is still null, so repeated calls add no
     * duplicate listeners. The offscreen limit equals the page count (2), which keeps both list
     * pages alive.
     */
    private void setupViewPager() {
        if (unfinishedFragment == null) {
            unfinishedFragment = LiveRoomListFragment.newInstance(0);
        }

        if (finishedFragment == null) {
            finishedFragment = LiveRoomListFragment.newInstance(1);
        }

        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(unfinishedFragment);
            fragments.add(finishedFragment);

            if (mViewPager != null) {
                mViewPager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), fragments));
                mViewPager.setOffscreenPageLimit(fragments.size());
                mViewPager.setCurrentItem(0);
                mViewPager.addOnPageChangeListener(pageChangeListener);
            }
        }
    }

    private List<Fragment> fragments;
    private ColorTransitionPagerTitleView beforeTab;
    private ColorTransitionPagerTitleView afterTab;

    /**
     * When the stored flag equals "1", asks for the room count by league id. Otherwise it asks for
     * the studio count by competition, season and project type. Both success paths and both error
     * paths end in updateTabTitles.
     */
    private void loadLiveRoomCount() {
        if (AssistantSharedPreferenceUtils.getCompIsBasketball(requireActivity()).equals("1")) {
            // 篮球赛事：使用联赛直播间计数接口
            long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
            LiveService.getInstance().getLiveRoomCount(leagueId)
                    .subscribe(this::onLiveRoomCountLoaded, this::onLiveRoomCountError);
        } else {
            long compId = AssistantSharedPreferenceUtils.getUserSelectedCompId(requireActivity());
            long compSeasonId = AssistantSharedPreferenceUtils.getCompSeasonId(requireActivity());
            int projectTypeId = AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity());
            LiveService.getInstance().getStudioCount(compId, compSeasonId, projectTypeId)
                    .subscribe(this::onStudioCountLoaded, this::onStudioCountError);
        }
    }

    private void setupSearchListener() {
        mEtSearch.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * Called through the TextWatcher registered by the view binding. Non-empty text shows the
     * clear button and stores the keyword without searching; the search itself waits for the
     * keyboard action. Empty text hides the button, resets the current tab's keyword and passes an
     * empty keyword to that tab's list.
     */
    @OnTextChanged(value = R.id.mEtSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterChange(Editable edt) {
        if (StringUtil.isNotEmpty(edt.toString())) {
            mRelClear.setVisibility(View.VISIBLE);
            // 保存当前Tab的搜索关键词
            if (currentTab == 0) {
                firstTabKeyword = edt.toString();
            } else {
                secondTabKeyword = edt.toString();
            }
        } else {
            mRelClear.setVisibility(View.GONE);
            // 清空当前Tab的搜索关键词
            if (currentTab == 0) {
                firstTabKeyword = "";
            } else {
                secondTabKeyword = "";
            }
            // 清空搜索时执行搜索操作
            performSearch("");
        }
    }

    @OnClick(R.id.mRelClear)
    public void onViewClick() {
        // Clearing the text fires onAfterChange with empty text, which resets the keyword and
        // reruns the search with "".
        mEtSearch.setText("");
        mEtSearch.clearFocus();
    }

    // 更新Tab标题中的数量
    private void updateTabTitles(int notEndCount, int hasEndCount) {
        if (beforeTab != null) {
            beforeTab.setText(String.format(StringUtil.getStringId(R.string.schedule_list_before_tab), notEndCount));
        }
        if (afterTab != null) {
            afterTab.setText(String.format(StringUtil.getStringId(R.string.schedule_list_after_tab), hasEndCount));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mEtSearch.clearFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            // Detaches the listener that setupViewPager registered, so the pager no longer calls
            // back into this fragment.
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Counts are used only when the code is 200 and data is present; any other response shows both
     * counts as 0. The data is read as a LiveRoomCountEntry for this endpoint and for the studio
     * count endpoint.
     */
    private void onLiveRoomCountLoaded(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            updateTabTitles(((LiveRoomCountEntry)restCodeResponse.getData()).getNotFinishCount(),
                    ((LiveRoomCountEntry)restCodeResponse.getData()).getFinishedCount());
        } else {
            updateTabTitles(0, 0);
        }
    }

    private void onLiveRoomCountError(Throwable throwable) {
        updateTabTitles(0, 0);
    }

    private void onStudioCountLoaded(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            updateTabTitles(((LiveRoomCountEntry)restCodeResponse.getData()).getNotFinishCount(),
                    ((LiveRoomCountEntry)restCodeResponse.getData()).getFinishedCount());
        } else {
            updateTabTitles(0, 0);
        }
    }

    private void onStudioCountError(Throwable throwable) {
        updateTabTitles(0, 0);
    }

}
