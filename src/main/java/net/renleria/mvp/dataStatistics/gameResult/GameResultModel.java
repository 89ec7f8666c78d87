/*
 * Computes and publishes match statistics from the live records of a BaseDataInterface.
 * getTeamData tallies per-period score, fouls and timeouts into GameResult objects, and
 * getTeamDetailData fetches one team's player statistics. Both store into one shared dataMap and
 * notify observers with the whole map, so each notification also carries whatever the other call
 * stored earlier. finishTeamTrain uploads team-training records, notifying with 1 when nothing is
 * sent and 2 after a successful upload. setChange precedes each notification.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.TeamTrainData;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.train.personal.TrainLiveRecord;
import net.renleria.mvp.train.team.TeamTainService;
import net.renleria.network.error.ErrorUtil;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;

import org.greenrobot.eventbus.EventBus;

public class GameResultModel extends BaseModel {

    public static final String MODEL_KEY = "game_result_model";
    public static final String TEAM_INFO_KEY = "team_info";
    public static final String HOME_PLAYER_KEY = "home_player_key";
    public static final String AWAY_PLAYER_KEY = "away_player_key";

    /**
     * Reused and cleared on each getTeamData call rather than replaced, so the list already in
     * dataMap is the one refilled.
     */
    private List<GameResult> gameResults;

    private BaseDataInterface dataInterface;

    /**
     * Shared by all calls; entries under TEAM_INFO_KEY, HOME_PLAYER_KEY and AWAY_PLAYER_KEY are
     * overwritten, never removed.
     */
    private Map<String, Object> dataMap = new HashMap<>();

    public void finishTeamTrain(){
        setChange();
        List<LiveRecord> lrs = dataInterface.getAllLiveRecord();
        if(CollectionUtil.isEmpty(lrs)){
            // Observers receive 1 when the upload is not attempted, both here with no records and
            // below with no network.
            notifyObserver(1);
            Toaster.show("暂无可上传数据");
        } else if(!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())){
            notifyObserver(1);
            Toaster.show(R.string.network_error_try);
        } else {
            // Only a team-training source is uploaded; with any other source nothing is sent and
            // no notification follows.
            if(dataInterface != null && dataInterface instanceof TeamTrainData){
                List<TrainLiveRecord> teamTainLiveRecords = ((TeamTrainData) dataInterface).getTrainLiveRecord(lrs);
                TeamTainService.getInstance().finishTeamTrain(AccountBiz.queryCurrentUserId(), teamTainLiveRecords)
                        .subscribe(response -> {
                            // Only state 1 counts as success; any other response produces no
                            // notification, and errors go to ErrorUtil as a toast.
                            if (response != null && response.getState() == 1) {
                                setChange();
                                notifyObserver(2);
                                // A sticky post still reaches subscribers that register later, and
                                // the local training data is deleted only after the server accepts
                                // the upload.
                                EventBus.getDefault().postSticky(EventBugSignal.teamTrainFresh);
                                ((TeamTrainData) dataInterface).deleteAllTeamTrainData();

                            }
                        }, ErrorUtil::toast);
            }

        }

    }

    public void getTeamData(Schedule schedule, MatchRules matchRules){
        if(gameResults == null){
            gameResults = new ArrayList<>();
        }
        gameResults.clear();
        // Periods run from 1 to the current period inclusive; a period whose record list is null
        // is skipped, so with nowPart 4 and period 2 null the list holds 3 entries and index i-1
        // need not match period i.
        int lastPart = schedule.getNowPart();
        for(int i = 1; i <= lastPart; i ++){
            List<LiveRecord> lrs = dataInterface.getPartLiveRecord(i);
            if(lrs == null) continue;
            int homeScore = 0;
            int awayScore = 0;
            int homeFaul = 0;
            int awayFaul = 0;
            int homePause = 0;
            int awayPause = 0;
            // p1-p4 count as fouls, pause* as timeouts, y1/y/y3 add the rule's score
            for(LiveRecord lr : lrs){
                String action = lr.getAction();
                // Actions are matched exactly, and any code outside the listed ones falls through
                // every branch and changes no tally.
                if("p1".equals(action) || "p2".equals(action) || "p3".equals(action) || "p4".equals(action)){
                    // A record counts for home only when its team id equals the home team id; any
                    // other id, null included, counts for away.
                    if(schedule.getHomeTeamId().equals(lr.getTeamId())){
                        homeFaul++;
                    } else {
                        awayFaul++;
                    }
                } else if("pause".equals(action)){
                    if(schedule.getHomeTeamId().equals(lr.getTeamId())){
                        homePause++;
                    } else {
                        awayPause++;
                    }
                } else if("pause30".equals(action)){
                    if(schedule.getHomeTeamId().equals(lr.getTeamId())){
                        homePause++;
                    } else {
                        awayPause++;
                    }
                } else if("pause60".equals(action)){
                    if(schedule.getHomeTeamId().equals(lr.getTeamId())){
                        homePause++;
                    } else {
                        awayPause++;
                    }
                } else if("pause90".equals(action)){
                    if(schedule.getHomeTeamId().equals(lr.getTeamId())){
                        homePause++;
                    } else {
                        awayPause++;
                    }
                } else if("y1".equals(action)){
                    if(schedule.getHomeTeamId().equals(lr.getTeamId())){
                        // Points come from the rules rather than fixed numbers: if freeThrowValue,
                        // twoPointValue and threePointValue are 1, 2 and 3, home records y, y3 and
                        // y1 give homeScore 6.
                        homeScore += matchRules.freeThrowValue;
                    } else {
                        awayScore += matchRules.freeThrowValue;
                    }
                } else if("y".equals(action)){
                    if(schedule.getHomeTeamId().equals(lr.getTeamId())){
                        homeScore += matchRules.twoPointValue;
                    } else {
                        awayScore += matchRules.twoPointValue;
                    }
                } else if("y3".equals(action)){
                    if(schedule.getHomeTeamId().equals(lr.getTeamId())){
                        homeScore += matchRules.threePointValue;
                    } else {
                        awayScore += matchRules.threePointValue;
                    }
                }
            }
            GameResult gameResult = new GameResult(homeScore, awayScore, homeFaul, awayFaul,
                    homePause, awayPause);
            gameResults.add(gameResult);
        }
        // dataMap may already hold player lists from getTeamDetailData, and observers receive them
        // again with this notification.
        setChange();
        dataMap.put(TEAM_INFO_KEY, gameResults);
        notifyObserver(dataMap);
    }

    public void getTeamDetailData(long teamId){
        List<PlayerStatistics> pss = dataInterface.getGameResultTeamPss(teamId);
        Schedule schedule = dataInterface.getSchedule();
        // An empty or null list returns before setChange, so no one is notified and any list
        // stored earlier for that team stays.
        if(CollectionUtil.isEmpty(pss)) return;
        // teamId is compared against the unboxed home id, and any id other than home is stored as
        // the away list.
        if(teamId == schedule.getHomeTeamId()){
            dataMap.put(HOME_PLAYER_KEY, pss);
        } else {
            dataMap.put(AWAY_PLAYER_KEY, pss);
        }
        setChange();
        notifyObserver(dataMap);
    }
    /**
     * Must be set before finishTeamTrain, getTeamData or getTeamDetailData, since each of them
     * reads it.
     */
    public void setDataInterface(BaseDataInterface dataInterface) {
        this.dataInterface = dataInterface;
    }

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }
}
