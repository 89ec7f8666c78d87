/*
 * Lists the leagues of one user in pages, with keyword search. onCreate reads the user id from the
 * Intent, sets up the list and starts a refresh, and a downward scroll that reaches the bottom
 * asks for the next page. loadLeagues and its two reply handlers share the row list, the loading
 * and loadEnd flags and a request counter, so only the reply to the newest request changes the
 * screen. search and reLoad restart from offset 0 with a new key.
 */
package net.renleria.mvp.userInfo.league;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.mvp.base.searchActivity.BaseSearchActivityView;
import net.renleria.mvp.base.searchActivity.BaseSearchStyleActivity;
import net.renleria.mvp.common.view.CommonRecyclerView;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

/**
 * 用户参加的联赛，可按关键字搜索，滑到底部加载下一页
 */
public class UserLeagueActivity extends BaseSearchStyleActivity {

    /**
     * Sent as the page size with each request. A reply with fewer rows than this ends paging.
     */
    private final int pageSize = 15;

    private CommonRecyclerView recyclerView;
    private UserLeagueAdapter adapter;
    /**
     * Rows gathered across all pages. Its size is the offset of the next request, so it must hold
     * exactly the rows received so far.
     */
    private final List<UserLeague> leagues = new ArrayList<>();
    private String userId;
    private String searchKey = "";
    /**
     * While true, further page requests are dropped. It is cleared only by a reply that matches
     * the current request number.
     */
    private boolean loading;
    /**
     * Set by a short or null page, which stops further paging. Only a refresh clears it again.
     */
    private boolean loadEnd;
    /**
     * 新的搜索会替换还没返回的请求，旧请求的结果丢弃
     */
    private int requestSeq;

    /**
     * "user_id"、"current_user_sex" 与 UserTeamActivity 相同
     */
    public static Intent newInstance(Context context, String userId, String currentUserSex) {
        // onCreate reads both extras back. If currentUserSex is null or empty, the title uses the
        // ta_data string instead.
        Intent intent = new Intent(context, UserLeagueActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("current_user_sex", currentUserSex);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public int getEmptyHintId() {
        return R.string.no_league;
    }

    @Override
    public int getSearchHintId() {
        return R.string.search_league;
    }

    @Override
    public int getTitleId() {
        return R.string.my_league;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("user_id");
        String currentUserSex = getIntent().getStringExtra("current_user_sex");
        getPresenter().hideLay();
        // 看别人的联赛时标题带上称呼
        if (!TextUtils.equals(userId, AccountBiz.queryCurrentUserId())) {
            BaseSearchActivityView searchView = findViewById(R.id.base_search_style_layout);
            searchView.setTitle(StringUtil.getStringId(R.string.who_league,
                    TextUtils.isEmpty(currentUserSex) ? StringUtil.getStringId(R.string.ta_data) : currentUserSex));
        }

        recyclerView = findViewById(R.id.common_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserLeagueAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false once
                // the bottom is reached. Repeated callbacks at the bottom are filtered out by the
                // loading and loadEnd check in loadLeagues.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadLeagues(false);
                }
            }
        });
        // The first load is a refresh, so it runs whatever the flags hold.
        loadLeagues(true);
    }

    private void loadLeagues(boolean refresh) {
        // A refresh always gets through, even while a page request is outstanding. The older
        // request is then superseded through requestSeq.
        if (!refresh && (loading || loadEnd)) return;
        loading = true;
        if (refresh) {
            // Clearing first makes the offset below 0, so a refresh always fetches from the first
            // row.
            leagues.clear();
            loadEnd = false;
        }
        // Each request takes a new number, and both callbacks ignore replies that carry an older
        // one. For example, searching "a" takes seq 3 and then "ab" takes seq 4, so a late reply
        // for 3 is dropped.
        int seq = ++requestSeq;
        // The offset is the number of rows already held. With a page size of 15, after two full
        // pages it is 30.
        LeagueService.getInstance().getUserLeague(userId, leagues.size(), searchKey, pageSize)
                .subscribe(page -> onLeaguesLoaded(seq, page), e -> onLeaguesError(seq, e));
    }

    private void onLeaguesLoaded(int seq, List<UserLeague> page) {
        // A stale reply returns before touching loading, so loading stays true until the newest
        // request answers.
        if (seq != requestSeq) return;
        loading = false;
        getPresenter().stopRefresh();
        // Suppose a reply has exactly 15 rows. Paging stays open, and the next bottom scroll asks
        // from offset 15. If nothing is left, that reply is empty, which then sets loadEnd.
        if (page == null || page.size() < pageSize) {
            loadEnd = true;
        }
        if (!CollectionUtil.isEmpty(page)) {
            leagues.addAll(page);
        }
        // The adapter receives the whole accumulated list each time, not just the new page.
        adapter.setData(leagues);
        if (leagues.isEmpty()) {
            getPresenter().showEmptyView();
            getPresenter().reInit();
            // With no key the hint is no_league. After a search that found nothing it is
            // no_information.
            getPresenter().resetHint(TextUtils.isEmpty(searchKey) ? R.string.no_league : R.string.no_information);
        } else {
            getPresenter().hideEmptyView();
        }
    }

    private void onLeaguesError(int seq, Throwable throwable) {
        if (seq != requestSeq) return;
        loading = false;
        getPresenter().stopRefresh();
        // On failure, rows already listed stay visible, and the load-fail state appears only when
        // nothing is listed yet. loadEnd is left as it was, so the next bottom scroll can retry
        // the same offset.
        if (leagues.isEmpty()) {
            getPresenter().showEmptyView();
            getPresenter().setLoadFail();
        }
        ErrorUtil.toast(throwable);
    }

    @Override
    public void search(String input) {
        super.search(input);
        // A null key is stored as an empty key, the same value reLoad sets, so the request and the
        // hint choice treat it as no search.
        searchKey = input == null ? "" : input;
        loadLeagues(true);
    }

    @Override
    public void reLoad() {
        // Clearing the key means a reload lists all leagues again rather than repeating the last
        // search.
        searchKey = "";
        loadLeagues(true);
    }

    @Override
    public void toTop() {
        super.toTop();
        // Halting any fling first keeps the scroll in progress from carrying the list away from
        // row 0.
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so the
        // analytics agent pairs the two calls for each visible period.
        MobclickAgent.onPageStart("用户联赛");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户联赛");
        MobclickAgent.onPause(this);
    }
}
