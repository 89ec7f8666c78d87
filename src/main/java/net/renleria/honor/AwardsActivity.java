/*
 * Lets the user pick a player or team to receive an award and sends that pick to the server. If
 * the prize name contains a known keyword, it first shows a ranked list. Otherwise, or when that
 * list is empty or fails, it pages through season players and then season teams that match the
 * search box. The two paging phases share the offsets, the has-more flags and awardList: player
 * pages load until a short page arrives, then team pages load until teamListEnd is set. Each
 * search edit calls resetPaging, whose searchGeneration bump makes replies from older searches be
 * ignored. A pick arrives through callBack and goes to submitAward or setAward; on success the
 * chosen name is returned to the caller and the screen finishes.
 */
package net.renleria.honor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.AwardHonorDefaultAdapter;
import net.renleria.common.adapter.AwardsAdapter;
import net.renleria.manager.CallManager;
import net.renleria.model.AwardDefaultBean;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.RankService;
import net.renleria.network.service.StageService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.ToolbarStyle;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

/**
 * Implements MultipleParamInterface so that picks made in the list come back through callBack; the
 * activity hands itself to CallManager and to both adapters.
 */
public class AwardsActivity extends AppCompatBaseActivity implements CallManager.MultipleParamInterface {

    @BindView (R.id.toolbar)
    public Toolbar toolbar;
    @BindView (R.id.search_keyword_et)
    public EditText searchuserInput;
    @BindView (R.id.associate_list)
    public RecyclerView mRecyclerView;
    @BindView (R.id.award_empty)
    public WoaoEmptyView mWoaoEmptyView;
    @BindView (R.id.iv_delete_icon)
    public ImageView mDeleteView;

    /**
     * Row types for AwardBean entries. One heading row is added per phase, just before its first
     * non-empty page of players or teams.
     */
    public static final String TYPE_TITLE = "title";
    public static final String TYPE_PLAY = "play";
    public static final String TYPE_TEAM = "team";
    private CustomProgressDialog progressDialog;
    /**
     * winnerId is sent by setAward; winnerUnitId fills the winner person or team slot in
     * submitAward.
     */
    private String winnerId;
    private String winnerUnitId;
    private String prizeName;
    private String prizeWinnerName;
    /**
     * When non-null, callBack takes the submitAward path, where its value "person" or "team" picks
     * the winner slot to fill.
     */
    private String personOrTeam;
    private String rawIds;
    private String awardIds;
    private String awardWinnerName;
    private Intent intent;
    /**
     * Set by resolveRankType; an empty string means the prize has no ranked list.
     */
    private String rankType;

