/*
 * Shows a drop-down filter popup with up to four selectable lists (season, stage, group, place)
 * and turns the user's picks into comma-terminated id strings that the host reads through the
 * getters. A call to getFilterList fetches data from StageService. onFilterDataLoaded fills the
 * lists, applyFilterData wires the adapters, and the first response opens the window. Clicks
 * update adapter check state and the id strings, and some clicks fetch data again for a narrower
 * selection. The OK button animates the window out, dismisses it after 250 ms and calls reLoad on
 * the host. Index 0 of every list is a placeholder entry meaning "all", and filtersHidden decides
 * whether the stage and group sections may appear.
 */
package net.renleria.leaguepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.leaguepage.adapter.GalleryAdapter;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonGroup;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.service.StageService;
import net.renleria.pojo.FilterData;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.VerticalLayoutManager;

/**
 * 过滤类型: 1 联赛, 2 轮次, 3 分组, 4 场馆
 */
public class PopupView {
    /**
     * Set by checkGroupMatchType; it is true when any checked stage other than index 0 has match
     * type "Group" or "Knockout", and in that case a stage click fetches groups again.
     */
    public boolean hasGroupMatchType = false;
    public PopupWindow popupWindow;
    public TextView okButton, resetButton;
    /**
     * With SIMPLE, initViews hides the place section, so place data is never loaded; any other
     * label shows it.
     */
    public static final int LABEL_FILTER_SIMPLE = 1;
    public static final int LABEL_FILTER_FULL = 2;
    private String TAG = "PopupView";
    public PopupViewInterface popupViewInterface;
    private int label;
    private List<Season> seasons;
    private List<Stage> stages;
    private List<SeasonGroup> seasonGroups;
    private List<SportsCenter> sportsCenters;
    /**
     * Each of these id strings ends with a comma, for example "12,15,". clearSelectedIds sets them
     * to "", while some paths set them to null, so the getters can return null, an empty string,
     * or a list with a trailing comma.
     */
    private String selectSeasonIds;/*联赛的过滤项*/
    private String selectStageIds;/*轮次的过滤项*/
    private String selectGroupIds;/*分组的过滤项*/
    private String selectPlaceIds;/*场馆的过滤项*/
    private float followViewY;//PopupWindow 跟随 view  y 方向移动的距离
    private View contentView;
    private RecyclerView seasonList;/*联赛*/
    private RecyclerView stageList;/*轮次*/
    private RecyclerView groupList;/*分组*/
    private RecyclerView placeList;/*场馆*/
    private TextView seasonTitle;/*联赛*/
    private LinearLayout seasonLayout;
    private TextView stageTitle;/*轮次*/
    private LinearLayout stageLayout;
    private TextView groupTitle;/*分组*/
    private LinearLayout groupLayout;
    private TextView placeTitle;/*场馆*/
    private LinearLayout placeLayout;
    private GalleryAdapter seasonAdapter;/*联赛*/
    private GalleryAdapter stageAdapter;/*轮次*/
    private GalleryAdapter groupAdapter;/*分组*/
    private GalleryAdapter placeAdapter;/*场馆*/
    private Activity context;
    /**
     * True from showPopupWindow until the window's dismiss listener runs. While it is true, later
     * responses refresh the content in place instead of opening a second window.
     */
    private boolean popShow;
    /**
     * Measured height of the content; the slide-in and slide-out animations use its negative as
     * their vertical offset.
     */
    private int popupHeight;
    /**
     * Set when the season list is filled for the first time. applyFilterData then preselects the
     * first season whose status is "on" and clears the flag.
     */
    private boolean needDefaultSeason;

    /**
     * True when the stage and group sections must stay hidden: when there is no season id, when
     * several seasons are checked, or after "all seasons" is chosen. showStageFilter and
     * showGroupFilter do nothing while it is true.
     */
    private boolean filtersHidden;


    public PopupViewInterface getInterface() {
        return popupViewInterface;
    }

    public String getSelectLeagueGroupIds() {
        return selectGroupIds;
    }

