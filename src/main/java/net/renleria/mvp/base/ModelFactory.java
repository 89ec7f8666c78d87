/*
 * Process-wide cache that hands out one shared instance per model type, each stored under a fixed
 * string key. Each getter looks up its key and returns the model if the WeakReference still holds
 * it; otherwise it builds a new model and stores a fresh reference under the same key. Because the
 * references are weak, a model survives only while other code holds it strongly. Once it is
 * collected, the next call returns a new instance. clearAll drops every entry at once.
 */
package net.renleria.mvp.base;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.renleria.mvp.common.model.AccountModel;
import net.renleria.mvp.common.model.FollowerModel;
import net.renleria.mvp.common.model.PlayerDataModel;
import net.renleria.mvp.dataStatistics.StatisticsModel;
import net.renleria.mvp.dataStatistics.bottom.PlayerActionModel;
import net.renleria.mvp.dataStatistics.gameResult.GameResultModel;
import net.renleria.mvp.dataStatistics.liveRecord.LiveRecordModel;
import net.renleria.mvp.dataStatistics.scheduleSetting.ScheduleSetModel;
import net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting.ScheduleTeamSetModel;
import net.renleria.mvp.leagueSet.LeagueAttendanceModel;
import net.renleria.mvp.login.LoginModel;
import net.renleria.mvp.scheduleIntro.ScheduleModel;
import net.renleria.mvp.screeningLeague.LeagueModel;
import net.renleria.mvp.train.team.TeamTrainModel;
import net.renleria.mvp.userInfo.UserInfoModel;
import net.renleria.mvp.userInfo.myData.unused.aboutWar.UserScheduleModel;
import net.renleria.mvp.userInfo.myData.unused.career.GridDataModel;
import net.renleria.mvp.userInfo.myData.unused.career.HonorDataModel;
import net.renleria.mvp.userInfo.myData.unused.league.EnergyModel;
import net.renleria.mvp.userInfo.myData.unused.league.ScreenLeagueSeasonModel;

/**
 * 模型工厂
 */

public class ModelFactory {
    /**
     * Entries are removed only by clearAll. A collected model leaves its key mapped to an empty
     * reference until its getter replaces it.
     */
    private Map<String, WeakReference<BaseModel>> modelMap = new HashMap<>();

    private ModelFactory() {
    }

    public static ModelFactory getInstance() {
        // Delegates to the holder class, whose static field is created when the holder is first
        // loaded, giving one factory without explicit locking.
        return ModelFactoryViewHolder.getInstance();
    }

    public static class ModelFactoryViewHolder {
        private static final ModelFactory instance = new ModelFactory();

        private ModelFactoryViewHolder() {
        }

        public static ModelFactory getInstance() {
            return instance;
        }
    }

    public void clearAll() {
        // Only forgets the cached references; models still held elsewhere keep working. Example: a
        // presenter observes LoginModel X, then clearAll runs, then getLoginModel returns a new Y.
        // Changes in Y never reach that presenter, because it is registered only on X.
        modelMap.clear();
    }

    /**
     * 获取登录模型
     */
    public LoginModel getLoginModel() {
        LoginModel loginModel;
        WeakReference<BaseModel> weakReferenceLoginModel = modelMap.get("login_model");
        // A null from get() means the entry is missing or the model was collected; both cases fall
        // through to creation below.
        loginModel = weakReferenceLoginModel != null ? (LoginModel) weakReferenceLoginModel.get() : null;
        if (loginModel == null) {
            loginModel = new LoginModel();
            // Storing under the same key replaces any dead reference, so the map holds at most one
            // entry per key.
            modelMap.put("login_model", new WeakReference<>(loginModel));
        }
        return loginModel;
    }

    /**
     * 用户信息模型
     */
    public UserInfoModel getUserInfoModel() {
        UserInfoModel userInfoModel;
        WeakReference<BaseModel> weakReferenceUserInfoModel = modelMap.get("user_info");
        // The cast assumes only this getter writes 'user_info'; a key shared with another model
        // type would throw ClassCastException here.
        userInfoModel = weakReferenceUserInfoModel != null ? (UserInfoModel) weakReferenceUserInfoModel.get() : null;
        if (userInfoModel == null) {
            userInfoModel = new UserInfoModel();
            // The new instance starts with whatever state UserInfoModel's constructor gives it;
            // nothing held by a collected predecessor carries over.
            modelMap.put("user_info", new WeakReference<>(userInfoModel));
        }
        return userInfoModel;
    }

