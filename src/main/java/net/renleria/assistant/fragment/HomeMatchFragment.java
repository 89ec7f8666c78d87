/*
 * Shows matches in two pager tabs, each a HomeMatchListFragment built with 0 or 1, under a tab
 * indicator whose titles carry counts, plus a horizontal filter of match types. initViews builds
 * the pager, the indicator and the filter list, then loads match types from ScheduleService using
 * the season, area group and project type stored in preferences. The loaded types fill the filter
 * list and feed the popup opened from mRelFilter, and both of them write selectedTypeIndex. A page
 * change listener makes the indicator follow swipes.
 */
package net.renleria.assistant.fragment;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collection;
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
import net.renleria.assistant.adapter.MatchTypeHorizontalAdapter;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.MatchTypeEntry;
import net.renleria.assistant.event.MatchTypeParam;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.MatchTypePop;
import net.renleria.framework.utils.KLog;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;

import rx.Subscription;

public class HomeMatchFragment extends BaseFragment {

    @BindView(R.id.mMagicIndicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mRelFilter)
    public RelativeLayout mRelFilter;
    @BindView(R.id.mFilterRecyclerView)
    public RecyclerView mFilterRecyclerView;

    /**
     * Child pages for index 0 and 1. They are created once and kept when the view is rebuilt.
     */
    private HomeMatchListFragment notEndListFragment;
    private HomeMatchListFragment hasEndListFragment;
    private List<Fragment> fragments;

    /**
     * Inner title views created by the navigator adapter. updateTabTitles writes the counts into
     * them.
     */
    private ColorTransitionPagerTitleView notEndTitleView;
    private ColorTransitionPagerTitleView hasEndTitleView;

    /**
     * Position of the chosen match type, shared by the filter list and the popup. Position 0 is
     * the entry added ahead of the loaded types.
     */
    private int selectedTypeIndex = 0;

    /**
     * The loaded types plus the leading added entry. It stays null until a successful reply
     * arrives, so until then the filter button only shows a toast.
     */
    private List<MatchTypeEntry> matchTypes;

    /** The match type request in flight, dropped in onDestroyView so no reply reaches released views. */
    private Subscription matchTypesSubscription;