    public String getSelectLeaguePlaceIds() {
        return selectPlaceIds;
    }

    public String getSelectSeasonId() {
        return selectSeasonIds;
    }

    public String getSelectStageIds() {
        return selectStageIds;
    }

    public boolean isPopShow() {
        return popShow;
    }

    /**
     * The views are inflated at once, but the lists stay empty until getFilterList delivers data.
     */
    public PopupView(Activity context, int label) {
        this.context = context;
        this.label = label;
        initViews();
    }

    /**
     * 轮次item被选中的回调
     */
    private void onStageItemChecked(Long seasonId, String leagueId, View view, int index) {
        // For a real stage, the stage ids are rebuilt from all checked positions. If a group or
        // knockout stage is among them, the group section is shown and groups are fetched for
        // those stages; otherwise the group filter is cleared. Index 0 selects every stage
        // instead.
        stageAdapter.setCheckItems(index);
        if (index != 0) {
            collectCheckedIds(stageAdapter.getCheckItemPositions(), 2);
            this.checkGroupMatchType();
            if (hasGroupMatchType) {
                this.refreshGroupLayout();
                getFilterList(view, seasonId, leagueId + "", selectStageIds);
                // The request is asynchronous, so the group ids are emptied before its response
                // arrives and replaces the group list.
                this.clearSelectedIds(3);
            } else {
                resetGroupFilter();
            }
        } else {
            collectAllSelection(stageAdapter, 2);
            // A size above 1 means at least one real group exists besides the placeholder at index
            // 0.
            if (seasonGroups.size() > 1) {
                refreshGroupLayout();
                getFilterList(view, seasonId, leagueId + "", selectStageIds);
                this.clearSelectedIds(3);
            } else {
                resetGroupFilter();
            }
        }
    }

    private void onPopupDismissed() {
        // Runs from the window's dismiss listener, so the host is told to drop its background
        // state however the window closes.
        this.setPopShow(false);
        if (popupViewInterface != null) {
            popupViewInterface.setBackGround(false);
        }
    }

