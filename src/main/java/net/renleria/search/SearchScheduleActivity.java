/*
 * Schedule search screen: it lists up to ten recent search keys from the local database with a
 * clear-history footer, and runs a search from the keyboard's search action or a history tap. A
 * search hides the history, checks the network and puts one SearchFragment of SCHEDULE_TYPE in the
 * pager, with the userId taken from the launching intent. Emptying the field brings the history
 * list back through the text watcher. onResume and onPause report the page to MobclickAgent under
 * the same page name.
 */
package net.renleria.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;

public class SearchScheduleActivity extends AppCompatBaseActivity {
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.magic_indicator2)
    public MagicIndicator mMagicIndicator2;
    @BindView(R.id.pager)
    public ViewPager mPager;
    @BindView(R.id.search_content_layout)
    public LinearLayout mSearchLayout;
    @BindView(R.id.local_list)
    public ListView localList;
    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;
    @BindView(R.id.cancel_text)
    public TextView cancelText;
    @BindView(R.id.search_keyword_et)
    public EditText searchET;
    /**
     * Shown in performSearch and dismissed by updateViewStatus, which showSearchResult calls
     * straight after.
     */
    public CustomProgressDialog progressDialog;
    private PagerAdapter pagerAdapter;
    /**
     * Rows currently in localList; onHistoryItemClick compares the clicked position against its
     * size to tell entries from the footer.
     */
    private List<SearchHistory> searchHistories;
    /**
     * Inflated once with no parent and added to localList at most once; see initSearchList.
     */
    private View footerView;
    private TextView footerText;
    /**
     * Passed to every result fragment; when it is null or empty the fragment searches schedules by
     * team name.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        cancelText.setOnClickListener(v -> {
            onBackClick(v);
        });
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCanceledOnTouchOutside(false);
        footerView = getLayoutInflater().inflate(R.layout.list_foot_one_white, null);
        footerText = (TextView) footerView.findViewById(R.id.foot_one_text);
        searchET.setHint(R.string.text_search_schedule);
        userId = getIntent().getStringExtra("userId");
        initSearchList();
        localList.setOnItemClickListener((parent, view, position, id) -> {
            onHistoryItemClick(parent, view, position, id);
        });
        mDelete.setOnClickListener(v -> {
            onClearClick(v);
        });
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, which hold the same text here.
                String keyWord = searchET.getText().toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                    // An emptied field, whether typed away or cleared by code, reloads the history
                    // list and hides the results.
                    initSearchList();
                }
            }
        });
        searchET.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the page visit is
        // paired.
        MobclickAgent.onPageEnd("搜索用户比赛");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("搜索用户比赛");
        MobclickAgent.onResume(this);
    }


    private void showSearchResult(String keyword) {
        mPager.removeAllViewsInLayout();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SearchFragment.newInstance(SearchFragment.Contracts.SCHEDULE_TYPE, keyword, userId));

        // Status 1 dismisses the dialog and shows the pager without the tab indicator, since there
        // is a single result page.
        updateViewStatus(1);
        // Later searches replace the adapter's fragment list and return to page 0; only the first
        // search creates and attaches the adapter.
        if (pagerAdapter != null) {
            pagerAdapter.setFragment(fragments);
            mPager.setCurrentItem(0);
        } else {
            pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
            mPager.setAdapter(pagerAdapter);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Example: with 3 entries, positions 0 to 2 are entries and 3 is the footer; with no entries
     * the footer alone is position 0.
     */
    private void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the row after all entries is the clear-history footer. It deletes every
        // saved key and empties the field.
        if (position >= searchHistories.size()) {
            // The database is cleared only when entries were shown, so tapping the footer of an
            // empty list just resets the views.
            if (searchHistories.size() > 0) {
                UserBiz.searchHistoryDao.deleteAll();
            }
            localList.setAdapter(null);
            emptyView.setVisibility(View.GONE);
            searchET.setText("");
        } else {
            // Detaching the adapter hides the history. Setting the text also runs the watcher,
            // which shows the delete icon because the text is not empty. A key picked from history
            // is not stored again.
            localList.setAdapter(null);
            String key = searchHistories.get(position).getSearchKey();
            searchET.setText(key);
            performSearch();
        }
    }

    private void onClearClick(View v) {
        mDelete.setVisibility(View.GONE);
        searchET.setText("");
    }

    /**
     * Only the search action on non-empty text is consumed and returns true; anything else returns
     * false so default handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(searchET.getText())) {
                // Before storing, UserBiz.deleteFirstSearchKey runs, then the new key is inserted,
                // and only then does the search start.
                localList.setVisibility(View.GONE);
                UserBiz.deleteFirstSearchKey();
                UserBiz.insertSearch(searchET.getText().toString());
                performSearch();
                return true;
            }
        }
        return false;
    }

    /**
     * Offline, only a toast is shown and the history list stays as it was; online, the keyboard is
     * hidden before the result page replaces the list.
     */
    private void performSearch() {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchET.getWindowToken(), 0);
            localList.setVisibility(View.GONE);
            mSearchLayout.setVisibility(View.GONE);
            String keyword = searchET.getText().toString();
            progressDialog.show();
            showSearchResult(keyword);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Nothing runs, not even the visibility changes, when the dialog is null or the activity is
     * destroyed. Status 0 shows the empty view, 1 a single result page, and any other value the
     * tabbed layout.
     */
    private void updateViewStatus(int status) {
        if (progressDialog != null && !this.isDestroyed()) {
            progressDialog.dismiss();
            switch (status) {
                case 0:
                    emptyView.setVisibility(View.VISIBLE);
                    localList.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    emptyView.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mMagicIndicator2.setVisibility(View.GONE);
                    mPager.setVisibility(View.VISIBLE);
                    break;
                default:
                    emptyView.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mMagicIndicator2.setVisibility(View.VISIBLE);
                    mPager.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Loads at most 10 keys that are not null, newest first by descending id, and rebuilds the
     * adapter from them.
     */
    public void initSearchList() {
        localList.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        searchHistories = UserBiz.searchHistoryDao.queryBuilder()
                .where(SearchHistoryDao.Properties.searchKey.isNotNull())
                .orderDesc(SearchHistoryDao.Properties.searchHisId)
                .limit(10).list();
        FindSearchHistoryAdapter fsAdapter = new FindSearchHistoryAdapter(this, searchHistories);
        // With no history both the list and the empty view are hidden, and the footer label is
        // left unset.
        if (searchHistories == null || searchHistories.size() == 0) {
            localList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            footerText.setText("清除搜索历史");
        }
        // Repeated calls would otherwise stack duplicate footers; it is added before setAdapter,
        // the order ListView needs on older platform versions.
        if (localList.getFooterViewsCount() == 0) {
            localList.addFooterView(footerView);
        }
        localList.setAdapter(fsAdapter);

    }
}
