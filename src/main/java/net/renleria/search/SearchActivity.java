/*
 * Runs a search screen that shows the saved search history while the query box is empty and, once
 * a search is submitted, shows one result tab per matching category. Submitting a query stores it
 * in history and calls startSearch, which shows the progress dialog. It then queries four services
 * at once through searchAllCategories. The results go to showResults, which builds the tabs and
 * pager, and updateViewState then dismisses the dialog and picks the visible panel.
 * searchHistories is shared with the click handler, which maps list positions back to saved keys,
 * so it must match what the list adapter shows.
 */
package net.renleria.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.FindSearchHistoryAdapter;
import net.renleria.common.adapter.PagerAdapter;
import net.renleria.db.SearchHistory;
import net.renleria.db.SearchHistoryDao;
import net.renleria.live.biz.UserBiz;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.network.service.TeamService;
import net.renleria.network.service.UserService;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.TabUtils;
import net.renleria.view.CustomProgressDialog;

import org.javatuples.Quartet;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends AppCompatBaseActivity {


    @BindView(R.id.search_keyword_et)
    public EditText searchET;

    @BindView(R.id.cancel_text)
    public TextView cancelText;

    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    @BindView(R.id.local_list)
    public ListView localList;

    @BindView(R.id.magic_indicator2)
    public MagicIndicator mMagicIndicator2;

    @BindView(R.id.pager)
    public ViewPager mPager;

    @BindView(R.id.search_content_layout)
    public LinearLayout mSearchLayout;

    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;

    /**
     * Holds the rows last loaded by initSearchList, at most 10 and newest first.
     * onHistoryItemClick indexes it by list position, so it must be reloaded whenever the adapter
     * is replaced.
     */
    private List<SearchHistory> searchHistories;

    /**
     * Shown by startSearch and dismissed only inside updateViewState, whether the search succeeds,
     * finds nothing or fails.
     */
    public CustomProgressDialog progressDialog;

    /**
     * Added once to localList as its last row; tapping it clears the stored history.
     */
    private View footerView;

    private TextView footerText;

    private PagerAdapter pagerAdapter;

    /**
     * Kept so onDestroy can stop a pending search from delivering results to a closed screen.
     */
    private Subscription searchSubscription;

    /**
     * Kept so showResults can remove the previous search's listener before adding a new one;
     * without this, repeated searches would stack listeners on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Binding must run before any annotated view field is used below.
        ButterKnife.bind(this);

        cancelText.setOnClickListener(this::onCancelClick);
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCanceledOnTouchOutside(false);
        footerView = getLayoutInflater().inflate(R.layout.list_foot_one_white, null);
        footerText = (TextView) footerView.findViewById(R.id.foot_one_text);
        searchET.setHint(R.string.text_user_find_search);

        // The screen starts in history mode.
        initSearchList();

        localList.setOnItemClickListener((parent, view, position, id) -> onHistoryItemClick(parent, view, position, id));

        mDelete.setOnClickListener(this::onDeleteClick);

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text, whether typed away, through onDeleteClick or through
                // setText(""), reloads the history list here.
                if (!TextUtils.isEmpty(searchET.getText().toString())) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                    initSearchList();
                }
            }
        });

        searchET.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the footer ("clear history") sits right after the history items
        if (position >= searchHistories.size()) {
            if (searchHistories.size() > 0) {
                UserBiz.searchHistoryDao.deleteAll();
            }
            localList.setAdapter(null);
            emptyView.setVisibility(View.GONE);
            // The empty text fires the watcher, which calls initSearchList and reloads the
            // now-empty history.
            searchET.setText("");
        } else {
            localList.setAdapter(null);
            String str = searchHistories.get(position).getSearchKey();
            // startSearch reads the query back from the box, so the key must be set before the
            // call; unlike the search-key action, this path does not insert into history.
            searchET.setText(str);
            startSearch();
        }
    }

    /**
     * 清除输入框内容
     *
     * @param view
     */
    private void onDeleteClick(View view) {
        mDelete.setVisibility(View.GONE);
        // The empty text fires the watcher, which reloads the history list.
        searchET.setText("");
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchET.getText())) {
                // Returning false leaves the search action unhandled when the box is empty, so
                // nothing is saved or searched.
                return false;
            }
            localList.setVisibility(View.GONE);
            // 保存历史记录 ================
            UserBiz.deleteFirstSearchKey();//先删除再添加
            UserBiz.insertSearch(searchET.getText().toString());
            startSearch();
            // Returning true marks the search action as consumed.
            return true;
        }
        return false;
    }

    private void startSearch() {
        // Without network a toast is shown and the history list is shown again.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {

            localList.setVisibility(View.GONE);
            // Both panels stay hidden until updateViewState picks one after the results arrive.
            mSearchLayout.setVisibility(View.GONE);

            String key = searchET.getText().toString();
            progressDialog.show();
            searchAllCategories(key);

        } else {
            Toaster.show(R.string.network_error_try);
            // Without network the screen falls back to the history list.
            initSearchList();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no enter animation for the screen underneath; this one fades out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    public void initSearchList() {
        localList.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Loads only rows with a non-null key, highest searchHisId first, capped at 10.
        searchHistories = UserBiz.searchHistoryDao
                .queryBuilder()
                .where(SearchHistoryDao.Properties.searchKey.isNotNull())
                .orderDesc(SearchHistoryDao.Properties.searchHisId).limit(10).list();
        FindSearchHistoryAdapter adapter = new FindSearchHistoryAdapter(SearchActivity.this, searchHistories);

        // With no history the list stays hidden and the empty view too, so nothing is shown below
        // the search box.
        if (searchHistories != null && searchHistories.size() != 0) {
            footerText.setText("清除搜索历史");
        } else {
            localList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
        // initSearchList runs many times, so this guard keeps the footer from being added again.
        if(localList.getFooterViewsCount() == 0){
            localList.addFooterView(footerView);
        }
        localList.setAdapter(adapter);
    }

    private void searchAllCategories(String key) {
        // Clears the pager's views from the previous search before new results arrive.
        mPager.removeAllViewsInLayout();
        // zip emits once, after all four requests have each produced a list. If any one fails, the
        // error path shows the empty view even if the others succeeded. Network work runs on the
        // io scheduler and the results are handled on the main thread.
        searchSubscription = Observable.zip(LeagueService.getInstance().getLeagueByName(key, 1, 1),
                TeamService.getInstance().getTeamByName(key, 1, 1),
                ScheduleService.getInstance().getScheduleByTeamName(key, 1, 1),
                UserService.getInstance().getUserByName(key, 1, 1), Quartet::with)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quartet -> showResults(key, quartet), error -> showError(error));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every menu item, not only home.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("全局搜索");
        MobclickAgent.onPause(this);
    }

    private void showError(Throwable error) {
        // An error shows the same empty view as a search with no matches.
        updateViewState(0);
    }

    @Override
    public void onDestroy() {
        // Null when no search was started.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("全局搜索");
        MobclickAgent.onResume(this);
    }

    /**
     * Adds tabs in a fixed order (league, team, schedule, user), one for each non-empty list. For
     * example, if only teams and users match, there are 2 tabs and updateViewState gets 2. Each
     * fragment gets only the type and the key.
     */
    private void showResults(String key, Quartet quartet) {
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        if (((List) quartet.getValue0()).size() > 0) {
            tabTitles.add(getString(R.string.league_label));
            fragmentList.add(SearchFragment.newInstance(SearchFragment.Contracts.LEAGUE_TYPE, key, null));
        }
        if (((List) quartet.getValue1()).size() > 0) {
            tabTitles.add(getString(R.string.text_team));
            fragmentList.add(SearchFragment.newInstance(SearchFragment.Contracts.TEAM_TYPE, key, null));
        }
        if (((List) quartet.getValue2()).size() > 0) {
            tabTitles.add(getString(R.string.text_schedule));
            fragmentList.add(SearchFragment.newInstance(SearchFragment.Contracts.SCHEDULE_TYPE, key, null));
        }
        if (((List) quartet.getValue3()).size() > 0) {
            tabTitles.add(getString(R.string.label_user));
            fragmentList.add(SearchFragment.newInstance(SearchFragment.Contracts.USER_TYPE, key, null));
        }

        if (tabTitles.size() > 0) {
            if (tabTitles.size() == 1) {
                updateViewState(1);
            } else {
                updateViewState(2);
            }
            TabUtils.initTab(this, tabTitles, mPager, mMagicIndicator2);
            // A limit equal to the tab count keeps every result page alive while swiping.
            mPager.setOffscreenPageLimit(tabTitles.size());
            // The adapter is reused on later searches: its fragments are replaced and the pager
            // goes back to the first tab.
            if (pagerAdapter != null) {
                pagerAdapter.setFragment(fragmentList);
                mPager.setCurrentItem(0);

            } else {
                pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList);
                mPager.setAdapter(pagerAdapter);
            }
            mPager.removeOnPageChangeListener(pageChangeListener);
            // Forwards pager scroll and selection to the indicator so it tracks the current tab.
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    mMagicIndicator2.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mMagicIndicator2.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    mMagicIndicator2.onPageSelected(position);
                }
            };
            mPager.addOnPageChangeListener(pageChangeListener);
        } else {
            updateViewState(0);
        }
    }

    /**
     * 0 shows the empty view, 1 shows a single page with the indicator hidden, and any other value
     * shows the pager with the indicator.
     */
    private void updateViewState(int code) {

        // If the screen is already destroyed, nothing is dismissed or changed.
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.dismiss();
            if (code == 0) {
                emptyView.setVisibility(View.VISIBLE);
                localList.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.GONE);
            } else if (code == 1) {
                //单独的tab
                emptyView.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                mMagicIndicator2.setVisibility(View.GONE);
                mPager.setVisibility(View.VISIBLE);

            } else {
                // multiple tabs
                emptyView.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                mMagicIndicator2.setVisibility(View.VISIBLE);
                mPager.setVisibility(View.VISIBLE);
            }
        }
    }
}