    /**
     * 收集 “全部” 的选项
     */
    private void collectAllSelection(GalleryAdapter adapter, int filterType) {
        // Clears the adapter's checks (a null adapter is allowed), empties the id string, then
        // appends every id that is neither null nor 0. Example: season ids 5 and 8 plus an entry
        // with a null id give "5,8,".
        this.clearAdapterChecks(adapter);
        this.clearSelectedIds(filterType);
        switch (filterType) {
            case 1://联赛
                if (!CollectionUtil.isEmpty(seasons)) {
                    for (Season season : seasons) {
                        if (season.getSeasonId() != null) {
                            // Every season's choice flag is cleared, so no single season stays
                            // marked after "all" is chosen.
                            season.setChoice(false);
                            if (season.getSeasonId() != null && season.getSeasonId() != 0L) {
                                selectSeasonIds += season.getSeasonId() + ",";
                            }
                        }
                    }
                    // When a season list with more than one entry is selected as a whole, the
                    // stage and group ids are set to null.
                    if (seasons.size() > 1) {
                        selectStageIds = null;
                        selectGroupIds = null;
                    }
                }
                break;
            case 2://轮次
                if (!CollectionUtil.isEmpty(stages)) {
                    for (Stage stage : stages) {
                        if (stage.getStageId() != null && stage.getStageId() != 0L) {
                            selectStageIds += stage.getStageId() + ",";
                        }
                    }
                }
                break;
            case 3://分组
                if (!CollectionUtil.isEmpty(seasonGroups)) {
                    for (SeasonGroup seasonGroup : seasonGroups) {
                        if (seasonGroup.getLeagueGroupId() != null && seasonGroup.getLeagueGroupId() != 0L) {
                            selectGroupIds += seasonGroup.getLeagueGroupId() + ",";
                        }
                    }
                }
                break;
            case 4://场馆
                if (!CollectionUtil.isEmpty(sportsCenters)) {
                    for (SportsCenter sportsCenter : sportsCenters) {
                        if (sportsCenter.getSportCenterId() != null && sportsCenter.getSportCenterId() != 0L) {
                            selectPlaceIds = null;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 展示分组
     */
    private void showGroupFilter() {
        if (!filtersHidden) {
            // The group section is built only when a real group exists besides the placeholder.
            if (seasonGroups.size() > 1) {
                // A new adapter is created on each call, because onFilterDataLoaded replaces
                // seasonGroups on every response.
                groupAdapter = new GalleryAdapter(context, seasonGroups, true, 3);
                groupList.setAdapter(groupAdapter);
                groupLayout.setVisibility(View.VISIBLE);
                groupAdapter.setOnItemClickListener((view, index) -> onGroupItemClick(view, index));
            } else {
                groupLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateFilterVisibility(Long seasonId) {
        // Stage and group are hidden in three cases: when seasonId is null, when two or more
        // season positions are checked, or when the list is exactly the placeholder plus one
        // season and that season is not chosen. Example: with seasons of size 2 and seasons.get(1)
        // not chosen, filtersHidden becomes true.
        if (seasonId == null
                || (!CollectionUtil.isEmpty(seasonAdapter.getCheckItemPositions())
                && seasonAdapter.getCheckItemPositions().size() >= 2)
                || (!CollectionUtil.isEmpty(seasons)
                && seasons.size() == 2
                && !seasons.get(1).isChoice())) {
            stageLayout.setVisibility(View.GONE);
            groupLayout.setVisibility(View.GONE);
            filtersHidden = true;
        } else {
            filtersHidden = false;
        }
    }

    private void setupSeasonAdapter(final Long seasonId, final String leagueId) {
        // The season section needs the placeholder plus at least one season; without that the
        // popup is dismissed. The adapter is created once and then reused, but the listener is
        // attached again so it captures the latest seasonId and leagueId.
        if (!CollectionUtil.isEmpty(seasons) && seasons.size() > 1) {
            if (seasonAdapter == null) {
                seasonAdapter = new GalleryAdapter(context, seasons, true, 1);
                seasonList.setAdapter(seasonAdapter);
            }
            seasonAdapter.setOnItemClickListener((view, index) -> onSeasonItemClick(seasonId, leagueId, view, index));
            updateFilterVisibility(seasonId);
        } else {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 收集被选中数据的id
     */
    private void collectCheckedIds(ArrayList<Integer> checkItemPositions, int filterType) {
        // Empties the id string, then appends the id at each checked position. Example: checked
        // stage positions [2, 3] give "id2,id3,". If position 0 is met, the string is rebuilt from
        // all entries and the loop stops.
        this.clearSelectedIds(filterType);
        for (Integer index : checkItemPositions) {
            if (index == 0) {
                // A null adapter is passed so the check marks just set by the caller are kept.
                this.collectAllSelection(null, filterType);
                break;
            } else {
                switch (filterType) {
                    case 1:
                        selectSeasonIds += seasons.get(index).getSeasonId() + ",";
                        break;
                    case 2:
                        selectStageIds += stages.get(index).getStageId() + ",";
                        break;
                    case 3:
                        selectGroupIds += seasonGroups.get(index).getLeagueGroupId() + ",";
                        break;
                    case 4:
                        selectPlaceIds += sportsCenters.get(index).getSportCenterId() + ",";
                        break;
                }

            }
        }
    }

    /**
     * 显示场馆
     */
    private void showPlaceFilter() {

        if (!CollectionUtil.isEmpty(sportsCenters)) {
            // The place adapter and its visible section are created only once, on the first load
            // that has places; later calls only attach the listener again.
            if (placeAdapter == null) {
                placeAdapter = new GalleryAdapter(context, sportsCenters, true, 4);
                placeList.setAdapter(placeAdapter);
                placeLayout.setVisibility(View.VISIBLE);
            }
            placeAdapter.setOnItemClickListener((view, index) -> onPlaceItemClick(view, index));
        } else {
            placeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示轮次
     */
    private void showStageFilter(Long seasonId, String leagueId, String stageIds) {
        if (!filtersHidden) {
            if (stages != null && stages.size() > 1) {
                // The stage adapter is rebuilt only when the request carried no stage ids, which
                // matches onFilterDataLoaded replacing stages only in that case. When stage ids
                // were sent, the existing adapter and its checks are kept, so stageAdapter must
                // already exist.
                if (TextUtils.isEmpty(stageIds)) {
                    stageAdapter = new GalleryAdapter(context, stages, true, 2);
                    stageList.setAdapter(stageAdapter);
                    stageLayout.setVisibility(View.VISIBLE);
                }
                stageAdapter.setOnItemClickListener((view, index) -> onStageItemChecked(seasonId, leagueId, view, index));
            } else {
                // With one entry or none (only the placeholder), both stage and group are hidden,
                // because groups are reached through stages.
                stageLayout.setVisibility(View.GONE);
                groupLayout.setVisibility(View.GONE);
            }
        }
    }

    private void refreshGroupLayout() {
        if (seasonGroups.size() > 1) {
            groupLayout.setVisibility(View.VISIBLE);
        } else {
            groupLayout.setVisibility(View.GONE);
        }
        // The height is measured again after the visibility change so the slide-out offset matches
        // the new content.
        measurePopupHeight();
    }

    private void resetGroupFilter() {
        groupLayout.setVisibility(View.GONE);
        this.clearAdapterChecks(groupAdapter);
        this.clearSelectedIds(3);
        measurePopupHeight();
    }

    private void clearAdapterChecks(GalleryAdapter adapter) {
        if (adapter != null) {
            adapter.clearChecks();
        }
    }

    /**
     * Every section uses the same item layout, so each title and list is looked up inside its own
     * section layout using the same ids.
     */
    private void initViews() {
        //赛季pop弹框
        contentView = LayoutInflater.from(context).inflate(R.layout.choice_league_popup_layout, null);
        //联赛
        seasonLayout = contentView.findViewById(R.id.choice_league_popup_season_layout);
        seasonTitle = (TextView) seasonLayout.findViewById(R.id.tv_choice_league_item_title);
        seasonTitle.setText(StringUtil.getStringId(R.string.tx_league_season));
        seasonList = (RecyclerView) seasonLayout.findViewById(R.id.choice_league_item_recycle);

        //轮次
        stageLayout = contentView.findViewById(R.id.choice_league_popup_stage_layout);
        stageTitle = (TextView) stageLayout.findViewById(R.id.tv_choice_league_item_title);
        stageTitle.setText(StringUtil.getStringId(R.string.text_stage));
        stageList = (RecyclerView) stageLayout.findViewById(R.id.choice_league_item_recycle);

        //分组
        groupLayout = contentView.findViewById(R.id.choice_league_popup_group_layout);
        groupTitle = (TextView) groupLayout.findViewById(R.id.tv_choice_league_item_title);
        groupTitle.setText(StringUtil.getStringId(R.string.label_group));
        groupList = (RecyclerView) groupLayout.findViewById(R.id.choice_league_item_recycle);
        //场馆
        placeLayout = contentView.findViewById(R.id.choice_league_popup_place_layout);
        placeTitle = (TextView) placeLayout.findViewById(R.id.tv_choice_league_item_title);
        placeTitle.setText(StringUtil.getStringId(R.string.place));
        placeList = (RecyclerView) placeLayout.findViewById(R.id.choice_league_item_recycle);
        //确定 / 重置
        okButton = contentView.findViewById(R.id.ok);
        resetButton = contentView.findViewById(R.id.reset);
        //初始化排布
        seasonList.setLayoutManager(createLayoutManager());
        stageList.setLayoutManager(createLayoutManager());
        groupList.setLayoutManager(createLayoutManager());
        placeList.setLayoutManager(createLayoutManager());
        //简单过滤不显示场馆
        if (label == LABEL_FILTER_SIMPLE) {
            placeLayout.setVisibility(View.GONE);
        } else {
            placeLayout.setVisibility(View.VISIBLE);
        }

        resetButton.setOnClickListener(v -> this.onResetClick(v));

        // The touch listener swaps the pressed and normal backgrounds and returns false, so the
        // click still reaches onResetClick.
        resetButton.setOnTouchListener((v, event) -> {
            return this.onResetTouch(v, event);
        });

        okButton.setOnClickListener(v -> this.onOkClick(v));
    }

    /**
     * 分组item被点击的回调
     */
    private void onGroupItemClick(View view, int index) {
        // The adapter updates its check state first, so getCheckItemPositions already includes
        // this click.
        groupAdapter.setCheckItems(index);
        if (index != 0) {
            collectCheckedIds(groupAdapter.getCheckItemPositions(), 3);
        } else {
            collectAllSelection(groupAdapter, 3);
        }
    }

    /**
     * 场馆item被点击的回调
     */
    private void onPlaceItemClick(View view, int index) {
        placeAdapter.setCheckItems(index);
        // Index 0 is the "all" placeholder; any other index collects the ids of all checked
        // places.
        if (index == 0) {
            collectAllSelection(placeAdapter, 4);
        } else {
            collectCheckedIds(placeAdapter.getCheckItemPositions(), 4);
        }
    }

    private LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new VerticalLayoutManager(context);
        // The orientation is switched to horizontal, so each filter list lays out as a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    /**
     * 联赛 被点击后的回调
     */
    private void onSeasonItemClick(Long seasonId, String leagueId, View view, int index) {
        // Index 0 selects all seasons and hides stage and group. Otherwise the season's choice
        // flag is flipped and visibility recomputed. With more than one checked position, the ids
        // are only collected; with one, the data for that season is fetched without stage ids,
        // which rebuilds stages and groups.
        seasonAdapter.setCheckItems(index);
        if (index == 0) {
            this.seasonChoseALl();
        } else {
            if (seasons.get(index).isChoice()) {
                seasons.get(index).setChoice(false);
            } else {
                seasons.get(index).setChoice(true);
            }
            this.updateFilterVisibility(seasonId);
            if (seasonAdapter.getCheckItemPositions().size() > 1) {
                collectCheckedIds(seasonAdapter.getCheckItemPositions(), 1);
            } else {
                // The first chosen season wins. If none is chosen, nothing is fetched and
                // selectSeasonIds keeps its previous value.
                for (Season season : seasons) {
                    if (season.isChoice()) {
                        selectSeasonIds = season.getSeasonId() + "";
                        getFilterList(view, season.getSeasonId(), leagueId + "", null);
                        break;
                    }
                }
            }
        }
    }


    public void seasonChoseALl() {
        // Setting filtersHidden keeps stage and group hidden through later calls to
        // applyFilterData, not only for this click. The reset button calls this method too.
        this.filtersHidden = true;
        stageLayout.setVisibility(View.GONE);
        groupLayout.setVisibility(View.GONE);
        this.collectAllSelection(seasonAdapter, 1);
        // Places are reset only when their section is shown, that is, for the full filter label.
        if (placeLayout.getVisibility() == View.VISIBLE) {
            this.collectAllSelection(placeAdapter, 4);
        }
        measurePopupHeight();
    }

    private void measurePopupHeight() {
        // Stored for the animations' offset; it must be measured again after any section changes
        // visibility.
        popupHeight = AppUtils.getViewMeasuredHeight(contentView);
    }

    /**
     * Must run before any += on these fields; on a null field the concatenation would begin with
     * the text "null".
     */
    private void clearSelectedIds(int filterType) {
        switch (filterType) {
            case 1:
                selectSeasonIds = "";
                break;
            case 2:
                selectStageIds = "";
                break;
            case 3:
                selectGroupIds = "";
                break;
            case 4:
                selectPlaceIds = "";
                break;
        }
    }

    /**
     * 填充数据
     */
    private void applyFilterData(Long seasonId, String leagueId, String stageIds) {
        // The order matters. The season section comes first and may set filtersHidden. The
        // default-season pick may then clear it and replace seasonId. The stage and group sections
        // read the result last.
        this.setupSeasonAdapter(seasonId, leagueId);
        if (needDefaultSeason) {
            for (int i = 0; i < seasons.size(); i++) {
                // Picks the first season whose status is "on". If there is none, nothing is
                // preselected, but the flag is still cleared, so the pick runs only once.
                if (TextUtils.equals(seasons.get(i).getStatus(), "on")) {
                    seasons.get(i).setChoice(true);
                    seasonAdapter.setCheckItems(i);
                    seasonId = seasons.get(i).getSeasonId();
                    selectSeasonIds = seasonId + "";
                    this.filtersHidden = false;
                    break;
                }
            }
            needDefaultSeason = false;
        }
        showStageFilter(seasonId, leagueId, stageIds);
        showGroupFilter();
        if (placeLayout.getVisibility() == View.VISIBLE) {
            showPlaceFilter();
        }
    }

    /**
     * 判断轮次的赛制
     * <p>
     * 若为 Group || Knockout
     * 分组数据 选择后需拿 stageIds 重新获取分组信息
     * 反之直接搜索
     */
    private void checkGroupMatchType() {
        // The flag is reset before the scan, and position 0 is skipped because it is the
        // placeholder.
        this.hasGroupMatchType = false;
        for (Integer index : stageAdapter.getCheckItemPositions()) {
            if (index != 0 && (stages.get(index).getMatchType().equals("Group") || stages.get(index).getMatchType().equals("Knockout"))) {
                this.hasGroupMatchType = true;
                break;
            }
        }
    }

    private void onResetClick(View v) {
        this.seasonChoseALl();
    }

    private boolean onResetTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            resetButton.setBackground(context.getResources().getDrawable(R.drawable.concern_uploaded_press));
        } else {
            resetButton.setBackground(context.getResources().getDrawable(R.drawable.concern_uploaded));
        }
        return false;
    }

    private void onOkClick(View v) {
        // With two or more season positions checked, the stage and group ids are set to null
        // before closing. The host reads the getters after reLoad, which popDismiss triggers.
        if (seasonAdapter != null && seasonAdapter.getCheckItemPositions().size() >= 2) {
            selectStageIds = null;
            selectGroupIds = null;
        }
        popDismiss();
    }

    private void onFilterDataLoaded(String stageIds, Long seasonId, String leagueId, View view, FilterData filterData) {
        // Seasons are filled only while the list is empty, stages only when the request had no
        // stage ids, groups on every response, and places once and only while their section is
        // visible.
        if (filterData != null) {
            List<Season> seasonsList = filterData.getSeasons();
            if (!CollectionUtil.isEmpty(seasonsList) && CollectionUtil.isEmpty(seasons)) {
                needDefaultSeason = true;
                seasons = new ArrayList<>();
                seasons.addAll(seasonsList);
                // The placeholder at index 0 makes adapter position 0 mean "all", which is what
                // every click handler tests for; real entries start at 1.
                seasons.add(0, new Season("全部"));
            }
            if (TextUtils.isEmpty(stageIds)) {
                stages = new ArrayList<>();
                List<Stage> stagesList = filterData.getStages();
                if (!CollectionUtil.isEmpty(stagesList)) {
                    stages.addAll(stagesList);
                    stages.add(0, new Stage("全部"));
                }
            }
            List<SeasonGroup> seasonGroupsList = filterData.getSeasonGroups();
            // seasonGroups is non-null after any response, possibly empty, which the size() > 1
            // checks rely on.
            seasonGroups = new ArrayList<>();
            if (!CollectionUtil.isEmpty(seasonGroupsList)) {
                seasonGroups.addAll(seasonGroupsList);
                seasonGroups.add(0, new SeasonGroup("全部"));
            }
            if (placeLayout.getVisibility() == View.VISIBLE) {
                List<SportsCenter> sportsCentersList = filterData.getSportsCenter();
                if (!CollectionUtil.isEmpty(sportsCentersList)) {
                    if (sportsCenters == null) {
                        sportsCenters = new ArrayList<>();
                        sportsCenters.add(0, new SportsCenter("全部"));
                        sportsCenters.addAll(sportsCentersList);
                    }
                }
            }
            this.applyFilterData(seasonId, leagueId, stageIds);
            // Only the first response opens the window; later ones refresh the content already
            // shown.
            if (!popShow) {
                showPopupWindow(view);
            }
        }
    }

    private void onFilterError(Throwable throwable) {
        // A BadResponseError shows its own message; any other error shows a message chosen by
        // whether the network is available.
        if (throwable instanceof BadResponseError) {
            Toaster.show(throwable.getMessage());
        } else {
            if (NetWorkAvaliable.isNetworkAvailable(context)) {
                Toaster.show(R.string.data_error_try);
            } else {
                Toaster.show(R.string.network_error_try);
            }
        }
    }

    private void dismissAndReload() {
        // Dismissing fires onPopupDismissed through the listener set in showPopupWindow; the host
        // is then asked to reload.
        popupWindow.dismiss();
        if (popupViewInterface != null) {
            popupViewInterface.reLoad();
        }
    }

    /**
     * Slides from offsetY to 0 while fading in over 250 ms. With -popupHeight as the offset, the
     * content drops down from its own height above; for example, a height of 600 starts it 600 px
     * higher.
     */
    public Animation createInAnimation(Context context, int offsetY) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, offsetY, 0.0F);
        translateAnimation.setDuration(250L);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(250L);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * The reverse of the in-animation. FillAfter holds the content at its hidden end position
     * until the delayed dismiss runs.
     */
    public Animation createOutAnimation(Context context, int offsetY) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, offsetY);
        translateAnimation.setDuration(250L);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(250L);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    public void getFilterList(final View view, final Long seasonId, String leagueId, String stageIds) {
        // A null seasonId and empty stageIds are sent as null. Both the response and any error are
        // handled in the callbacks below.
        StageService.getInstance().getFilterList(leagueId, seasonId != null ? seasonId + "" : null, !TextUtils.isEmpty(stageIds) ? stageIds + "" : null).subscribe(filterData -> {
            this.onFilterDataLoaded(stageIds, seasonId, leagueId, view, filterData);
        }, throwable -> this.onFilterError(throwable));
    }

    public void popDismiss() {
        if (popupWindow != null) {
            // Does nothing before the first showPopupWindow, because popupWindow is still null.
            popupWindow.getContentView().startAnimation(createOutAnimation(context, -popupHeight));
            // The 250 ms delay equals the animation length, so the window closes only after the
            // slide-out finishes.
            popupWindow.getContentView().postDelayed(() -> dismissAndReload(), 250);
        }
    }

    public void setFollowViewY(float y) {
        this.followViewY = y;
    }

    public void setInterface(PopupViewInterface popupViewInterface) {
        this.popupViewInterface = popupViewInterface;
    }

    public void setPopShow(boolean popShow) {
        this.popShow = popShow;
    }

    public void showPopupWindow(View followView) {
        // A new PopupWindow is made on each call around the same contentView.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //弹出窗口能响应点击事件
        popupWindow.setOutsideTouchable(true);
        //弹出窗口可获得焦点
        popupWindow.setFocusable(true);
        setPopShow(true);

        // The height is measured before showing, so the slide-in offset is ready when the
        // animation starts.
        measurePopupHeight();
        // If showing throws, the method returns without starting the animation, adding the dismiss
        // listener or notifying the host.
        try {
            popupWindow.showAsDropDown(followView, 0, 0);
        } catch (Exception e) {
            return;
        }
        popupWindow.getContentView().startAnimation(createInAnimation(context, -popupHeight));

        popupWindow.setOnDismissListener(() -> this.onPopupDismissed());

        if (popupViewInterface != null) {
            popupViewInterface.setBackGround(true);
        }
    }

    /**
     * reLoad is called after the dismiss animation; setBackGround receives true when the window
     * opens and false when it closes.
     */
    public interface PopupViewInterface {
        void reLoad();

        void setBackGround(boolean isShow);
    }
}
