/*
 * Shows the seasons of one league in a list and lets an admin rename, end, activate or add
 * seasons. onResume requests the seasons from StageService each time the screen comes to the
 * front, and onSeasonsLoaded parses the JSON array in the response message into Season objects.
 * setupSeasonList then binds them, or closes the screen while the list is still empty. A long
 * press runs onCreateContextMenu, which stores the pressed season's id in selectedSeasonId and
 * offers "end" or "active" by status. onContextItemSelected uses that id after a confirm dialog
 * and reloads the list on success.
 */
package net.renleria.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.admin.model.CreateSeasonActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.SeasonAdapter;
import net.renleria.live.db.Season;
import net.renleria.live.model.ResponseData;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.StageService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LeagueAdminUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.dialog.NormalDialog;

public class SeasonsActivity extends AppCompatBaseActivity {

    /**
     * Written by onCreateContextMenu from the long-pressed row and read by both confirm handlers
     * in onContextItemSelected, so the menu must be built before an item is chosen.
     */
    private Long selectedSeasonId = 0L;
    public NormalDialog seasonEndDialog;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.add_lay)
    public LinearLayout addLay;
    /**
     * Stays null until a response with status 1 carries a non-empty array; a later failed or empty
     * load keeps the previous list instead of clearing it.
     */
    private List<Season> seasons;
    private ListView seasonListView;
    private Long leagueId = 0L;

    /**
     * With no seasons it shows a toast and finishes the activity, so this screen only stays open
     * with at least one season. Otherwise it builds a fresh adapter and listener and registers the
     * context menu again on every call, including each reload.
     */
    private void setupSeasonList() {
        if (CollectionUtil.isEmpty(seasons)) {
            Toaster.show("暂无数据");
            finish();
        } else {
            SeasonAdapter adapter = new SeasonAdapter(seasons, this);
            seasonListView = findViewById(R.id.lv_season_list);
            seasonListView.setAdapter(adapter);
            seasonListView.setOnItemClickListener(
                (adapterView, view, i, l) -> onSeasonClick(adapterView, view, i, l));
            registerForContextMenu(seasonListView);
        }
    }

    /**
     * Only rows whose status is "on" open the rename screen; taps on other rows do nothing. The
     * season's abbreviation is passed as the current value under the "seasonName" item key.
     */
    private void onSeasonClick(AdapterView parent, View view, int position, long id) {
        if ("on".equals(seasons.get(position).getStatus())) {
            Intent intent = new Intent(this, LeagueSettingCommonActivity.class);
            intent.putExtra("item", "seasonName");
            intent.putExtra("leagueId",
                seasons.get(position).getLeagueId());
            intent.putExtra("seasonId",
                seasons.get(position).getSeasonId());
            intent.putExtra("value", seasons.get(position).getAbbreviation());
            startActivity(intent);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Sends an empty value and the league id from the launching intent; the new season shows up on
     * return because onResume reloads the list.
     */
    private void onAddSeasonClick(View view) {
        Intent intent = new Intent(this, CreateSeasonActivity.class);
        intent.putExtra("item", "seasonAdd");
        intent.putExtra("value", "");
        intent.putExtra("leagueId", leagueId);
        startActivity(intent);
    }

    /**
     * The response message is a JSON array string; Gson parses it and converts each element to a
     * Season. Example: a message holding two objects replaces seasons with a new list of two. A
     * null response, a status other than 1 or an empty array leave seasons as it was.
     * setupSeasonList still runs in every case, so a failed first load closes the screen.
     */
    private void onSeasonsLoaded(ResponseData responseData) {
        if (responseData != null && responseData.getStatus() == 1) {
            String data = responseData.getMessage();
            Gson gson = new Gson();
            JsonArray json;
            json = gson.fromJson(data, JsonArray.class);
            if (json != null && json.size() > 0) {
                seasons = new ArrayList<>();
                for (int i = 0; i < json.size(); i++) {
                    JsonElement e = json.get(i);
                    Season season = gson.fromJson(e, Season.class);
                    seasons.add(season);
                }
            }
        }
        setupSeasonList();
    }

    /**
     * Also calls setupSeasonList, so a failure before any data arrived finishes the activity after
     * the toast, while a failure during a reload keeps the last list on screen.
     */
    private void onSeasonsError(Throwable e) {
        Toaster.show(R.string.network_error_try);
        setupSeasonList();
    }

    /**
     * Callers supply the league id, which onCreate reads back with 0 as the default.
     */
    public static void startSeasonConfigActivity(Context context, long leagueId) {
        Intent intent = new Intent(context, SeasonsActivity.class);
        intent.putExtra("leagueId", leagueId);
        context.startActivity(intent);
    }

    /**
     * Menu items carry no ids, so the choice is found by comparing the title with the same string
     * resources that onCreateContextMenu adds. Every item returns true, consuming the event.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        CharSequence menuItemName = item.getTitle();
        String s_end = getString(R.string.text_end);
        String s_active = getString(R.string.active);

        if (s_end.equals(menuItemName)) {
            seasonEndDialog = new NormalDialog(this,
                StringUtil.getStringId(R.string.tx_season_end_certain)
                , null);
            seasonEndDialog.showTimeDialog();
            seasonEndDialog.setOnDialogClckListener(new NormalDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    // LeagueAdminUtil is set up through static fields, so the context and listener
                    // must be assigned before endSeason is called; onDestroy passes this activity
                    // to release.
                    LeagueAdminUtil.context = SeasonsActivity.this;
                    LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
                        @Override
                        public void onFail() {
                            Toaster.show(R.string.network_error_try);
                        }

                        @Override
                        public void onSuccess() {
                            // Reloads the list with the same request that onResume makes.
                            StageService.getInstance().getSeasons(leagueId + "").subscribe(
                                data -> onSeasonsLoaded(data), e -> onSeasonsError(e));
                        }
                    };
                    LeagueAdminUtil.endSeason(leagueId, selectedSeasonId);
                }

                @Override
                public void negativeClick() {

                }
            });
        } else if (s_active.equals(menuItemName)) {
            // Activation goes through LeagueService directly: success reloads the list, failure
            // prints the stack trace and toasts through ErrorUtil without reloading.
            seasonEndDialog = new NormalDialog(this, StringUtil
                .getStringId(R.string.confirm_active_season), null);
            seasonEndDialog.showTimeDialog();
            seasonEndDialog.setOnDialogClckListener(new NormalDialog.dialogClickListener() {
                                                        @Override
                                                        public void sureBtnClick() {

                                                            LeagueService.getInstance().activeSeason(leagueId, selectedSeasonId)
                                                                .subscribe(response -> {
                                                                    StageService.getInstance().getSeasons(leagueId + "").subscribe(
                                                                        data -> onSeasonsLoaded(data), err -> onSeasonsError(err));
                                                                }, e -> {
                                                                    e.printStackTrace();
                                                                    ErrorUtil.toast(e);
                                                                });
                                                        }

                                                        @Override
                                                        public void negativeClick() {

                                                        }
                                                    }
            );
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.seasons);
        // Must run before any use of the @BindView fields below.
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.tx_league_season_setting);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        addLay.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; every request on this screen uses this id.
        leagueId = intent.getLongExtra("leagueId", 0);
        addLay.setOnClickListener(view -> onAddSeasonClick(view));
    }

    /**
     * Adds at most one item: "end" for a season whose status is "on", or "active" for the first
     * row when its status is "after" and no season in the list is "on". Example: statuses [after,
     * after] pressed at row 0 give "active"; [after, on] pressed at row 0 give nothing.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        //保存长按点,主要用于后面捕获菜单ID
        AdapterView.AdapterContextMenuInfo information = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = information.position;
        // The menu position indexes seasons directly, relying on the adapter rows following the
        // list order.
        Season season = seasons.get(position);
        selectedSeasonId = season.getSeasonId();
        String status = season.getStatus();
        if ("on".equals(status)) {
            menu.add(R.string.text_end);
        } else if (position == 0 && "after"
            .equals(status)) {
            boolean on = false;
            for (Season season1 : seasons) {
                if ("on".equals(season1.getStatus())) {
                    on = true;
                    break;
                }
            }
            if (!on) {
                menu.add(R.string.active);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LeagueAdminUtil.release(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume.
        MobclickAgent.onPageEnd("赛季设置");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("赛季设置");
        MobclickAgent.onResume(this);
        // Reloading on every resume is what refreshes the list after returning from the create or
        // rename screens.
        StageService.getInstance().getSeasons(leagueId + "").subscribe(
            data -> onSeasonsLoaded(data), e -> onSeasonsError(e));
    }
}