    /**
     * 用户个人数据模型
     */
    public PlayerDataModel getPlayerDataModel() {
        PlayerDataModel playerDataModel;
        WeakReference<BaseModel> weakReferencePlayerDataModel = modelMap.get("player_data_model");
        playerDataModel = weakReferencePlayerDataModel != null ? (PlayerDataModel) weakReferencePlayerDataModel.get() : null;
        if (playerDataModel == null) {
            playerDataModel = new PlayerDataModel();
            // The caller must keep the returned model referenced, because the map's weak reference
            // alone does not keep it alive between calls.
            modelMap.put("player_data_model", new WeakReference<>(playerDataModel));
        }
        return playerDataModel;
    }


    /**
     * 用户赛程记录模型
     */
    public UserScheduleModel getUserScheduleModel() {
        UserScheduleModel userScheduleModel;
        WeakReference<BaseModel> weakReferenceUserScheduleModel = modelMap.get("user_schedule");
        // Two calls return the same instance as long as the first result is still strongly
        // reachable somewhere.
        userScheduleModel = weakReferenceUserScheduleModel != null ? (UserScheduleModel) weakReferenceUserScheduleModel.get() : null;
        if (userScheduleModel == null) {
            userScheduleModel = new UserScheduleModel();
            modelMap.put("user_schedule", new WeakReference<>(userScheduleModel));
        }
        return userScheduleModel;
    }

    /**
     * 赛程信息模型
     */
    public ScheduleModel getScheduleModel() {
        ScheduleModel scheduleModel;
        WeakReference<BaseModel> weakReferenceScheduleModel = modelMap.get("schedule_model_key");
        scheduleModel = weakReferenceScheduleModel != null ? (ScheduleModel) weakReferenceScheduleModel.get() : null;
        if (scheduleModel == null) {
            scheduleModel = new ScheduleModel();
            // A new getter added here needs a key string that no other getter uses, since each
            // lookup casts whatever it finds under its key.
            modelMap.put("schedule_model_key", new WeakReference<>(scheduleModel));
        }
        return scheduleModel;
    }

    /**
     * 记分统计模型
     */
    public StatisticsModel getStatisticsModel() {
        StatisticsModel statisticsModel;
        WeakReference<BaseModel> weakReferenceStatisticsModel = modelMap.get("data_statistics");
        statisticsModel = weakReferenceStatisticsModel != null ? (StatisticsModel) weakReferenceStatisticsModel.get() : null;
        if (statisticsModel == null) {
            // No key is passed into these getters; each one hard-codes its own string, so callers
            // cannot reach another entry by mistake.
            statisticsModel = new StatisticsModel();
            modelMap.put("data_statistics", new WeakReference<>(statisticsModel));
        }
        return statisticsModel;
    }


    /**
     * 账户模型
     */
    public AccountModel getAccountBiz() {
        AccountModel account;
        WeakReference<BaseModel> weakReferenceAccountModel = modelMap.get("account");
        // Looked up under 'account'. A live entry is returned as is; otherwise a new AccountModel
        // replaces it.
        account = weakReferenceAccountModel != null ? (AccountModel) weakReferenceAccountModel.get() : null;
        if (account == null) {
            account = new AccountModel();
            modelMap.put("account", new WeakReference<>(account));
        }
        return account;
    }


    /**
     * 筛选赛季数据模型
     */
    public ScreenLeagueSeasonModel getScreenModel() {
        ScreenLeagueSeasonModel screenLeagueSeasonModel;
        WeakReference<BaseModel> weakReferencescreenLeagueSeason = modelMap.get("screen_league_season");
        // The ternary covers a missing key, where modelMap.get returns null and calling get() on
        // it would throw NullPointerException.
        screenLeagueSeasonModel = weakReferencescreenLeagueSeason != null ? (ScreenLeagueSeasonModel) weakReferencescreenLeagueSeason.get() : null;
        if (screenLeagueSeasonModel == null) {
            screenLeagueSeasonModel = new ScreenLeagueSeasonModel();
            modelMap.put("screen_league_season", new WeakReference<>(screenLeagueSeasonModel));
        }
        return screenLeagueSeasonModel;
    }

