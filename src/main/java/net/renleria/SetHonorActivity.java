/*
 * Shows a league's award winners grouped by season and lets the user add, edit, delete and reorder
 * them. loadHonors fetches the seasons and flattens them into prizeList, where each season is a
 * header row followed by its prizes, and refreshList hands that list to a new adapter with drag
 * support. A click opens the edit screen, a long click deletes on the server and patches prizeList
 * in place, and a successful add or edit result reloads everything. Sort mode removes the click
 * listeners; saving restores them and sends each changed season's new order as ranks counted down
 * from that season's loaded prize count.
 */
package net.renleria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.adapter.SetHonroRecycleAdapter;
import net.renleria.honor.AwardsActivity;
import net.renleria.model.PrizeShowModel;
import net.renleria.model.PrizeWinnerSub;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.EmptyRecyclerView;
import net.renleria.view.ToolbarStyle;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.dialog.OneMessageDialog;
import net.renleria.view.helper.OnStartDragListener;
import net.renleria.view.helper.SimpleItemTouchHelperCallback;

/**
 * 奖项荣誉：列表、排序、编辑与删除
 */

public class SetHonorActivity extends AppCompatBaseActivity implements OnStartDragListener {


    @BindView(R.id.toolbar_title_icon_tips)
    public ImageView titleTips;

