/*
 * Drives the bottom record bar: it registers PlayerActionModel and turns its notifications into
 * view updates. A null update shows the no-record state and asks the parent presenter for its ball
 * dialog. A LiveRecord is rendered and then triggers an action-name lookup, whose String comes
 * back through updateData into setAction. setPath must come before bindView, since bindView reads
 * the schedule, match rules and id from the data interface. It also obtains the activity that the
 * dialog, fragment and LiveRecordActivity launches need.
 */
package net.renleria.mvp.dataStatistics.bottom;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.StatisticsPresenter;
import net.renleria.mvp.dataStatistics.addPlayerDialog.AddPlayerDialog;
import net.renleria.mvp.dataStatistics.liveRecord.LiveRecordActivity;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.fragment.AddNotPlayerFragment;
import net.renleria.schedulelive.model.MatchRules;

public class StatisticsBottomPresenter extends BasePresenter<StatisticsBottomView>
        implements 
        AddNotPlayerFragment.onPSItemClickListener{

    private long scheduleId;
    private FragmentActivity activity;
    private Schedule schedule;
    private MatchRules matchRules;
    /**
     * True only for the exact path "detail_path". It selects the action-name table and is passed
     * on to LiveRecordActivity.
     */
    private boolean isDetailPath;
    private BaseDataInterface dataInterface;
    private StatisticsPresenter parentPresenter;
    /**
     * Fragments and dialogs are built on first use and reused on later taps.
     */
    private AddNotPlayerFragment homeFragment;
    private AddNotPlayerFragment awayFragment;
    private AddPlayerDialog homeDialog;
    private AddPlayerDialog awayDialog;


    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        map.put(PlayerActionModel.MODEL_KEY, ModelFactory.getInstance().getPlayerAction());
        return map;
    }

    /**
     * Team index 1 is the away side and 0 the home side, matching the fragments below.
     */
    public void addNewAwayPlayer() {
        if (awayDialog == null) {
            awayDialog = new AddPlayerDialog(activity);
        }
        showAddPlayerDialog(awayDialog, 1);
    }

    public void addNewHomePlayer() {
        if (homeDialog == null) {
            homeDialog = new AddPlayerDialog(activity);
        }
        showAddPlayerDialog(homeDialog, 0);
    }

    /**
     * Showing is skipped once the activity is destroyed. The listener is set on every show,
     * replacing the previous one, so team always matches the button that opened the dialog.
     */
    private void showAddPlayerDialog(AddPlayerDialog dialog, int team) {
        if (dialog == null) return;

        if (activity.isDestroyed()) return;
        dialog.show();

        dialog.setOnDialogClckListener(new AddPlayerDialog.dialogClickListener() {
            @Override
            public void sureBtnClick(String jerseyNum, String playerName) {
                // The confirmed name, the jersey number parsed to an Integer, and the team index
                // go to the statistics model.
                ModelFactory.getInstance().getStatisticsModel().addNewPlayer(playerName,
                        Integer.valueOf(jerseyNum), team);
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    /**
     * Does nothing until bindView has loaded a schedule. After the delete, the last record is
     * queried again so the bar shows the previous entry, and then players and the header are
     * refreshed.
     */
    public void deleteCurrentAction() {
        if (schedule != null) {
            int nowPart = schedule.getNowPart();
            ModelFactory.getInstance().getPlayerAction().deleteCurrentAction(nowPart);

            ModelFactory.getInstance().getPlayerAction().queryLastRecord(nowPart);
            ModelFactory.getInstance().getStatisticsModel().checkRefreshPlayers(nowPart);
            ModelFactory.getInstance().getStatisticsModel().renderPanelHeadView();
        }
    }

    public void editLiveRecord() {
        activity.startActivity(LiveRecordActivity.newIntent(activity, scheduleId, isDetailPath));
    }


    /**
     * Picker callback: the chosen player is put into play for the team index the fragment was
     * built with.
     */
    @Override
    public void onPSItemClick(PlayerStatistics playerStatistics, int team) {
        ModelFactory.getInstance().getStatisticsModel().playPlayer(playerStatistics, team);
    }

    public void playHomePlayer() {
        if (homeFragment == null) {
            homeFragment = new AddNotPlayerFragment(
                    0,
                    scheduleId,
                    schedule.getHomeTeamId(),
                    schedule.getHomeTeamColor()
            );
            homeFragment.setListener(this);
        }
        // The list is reloaded on each show, so a reused fragment reflects players added since it
        // was first created.
        homeFragment.setPlayerList();
        homeFragment.show(activity.getSupportFragmentManager(), "home");
    }

    /**
     * The away counterpart of playHomePlayer, using team index 1 and the away team's id and
     * colour.
     */
    public void playWayPlayer() {
        if (awayFragment == null) {
            awayFragment = new AddNotPlayerFragment(
                    1,
                    scheduleId,
                    schedule.getAwayTeamId(),
                    schedule.getAwayTeamColor()
            );
            awayFragment.setListener(this);
        }
        awayFragment.setPlayerList();
        awayFragment.show(activity.getSupportFragmentManager(), "away");
    }


    public void setParentPresenter(StatisticsPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }


    public void setPath(String path, BaseDataInterface dataInterface) {
        this.dataInterface = dataInterface;
        this.isDetailPath = TextUtils.equals(path, "detail_path");
    }

    @Override
    public void updateData(BaseModel model, Object obj) {
        super.updateData(model, obj);

        // Updates that arrive after the view is released or the activity is destroyed are dropped.
        StatisticsBottomView view = this.view.get();
        if (view == null || activity.isDestroyed()) return;

        String modelKey = model.getModelKey();

        if (TextUtils.equals(modelKey, PlayerActionModel.MODEL_KEY)) {
            if (obj == null) {
                if (parentPresenter != null) {
                    parentPresenter.showBallDialog();
                }
                view.showNoRecord();
            } else if (obj instanceof LiveRecord) {
                LiveRecord liveRecord = (LiveRecord) obj;
                view.setLiveRecord(liveRecord, schedule.getMatchFormat());
                // getActionStr yields a string resource id. Resolving it and calling getActionName
                // causes a second notification that arrives here as a String.
                int actionStr = matchRules.getActionStr(liveRecord.getAction(), isDetailPath);
                String content = activity.getString(actionStr);
                ModelFactory.getInstance().getPlayerAction().getActionName(liveRecord, content);
            } else if (obj instanceof String) {
                String action = (String) obj;
                view.setAction(action);
            }
        }
    }

    @Override
    public void bindView(StatisticsBottomView statisticsBottomView) {
        super.bindView(statisticsBottomView);
        if (statisticsBottomView != null) {
            // The view must be hosted by a FragmentActivity, or this cast throws.
            activity = (FragmentActivity) statisticsBottomView.getContext();
            // Without a data interface, schedule, matchRules and scheduleId stay unset, and
            // methods that use them will not work.
            if (dataInterface == null) return;
            schedule = dataInterface.getSchedule();
            matchRules = dataInterface.getMatchRules();
            scheduleId = dataInterface.getScheduleId();
        }
    }
}
