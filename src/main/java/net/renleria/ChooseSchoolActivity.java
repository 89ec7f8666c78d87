/*
 * Lets the user search for a school by name and returns the chosen name to the caller as the
 * "school" extra. onCreate styles the toolbar from the "act" extra, wires the views and issues one
 * search with an empty query. Each later edit in the search box goes through startSearch into
 * searchSchool. searchSeq numbers every request so that only the newest reply reaches
 * onSearchResult, which parses the "schools" list, appends a "其他学校" entry and rebuilds the
 * adapter. A footer button opens a QQ link and shows a toast if starting it throws.
 */
package net.renleria;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.common.adapter.SchoolAdapter;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;

public class ChooseSchoolActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    private EditText searchInput;
    private TextView schoolTitle;
    private ListView schoolList;
    private String actType;
    private List<String> schoolNames;
    private SchoolAdapter schoolAdapter;
    private CustomProgressDialog progressDialog;
    /**
     * Request counter bumped by each search; a reply is applied only while its captured number
     * still equals this value, so a slower earlier reply cannot overwrite newer results.
     */
    private int searchSeq;

    /**
     * Static entry used by the TextWatcher; it only forwards to searchSchool.
     */
    public static void startSearch(ChooseSchoolActivity activity, String school) {
        activity.searchSchool(school);
    }

    /**
     * Each call captures the next request number. Example: typing quickly issues requests 1 and 2;
     * if reply 1 arrives after request 2 was sent, seq 1 differs from searchSeq 2 and the reply is
     * dropped. Errors skip this check and reach onSearchError whatever their order.
     */
    private void searchSchool(final String school) {
        // The current list is kept until the results replace it in onSearchResult.
        if (schoolNames == null) schoolNames = new ArrayList<>();
        final int seq = ++searchSeq;
        LeagueService.getInstance().searchSchool(school).subscribe(response -> { if (seq == searchSeq) onSearchResult(response); }, throwable -> onSearchError(throwable));
    }

    /**
     * 初始化view
     */
    private void initViews() {
        searchInput = (EditText) findViewById(R.id.searchLeague_input);
        schoolTitle = (TextView) findViewById(R.id.schoole);
        schoolList = (ListView) findViewById(R.id.school_list);
        schoolList.setOnItemClickListener((AdapterView<?> parent, View itemView, int position, long id) -> onSchoolItemClick(parent, itemView, position, id));
        // Although named headerView, this layout is added below the list as a footer.
        View headerView = LayoutInflater.from(this).inflate(R.layout.school_foot, null);
        Button qqBtn = (Button) headerView.findViewById(R.id.to_qq);
        qqBtn.setOnClickListener(v -> onQqClick(v));
        // The footer is added with isSelectable false, so it is not treated as a selectable list
        // item, and item positions keep matching indexes in schoolNames.
        schoolList.addFooterView(headerView, "", false);
        searchInput.addTextChangedListener(new SchoolTextChange());
    }

    public class SchoolTextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Spaces are removed before searching, so "北京 大学" is sent as "北京大学"; every keystroke
            // starts a new request.
            startSearch(ChooseSchoolActivity.this, s.toString().
                    replaceAll(" ", ""));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void onSearchResult(JsonParsingResponse response) {
        if (progressDialog != null) progressDialog.dismiss();

        // Only status 1 replaces the list; any other reply leaves the previous names on screen.
        if (response != null && response.getStatus() == 1) {
            // Gson reads the "schools" member as a List<String>; the TypeToken subclass carries
            // the generic element type that a plain class literal would lose.
            schoolNames = new Gson().fromJson(response.getMessage().get("schools"), new TypeToken<List<String>>() {
            }.getType());
            refreshSchoolList();
        }
    }

    private void onSearchError(Throwable throwable) {
        if (progressDialog != null) progressDialog.dismiss();
        // The network check separates the offline case, which gets a fixed message, from other
        // failures, which ErrorUtil reports.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
        } else {
            ErrorUtil.toast(throwable);
        }
    }

    private void onSchoolItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Intent intent = new Intent();
        // The position indexes schoolNames, which includes the appended "其他学校" entry, so choosing
        // that row returns that text.
        intent.putExtra("school", schoolNames.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onQqClick(View view) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toaster.show("请检查是否安装QQ");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void refreshSchoolList() {
        schoolTitle.setVisibility(View.VISIBLE);
        // Both branches append at the end; an empty reply becomes a one-item list holding only
        // "其他学校". The entry is added to each freshly parsed list, once per reply.
        if (schoolNames.size() == 0) {
            schoolNames.add("其他学校");
        } else {
            schoolNames.add(schoolNames.size(), "其他学校");
        }
        // A new adapter is built on every refresh rather than updating the old one.
        schoolAdapter = new SchoolAdapter(this, schoolNames);
        schoolList.setAdapter(schoolAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        ButterKnife.bind(this);
        actType = getIntent().getStringExtra("act");
        // The "act" extra is required here: equals is called on it, so starting this screen
        // without it throws NullPointerException. "leagueCreate" gives a white toolbar with black
        // icon and title; any other value uses the home_tab color with white title.
        if (actType.equals("leagueCreate")) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            mToolbar.setNavigationIcon(R.drawable.ic_back_black);
            mToolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        } else {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.home_tab));
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        mToolbarTitle.setText(getString(R.string.league_school_search));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener((v) -> onBackClick(v));
        initViews();
        progressDialog = CustomProgressDialog.createDialog(this, true);
        // Runs after initViews, because onSearchResult and refreshSchoolList use the list and
        // title views it looks up.
        searchSchool("");
    }
}
