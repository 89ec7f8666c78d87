/*
 * Drives the screen where a team's players are split into two training squads before a match
 * starts. The view forwards clicks to the public methods here, and each of them calls the shared
 * team-train model. The model's results come back through updateData as one of three payloads: a
 * Map of players and squad names, a TeamSquad with per-squad counts, or a CreateTeamSquad for a
 * created match. selectedSquadId and needLoadPlayers carry state between these calls. bindView
 * must run before any player list arrives, because it creates the adapter that shows the list.
 */
package net.renleria.mvp.train.team.choicePlayer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.leaguepage.QRCodeActivity;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.train.team.TeamTrainModel;
import net.renleria.schedulelive.db.SquadPlayerStatistics;
import net.renleria.util.CollectionUtil;

public class ChoicePlayerPresenter extends BasePresenter<TeamTrainView> {

    private Activity activity;
    private String teamId;
    private String teamName;
    private TeamTrainChoicePlayerAdapter adapter;
    /**
     * Squad that a tap on a player assigns to. ID_BENCH means no squad is being picked, so taps
     * are ignored.
     */
    private long selectedSquadId = TeamTrainModel.ID_BENCH;
    /**
     * Starts false, so the first onResume loads the players. addPlayer clears it, so returning
     * from the scan screen loads again. A handled Map result also clears it, so later Map results
     * are dropped.
     */
    private boolean needLoadPlayers;          //为true时接收并展示加载结果
    private void setupRecyclerView(TeamTrainView view) {
        // Two columns; the adapter's left and right spacers rely on this column count.
        view.mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new TeamTrainChoicePlayerAdapter();
        adapter.setItemClick(player -> togglePlayerSquad(player));
        view.mRecyclerView.setAdapter(adapter);
    }

    /**
     * Toggles rather than assigns. A player already in the selected squad goes back to the bench,
     * and any other player (benched or in the other squad) moves into it. For example, with squad
     * A selected, a B player becomes A, and a second tap benches that player.
     */
    private void togglePlayerSquad(Object item) {
        if (selectedSquadId == TeamTrainModel.ID_BENCH ) {
            return;
        }
        SquadPlayerStatistics player = (SquadPlayerStatistics) item;
        if (player.getSquadId() == selectedSquadId) {
            player.setSquadId(TeamTrainModel.ID_BENCH);
        } else {
            player.setSquadId(selectedSquadId);
        }
        // Each change is sent to the model at once, and the whole grid is redrawn because card
        // colours depend on the squad id.
        ModelFactory.getInstance().getTeamTrainModel().uploadPlayer(player);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> models = new HashMap<>();
        // This key must match the one updateData checks, or every result is ignored.
        models.put("team_trainModel_key", ModelFactory.getInstance().getTeamTrainModel());
        return models;
    }

    /**
     * 添加球员
     */
    public void addPlayer() {
        Intent i = new Intent(activity, QRCodeActivity.class);
        i.putExtra("teamId", teamId);
        i.putExtra("path", 4);
        activity.startActivity(i);
        // Cleared so that onResume, which runs when this screen comes back from the scan screen,
        // fetches the list again and sets the flag back to true.
        needLoadPlayers = false;
    }

    public void back() {
        activity.finish();
    }

    public void changeName(CharSequence s, Long squadId) {
        ModelFactory.getInstance().getTeamTrainModel().uploadName(s, squadId, teamId);
    }

    public void checkCondition() {
        ModelFactory.getInstance().getTeamTrainModel().checkCondition(teamId);
    }

    public void choiceSquadId(long squadId) {
        selectedSquadId = squadId;
        // Going back to ID_BENCH ends a selection round. The flag is set so that the Map result
        // that follows refreshDB is shown.
        if (squadId == TeamTrainModel.ID_BENCH) {
            needLoadPlayers = true;
            ModelFactory.getInstance().getTeamTrainModel().refreshDB(teamId);
        }
    }

    public void onResume() {
        // Fetches only when no load is pending; while the flag is true, the pending result is
        // awaited instead.
        if(!needLoadPlayers){
            ModelFactory.getInstance().getTeamTrainModel().getTeamPlayers(teamId, teamName);
            needLoadPlayers = true;
        }
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void startLive() {
        ModelFactory.getInstance().getTeamTrainModel().createTeamTrain(teamId);
    }

    @Override
    public void updateData(BaseModel model, Object data) {
        super.updateData(model, data);
        TeamTrainView view = this.view.get();
        // Results that arrive after the view has been released are dropped.
        if (view == null) {
            return;
        }
        if (TextUtils.equals(model.getModelKey(), "team_trainModel_key") && data != null) {
            if (data instanceof Map) {
                // Map results are shown only while a load is pending, and the flag is cleared
                // afterwards.
                if (needLoadPlayers) {
                    Map<String, Object> accept = (Map<String, Object>) data;
                    List<SquadPlayerStatistics> players = (List<SquadPlayerStatistics>) accept.get("team_train_players");
                    view.setSquadName((String) accept.get("team_train_name_a"), (String) accept.get("team_train_name_b"));
                    // The adapter exists only after bindView. Without it the squad names are still
                    // set, but the list stays as it is.
                    if (adapter != null) {
                        if (!CollectionUtil.isEmpty(players)) {
                            view.hideEmptyHint();
                            adapter.setData(players);
                        } else {
                            view.showEmptyHint();
                        }
                    }
                    needLoadPlayers = false;
                }
            } else if (data instanceof TeamSquad) {
                TeamSquad favor = (TeamSquad) data;
                // The checks run in order, so only the first problem is reported: no players at
                // all, then an empty squad A, then an empty squad B. Only when both squads have
                // players does the confirm dialog appear.
                if (favor.getSquadTotalNum() == 0) {
                    Toaster.show(R.string.team_train_no_player_hint);
                } else if (favor.getSquadANum() == 0) {
                    Toaster.show(R.string.squad_a);
                } else if (favor.getSquadBNum() == 0) {
                    Toaster.show(R.string.squad_b);
                } else {
                    view.showHintDialog();
                }
            } else if (data instanceof CreateTeamSquad) {
                CreateTeamSquad teamTrain = (CreateTeamSquad) data;
                // The static dataType is set before the statistics screen starts. This screen then
                // finishes, so back navigation does not return here.
                DataStatisticsActivity.dataType = 3;

                activity.startActivity(DataStatisticsActivity.newIntent(activity, teamTrain.getTeamSquadId(), "simple_path"));
                activity.finish();
            }
        }
    }

    @Override
    public void bindView(TeamTrainView view) {
        super.bindView(view);
        if (view != null) {
            // The view's context must be an Activity or this cast fails. The activity has to be
            // set before setupRecyclerView, which builds the grid with it.
            activity = (Activity) view.getContext();
            setupRecyclerView(view);
        }
    }
}