    /**
     * playHasMore means the last player page was full, so bottom scrolls and retries keep loading
     * players. teamHasMore means the same for teams. teamListEnd is set once a short or empty team
     * page arrives and stops all further paging.
     */
    private boolean playHasMore;
    private boolean teamHasMore;
    private boolean teamListEnd;
    private int playOffset = 0;
    private int teamOffset = 0;
    /**
     * Incremented by resetPaging. Each page request captures the current value and drops its reply
     * if the value has changed since.
     */
    private int searchGeneration;
    /**
     * A page shorter than this ends its phase, and full pages move the offset forward by this
     * many, e.g. offsets 0, 15, 30.
     */
    private int pageSize = 15;
    public String keyword;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    public AwardsAdapter awardsAdapter;
    private ArrayList<AwardDefaultBean> defaultAwards = new ArrayList<>();
    private ArrayList<AwardBean> awardList = new ArrayList<>();
    private String seasonId = "";
    /**
     * Footer retry after a failed page resumes whichever phase was running. It tests !teamListEnd
     * rather than teamHasMore, so a failure on the very first team page, when teamHasMore is still
     * false, retries teams as well.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(AwardsActivity.this, mRecyclerView, pageSize, LoadingFooter.State.Loading, null);
            if (playHasMore) {
                loadPlayerList();
            } else if (!teamListEnd) {
                loadTeamList();
            }
        }
    };
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            if (NetWorkAvaliable.isNetworkAvailable(AwardsActivity.this)) {
                if (!teamListEnd) {
                    // A footer already in Loading means a page request is in flight; returning
                    // here avoids sending a second request for the same offset.
                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                    if (state == LoadingFooter.State.Loading) {
                        return;
                    }
                    RecyclerViewStateUtils.setFooterViewState(AwardsActivity.this, mRecyclerView, pageSize, LoadingFooter.State.Loading, null);
                    if (playHasMore) {
                        loadPlayerList();
                    } else if (teamHasMore) {
                        loadTeamList();
                    }
                } else {
                    // Every team page has arrived, so the footer shows the end state instead of
                    // loading.
                    RecyclerViewStateUtils.setFooterViewState(AwardsActivity.this, mRecyclerView, pageSize, LoadingFooter.State.TheEnd, null);
                    headerFooterAdapter.notifyDataSetChanged();
                }
            } else {
                Toaster.show(R.string.network_error_try);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and readIntentExtras must run
        // before the toolbar reads prizeName.
        setContentView(R.layout.activity_awards_layout);
        ButterKnife.bind(this);
        readIntentExtras();
        ToolbarStyle.unify(toolbar, prizeName, this);
        initViews();
        // The prefilled name is set before the watcher is added, so it triggers no search. Instead
        // updateClearButton copies it into keyword, and refresh searches with it.
        if (prizeWinnerName != null) {
            searchuserInput.setText(prizeWinnerName);
        }
        searchuserInput.setHint(StringUtil.getStringId(R.string.search_team_or_player));
        searchuserInput.setCursorVisible(false);
        updateClearButton();
        // Every edit restarts the search at the first player page; resetPaging bumps the
        // generation so replies to earlier keystrokes are dropped.
        searchuserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (NetWorkAvaliable.isNetworkAvailable(AwardsActivity.this)) {
                    updateClearButton();
                    resetPaging();
                    loadPlayerList();
                } else {
                    Toaster.show(R.string.network_error_try);
                }
            }
        });
        searchuserInput.setOnClickListener(v -> {
            searchuserInput.setCursorVisible(true);
        });
        mDeleteView.setOnClickListener(v -> {
            mDeleteView.setVisibility(View.GONE);
            searchuserInput.setCursorVisible(true);
            // Emptying the text fires afterTextChanged, which reloads the list with an empty
            // keyword.
            searchuserInput.setText("");
        });

        refresh();
    }

    private void initViews() {
        CallManager.getInstance().setMultiple(this);
        mRecyclerView.setLayoutManager(new VerticalLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        // The empty view doubles as the retry button and reruns the whole refresh.
        mWoaoEmptyView.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            refresh();
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("派奖");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("派奖");
        MobclickAgent.onResume(this);
    }

    /**
     * resetPaging runs first, so awardList starts empty and any older reply is ignored. The ranked
     * list is tried only when resolveRankType finds a keyword.
     */
    private void refresh() {
        showProgress();
        resetPaging();
        if (resolveRankType().equals("")) {
            loadPlayerList();
        } else {
            loadPlayerRank2();
        }
    }

    private void readIntentExtras() {
        intent = getIntent();
        // getStringExtra returns null for an absent extra. seasonId can therefore overwrite its ""
        // default with null.
        winnerId = intent.getStringExtra("prizeWinnerId");
        winnerUnitId = intent.getStringExtra("prizeWinnerUnitId");
        prizeName = intent.getStringExtra("prizeName");
        prizeWinnerName = intent.getStringExtra("prizeWinnerName");
        personOrTeam = intent.getStringExtra("isPersonOrTeam");
        rawIds = intent.getStringExtra("ids");
        // awardIds is only filled when isPersonOrTeam was passed; so is awardWinnerName here, and
        // callBack sets it to the picked name on the other path.
        if (personOrTeam != null) {
            awardIds = rawIds;
            awardWinnerName = prizeWinnerName;
        }
        seasonId = intent.getStringExtra("seasonId");
    }