    public static HomeMatchFragment newInstance() {
        return new HomeMatchFragment();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        initViewPager();
        initMagicIndicator();
        initFilterList();
        loadMatchTypes();
        updateTabTitles(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_match;
    }

    /**
     * A refresh request from the host is only logged; the match lists are not reloaded.
     */
    @Override
    public void notifyFragmentRefresh() {
        KLog.d("zzz", "HomeMatchFragment notifyFragmentRefresh");
    }

    /**
     * Builds the request body. The season id is always sent, while the area group and project type
     * are added only when preferences hold a non-zero value. Failures are only printed, which
     * leaves the filter empty.
     */
    private void loadMatchTypes() {
        MatchTypeParam param = new MatchTypeParam();
        param.setCompetitionSeasonId(AssistantSharedPreferenceUtils.getCompSeasonId(requireActivity()));
        if (AssistantSharedPreferenceUtils.getCompAreaGroupId(requireActivity()) != 0) {
            param.setCompetitionAreaGroupId(AssistantSharedPreferenceUtils.getCompAreaGroupId(requireActivity()));
        }
        if (AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()) != 0) {
            param.setProjectType(AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()));
        }
        matchTypesSubscription = ScheduleService.getInstance().getListSelect(GsonUtil.toJson(param))
                .subscribe(
                        this::onMatchTypesLoaded,
                        Throwable::printStackTrace);
    }

    /**
     * Accepts only a 200 code with a non-empty list. It then prepends an entry whose ids are all
     * 0, carrying the saved project type when that is non-zero. The adapter's own list is cleared
     * and refilled, so the filter shows the added entry first.
     */
    private void onMatchTypesLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection<?>) response.getData())) {
            matchTypes = (List<MatchTypeEntry>) response.getData();
            MatchTypeEntry matchTypeEntry = new MatchTypeEntry();
            matchTypeEntry.setProjectName("全部");
            matchTypeEntry.setCompSeasonProjectId(0L);
            matchTypeEntry.setCompProjectId(0L);
            matchTypeEntry.setCompSeasonGroupProjectId(0L);
            matchTypeEntry.setCompStageAreaGroupProjectId(0L);
            if (AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()) != 0) {
                matchTypeEntry.setProjectType(AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()));
            }
            matchTypes.add(0, matchTypeEntry);
            MatchTypeHorizontalAdapter matchTypeAdapter = (MatchTypeHorizontalAdapter) mFilterRecyclerView.getAdapter();
            matchTypeAdapter.getData().clear();
            matchTypeAdapter.getData().addAll(matchTypes);
            matchTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the filter with an empty adapter and selection 0. onMatchTypesLoaded later fills this
     * same adapter instance.
     */
    private void initFilterList() {
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        MatchTypeHorizontalAdapter matchTypeAdapter = new MatchTypeHorizontalAdapter(new ArrayList<>(), 0);
        mFilterRecyclerView.setAdapter(matchTypeAdapter);
        matchTypeAdapter.setOnItemClickListener((adapter1, view, position) -> onFilterItemClick(matchTypeAdapter, adapter1, view, position));
    }

    /**
     * Builds a navigator with two titles and adjust mode on, so the two tabs split the available
     * width.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                // Index 0 is the not-ended tab and any other index is the ended tab. Each title
                // view is kept in a field so its count can be set later.
                if (index == 0) {
                    notEndTitleView = new ColorTransitionPagerTitleView(context);
                    notEndTitleView.setTextSize(16);
                    notEndTitleView.setNormalColor(AppUtils.getColor(R.color.color_999999));
                    notEndTitleView.setSelectedColor(AppUtils.getColor(R.color.color_111111));
                    notEndTitleView.setOnClickListener(v -> onNotEndTabClick(index, v));
                    badgePagerTitleView.setInnerPagerTitleView(notEndTitleView);
                } else {
                    hasEndTitleView = new ColorTransitionPagerTitleView(context);
                    hasEndTitleView.setTextSize(16);
                    hasEndTitleView.setNormalColor(AppUtils.getColor(R.color.color_999999));
                    hasEndTitleView.setSelectedColor(AppUtils.getColor(R.color.color_111111));
                    hasEndTitleView.setOnClickListener(v -> onHasEndTabClick(index, v));
                    badgePagerTitleView.setInnerPagerTitleView(hasEndTitleView);
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a 16 dp by 3 dp line with 1.5 dp rounded ends. MODE_EXACTLY keeps its
                // width fixed instead of matching the title width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(AppUtils.getColor(R.color.color_FF6221));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setYOffset(2);
                return indicator;
            }

            // Both tab clicks smooth-scroll the pager to the tapped index.
            private void onNotEndTabClick(int index, View v) {
                mViewPager.setCurrentItem(index, true);
            }

            private void onHasEndTabClick(int index, View v) {
                mViewPager.setCurrentItem(index, true);
            }
        });


        mMagicIndicator.setNavigator(commonNavigator);

    }

    private void initViewPager() {
        // The null checks keep the same child fragments if initViews runs again. The adapter and
        // the listener are set up on every new view.
        if (notEndListFragment == null) {
            notEndListFragment = HomeMatchListFragment.newInstance(0);
        }
        if (hasEndListFragment == null) {
            hasEndListFragment = HomeMatchListFragment.newInstance(1);
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(notEndListFragment);
            fragments.add(hasEndListFragment);
        }
        if (mViewPager != null) {
            mViewPager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), fragments));
            // A limit of 2 keeps both list pages in memory while the other one is shown.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setCurrentItem(0);
            // Forwards swipes to the indicator so the tab highlight follows the pager. The
            // listener is removed in onDestroyView, while the pager is still bound.
            mViewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Drops taps that AppUtils.isFastDoubleClick(500) flags as too quick. Otherwise it stores the
     * position and highlights it in the list.
     */
    private void onFilterItemClick(MatchTypeHorizontalAdapter mAdapter, BaseQuickAdapter adapter1, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) return;
        selectedTypeIndex = position;
        mAdapter.select(position);
    }

    /**
     * Example: 3 open and 5 finished matches set the titles to their labels followed by (3) and
     * (5).
     */
    private void updateTabTitles(int notEndNums, int hasEndNums) {
        notEndTitleView.setText("未结束(" + notEndNums + ")");
        hasEndTitleView.setText("已结束(" + hasEndNums + ")");
    }

    /**
     * Held in a field so onDestroyView can remove the same instance that initViewPager added.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mMagicIndicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mMagicIndicator.onPageScrollStateChanged(state);
        }
    };

    /**
     * Opens the type popup at the current selection after the double-tap guard. With no loaded
     * types it shows a toast instead. A pick in the popup updates selectedTypeIndex.
     */
    @OnClick(R.id.mRelFilter)
    public void onViewClick() {
        if (AppUtils.isFastDoubleClick(500)) return;
        if (CollectionUtil.isEmpty(matchTypes)) {
            Toaster.show("暂无筛选数据");
            return;
        }
        new XPopup.Builder(requireActivity()).asCustom(new MatchTypePop(
                requireActivity(), selectedTypeIndex, matchTypes) {
            @Override
            public void itemClick(int index) {
                selectedTypeIndex = index;
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        mViewPager.removeOnPageChangeListener(pageChangeListener);
        if (matchTypesSubscription != null) {
            matchTypesSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
