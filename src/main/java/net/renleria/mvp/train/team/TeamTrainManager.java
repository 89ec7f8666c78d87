/*
 * Chooses the screen that opens when a team training starts. The server is asked for the team's
 * open game; with none, player choice opens. Otherwise, local squad statistics for that game lead
 * to the statistics screen. Without them, a dialog offers to end the game, and only after the
 * server confirms the delete are local data cleared, a sticky refresh posted and player choice
 * opened.
 */
package net.renleria.mvp.train.team;

import android.app.Activity;

import net.renleria.biz.AccountBiz;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.train.team.choicePlayer.TeamTrainChoicePlayerActivity;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.SquadStatisticsDao;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.util.CollectionUtil;
import net.renleria.view.dialog.OneMessageDialog;

import org.greenrobot.eventbus.EventBus;

public class TeamTrainManager {

    /**
     * The holder's static instance is created when the holder class is first initialized, which
     * the JVM does once, lazily and thread-safely.
     */
    public static TeamTrainManager getInstance() {
        return TeamTrainManager.TeamTrainManagerHolder.getInstance();
    }

    /**
     * Returns at once; the decision runs in handleTeamTrainState when the response arrives, and
     * errors are shown as a toast.
     */
    public void jumpActivityByTeamId(String teamId, final Activity mActivity, String defaultName) {
        TeamTainService.getInstance()
                .getTeamTrainState(teamId)
                .subscribe(response -> handleTeamTrainState(teamId, mActivity, defaultName, response), ErrorUtil::toast);
    }

    public void jumpActivityByTeamTrainId(String teamId, final Activity activity, String defaultName, final long teamTrainId) {
        // Any squad statistics row whose ScheduleId equals the game id counts as local data.
        if (!CollectionUtil.isEmpty(Daos.squadDao
                .queryBuilder()
                .where(SquadStatisticsDao.Properties.ScheduleId.eq(teamTrainId))
                .list())) {
            // This is a static field, not an intent extra, so it is set before startActivity and
            // stays 3 until something else assigns it.
            DataStatisticsActivity.dataType = 3; //团对训练
            activity.startActivity(DataStatisticsActivity.newIntent(activity, teamTrainId, "simple_path"));
        } else {//没有本地数据
            // The dialog is built on each call with the activity passed in. Its click listener
            // captures this call's teamId and activity.
            final OneMessageDialog dialog = new OneMessageDialog(activity, "您有一场队内赛未结束,结束当前比赛才可以创建新的比赛", "结束", "取消");

            dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    // Sends the current user id and the game id as text; nothing local changes
                    // until the server answers.
                    TeamTainService.getInstance()
                            .deleteTeamTrain(AccountBiz.queryCurrentUserId(), teamTrainId + "")
                            .subscribe(response -> {
                                if (response != null) {
                                    // Any state other than 1, or a null response, leaves local
                                    // data and the current screen unchanged.
                                    if (response.getState() == 1) {
                                        ModelFactory.getInstance().getTeamTrainModel().deleteTeamTrainDataByTeamId(teamId);
                                        // Sticky, so subscribers that register with EventBus after
                                        // this post still receive teamTrainFresh.
                                        EventBus.getDefault().postSticky(EventBugSignal.teamTrainFresh);
                                        activity.startActivity(TeamTrainChoicePlayerActivity.newInstance(activity, teamId, defaultName));
                                    }
                                }
                            }, ErrorUtil::toast);

                }

                @Override
                public void negativeClick() {

                }
            });
            dialog.show();
        }
    }

    private void handleTeamTrainState(String teamId, Activity activity, String defaultName, RESTResponse response) {
        if (response != null) {
            if (response.getState() == 1) { //有未结束球队训练
                // The id goes through Double.valueOf, so both "42.0" and "42" give 42 after
                // longValue; a null object throws on toString.
                jumpActivityByTeamTrainId(teamId, activity, defaultName, Double.valueOf(response.getObject().toString()).longValue());
            } else if (response.getState() == 0) { //没有未结束球队训练
                activity.startActivity(TeamTrainChoicePlayerActivity.newInstance(activity, teamId, defaultName));
            }
        }
    }

    public static class TeamTrainManagerHolder {

        private static final TeamTrainManager INSTANCE = new TeamTrainManager();

        private TeamTrainManagerHolder() {
        }

        public static TeamTrainManager getInstance() {
            return TeamTrainManagerHolder.INSTANCE;
        }
    }
}
