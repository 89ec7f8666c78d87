/*
 * Shows the home schedule screen in one of two layouts, picked from a stored preference: a
 * basketball layout with two schedule list pages and an other layout with two match list pages,
 * each split into not-ended and ended tabs. initViews and notifyFragmentRefresh pick the layout,
 * build the pages and their tab navigator, and start ScheduleService requests whose callbacks
 * write counts into the tab titles, show the timeout tip or fill the project filter. Each layout
 * keeps its current tab index and one search keyword per tab, so switching tabs brings back that
 * tab's text and searches go only to the visible page. The title views are only created inside the
 * navigator adapters, so the tab builders must run before any title update. A chosen project
 * filter is stored in projectId and pushed to child pages that have already been shown.
 */
package net.renleria.assistant.fragment;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.net.UnknownHostException;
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
import net.renleria.assistant.activity.WrongScheduleActivity;
import net.renleria.assistant.adapter.CommonViewPagerAdapter;
import net.renleria.assistant.adapter.MatchTypeHorizontalAdapter;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.MatchCountEntry;
import net.renleria.assistant.event.MatchListParam;
import net.renleria.assistant.event.MatchTypeEntry;
import net.renleria.assistant.event.MatchTypeParam;
import net.renleria.assistant.event.MessageEvent;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.MatchTypePop;
import net.renleria.framework.utils.KLog;
import net.renleria.network.pojo.ScheduleCountResponse;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.SpanUtils;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts both layouts at once and toggles their root containers, so the fields for the unused
 * layout stay null or untouched until a refresh switches modes.
 */
public class HomeScheduleFragment extends BaseFragment {

    /**
     * Page index constants TAB_NOT_END and TAB_HAS_END are passed to the child list factories and
     * match the pager positions 0 and 1.
     */
    private static final int TAB_EXTRA = 2;
    /**
     * 未结束
     */
    public static final int TAB_NOT_END = 0;
    /**
     * 已结束
     */
    public static final int TAB_HAS_END = 1;

    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;
    @BindView(R.id.mMagicIndicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mEtSearchOther)
    public EditText mEtSearchOther;
    @BindView(R.id.mMagicIndicatorOther)
    public MagicIndicator mMagicIndicatorOther;
    @BindView(R.id.mViewPagerOther)
    public ViewPager mViewPagerOther;
    @BindView(R.id.mRelTimeoutTip)
    public RelativeLayout mRelTimeoutTip;
    @BindView(R.id.mRelFilterOther)
    public RelativeLayout mRelFilterOther;
    @BindView(R.id.mRelClear)
    public RelativeLayout mRelClear;
    @BindView(R.id.mRelClearOther)
    public RelativeLayout mRelClearOther;
    @BindView(R.id.mTvTimeoutTip)
    public TextView mTvTimeoutTip;
    @BindView(R.id.mRelProjectTypeFilterOther)
    public RelativeLayout mRelProjectTypeFilterOther;
    @BindView(R.id.mFilterRecyclerViewOther)
    public RecyclerView mFilterRecyclerViewOther;
    @BindView(R.id.mRelSearchOther)
    public RelativeLayout mRelSearchOther;
    @BindView(R.id.mLlBasketPage)
    public LinearLayout mLlBasketPage;
    @BindView(R.id.mLlOtherPage)
    public LinearLayout mLlOtherPage;

    /**
     * The four title views are assigned only in the navigator adapters' getTitleView, and they
     * stay null until a navigator has been installed on its indicator.
     */
    private ColorTransitionPagerTitleView notEndTitle;
    private ColorTransitionPagerTitleView hasEndTitle;
    private ColorTransitionPagerTitleView notEndTitleOther;
    private ColorTransitionPagerTitleView hasEndTitleOther;
    /**
     * Basketball child pages, created once by initBasketPages and reused on later refreshes;
     * searches and refreshes are forwarded only when both exist.
     */
    private HomeScheduleListFragment notEndListFragment;
    private HomeScheduleListFragment hasEndListFragment;
    private List<Fragment> basketFragments;
    /**
     * Chosen from the stored flag being exactly "1"; every mode-dependent method branches on it.
     */
    private boolean isBasketball;
    /**
     * Cached from the last schedule count response so the timeout tip can be shown again when the
     * user comes back to page 0.
     */
    private int abnormalCount = 0;
    /**
     * Current basketball pager position (0 or 1), set by basketPageListener; it picks which
     * keyword field and which child page a search uses.
     */
    private int basketTab = 0;
    /**
     * Keyword kept per basketball tab so that each tab keeps its own search text across tab
     * switches.
     */
    private String notEndKeyword = "";
    private String hasEndKeyword = "";