    @BindView(R.id.add_lay)
    public LinearLayout addLay;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.awards_list)
    public EmptyRecyclerView awardsList;
    @BindView(R.id.sort_lay)
    public LinearLayout sortLay;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.hint_text)
    public TextView hintText;
    @BindView(R.id.empty_view)
    public WoaoEmptyView mEmptyView;
    /**
     * Created in onCreate before the first load. loadHonors calls it without a null check, while
     * the callbacks check for null before dismissing.
     */
    private CustomProgressDialog progressDialog;
    private String winnerType;
    private ArrayList<PrizeWinnerSub> prizeList;
    private String leagueId;
    private SetHonroRecycleAdapter adapter;
    /**
     * Request codes passed to startActivityForResult. onActivityResult reloads the list when
     * either one returns RESULT_OK.
     */
    private int addRequestCode = 1000;
    private int editRequestCode = 1001;
    /**
     * Index into prizeList of the prize picked for deletion. The delete callback also uses it to
     * find that season's header at selectedPosition - 1.
     */
    private int selectedPosition;
    /**
     * Season ids whose order the adapter reports as changed. They are read when sort mode is saved
     * and cleared after the request succeeds or fails.
     */
    private List<String> changedSeasonIds;
    /**
     * Maps each season id to the number of prizes it had at the last load, and saveSort uses that
     * number as the season's highest rank. For example, a season loaded with 3 prizes starts its
     * ranks at 3.
     */
    private Map<String, Integer> seasonPrizeCounts;
    private int clickedPosition;
    /**
     * Replaced on each non-empty refreshList. onStartDrag starts drags through it for the row the
     * adapter passes back.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Bound to the empty view, so tapping the empty view retries the load when a network is
     * available and shows a toast otherwise.
     */
    private void onRetryClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(SetHonorActivity.this)) {
            loadHonors();
        } else {
            Toaster.show(R.string.network_error_try);
        }

    }

    /**
     * The position is stored in a field because the confirm callback runs later and deleteHonor
     * reads selectedPosition, not a parameter.
     */
    private void showDeleteDialog(View view, final int position) {
        selectedPosition = position;
        OneMessageDialog oneMessageDialog = new OneMessageDialog(this, getString(R.string.message_alert_delete_prize));
        oneMessageDialog.show();
        // Deletion happens only on confirm; the negative button leaves the list untouched.
        oneMessageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                deleteHonor();
            }

            @Override
            public void negativeClick() {
            }
        });
    }

    /**
     * Opens the award editor for the tapped row. A row type other than person or team sends only
     * the league, prize and season extras.
     */
    private void openAwardEdit(View view, final int position) {
        Intent intent = new Intent();
        PrizeWinnerSub prizeWinnerSub = prizeList.get(position);
        clickedPosition = position;
        intent.putExtra("leagueId", leagueId);
        // Appending "" turns the numeric id into a String, so it is stored as a String extra
        // rather than a number.
        intent.putExtra("prizeWinnerId", prizeWinnerSub.getPrizeWinnerId() + "");
        intent.putExtra("prizeName", prizeWinnerSub.getPrizeName());
        intent.putExtra("seasonId", prizeWinnerSub.getSeasonId());

        // The row type decides which name and ids fill the shared extra keys: person rows use the
        // user fields, team rows use the team fields.
        if (prizeWinnerSub.getType() != null && prizeWinnerSub.getType().equals("person")) {
            winnerType = "person";
            intent.putExtra("prizeWinnerName", prizeList.get(position).getUserName());
            intent.putExtra("isPersonOrTeam", "person");
            intent.putExtra("ids", prizeList.get(position).getUserId() + "");
            intent.putExtra("prizeWinnerUnitId", prizeList.get(position).getPrizeWinnerUserId() + "");
        } else if (prizeWinnerSub.getType() != null && prizeWinnerSub.getType().equals("team")) {
            winnerType = "team";
            intent.putExtra("prizeWinnerName", prizeList.get(position).getTeamName());
            intent.putExtra("isPersonOrTeam", "team");
            intent.putExtra("ids", prizeList.get(position).getTeamId() + "");
            intent.putExtra("prizeWinnerUnitId", prizeList.get(position).getPrizeWinnerTeamId() + "");
        }
        intent.setClass(SetHonorActivity.this, AwardsActivity.class);
        // A RESULT_OK from the editor reloads the whole list in onActivityResult.
        startActivityForResult(intent, editRequestCode);
    }

    /**
     * Called after each successful load. It dismisses the progress dialog and installs a fresh
     * adapter over prizeList.
     */
    private void refreshList() {

        if (progressDialog != null)
            progressDialog.dismiss();
        // loadHonors adds a header only together with at least one prize, so a loaded list is
        // empty or holds two or more rows. Sizes 0 and 1 both mean nothing to show. Example: one
        // season with two prizes gives size 3 and takes this branch.
        if (prizeList.size() != 1 && prizeList.size() != 0) {
            adapter = new SetHonroRecycleAdapter(SetHonorActivity.this, prizeList, this);
            awardsList.setAdapter(adapter);
            // Drags go through this callback on the adapter. The activity is passed to the adapter
            // as its OnStartDragListener, and onStartDrag starts each drag on this helper.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(awardsList);
            bindItemListeners();
        } else {
            // Clearing drops a lone leftover row, so the adapter and the empty view both see an
            // empty list.
            prizeList.clear();
            adapter = new SetHonroRecycleAdapter(SetHonorActivity.this, prizeList, this);
            awardsList.setAdapter(adapter);
            awardsList.setEmptyView(mEmptyView);
        }
    }

    /**
     * Shared by refreshList and saveSort. enterSortMode removes these listeners, so they have to
     * be attached again when sorting ends.
     */
    private void bindItemListeners() {
        adapter.setOnItemLongClickListener((view, position) -> showDeleteDialog(view, position));
        adapter.setOnItemClickListener((view, position) -> openAwardEdit(view, position));
    }

    /**
     * Deletes the prize at selectedPosition on the server. Only on success is it removed from
     * prizeList, and the list is then refreshed locally without a reload.
     */
    private void deleteHonor() {

        LeagueService.getInstance()
                .deleteHonor(prizeList.get(selectedPosition).getPrizeWinnerId() + "")
                .subscribe(
                        (nothing) -> {
                            // The season id is read before the removal, because the row at this
                            // index changes afterwards.
                            Object removedSeasonId = prizeList.get(selectedPosition).getSeasonId();
                            prizeList.remove(selectedPosition);
                            // A season with no prizes left loses its header, which sits just
                            // before the removed prize.
                            boolean seasonHasPrizes = false;
                            // Any remaining row with the same season id keeps the header. Example:
                            // removing the only prize at index 4 of a season whose header is at
                            // index 3 leaves no match, so index 3 is removed too.
                            for (PrizeWinnerSub sub : prizeList) {
                                if (removedSeasonId != null && removedSeasonId.equals(sub.getSeasonId())) {
                                    seasonHasPrizes = true;
                                }
                            }
                            if (removedSeasonId != null && !seasonHasPrizes && selectedPosition > 0) {
                                prizeList.remove(selectedPosition - 1);
                            }
                            // This follows refreshList's rule that a single row means nothing to
                            // show.
                            if (prizeList.size() == 1) {
                                prizeList.clear();
                            }
                            // A non-empty list reuses the current adapter. An empty list is set
                            // again so that the empty view is attached.
                            if (prizeList.size() != 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                awardsList.setAdapter(adapter);
                                awardsList.setEmptyView(mEmptyView);
                            }
                        },
                        error -> {
                            // A failure leaves prizeList unchanged. The toast shown depends on
                            // whether a network is available.
                            if (NetWorkAvaliable.isNetworkAvailable(this)) {
                                ErrorUtil.toast(error);
                            } else {
                                Toaster.show(R.string.network_error_try);
                            }
                        }
                );
    }


    private void readLeagueId() {
        Intent intent = getIntent();
        // newIntent stores the id as a String. A missing extra leaves leagueId null.
        leagueId = intent.getStringExtra("leagueId");
    }

    /**
     * Rebuilds prizeList and seasonPrizeCounts from scratch, so the server's data replaces any
     * local order or deletions.
     */
    private void loadHonors() {
        prizeList = new ArrayList<>();
        seasonPrizeCounts = new HashMap<>();
        // The user cannot cancel the dialog. The cancel listener finishes the activity only if
        // something cancels the dialog from code.
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.setOnCancelListener((dialogInterface) -> finish());

        LeagueService.getInstance()
                .getHonor(leagueId)
                .subscribe(
                        (List<PrizeShowModel> prizeShowModelList) -> {
                            // Each season with at least one prize adds a header row followed by
                            // its prizes. A season with no prizes gets neither a header nor a
                            // count. The current season's header uses a fixed label instead of its
                            // name. Example: S1 with 2 prizes and S2 with none give [header S1,
                            // p1, p2] and counts {S1: 2}.
                            if (!CollectionUtil.isEmpty(prizeShowModelList)) {
                                for (PrizeShowModel prizeShowModel : prizeShowModelList) {
                                    PrizeWinnerSub prizeWinnerSub = null;
                                    if (prizeShowModel.getCurrent()) {
                                        prizeWinnerSub = new PrizeWinnerSub(true, getString(R.string.right_season));
                                        if ((prizeShowModel.getPrizeList() != null && prizeShowModel.getPrizeList().size() > 0)) {
                                            seasonPrizeCounts.put(prizeShowModel.getSeasonId(), prizeShowModel.getPrizeList().size());

                                            prizeList.add(prizeWinnerSub);
                                            prizeList.addAll(prizeShowModel.getPrizeList());
                                        }

                                    } else {
                                        prizeWinnerSub = new PrizeWinnerSub(true, prizeShowModel.getSeasonName());
                                        if ((prizeShowModel.getPrizeList() != null && prizeShowModel.getPrizeList().size() > 0)) {
                                            seasonPrizeCounts.put(prizeShowModel.getSeasonId(), prizeShowModel.getPrizeList().size());
                                            prizeList.add(prizeWinnerSub);
                                            prizeList.addAll(prizeShowModel.getPrizeList());
                                        }
                                    }
                                }
                            }
                            // refreshList also dismisses the progress dialog, so the success path
                            // and the error path both close it.
                            refreshList();
                        },
                        error -> {
                            // The toast depends on connectivity. The list keeps whatever it held
                            // before this load reset it.
                            if (!NetWorkAvaliable.isNetworkAvailable(this)) {
                                Toaster.show(R.string.network_error_try);
                            } else {
                                ErrorUtil.toast(error);
                            }
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        }
                );

    }

    /**
     * The long id is stored as a String so that readLeagueId can read it with getStringExtra. For
     * example, 42 becomes "42".
     */
    public static Intent newIntent(Context context, long leagueId) {
        return new Intent(context, SetHonorActivity.class).putExtra("leagueId", leagueId + "");
    }

    /**
     * Opens a static help page in the in-app browser when the title tip icon is tapped.
     */
    private void openHelpPage(View view) {
        WebBrowserStaticActivity.startWeb(this,"https://docs.example/wiki/honor-help");
    }

    /**
     * Starts the add screen with only the league id. A RESULT_OK result triggers a reload.
     */
    private void openAddAward(View view) {
        Intent intent = new Intent();
        intent.putExtra("leagueId", this.leagueId);
        intent.setClass(SetHonorActivity.this, AddAwardsActivity.class);
        startActivityForResult(intent, addRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adds and edits are handled the same way. Any other result, including a cancelled screen,
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == addRequestCode) {
            loadHonors();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == editRequestCode) {
            loadHonors();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_honor);
        // The views must be bound before the toolbar setup and the listeners below use them.
        ButterKnife.bind(this);
        ToolbarStyle.unify(toolbar, R.string.honor_awards, this);
        titleTips.setVisibility(View.VISIBLE);
        titleTips.setOnClickListener(this::openHelpPage);

        addLay.setVisibility(View.VISIBLE);
        sortLay.setVisibility(View.VISIBLE);
        addLay.setOnClickListener(this::openAddAward);

        // The dialog has to exist before loadHonors runs, because loadHonors uses it without a
        // null check.
        progressDialog = CustomProgressDialog.createDialog(SetHonorActivity.this, true);
        saveBtn.setText(getString(R.string.finish));
        saveBtn.setOnClickListener(this::saveSort);
        sortLay.setOnClickListener(this::enterSortMode);

        awardsList.setHasFixedSize(true);
        awardsList.setLayoutManager(new VerticalLayoutManager(this));
        awardsList.setItemAnimator(new DefaultItemAnimator());
        // The empty view also works as a retry button.
        mEmptyView.setOnClickListener(this::onRetryClick);

        // The league id must be read before the first load, which sends it to the server.
        readLeagueId();
        loadHonors();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end and pause here pair with the page start and resume in onResume for the
        // analytics agent.
        MobclickAgent.onPageEnd("奖项荣誉");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("奖项荣誉");
        MobclickAgent.onResume(this);
    }

    /**
     * Leaves sort mode and takes the adapter's reordered list as prizeList. If any season changed,
     * it sends that season's new order to the server.
     */
    private void saveSort(View view) {
        adapter.seting();
        saveBtn.setVisibility(View.GONE);
        addLay.setVisibility(View.VISIBLE);
        sortLay.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        // From here on, clicks and deletes index the dragged order.
        prizeList = adapter.getPrizeList();
        changedSeasonIds = adapter.getchangeSeasonIds();
        if (adapter != null) {
            bindItemListeners();
        }

        // When no season changed, nothing is sent and the dialog is not shown.
        if (changedSeasonIds != null && changedSeasonIds.size() > 0) {
            progressDialog.show();
            String prizeWinnerIds = "";
            String pids = "";
            String seasonIdtemp = null;
            int index = 0;

            // For each changed season, rows are visited in list order. The first row gets the
            // season's loaded count as its rank and each following row a rank one lower. Example:
            // a season loaded with 3 prizes and now ordered A, B, C gives ids "A,B,C," and ranks
            // "3,2,1,".
            for (String str : changedSeasonIds) {
                for (int j = 0; j < prizeList.size(); j++) {
                    PrizeWinnerSub prizeWinnerSub = prizeList.get(j);
                    if ((str).equals(prizeWinnerSub.getSeasonId())) {
                        if (seasonIdtemp == null) {
                            prizeWinnerIds += prizeWinnerSub.getPrizeWinnerId() + ",";
                            index = seasonPrizeCounts.get(str);
                            pids += index + ",";
                            seasonIdtemp = str;
                        } else {
                            // seasonIdtemp was assigned from the loop variable, so this reference
                            // comparison holds while the same season is being scanned and the rank
                            // keeps counting down. A different season's id takes the else branch
                            // and restarts from its own count.
                            if (seasonIdtemp == str) {
                                prizeWinnerIds += prizeWinnerSub.getPrizeWinnerId() + ",";
                                index -= 1;
                                pids += index + ",";
                                seasonIdtemp = str;
                            } else {
                                prizeWinnerIds += prizeWinnerSub.getPrizeWinnerId() + ",";
                                index = seasonPrizeCounts.get(str);
                                pids += index + ",";
                                seasonIdtemp = str;
                            }

                        }

                    }

                }
            }
            // Drops the trailing comma from each joined string.
            prizeWinnerIds = prizeWinnerIds.substring(0, prizeWinnerIds.length() - 1);
            pids = pids.substring(0, pids.length() - 1);
            // Both lists are reversed, so each id keeps its rank. In the example above the request
            // sends "C,B,A" with "1,2,3".
            List<String> ids = Arrays.asList(prizeWinnerIds.split(","));
            Collections.reverse(ids);
            prizeWinnerIds = StringUtil.join(ids, ",");
            List<String> ranks = Arrays.asList(pids.split(","));
            Collections.reverse(ranks);
            pids = StringUtil.join(ranks, ",");


            LeagueService.getInstance()
                    .updatePrizeSort(leagueId, prizeWinnerIds, pids)
                    .subscribe(
                            (nothing) -> {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                // The changed ids are cleared on both outcomes. On either outcome
                                // the local order stays as dragged.
                                changedSeasonIds.clear();
                            },
                            error -> {
                                if (NetWorkAvaliable.isNetworkAvailable(this)) {
                                    Toaster.show("更新失败，请重试");
                                } else {
                                    Toaster.show(R.string.network_error_try);
                                }
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                changedSeasonIds.clear();
                            }
                    );
        }

    }

    /**
     * Does nothing before the first load has created an adapter. Otherwise it swaps the add and
     * sort areas for the finish button and hint, and removes the row listeners so rows cannot be
     * edited or deleted while sorting.
     */
    private void enterSortMode(View view) {
        if (adapter == null) {
            return;
        }
        // saveSort makes the same adapter call when leaving sort mode.
        adapter.seting();
        saveBtn.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        addLay.setVisibility(View.GONE);
        sortLay.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
            adapter.setOnItemLongClickListener(null);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