    /**
     * 筛选联赛数据模型
     */
    public LeagueModel getLeagueModel() {
        LeagueModel leagueModel;
        WeakReference<BaseModel> weakReferenceLeagueModel = modelMap.get("key_league");
        leagueModel = weakReferenceLeagueModel != null ? (LeagueModel) weakReferenceLeagueModel.get() : null;
        if (leagueModel == null) {
            // Example: the first call misses 'key_league' and creates model L. While any caller
            // still holds L, later calls return L; after L is collected, a new LeagueModel is
            // built.
            leagueModel = new LeagueModel();
            modelMap.put("key_league", new WeakReference<>(leagueModel));
        }
        return leagueModel;
    }


    /**
     * 赛程设置模型
     */
    public ScheduleSetModel getScheduleSetModel() {
        ScheduleSetModel scheduleSetModel;
        WeakReference<BaseModel> weakReferenceScheduleSetModel = modelMap.get("Schedule_Set_Model");
        scheduleSetModel = weakReferenceScheduleSetModel != null ? (ScheduleSetModel) weakReferenceScheduleSetModel.get() : null;
        if (scheduleSetModel == null) {
            scheduleSetModel = new ScheduleSetModel();
            // HashMap keys compare case-sensitively, so 'Schedule_Set_Model' must be spelled
            // exactly the same in the get and the put.
            modelMap.put("Schedule_Set_Model", new WeakReference<>(scheduleSetModel));
        }
        return scheduleSetModel;
    }

    /**
     * 赛程球队设置模型
     */
    public ScheduleTeamSetModel getScheduleTeam() {
        ScheduleTeamSetModel scheduleSetModel;
        WeakReference<BaseModel> weakReferenceScheduleSetModel = modelMap.get("Schedule_team_set");
        // This is a separate key and instance from getScheduleSetModel's; the two schedule models
        // never share an entry.
        scheduleSetModel = weakReferenceScheduleSetModel != null ? (ScheduleTeamSetModel) weakReferenceScheduleSetModel.get() : null;
        if (scheduleSetModel == null) {
            scheduleSetModel = new ScheduleTeamSetModel();
            modelMap.put("Schedule_team_set", new WeakReference<>(scheduleSetModel));
        }
        return scheduleSetModel;
    }


    /**
     * 比赛动作
     */
    public PlayerActionModel getPlayerAction() {
        PlayerActionModel liveRecord;
        WeakReference<BaseModel> liveRecordSoftReference = modelMap.get("Player_Action_model");
        // The map holds only WeakReference values, so this PlayerActionModel can also be collected
        // once no caller holds it.
        liveRecord = liveRecordSoftReference != null ? (PlayerActionModel) liveRecordSoftReference.get() : null;
        if (liveRecord == null) {
            liveRecord = new PlayerActionModel();
            modelMap.put("Player_Action_model",
                    new WeakReference<>(liveRecord));
        }
        return liveRecord;
    }

    /**
     * 直播动作模型
     */
    public LiveRecordModel getLiveRecordModel() {
        LiveRecordModel liveRecord;
        WeakReference<BaseModel> liveRecordSoftReference = modelMap.get("live_record_model");
        // Its own 'live_record_model' key is distinct from the 'Player_Action_model' entry above,
        // so the two models are cached independently.
        liveRecord = liveRecordSoftReference != null ? (LiveRecordModel) liveRecordSoftReference.get() : null;
        if (liveRecord == null) {
            liveRecord = new LiveRecordModel();
            modelMap.put("live_record_model",
                    new WeakReference<>(liveRecord));
        }
        return liveRecord;
    }