    /**
     * Filter options for the project bar, with a synthetic "全部" entry at index 0 whose ids are all
     * 0.
     */
    private List<MatchTypeEntry> matchTypes;
    /**
     * Position last selected in the filter bar or popup; it is used to skip refreshes when the
     * same item is chosen again and to preselect the popup.
     */
    private int filterIndex=0;
    private MatchTypeHorizontalAdapter filterAdapter;
    private int otherTab = 0;
    private String otherKeyword = "";
    private String otherHasEndKeyword = "";
    /**
     * Selected project id; 0 means no project filter, so loadMatchCount leaves the project field
     * unset.
     */
    private long projectId=0;

    private List<Fragment> otherFragments;
    private HomeMatchListFragment notEndMatchFragment;
    private HomeMatchListFragment hasEndMatchFragment;

    public static HomeScheduleFragment newInstance() {
        return new HomeScheduleFragment();
    }

    /**
     * Moves the active layout's pager to index and tells its indicator directly. An index beyond
     * the page count falls back to page 0, so with two pages index 1 selects the ended tab and
     * index 5 selects page 0. Nothing happens before the pager has an adapter.
     */
    public void changeToHasFinish(int index) {
        if (isBasketball) {
            if (mViewPager != null && mViewPager.getAdapter() != null) {
                if (index < mViewPager.getAdapter().getCount()) {
                    mViewPager.setCurrentItem(index);
                    mMagicIndicator.onPageSelected(index);
                } else {
                    mViewPager.setCurrentItem(0);
                    mMagicIndicator.onPageSelected(0);
                }
            }
        } else {
            if (mViewPagerOther != null && mViewPagerOther.getAdapter() != null) {
                if (index < mViewPagerOther.getAdapter().getCount()) {
                    mViewPagerOther.setCurrentItem(index);
                    mMagicIndicatorOther.onPageSelected(index);
                } else {
                    mViewPagerOther.setCurrentItem(0);
                    mMagicIndicatorOther.onPageSelected(0);
                }
            }
        }
    }

