/*
 * Lets the user see and extend up to five keywords for either a competition or a league, the mode
 * being set by which intent extra is present. initData reads the extras, wires the title buttons
 * and grid, then fetches the existing keywords through LeagueService. Loaded keywords go into both
 * the working list given to the adapter and a snapshot list. Save compares the adapter's data with
 * that snapshot and only sends a request when something changed, using the competition update or
 * the league add endpoint. A failed load closes the screen.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.GridViewKeywordAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.CompGetKeywordEntry;
import net.renleria.assistant.event.CompGetKeywordParam;
import net.renleria.assistant.event.CompUpdateKeywordParam;
import net.renleria.assistant.event.LeagueAddKeywordParam;
import net.renleria.assistant.event.LeagueGetKeywordParam;
import net.renleria.assistant.widget.AddKeywordPop;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomGridView;

public class LeagueKeywordActivity extends BaseActivity {

    /**
     * Upper bound on keywords: it is passed to the adapter, and the add popup only opens while the
     * list is shorter than this.
     */
    public static final int maxKeywordCount = 5;
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mGridView)
    public CustomGridView mGridView;

    /**
     * Working list handed to the adapter; the loaders and the add popup append to it, and each
     * append is followed by notifyDataSetChanged.
     */
    private List<String> keywords = new ArrayList<>();
    /**
     * Keywords as loaded from the server, never touched by the popup, so submitKeywords can tell
     * whether the user changed anything.
     */
    private List<String> originalKeywords = new ArrayList<>();
    private GridViewKeywordAdapter adapter;
    /**
     * Read with a default of 0, so it is 0 when the screen was opened in competition mode.
     */
    private long leagueId;
    /**
     * A non-empty value switches every load and save call to the competition endpoints.
     */
    private String competitionId;

    /**
     * Puts only the league id, so initData's competitionId stays null and the league branch runs.
     */
    public static void start(Context context, long leagueId) {
        Intent intent = new Intent(context, LeagueKeywordActivity.class);
        intent.putExtra("leagueId", leagueId);
        context.startActivity(intent);
    }

    /**
     * Puts only the competition id, which initData checks first.
     */
    public static void start(Context context, String competitionId) {
        Intent intent = new Intent(context, LeagueKeywordActivity.class);
        intent.putExtra("competitionId", competitionId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_league_keyword;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        competitionId = getIntent().getStringExtra("competitionId");
        leagueId = getIntent().getLongExtra("leagueId", 0);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        mCommonTitleView.setRightTextViewClickListener(this::onSaveClicked);

        adapter = new GridViewKeywordAdapter(this, keywords, maxKeywordCount);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this::onKeywordItemClick);

        // Competition mode wins whenever competitionId is non-empty, whatever leagueId holds.
        if (StringUtil.isNotEmpty(competitionId)) {
            loadCompKeywords();
        } else {
            loadLeagueKeywords();
        }
    }

    private void loadCompKeywords() {
        showLoadDialog();
        // competitionId must be a decimal number, since Long.parseLong throws
        // NumberFormatException otherwise.
        String queryJson = GsonUtil.toJson(new CompGetKeywordParam(Long.parseLong(competitionId)));
        LeagueService.getInstance()
                .getCompKeyword(queryJson)
                .subscribe(this::onCompKeywordsLoaded, this::onCompKeywordsError);
    }

    private void loadLeagueKeywords() {
        showLoadDialog();
        String queryJson = GsonUtil.toJson(new LeagueGetKeywordParam(leagueId));
        LeagueService.getInstance()
                .getKeyword(queryJson)
                .subscribe(this::onLeagueKeywordsLoaded, this::onLeagueKeywordsError);
    }

    private void onCompKeywordsLoaded(RestCodeResponse response) {
        dismissLoadDialog();
        // Only a 200 code with non-empty data fills the lists; any other reply just hides the
        // dialog and leaves an empty grid the user can still add to.
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection) response.getData())) {
            // Competition replies carry entry objects, so each is unpacked by addKeywordFromEntry
            // rather than added directly as in the league path.
            Stream.of((List<CompGetKeywordEntry>) response.getData()).forEach(this::addKeywordFromEntry);
            adapter.notifyDataSetChanged();
        }
    }

    private void addKeywordFromEntry(CompGetKeywordEntry entry) {
        keywords.add(entry.getKeyWord());
        originalKeywords.add(entry.getKeyWord());
    }

    /**
     * A network failure shows a fallback text and closes the screen, so the user never edits a
     * list that failed to load.
     */
    private void onCompKeywordsError(Throwable error) {
        dismissLoadDialog();
        Toaster.show("关键词加载失败，请重试");
        finish();
    }

    private void onLeagueKeywordsLoaded(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection) response.getData())) {
            for (String keyword : (List<String>) response.getData()) {
                keywords.add(keyword);
                originalKeywords.add(keyword);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void onLeagueKeywordsError(Throwable error) {
        dismissLoadDialog();
        Toaster.show("关键词加载失败，请重试");
        finish();
    }

    private void onKeywordItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that AppUtils.isFastDoubleClick(500) reports are dropped before any popup can open.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        // Only the cell just past the last keyword opens the popup: with 3 keywords, positions 0
        // to 2 are keywords and only position 3 reacts; with 5 keywords no tap reacts.
        if (position == keywords.size() && keywords.size() < maxKeywordCount) {
            showAddKeywordPopup();
        }
    }

    private void showAddKeywordPopup() {
        // Whatever text the popup reports is appended as is and the grid refreshed; the count
        // check happened before the popup opened.
        AddKeywordPop addKeywordPop = new AddKeywordPop(this) {
            @Override
            public void click(String content) {
                keywords.add(content);
                adapter.notifyDataSetChanged();
            }
        };
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(addKeywordPop)
                .show();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSaveClicked(View view) {
        submitKeywords();
    }

    private void submitKeywords() {
        // Nothing loaded and nothing added means there is nothing to send, so the screen closes
        // without a request.
        if (CollectionUtil.isEmpty(originalKeywords) && CollectionUtil.isEmpty(adapter.getData())) {
            //空关键词，不允许提交
            finish();
            return;
        }
        // An unchanged non-empty list also closes without a request; if keywords were loaded but
        // the list is now empty, neither check matches and an empty list is sent.
        if (!CollectionUtil.isEmpty(adapter.getData()) && AppUtils.listEquals(originalKeywords, adapter.getData())) {//相同数据 不允许提交新增
            finish();
            return;
        }
        showLoadDialog();
        // A fresh list is filled from the adapter's data and serialized into the request.
        List<String> newKeywords = new ArrayList<>();
        if (!CollectionUtil.isEmpty(adapter.getData())) {
            newKeywords.addAll(adapter.getData());
        }
        // The same mode check picks both the parameter type and the service call, so the JSON
        // always matches the endpoint it is sent to.
        String json = StringUtil.isNotEmpty(competitionId)
                ? GsonUtil.toJson(new CompUpdateKeywordParam(Long.parseLong(competitionId), newKeywords))
                : GsonUtil.toJson(new LeagueAddKeywordParam(leagueId, newKeywords));
        (StringUtil.isNotEmpty(competitionId) ? LeagueService.getInstance().updateCompKeyword(json) : LeagueService.getInstance().addKeyword(json))
                .subscribe(this::onSubmitResponse, this::onSubmitError);
    }

    /**
     * A 200 closes the screen; any other code shows the server's message, or a fallback when it is
     * null, and keeps the edits on screen.
     */
    private void onSubmitResponse(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            finish();
        } else {
            String code = response.getMessage() != null ? response.getMessage() : "添加失败，请重试";
            Toaster.show(code);
        }
    }

    /**
     * A transport error only hides the dialog, leaving the screen open so save can be pressed
     * again.
     */
    private void onSubmitError(Throwable error) {
        dismissLoadDialog();
    }

}
