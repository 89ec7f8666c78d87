/*
 * Lists admin messages of the LeagueCreate type a page at a time, with pull-down refresh and
 * load-more at the bottom. onResume and onRefresh fetch page 1 and onLoad fetches the next page.
 * Every request goes through loadMessages, and its reply or error lands in onMessagesLoaded or
 * onLoadFailed and then in updateView. The server's list ends with an extra entry whose bindUserId
 * holds the total; that total is shown as the count and the entry is stripped before rows are
 * bound. The isRefreshing and isLoadingMore flags are set before a request and cleared in
 * updateView, and they decide whether a reply replaces the list or extends it.
 */
package net.renleria.messageManage;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.common.adapter.LeagueCreateApplyAdapter;
import net.renleria.live.model.ResponseData;
import net.renleria.messageManage.model.AdminMessage;
import net.renleria.network.service.MessageService;
import net.renleria.view.loadview.RefreshLayout;

public class LeagueCreateApplyActivity extends AppCompatBaseActivity
    implements SwipeRefreshLayout.OnRefreshListener,
    RefreshLayout.OnLoadListener {

  /**
   * Sent as the type argument of every downAdminMessAges request.
   */
  public String messageType = "LeagueCreate";

  /**
   * Static, so the page position is shared by all instances of this screen; it is sent as a
   * string, reset to 1 by onResume and onRefresh, and raised by onLoad.
   */
  private static  int pageIndex = 1;
  private static  int pageSize = 15;
  private Long userId;
  /**
   * Every row bound so far, across pages; it stays null until a successful first reply, and
   * updateView treats null as nothing loaded.
   */
  private List<AdminMessage> allMessages;
  @BindView(R.id.tv_league_create_apply_count)
  public TextView leagueCreateApplyCount;
  @BindView(R.id.lv_league_create_apply)
  public ListView leagueCreateApplyList;
  /**
   * The page from the latest reply; loadMessages empties it before each request, so a failed or
   * unsuccessful reply leaves it empty.
   */
  public List<AdminMessage> applyMessages;

  private LeagueCreateApplyAdapter adapter;
  private RefreshLayout refreshLayout;

  /**
   * Set by onLoad and cleared in updateView; while it is true, a reply is appended to allMessages
   * instead of replacing it.
   */
  private boolean isLoadingMore = false;
  /**
   * Set by onRefresh so that updateView stops the spinner and resets the footer once the reply is
   * bound; onResume loads with both flags false.
   */
  private boolean isRefreshing = false;

  @Override
  public void onRefresh() {
    refreshLayout.setEnabled(true);
    isRefreshing = true;
    pageIndex = 1;
    loadMessages();
  }

  @Override
  public void onLoad() {
    isLoadingMore = true;
    // Raised before the request, so page 1 followed by one onLoad asks for page 2.
    pageIndex++;
    loadMessages();
  }

  private void loadMessages() {

    // A fresh empty list also keeps updateView's identity test false until onMessagesLoaded
    // assigns the parsed page.
    applyMessages = new ArrayList<>();
    MessageService
        .getInstance()
        .downAdminMessAges(messageType, pageIndex + "", pageSize + "")
        .subscribe(this::onMessagesLoaded, this::onLoadFailed);
  }

  private void updateView() {
    if (allMessages == null) {
      // Nothing loaded yet: a failed first load or refresh still stops the pull-down spinner.
      refreshLayout.setRefreshing(false);
      isRefreshing = false;
      return;
    }
    // Only a first page just loaded still holds its count entry; after a failed or non-success
    // reply allMessages keeps the rows already shown, count entry gone.
    boolean fresh = allMessages == applyMessages;
    if (!isLoadingMore) {
      if (fresh) {
        int bindCount;
        try {
          // the last entry carries the total count
          bindCount = allMessages.get(allMessages.size() - 1).getBindUserId();
        } catch (NullPointerException e) {
          e.printStackTrace();
          Toaster.show(R.string.data_error_try);
          finish();
          bindCount = 0;
        }

        leagueCreateApplyCount.setText(getString(R.string.tx_count_totle) + bindCount + getString(
            R.string.tx_count));
        // Drops the trailing count entry before binding. For example, 16 entries give 15 rows plus
        // the count, and the count entry alone gives no rows.
        if (allMessages.size() > 0) {
          allMessages = allMessages.subList(0, allMessages.size() - 1);
        }
      }
      adapter = new LeagueCreateApplyAdapter(allMessages, LeagueCreateApplyActivity.this);
      leagueCreateApplyList.setAdapter(adapter);
      if (isRefreshing) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setNoData(false);
        refreshLayout.removeFoot();
        isRefreshing = false;
      }
    }
    if (isLoadingMore) {
      // The page's rows, count entry already dropped: any row left means more came; otherwise
      // paging has reached the end.
      if (applyMessages.size() > 0) {
        adapter.notifyDataSetChanged();
        refreshLayout.setLoading(false);
        isLoadingMore = false;
      } else {
        refreshLayout.setNoData(true);
        refreshLayout.setLoading(false);
        isLoadingMore = false;
      }
    }
  }


  /**
   * A status of 1 marks success, and the message text is parsed as a JSON list of AdminMessage.
   * Load-more drops the page's trailing count entry before appending, so 16 entries add 15 rows;
   * other loads hand the whole list, count entry included, to updateView.
   */
  private void onMessagesLoaded(ResponseData responseData) {

    if (responseData != null && responseData.getStatus() == 1) {
      String json = responseData.getMessage();
      if (json != null) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<AdminMessage>>() {
        }.getType();
        applyMessages = gson.fromJson(json, type);
        if (isLoadingMore) {
          if (applyMessages.size() > 0) {
            applyMessages = applyMessages.subList(0, applyMessages.size() - 1);
            allMessages.addAll(applyMessages);
          }
        } else {
          // Same list object as applyMessages, which is how updateView knows to read and strip the
          // count entry.
          allMessages = applyMessages;
        }
      }
    }
    updateView();
  }


  /**
   * No state changes here, so updateView redraws whatever allMessages already holds.
   */
  private void onLoadFailed(Throwable throwable) {
    Toaster.show(R.string.network_error_try);
    updateView();
  }

  @BindView(R.id.toolbar_title)
  public TextView toolbarTitle;

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  /**
   * Only wires the views and listeners; the first page is requested by onResume, which runs after
   * onCreate.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.league_create_apply);
    ButterKnife.bind(this);
    toolbarTitle.setText(getString(R.string.tx_league_create_apply));
    toolbar.setTitle("");
    toolbar.setNavigationIcon(R.drawable.ic_back);
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(this::onBackClick);
    refreshLayout = (RefreshLayout) findViewById(R.id.league_refresh);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadListener(this);
    refreshLayout.setColorSchemeResources(R.color.cl_renleria_orange);
    refreshLayout.setProgressBackgroundColorSchemeResource(R.color.cl_main_bg);
  }


  private void onBackClick(View v) {
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home item opens HomeActivity before closing this screen; every item reports as handled.
    if (item.getItemId() == android.R.id.home) {
      openHome();
      finish();
    }
    return true;
  }

  private void openHome() {

    HomeActivity.startHomeActivity(this);
  }

  /**
   * Back also opens HomeActivity instead of only returning to the previous screen.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    openHome();
    finish();
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("联赛申请");
    MobclickAgent.onResume(this);
    // Each return to the foreground reloads page 1 and rebuilds the adapter, dropping pages added
    // by load-more.
    pageIndex = 1;
    loadMessages();

  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("联赛申请");
    MobclickAgent.onPause(this);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    return true;

  }
}