    /**
     * Sets up whichever layout the stored flag selects. Pages are built before tabs, and in the
     * other branch updateMatchTabTitles(0,0) runs only after initOtherTabs, because the title
     * fields are null until the navigator has created them.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);

        // Editor listeners for both search boxes are bound up front, whichever layout is shown, so
        // a later refresh into the other mode finds its box already wired.
        bindEditorActions();

        loadSpeedLimitArea();
        isBasketball = AssistantSharedPreferenceUtils.getCompIsBasketball(requireActivity()).equals("1");

        if (isBasketball) {
            mLlBasketPage.setVisibility(View.VISIBLE);
            mLlOtherPage.setVisibility(View.GONE);
            // Both search boxes use the shared AppUtils.length20Filters input filters.
            mEtSearch.setFilters(AppUtils.length20Filters);
            loadScheduleCount();
            initBasketPages();
            initBasketTabs();
        } else {
            mLlBasketPage.setVisibility(View.GONE);
            mLlOtherPage.setVisibility(View.VISIBLE);
            mEtSearchOther.setFilters(AppUtils.length20Filters);
            // Project type 1 replaces the search box with the project filter bar; every other type
            // shows the search box.
            if (AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()) != 1) {
                mRelSearchOther.setVisibility(View.VISIBLE);
                mRelProjectTypeFilterOther.setVisibility(View.GONE);
            } else {
                mRelSearchOther.setVisibility(View.GONE);
                mRelProjectTypeFilterOther.setVisibility(View.VISIBLE);
            }
            loadMatchCount();
            initOtherPages();
            initOtherTabs();
            updateMatchTabTitles(0,0);
            initFilterList();
            loadMatchTypes();
        }

    }

    /**
     * Caches the speed-limit area list as JSON under "speed_limit_area" in MMKV, and only when the
     * response code is 200 and the data is non-empty, so a failed or empty reply keeps any earlier
     * cache. Errors are only printed.
     */
    private void loadSpeedLimitArea() {
        ScheduleService.getInstance().getLimitArea()
                .subscribe(limitAreaEntryRestCodeResponse -> {
                    if (limitAreaEntryRestCodeResponse.getCode() == 200 && !CollectionUtil.isEmpty(limitAreaEntryRestCodeResponse.getData())) {
                        MMKVUtil.put("speed_limit_area", GsonUtil.toJson(limitAreaEntryRestCodeResponse.getData()));
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Re-reads the mode flag and brings the screen up to date. If the child pages of the chosen
     * mode already exist, it reloads the counts and asks each child to refresh; otherwise it
     * builds that mode the same way initViews does. The search and filter bar visibility rule
     * matches initViews.
     */
    @Override
    public void notifyFragmentRefresh() {
        KLog.d("zzz", "HomeScheduleFragment notifyFragmentRefresh");

        isBasketball = AssistantSharedPreferenceUtils.getCompIsBasketball(requireActivity()).equals("1");

        if (isBasketball) {
            mLlBasketPage.setVisibility(View.VISIBLE);
            mLlOtherPage.setVisibility(View.GONE);
            // Both child pages must exist to take the light path; if either is null, the full
            // build runs, and initBasketPages only creates the missing ones.
            if (notEndListFragment != null && hasEndListFragment != null) {
                loadScheduleCount();
                notEndListFragment.notifyFragmentRefresh(false);
                hasEndListFragment.notifyFragmentRefresh(false);
            } else {
                loadScheduleCount();
                initBasketPages();
                initBasketTabs();

            }
        } else {
            mLlBasketPage.setVisibility(View.GONE);
            mLlOtherPage.setVisibility(View.VISIBLE);
            if (AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()) != 1) {
                mRelSearchOther.setVisibility(View.VISIBLE);
                mRelProjectTypeFilterOther.setVisibility(View.GONE);
            } else {
                mRelSearchOther.setVisibility(View.GONE);
                mRelProjectTypeFilterOther.setVisibility(View.VISIBLE);
            }
            if (notEndMatchFragment != null && hasEndMatchFragment != null) {
                loadMatchCount();
                // Match types are reloaded on refresh only for project type 1, the only type that
                // shows the filter bar.
                if (AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()) == 1){
                    loadMatchTypes();
                }
                KLog.d("zzz", "mNotEndFragment != null");
                notEndMatchFragment.notifyFragmentRefresh(false);
                hasEndMatchFragment.notifyFragmentRefresh(false);
            } else {
                KLog.d("zzz", "mNotEndFragment == null");
                loadMatchCount();
                initOtherPages();
                initOtherTabs();

                updateMatchTabTitles(0,0);

                initFilterList();
                loadMatchTypes();
                // The editor listeners are bound again here, as in initViews.
                bindEditorActions();
            }
            // A MessageEvent(4) is posted after every refresh in the other mode, whichever branch
            // ran.
            EventBus.getDefault().post(new MessageEvent(4));

        }
    }

    /**
     * Reloads only the count for the active mode; the child lists are left alone.
     */
    public void notifyScheduleCountChanged() {
        if (isBasketball) {
            loadScheduleCount();
        } else {
            loadMatchCount();
        }
    }

    /**
     * Stores the basketball search text under the current tab. Non-empty text only updates the
     * keyword; the search itself waits for the keyboard search action. Empty text, such as after
     * the clear button, resets the tab's keyword and searches with "" at once, so the list returns
     * to unfiltered.
     */
    @OnTextChanged(value = R.id.mEtSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterChange(Editable editable) {
        if (StringUtil.isNotEmpty(editable.toString())) {
            mRelClear.setVisibility(View.VISIBLE);
            if (basketTab == 0) {
                notEndKeyword = editable.toString();
            } else {
                hasEndKeyword = editable.toString();
            }
        } else {
            mRelClear.setVisibility(View.GONE);
            if (basketTab==0) {
                notEndKeyword = "";
            }else {
                hasEndKeyword = "";
            }
            searchBasketSchedules("");

        }
    }

    /**
     * Same rule as onAfterChange for the other layout: the text is stored per otherTab, and an
     * empty box triggers an immediate searchOtherMatches("").
     */
    @OnTextChanged(value = R.id.mEtSearchOther, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterChangeOther(Editable editable) {
        if (StringUtil.isNotEmpty(editable.toString())) {
            mRelClearOther.setVisibility(View.VISIBLE);
            if (otherTab == 0) {
                otherKeyword = editable.toString();
            } else {
                otherHasEndKeyword = editable.toString();
            }
        } else {
            mRelClearOther.setVisibility(View.GONE);
            if (otherTab==0) {
                otherKeyword = "";
            }else {
                otherHasEndKeyword = "";
            }
            searchOtherMatches("");

        }
    }

    /**
     * Handles the clear buttons, the timeout tip and the project filter popup.
     */
    @OnClick({R.id.mRelClear, R.id.mRelTimeoutTip, R.id.mRelFilterOther, R.id.mRelClearOther})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Setting empty text fires the after-text-changed callback, which clears the stored
            // keyword and runs the empty search; clearFocus then takes the cursor out of the box.
            case R.id.mRelClear: {
                mEtSearch.setText("");
                mEtSearch.clearFocus();
            }
            break;
            case R.id.mRelClearOther: {
                mEtSearchOther.setText("");
                mEtSearchOther.clearFocus();
            }
            break;
            case R.id.mRelTimeoutTip:
                WrongScheduleActivity.start(requireActivity());
                break;
            // With no loaded options this only shows a toast. Otherwise a MatchTypePop is anchored
            // under the filter bar, with filterIndex preselected.
            case R.id.mRelFilterOther:
                if (CollectionUtil.isEmpty(matchTypes)) {
                    Toaster.show("暂无筛选数据");
                }else {
                    new XPopup.Builder(requireActivity()).atView(mRelProjectTypeFilterOther).asCustom(new MatchTypePop(requireActivity(),filterIndex,matchTypes) {
                        @Override
                        public void itemClick(int position) {
                            // The popup position is looked up in filterAdapter, so this assumes
                            // the popup list and the adapter list are in the same order; both were
                            // given matchTypes.
                            projectId = filterAdapter.getItem(position).getCompSeasonProjectId();
                            filterAdapter.select(position);
                            // Only a change of selection refreshes, and only child pages that have
                            // already been visible are told; the same item chosen again just keeps
                            // filterIndex.
                            if (filterIndex!=position) {
                                //需要刷新项目
                                if (notEndMatchFragment != null && notEndMatchFragment.hasBeenVisible) {
                                    notEndMatchFragment.filterProjectRefresh(projectId);
                                }
                                if (hasEndMatchFragment != null && hasEndMatchFragment.hasBeenVisible) {
                                    hasEndMatchFragment.filterProjectRefresh(projectId);
                                }
                            }
                            filterIndex = position;
                        }
                    }).show();
                }
                break;
            default:
        }
    }

    /**
     * Fetches the basketball schedule counts for the stored league id. It is skipped when the
     * fragment is detached or its activity is finishing. An UnknownHostException shows the network
     * toast, and any other error shows the data toast.
     */
    private void loadScheduleCount() {
        if (!isAdded() || requireActivity().isFinishing()) {
            return;
        }

        long compSeasonId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
        ScheduleService.getInstance().fetchScheduleCount(compSeasonId)
                .subscribe(restCodeResponse -> onScheduleCountLoaded(restCodeResponse), throwable -> {
                    if (throwable instanceof UnknownHostException) {
                        Toaster.show(R.string.network_error_try);
                    } else {
                        Toaster.show(R.string.data_error_try);
                    }
                });
    }

    /**
     * Builds the match count query from stored ids. The season id is always set; stage, area,
     * group, project and project type are set only when nonzero, so a 0 preference means that
     * field is left out of the JSON. For example, with stage 5, area 0 and projectId 0, only
     * season and stage 5 are sent, plus the project type if it is nonzero.
     */
    private void loadMatchCount() {
        if (!isAdded() || requireActivity().isFinishing()) {
            return;
        }


        MatchListParam listParam = new MatchListParam();
        listParam.setCompSeasonId(AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()));
        if (AssistantSharedPreferenceUtils.getCompStageId(getActivity()) != 0L) {
            listParam.setCompSeasonStageId(AssistantSharedPreferenceUtils.getCompStageId(getActivity()));
        }
        if (AssistantSharedPreferenceUtils.getCompAreaId(getActivity()) != 0L) {
            listParam.setCompSeasonStageAreaId(AssistantSharedPreferenceUtils.getCompAreaId(getActivity()));
        }
        if (AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()) != 0L) {
            listParam.setCompSeasonStageAreaGroupId(AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()));
        }
        // The project filter picked in the bar or popup narrows the counts to that project; the
        // "全部" entry sets it back to 0.
        if (projectId!=0L){
            listParam.setCompSeasonProjectId(projectId);
        }
        if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) != 0) {
            listParam.setProjectType(AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()));
        }
        ScheduleService.getInstance().getMatchCount(GsonUtil.toJson(listParam))
                .subscribe(restCodeResponse -> onMatchCountLoaded(restCodeResponse), throwable -> {
                    if (throwable instanceof UnknownHostException) {
                        Toaster.show(R.string.network_error_try);
                    } else {
                        Toaster.show(R.string.data_error_try);
                    }
                });
    }

    /**
     * Requests the project filter options for the stored season, adding the area group and project
     * type only when they are nonzero. A failure is only printed, so the filter bar keeps its
     * current list.
     */
    private void loadMatchTypes() {
        MatchTypeParam paramEntry = new MatchTypeParam();
        paramEntry.setCompetitionSeasonId(AssistantSharedPreferenceUtils.getCompSeasonId(requireActivity()));
        if (AssistantSharedPreferenceUtils.getCompAreaGroupId(requireActivity())!=0) {
            paramEntry.setCompetitionAreaGroupId(AssistantSharedPreferenceUtils.getCompAreaGroupId(requireActivity()));
        }
        if (AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity())!=0) {
            paramEntry.setProjectType(AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()));
        }
        ScheduleService.getInstance().getListSelect(GsonUtil.toJson(paramEntry))
                .subscribe(restCodeResponse -> onMatchTypesLoaded(restCodeResponse), throwable -> {
                    throwable.printStackTrace();
                });

    }

    /**
     * Sends the keyword only to the visible tab's match page, and does nothing until both pages
     * exist; the other tab keeps its own results.
     */
    private void searchOtherMatches(String key) {
        if (notEndMatchFragment != null && hasEndMatchFragment != null) {
            if (otherTab == 0) {
                notEndMatchFragment.searchSchedule(key);
            } else {
                hasEndMatchFragment.searchSchedule(key);
            }
        }
    }

    private void bindEditorActions() {
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> onBasketEditorAction(v, actionId, event));
        mEtSearchOther.setOnEditorActionListener((v, actionId, event) -> onOtherEditorAction(v, actionId, event));
    }

    /**
     * Creates the horizontal filter bar with an empty adapter and position 0 selected;
     * onMatchTypesLoaded fills it later.
     */
    private void initFilterList() {

        mFilterRecyclerViewOther.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new MatchTypeHorizontalAdapter(new ArrayList<>(), 0);
        mFilterRecyclerViewOther.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> onFilterItemClick(adapter, view, position));

    }

    /**
     * Installs a two-tab navigator on the basketball indicator. Adjust mode spreads the tabs
     * across the width. The title views are kept in fields so the count callbacks can rewrite
     * their text. The pager is not linked to the indicator here; basketPageListener forwards the
     * pager events to it.
     */
    private void initBasketTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Index 0 is the not-ended tab and any other index is the ended tab, matching the
                // page order in initBasketPages.
                if (index == 0) {
                    notEndTitle = new ColorTransitionPagerTitleView(context);
                    notEndTitle.setTextSize(16);
                    notEndTitle.setNormalColor(AppUtils.getColor(R.color.color_999999));
                    notEndTitle.setSelectedColor(AppUtils.getColor(R.color.color_111111));
                    notEndTitle.setOnClickListener(view -> selectTab(index, view));
                    badgePagerTitleView.setInnerPagerTitleView(notEndTitle);
                } else {
                    hasEndTitle = new ColorTransitionPagerTitleView(context);
                    hasEndTitle.setTextSize(16);
                    hasEndTitle.setNormalColor(AppUtils.getColor(R.color.color_999999));
                    hasEndTitle.setSelectedColor(AppUtils.getColor(R.color.color_111111));
                    hasEndTitle.setOnClickListener(view -> selectTab(index, view));
                    badgePagerTitleView.setInnerPagerTitleView(hasEndTitle);
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a fixed 16dp by 3dp line in MODE_EXACTLY, with a 1.5dp corner
                // radius and a small Y offset, under the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(AppUtils.getColor(R.color.color_FF6221));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setYOffset(2F);
                return indicator;
            }

            // Clicking a title scrolls the pager smoothly; the indicator then follows through the
            // page change listener.
            private void selectTab(int index, View view) {
                mViewPager.setCurrentItem(index, true);
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Same two-tab navigator as initBasketPages uses, but bound to the other layout's indicator,
     * its own title fields and mViewPagerOther.
     */
    private void initOtherTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a BadgePagerTitleView; no badge is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                if (index == 0) {
                    notEndTitleOther = new ColorTransitionPagerTitleView(context);
                    notEndTitleOther.setTextSize(16);
                    notEndTitleOther.setNormalColor(AppUtils.getColor(R.color.color_999999));
                    notEndTitleOther.setSelectedColor(AppUtils.getColor(R.color.color_111111));
                    notEndTitleOther.setOnClickListener(view -> selectTab(index, view));
                    badgePagerTitleView.setInnerPagerTitleView(notEndTitleOther);
                } else {
                    hasEndTitleOther = new ColorTransitionPagerTitleView(context);
                    hasEndTitleOther.setTextSize(16);
                    hasEndTitleOther.setNormalColor(AppUtils.getColor(R.color.color_999999));
                    hasEndTitleOther.setSelectedColor(AppUtils.getColor(R.color.color_111111));
                    hasEndTitleOther.setOnClickListener(view -> selectTab(index, view));
                    badgePagerTitleView.setInnerPagerTitleView(hasEndTitleOther);
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(AppUtils.getColor(R.color.color_FF6221));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setYOffset(2F);
                return indicator;
            }

            private void selectTab(int index, View view) {
                mViewPagerOther.setCurrentItem(index, true);
            }
        });
        mMagicIndicatorOther.setNavigator(commonNavigator);
    }

    /**
     * Creates the basketball child pages once and installs the pager adapter only on the first
     * call, when the list is created. Later calls, such as from each count callback, do nothing.
     * The offscreen limit equals the page count (2), which keeps both pages alive when switching
     * tabs.
     */
    private void initBasketPages() {
        if (notEndListFragment == null) {
            notEndListFragment = HomeScheduleListFragment.newInstance(TAB_NOT_END);
        }
        if (hasEndListFragment == null) {
            hasEndListFragment = HomeScheduleListFragment.newInstance(TAB_HAS_END);
        }
        if (basketFragments == null) {
            basketFragments = new ArrayList<>();
            basketFragments.add(notEndListFragment);
            basketFragments.add(hasEndListFragment);

            if (mViewPager != null) {
                mViewPager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), basketFragments));
                mViewPager.setOffscreenPageLimit(basketFragments.size());
                mViewPager.setCurrentItem(0);
                // The listener is added once together with the adapter and is removed in
                // onDestroy.
                mViewPager.addOnPageChangeListener(basketPageListener);
            }
        }
    }

    /**
     * Counterpart of initBasketPages for the other layout, using HomeMatchListFragment pages,
     * mViewPagerOther and otherPageListener.
     */
    private void initOtherPages() {
        if (notEndMatchFragment == null) {
            notEndMatchFragment = HomeMatchListFragment.newInstance(TAB_NOT_END);
        }
        if (hasEndMatchFragment == null) {
            hasEndMatchFragment = HomeMatchListFragment.newInstance(TAB_HAS_END);
        }
        if (otherFragments == null) {
            otherFragments = new ArrayList<>();
            otherFragments.add(notEndMatchFragment);
            otherFragments.add(hasEndMatchFragment);

            if (mViewPagerOther != null) {
                mViewPagerOther.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), otherFragments));
                mViewPagerOther.setOffscreenPageLimit(otherFragments.size());
                mViewPagerOther.setCurrentItem(0);
                mViewPagerOther.addOnPageChangeListener(otherPageListener);
            }
        }
    }

    /**
     * On code 200 with data, writes the not-ended (before) and ended (after) counts into the tab
     * titles and caches the abnormal count. A nonzero abnormal count builds the tip text and shows
     * it only while page 0 is current. Any other response shows the data error toast.
     * MessageEvent(4) is posted in either case.
     */
    private void onScheduleCountLoaded(RestCodeResponse<ScheduleCountResponse> restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            updateScheduleTabTitles(restCodeResponse.getData().getBefore(), restCodeResponse.getData().getAfter());
            abnormalCount = restCodeResponse.getData().getAbnormalCount();

            if (restCodeResponse.getData().getAbnormalCount() != 0) {
                SpanUtils.with(mTvTimeoutTip)
                        .append("比赛异常提示：您有 ")
                        .append(String.valueOf(restCodeResponse.getData().getAbnormalCount()))
                        .append(" 场比赛存在超时，请及时处理")
                        .create();
                if (mViewPager != null) {
                    // For example, with 3 abnormal matches and the ended tab showing, the text is
                    // prepared but the tip stays hidden until basketPageListener shows it again on
                    // page 0.
                    mRelTimeoutTip.setVisibility(mViewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
                }
            } else {
                mRelTimeoutTip.setVisibility(View.GONE);
            }
            // Pages are made sure to exist after the counts arrive; this is a no-op once they are
            // built.
            initBasketPages();

        } else {
            Toaster.show(R.string.data_error_try);
        }
        EventBus.getDefault().post(new MessageEvent(4));

    }

    /**
     * The isAdded check drops replies that arrive after the fragment has left its activity. On
     * success it writes the unfinished and finished counts into the other tab titles and makes
     * sure the pages exist; MessageEvent(4) is posted whatever the result.
     */
    private void onMatchCountLoaded(RestCodeResponse<MatchCountEntry> restCodeResponse) {
        if (!isAdded()) {
            return;
        }
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            updateMatchTabTitles(restCodeResponse.getData().getUnfinished(), restCodeResponse.getData().getFinished());
            initOtherPages();
        } else {
            Toaster.show(R.string.data_error_try);
        }
        EventBus.getDefault().post(new MessageEvent(4));
    }

    /**
     * Replaces the filter options only on code 200 with a non-empty list, so a failed or empty
     * reply keeps the previous options. A "全部" entry with every id set to 0 is put at the front,
     * so a reply of [A, B] becomes [全部, A, B], and choosing position 0 sets projectId back to 0,
     * which means no filter.
     */
    private void onMatchTypesLoaded(RestCodeResponse<List<MatchTypeEntry>> restCodeResponse) {
        if (!isAdded()) {
            return;
        }
        if (restCodeResponse.getCode() == 200 && !CollectionUtil.isEmpty(restCodeResponse.getData())) {
            matchTypes = restCodeResponse.getData();
            MatchTypeEntry defaultLeagueGroupFilter = new MatchTypeEntry();
            defaultLeagueGroupFilter.setProjectName("全部");
            defaultLeagueGroupFilter.setCompSeasonProjectId(0L);
            defaultLeagueGroupFilter.setCompProjectId(0L);
            defaultLeagueGroupFilter.setCompSeasonGroupProjectId(0L);
            defaultLeagueGroupFilter.setCompStageAreaGroupProjectId(0L);
            // The synthetic entry takes the stored project type only when it is nonzero.
            if (AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity())!=0) {
                defaultLeagueGroupFilter.setProjectType(AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()));
            }
            matchTypes.add(0, defaultLeagueGroupFilter);
            filterAdapter.setList(matchTypes);
        }

    }

    /**
     * Runs the basketball search only for the keyboard search action with non-empty text. It
     * returns false in every case, so the action is not consumed and the default editor handling
     * still runs.
     */
    private boolean onBasketEditorAction(TextView v, int actionId, KeyEvent event){
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (StringUtil.isNotEmpty(mEtSearch.getText().toString())) {
                searchBasketSchedules(mEtSearch.getText().toString());
            }
            return false;
        }
        return false;
    }

    /**
     * Same rule as onBasketEditorAction for the other layout's search box.
     */
    private boolean onOtherEditorAction(TextView v, int actionId, KeyEvent event){
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (StringUtil.isNotEmpty(mEtSearchOther.getText().toString())) {
                searchOtherMatches(mEtSearchOther.getText().toString());
            }
            return false;
        }
        return false;
    }

    /**
     * Click handler for the filter bar, with the same selection logic as the popup, so both share
     * projectId and filterIndex and stay in step. Clicks that AppUtils.isFastDoubleClick(500)
     * reports as repeats are ignored.
     */
    private void onFilterItemClick(BaseQuickAdapter adapter,View v,int position){
        if (AppUtils.isFastDoubleClick(500))return;
        projectId = filterAdapter.getItem(position).getCompSeasonProjectId();
        filterAdapter.select(position);
        // Only a new position triggers a refresh, and only for child pages already shown.
        if (filterIndex!=position){
            //需要刷新项目
            if (notEndMatchFragment != null && notEndMatchFragment.hasBeenVisible) {
                notEndMatchFragment.filterProjectRefresh(projectId);
            }
            if (hasEndMatchFragment != null && hasEndMatchFragment.hasBeenVisible) {
                hasEndMatchFragment.filterProjectRefresh(projectId);
            }
        }
        filterIndex = position;
    }

    /**
     * Basketball counterpart of searchOtherMatches: the keyword goes to the page at basketTab
     * only, and nothing happens until both pages exist.
     */
    private void searchBasketSchedules(String key) {
        if (notEndListFragment != null && hasEndListFragment != null) {
            if (basketTab == 0) {
                notEndListFragment.searchSchedule(key);
            } else {
                hasEndListFragment.searchSchedule(key);
            }
        }
    }

    /**
     * Writes counts as the label followed by the number in brackets, for example 未结束(3) and
     * 已结束(12). Both title fields must already exist, which is why the tabs are built before counts
     * are applied.
     */
    private void updateScheduleTabTitles(int notEndCount, int hasEndCount) {
        notEndTitle.setText("未结束" + "(" + notEndCount + ")");
        hasEndTitle.setText("已结束" + "(" + hasEndCount + ")");
    }


    /**
     * Other-layout counterpart of updateScheduleTabTitles; initViews calls it with (0,0) so the
     * titles show zero before the counts load.
     */
    private void updateMatchTabTitles(int notEndCount, int hasEndCount) {
        notEndTitleOther.setText("未结束" + "(" + notEndCount + ")");
        hasEndTitleOther.setText("已结束" + "(" + hasEndCount + ")");

    }

    /**
     * Forwards pager scroll events to the other indicator, because the navigator is not bound to
     * the pager directly, and switches the search box to the selected tab's keyword.
     */
    private final ViewPager.OnPageChangeListener otherPageListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mMagicIndicatorOther.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mMagicIndicatorOther.onPageSelected(position);
            // otherTab is updated before setText, because setText fires onAfterChangeOther, which
            // stores the text under otherTab. Setting it first keeps the new tab's keyword in its
            // own field, and an empty keyword reruns an empty search on the new tab.
            otherTab = position;
            if (position==0){
                mEtSearchOther.setText(otherKeyword);
                // The cursor goes to the end of the restored keyword, or to 0 when it is empty.
                mEtSearchOther.setSelection(StringUtil.isNotEmpty(otherKeyword)?otherKeyword.length():0);
            }else {
                mEtSearchOther.setText(otherHasEndKeyword);
                mEtSearchOther.setSelection(StringUtil.isNotEmpty(otherHasEndKeyword)?otherHasEndKeyword.length():0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mMagicIndicatorOther.onPageScrollStateChanged(state);
        }
    };

    /**
     * Basketball counterpart of otherPageListener; it also shows the timeout tip on page 0 only,
     * using the cached abnormalCount, and hides it on the ended tab.
     */
    private ViewPager.OnPageChangeListener basketPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mMagicIndicator.onPageSelected(position);
            // basketTab must be set before setText for the same reason as otherTab: onAfterChange
            // files the restored text under basketTab.
            basketTab = position;
            if (position == 0) {
                mRelTimeoutTip.setVisibility(abnormalCount==0?View.GONE:View.VISIBLE);
                mEtSearch.setText(notEndKeyword);
                mEtSearch.setSelection(StringUtil.isNotEmpty(notEndKeyword)?notEndKeyword.length():0);
            } else {
                mRelTimeoutTip.setVisibility(View.GONE);
                mEtSearch.setText(hasEndKeyword);
                mEtSearch.setSelection(StringUtil.isNotEmpty(hasEndKeyword)?hasEndKeyword.length():0);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mMagicIndicator.onPageScrollStateChanged(state);
        }
    };

    /**
     * An empty public constructor, as Android requires for a fragment to be recreated; callers use
     * newInstance.
     */
    public HomeScheduleFragment() {
    }

    /**
     * Clears focus from both search boxes when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        mEtSearch.clearFocus();
        mEtSearchOther.clearFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_fragment_home_schedule;
    }

    /**
     * Detaches the page listeners added in initBasketPages and initOtherPages; the null checks
     * cover a layout whose pager was never bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewPager!=null&&basketPageListener!=null){
            mViewPager.removeOnPageChangeListener(basketPageListener);
        }
        if (mViewPagerOther!=null&&otherPageListener!=null){
            mViewPagerOther.removeOnPageChangeListener(otherPageListener);
        }
    }
}