    /**
     * 荣誉数据模型
     */
    public HonorDataModel getHonorDataModel() {
        HonorDataModel honorData;
        WeakReference<BaseModel> weakReferenceHonorData = modelMap.get("honor_data");
        // The cast happens only after the null check on the reference; a live referent of the
        // wrong type would fail here rather than at the caller.
        honorData = weakReferenceHonorData != null ? (HonorDataModel) weakReferenceHonorData.get() : null;
        if (honorData == null) {
            honorData = new HonorDataModel();
            modelMap.put("honor_data", new WeakReference<>(honorData));
        }
        return honorData;
    }




    /**
     * 战绩数据模型
     */
    public GridDataModel getGridDataModel() {
        GridDataModel gridData;
        WeakReference<BaseModel> weakReferenceGridData = modelMap.get("grid_data");
        // The returned value is never null: every path either finds a live model or constructs one
        // before returning.
        gridData = weakReferenceGridData != null ? (GridDataModel) weakReferenceGridData.get() : null;
        if (gridData == null) {
            gridData = new GridDataModel();
            modelMap.put("grid_data", new WeakReference<>(gridData));
        }
        return gridData;
    }

    /**
     * 关注我的人数据模型
     */
    public FollowerModel getFollowerModel() {
        FollowerModel follower;
        WeakReference<BaseModel> weakReferenceFollower = modelMap.get("follower_key");
        // A new FollowerModel carries no observers registered on an earlier, collected instance,
        // so existing watchers must register on it again.
        follower = weakReferenceFollower != null ? (FollowerModel) weakReferenceFollower.get() : null;
        if (follower == null) {
            follower = new FollowerModel();
            modelMap.put("follower_key", new WeakReference<>(follower));
        }
        return follower;
    }


    /**
     * 能量值模型
     */
    public EnergyModel getEnergyModel() {
        EnergyModel energy;
        WeakReference<BaseModel> weakReferenceEnergyModel = modelMap.get("energy_key");
        // After clearAll, the first call here always builds a new EnergyModel, since the map then
        // has no reference under 'energy_key'.
        energy = weakReferenceEnergyModel != null ? (EnergyModel) weakReferenceEnergyModel.get() : null;
        if (energy == null) {
            energy = new EnergyModel();
            modelMap.put("energy_key", new WeakReference<>(energy));
        }
        return energy;
    }


    /**
     * 联赛考勤模型
     */
    public LeagueAttendanceModel getAttendanceModel() {
        LeagueAttendanceModel leagueAttendanceModel;
        WeakReference<BaseModel> weakReferencescreenLeagueSeason = modelMap.get("league_attendance");
        // Only the key string ties this getter to its entry; the local variable names play no part
        // in the lookup.
        leagueAttendanceModel = weakReferencescreenLeagueSeason != null ? (LeagueAttendanceModel) weakReferencescreenLeagueSeason.get() : null;
        if (leagueAttendanceModel == null) {
            leagueAttendanceModel = new LeagueAttendanceModel();
            modelMap.put("league_attendance", new WeakReference<>(leagueAttendanceModel));
        }
        return leagueAttendanceModel;
    }


    /**
     * 比赛结果模型
     */
    public GameResultModel getGameResultModel() {
        GameResultModel gameResultModel;
        WeakReference<BaseModel> weakReferenceGridData = modelMap.get("game_result_model");
        // Each creation puts a new WeakReference object, replacing the old, cleared reference in
        // the map.
        gameResultModel = weakReferenceGridData != null ? (GameResultModel) weakReferenceGridData.get() : null;
        if (gameResultModel == null) {
            gameResultModel = new GameResultModel();
            modelMap.put("game_result_model", new WeakReference<>(gameResultModel));
        }
        return gameResultModel;
    }

    /**
     * 球队训练模型
     */
    public TeamTrainModel getTeamTrainModel() {
        TeamTrainModel gameResultModel;
        WeakReference<BaseModel> weakReferenceGridData = modelMap.get("team_trainModel_key");
        // The key 'team_trainModel_key' appears in both the lookup and the put below, and the two
        // must stay identical.
        gameResultModel = weakReferenceGridData != null ? (TeamTrainModel) weakReferenceGridData.get() : null;
        if (gameResultModel == null) {
            gameResultModel = new TeamTrainModel();
            modelMap.put("team_trainModel_key", new WeakReference<>(gameResultModel));
        }
        return gameResultModel;
    }


}