    @Override
    public void callBack(int selectType, String id, String name) {
        if (personOrTeam != null) {
            submitAward(selectType, id, name);
        } else {
            awardWinnerName = name;
            setAward(selectType, id);
        }

    }



    private void updateClearButton() {
        // The only place keyword is updated, so the text must pass through here before a page is
        // requested.
        keyword = searchuserInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            mDeleteView.setVisibility(View.GONE);
        } else {
            mDeleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns paging to the start of the player phase and empties the shared list. The generation
     * bump invalidates every request already sent.
     */
    private void resetPaging() {
        searchGeneration++;
        playHasMore = false;
        teamHasMore = false;
        teamListEnd = false;
        playOffset = 0;
        teamOffset = 0;
        awardList.clear();
        if (awardsAdapter != null)
            awardsAdapter.notifyDataSetChanged();
    }

    private String resolveRankType() {
        // The first matching keyword wins, checked in this order. A prizeName matching none leaves
        // rankType as "", which refresh reads as no ranked list.
        rankType = "";
        if (prizeName.contains("得分王")) {
            rankType = "score";
        } else if (prizeName.contains("篮板王")) {
            rankType = "rs";
        } else if (prizeName.contains("抢断王")) {
            rankType = "s";
        } else if (prizeName.contains("助攻王")) {
            rankType = "a";
        } else if (prizeName.contains("盖帽王")) {
            rankType = "b";
        } else if (prizeName.contains("三分王")) {
            rankType = "y3";
        } else if (prizeName.contains("效率王")) {
            rankType = "efficiency";
        }
        return rankType;
    }

    private void loadPlayerList() {
        // Asks for pageSize players from playOffset that match keyword; the captured generation
        // lets a superseded reply fall through silently.
        final int generation = searchGeneration;
        StageService.getInstance().getSeasonPlayList(seasonId, playOffset, pageSize, keyword).subscribe(playList -> {
            if (generation == searchGeneration) {
                onPlayerListLoaded(playList);
            }
        }, e -> {
            if (generation == searchGeneration) {
                onPlayerListFailed(e);
            }
        });
    }

    private void onPlayerListLoaded(List<SeasonPlayerHonor> playList) {
        // The heading is added only while playHasMore is still false, which is before the first
        // page. A full page of 15 advances playOffset and waits for the next bottom scroll. A
        // shorter or empty page ends the phase and requests the first team page right away, so
        // with 7 players nothing is shown until the team reply arrives.
        if (!CollectionUtil.isEmpty(playList)) {
            if (!playHasMore) {
                AwardBean beanTitle = new AwardBean();
                beanTitle.setType(TYPE_TITLE);
                beanTitle.setName(StringUtil.getStringId(R.string.text_player));
                awardList.add(beanTitle);
            }
            awardList.addAll(getPlayList(playList));
            if (playList.size() < pageSize) {
                playHasMore = false;
                loadTeamList();
            } else {
                playHasMore = true;
                playOffset += playList.size();
                showAwardList();
            }
        } else {
            loadTeamList();
        }
    }

    private void onPlayerListFailed(Throwable e) {
        showLoadFailure();
    }

    private void loadTeamList() {
        // Same generation guard as loadPlayerList, using the team offset.
        final int generation = searchGeneration;
        StageService.getInstance().getSeasonTeamList(seasonId, teamOffset, pageSize, keyword).subscribe(teamList -> {
            if (generation == searchGeneration) {
                onTeamListLoaded(teamList);
            }
        }, e -> {
            if (generation == searchGeneration) {
                onTeamListFailed(e);
            }
        });
    }

    private void onTeamListLoaded(List<SeasonTeamHonor> list) {
        // The heading goes in only before the first team page. A full page advances teamOffset,
        // and a short page ends all paging. An empty reply also ends paging and still calls
        // showAwardList, so the player rows or the empty view appear.
        if (!CollectionUtil.isEmpty(list)) {
            if (!teamHasMore) {
                AwardBean beanTitle = new AwardBean();
                beanTitle.setType(TYPE_TITLE);
                beanTitle.setName(StringUtil.getStringId(R.string.text_team));
                awardList.add(beanTitle);
            }
            if (list.size() < pageSize) {
                teamHasMore = false;
                teamListEnd = true;
            } else {
                teamHasMore = true;
                teamOffset += list.size();
            }
            awardList.addAll(toTeamBeans(list));
        } else {
            teamHasMore = false;
            teamListEnd = true;
        }
        showAwardList();
    }

    private void onTeamListFailed(Throwable throwable) {
        // Shows the retry view or footer as in showLoadFailure, then toasts the error through
        // ErrorUtil.
        showLoadFailure();
        ErrorUtil.toast(throwable);
    }

    private List<AwardBean> toTeamBeans(List<SeasonTeamHonor> list) {
        List<AwardBean> teamBeanList = new ArrayList<>();
        for (SeasonTeamHonor teamHonor : list) {
            AwardBean teamBean = new AwardBean();
            teamBean.setType(TYPE_TEAM);
            // Concatenating with "" turns the id into the String that AwardBean stores.
            teamBean.setId(teamHonor.getId() + "");
            teamBean.setHeadPath(teamHonor.getLogoUrl());
            teamBean.setName(teamHonor.getName());
            teamBeanList.add(teamBean);
        }
        return teamBeanList;
    }

    public List<AwardBean> getPlayList(List<SeasonPlayerHonor> list) {
        List<AwardBean> playList = new ArrayList<>();
        for (SeasonPlayerHonor playerHonor : list) {
            AwardBean awardBean = new AwardBean();
            awardBean.setType(TYPE_PLAY);
            awardBean.setId(playerHonor.getUserId() + "");
            awardBean.setHeadPath(playerHonor.getHeadPath());
            awardBean.setName(playerHonor.getPlayerName());
            // Team names arrive comma-separated and are joined with underscores instead, e.g.
            // "A,B" becomes "A_B".
            awardBean.setBindName(StringUtil.getString(playerHonor.getTeamNames()).replace(",", "_"));
            playList.add(awardBean);
        }
        return playList;
    }

    private void showAwardList() {
        // Both adapters are created once and then reused.
        dismissProgress();
        if (CollectionUtil.isEmpty(awardList)) {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.reInit(this);
        } else {
            mWoaoEmptyView.setVisibility(View.GONE);
            if (awardsAdapter == null) {
                awardsAdapter = new AwardsAdapter(this, this);
                headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(awardsAdapter);
            }
            // showDefaultAwards may have attached the ranked adapter; this puts the paged wrapper
            // back.
            if (mRecyclerView.getAdapter() != headerFooterAdapter) {
                mRecyclerView.setAdapter(headerFooterAdapter);
            }
            awardsAdapter.setData(awardList);
            // The footer shows Normal while more pages may come, and TheEnd once teamListEnd is
            // set.
            if (!teamListEnd) {
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                headerFooterAdapter.notifyDataSetChanged();
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, mRecyclerView, pageSize, LoadingFooter.State.TheEnd, null);
                headerFooterAdapter.notifyDataSetChanged();
            }
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showLoadFailure() {
        // With nothing loaded, the full-screen empty view shows the failure and its click reruns
        // refresh. With rows already shown, only the footer switches to the error state and
        // retries through retryClickListener.
        dismissProgress();
        if (mWoaoEmptyView != null) {
            if (CollectionUtil.isEmpty(awardList)) {
                mWoaoEmptyView.setVisibility(View.VISIBLE);
                mWoaoEmptyView.setLoadFail();
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, mRecyclerView, pageSize,
                        LoadingFooter.State.NetWorkError, retryClickListener);
            }
        }
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void loadPlayerRank2() {
        // Fetches the season ranking for the type resolved from prizeName.
        rankType = resolveRankType();
        RankService.getInstance().loadPlayerRank(rankType, seasonId).subscribe(this::onRankLoaded, this::onPlayerRankFailed);
    }

    private void onRankLoaded(List<AwardDefaultBean> list) {
        // Entries are numbered from 1 in server order, so a three-item list gets rankings "1", "2"
        // and "3". A "contenttitle" heading row goes before them.
        defaultAwards.clear();
        if (!CollectionUtil.isEmpty(list)) {
            int index = 0;
            for (AwardDefaultBean bean : list) {
                index += 1;
                bean.setRanking(index + "");
            }
            AwardDefaultBean itemTitle = new AwardDefaultBean();
            itemTitle.setType("contenttitle");
            defaultAwards.add(itemTitle);
            defaultAwards.addAll(list);
        }
        showDefaultAwards();
    }

    private void showDefaultAwards() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // An empty ranking falls back to the paged player search. A non-empty one gets its own
        // adapter, which is why showAwardList checks the attached adapter.
        if (defaultAwards != null && defaultAwards.size() > 0) {
            mWoaoEmptyView.setVisibility(View.GONE);
            AwardHonorDefaultAdapter adapter = new AwardHonorDefaultAdapter(this, defaultAwards, rankType, this);
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            loadPlayerList();
        }
    }

    private void onPlayerRankFailed(Throwable e) {
        // A failed ranking falls back to the paged player search while online; offline it only
        // toasts.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            loadPlayerList();
        } else {
            Toaster.show(R.string.network_error_try);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    private void showProgress() {
        // Created lazily on first use and reused on later calls.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this, true);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void setAward(int selectType, String id) {
        // Sends exactly one of the player id or the team id, chosen by selectType, together with
        // winnerId.
        String playId = null;
        String teamId = null;
        if (selectType == 0) {
            playId = id + "";
        } else {
            teamId = id + "";
        }
        RankService.getInstance().setAworad(playId, teamId, winnerId)
                .subscribe(this::onSetAwardResult, this::onSetAwardFailed);
    }

    private void onSetAwardResult(RESTResponse response) {
        // State 1 counts as success. The picked name goes back under "awardhonor" and the screen
        // closes; any other state shows the server's message.
        if (response != null && response.getState() == 1) {
            Intent it = new Intent();
            it.putExtra("awardhonor", awardWinnerName);
            setResult(RESULT_OK, it);
            finish();
        } else {
            if (response != null) {
                Toaster.show(response.getMessage());
            }
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void onSetAwardFailed(Throwable e) {
        // Online failures are reported as data errors, offline ones as network errors.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.data_error_try);
        } else {
            Toaster.show(R.string.network_error_try);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    // The selected id goes to the player or team slot by selectType; the current winner's
    // unit id goes to the person or team slot by personOrTeam.
    private void submitAward(int selectType, String id, String name) {
        progressDialog.show();
        String playId = null;
        String teamId = null;
        String winnerTeamId = null;
        String winnerPersonId = null;
        // Example: personOrTeam "team" with a player pick (selectType 0) sends playId=id and
        // winnerTeamId=winnerUnitId. Any other personOrTeam value, or a selectType other than 0 or
        // 1, leaves all four ids null.
        if (personOrTeam.equals("person") && selectType == 1) {
            teamId = id;
            winnerPersonId = winnerUnitId;
        } else if (personOrTeam.equals("person") && selectType == 0) {
            playId = id;
            winnerPersonId = winnerUnitId;
        } else if (personOrTeam.equals("team") && selectType == 0) {
            playId = id;
            winnerTeamId = winnerUnitId;
        } else if (personOrTeam.equals("team") && selectType == 1) {
            teamId = id;
            winnerTeamId = winnerUnitId;
        }
        RankService.getInstance().updateAwards(playId, teamId, winnerTeamId, winnerPersonId)
                .subscribe(restResponse -> onAwardResult(name, restResponse),
                        this::onAwardFailed);
    }

    private void onAwardFailed(Throwable e) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.data_error_try);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onAwardResult(String name, RESTResponse response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // On success the name goes back under "winnerName", a different key from the "awardhonor"
        // key used on the setAward path.
        if (response != null && response.getState() == 1) {
            Intent intent = new Intent();
            intent.putExtra("winnerName", name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (response != null) {
                Toaster.show(response.getMessage());
            }
        }
    }
}
