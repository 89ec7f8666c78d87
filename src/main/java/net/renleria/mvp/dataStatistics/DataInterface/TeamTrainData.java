/*
 * Stores and edits live scoring data for a team training session by reusing the match tables: the
 * session id doubles as a Schedule id, and squads A and B from the squad tables become the home
 * and away teams. On first use, loadOrCreateSchedule builds the Schedule row, then copies squad
 * players into PlayerStatistics and squads into TeamStatistics. Every getSchedule call goes
 * through it, so these rows are built again whenever the schedule row is missing. Scoring actions
 * update statistics through applyAction and append LiveRecord rows, while removal only flags
 * records as deleted.
 */
package net.renleria.mvp.dataStatistics.DataInterface;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.TeamStatistics;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.head.GameTableTime;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.train.personal.TrainLiveRecord;
import net.renleria.mvp.train.team.TeamTrainModel;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveAction;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.schedulelive.db.SquadPlayerStatistics;
import net.renleria.schedulelive.db.SquadStatistics;
import net.renleria.schedulelive.db.SquadPlayerStatisticsDao;
import net.renleria.schedulelive.db.SquadStatisticsDao;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.CollectionUtil;

/**
 * Overrides the paths that depend on the squad tables and the 5VS5 rules; the remaining overrides
 * only call the superclass.
 */
public class TeamTrainData extends RealScheduleData {

    /**
     * Session id used as the schedule id in every squad, player, team and live record query here;
     * getScheduleId returns it, and the constructor passes the same value to the superclass.
     */
    private long trainScheduleId;

    /**
     * The field must be set before loadOrCreateSchedule runs, since every query inside it filters
     * on trainScheduleId; after construction the schedule row exists, provided squad rows for both
     * squad ids were already stored.
     */
    public TeamTrainData(long scheduleId){
        super(scheduleId);
        trainScheduleId = scheduleId;
        loadOrCreateSchedule();
    }

    /** 获取球员信息 */
    private List<SquadPlayerStatistics> getSquadPlayerStatistics(){
        // Returns every squad player row of this session, or an empty list when there are none; it
        // both seeds PlayerStatistics and feeds deleteAllTeamTrainData.
        return Daos.squadPlayerDao.queryBuilder().where(
                                      SquadPlayerStatisticsDao.Properties.ScheduleId.eq(trainScheduleId))
                .list();
    }

    /** 获取球队信息 */
    private List<SquadStatistics> getSquadStatistics(){
        return Daos.squadDao.queryBuilder().where(
                SquadStatisticsDao.Properties.ScheduleId.eq(trainScheduleId)).list();
    }

    /** 获取球队信息 */
    private List<SquadStatistics> getSquadStatisticsBySquadId(Long squadId){
        return Daos.squadDao.queryBuilder().where(
                SquadStatisticsDao.Properties.ScheduleId.eq(trainScheduleId),
                      SquadStatisticsDao.Properties.SquadId.eq(squadId))
                .list();
    }

    /**
     * The new row takes schedule, squad, name, jersey, user id and head path from the squad
     * player, with the numeric fields zero and the ACTIVE join state lower-cased. matchTime is a
     * numeric string: "1500" becomes 1500L, an empty or null value becomes 0, and other
     * non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    private void createPlayerStatistics(SquadPlayerStatistics pss) {
        String matchTime = pss.getMatchTime();
        SquadStatistics squad = Daos.squadDao.load(pss.getSquadId());
        PlayerStatistics ps = new PlayerStatistics(null, null,  null,null,trainScheduleId,pss.getSquadId(),pss.getSquadName(),
                null,null,pss.getUserId(),pss.getPlayerName(),pss.getJerseyNumber(),"", 0, 0,0,0,0
                ,0,0,0,0,0,0,null,0,0,null,0,0,null,0,false,true,"",0L,pss.getHeadPath(),
                PlayerStatistics.JoinState.ACTIVE.toString().toLowerCase()
                ,TextUtils.isEmpty(matchTime)?0: Long.valueOf(matchTime),true ,-1);

        Daos.pssDao.insert(ps);
    }

    /**
     * Runs only from initTeamStatistics after the schedule row is stored, so getSchedule here
     * finds that row and does not create it again.
     */
    private void createTeamStatistics(SquadStatistics squad) {
        Schedule scd = getSchedule();
        TeamStatistics ts = TeamStatistics.initTeamStatistics(scd, squad.getSquadId());
        MatchBiz.teamStatisticsDao.insert(ts);
    }

    /**
     * Squad A becomes the home team and squad B the away team, carrying over their names and
     * scores, with status "before" and match time taken from squad A. get(0) throws
     * IndexOutOfBoundsException when either squad is missing, so the squad rows must be stored
     * before this session's data is used.
     */
    private Schedule loadOrCreateSchedule(){
        Schedule scd = Daos.scd.load(trainScheduleId);
        if( scd == null) {
            SquadStatistics squadA = getSquadStatisticsBySquadId(TeamTrainModel.ID_TEAM_A).get(0);
            SquadStatistics squadB = getSquadStatisticsBySquadId(TeamTrainModel.ID_TEAM_B).get(0);
            scd = new Schedule(trainScheduleId, null,  null,null,"",squadA.getMatchTime(),
                    "before", squadA.getSquadId(),
                    squadA.getSquadName(), squadB.getSquadId(), squadB.getSquadName(),
                    squadA.getScore(), squadB.getScore(), "red", "blue", null,
                    null,false,"before",null,0,0, null,
                    "simple",null,null,null,
                    null,null,null,null);
            scd.setMatchFormat("5VS5");
            // The schedule is saved before players and teams are seeded, because
            // createTeamStatistics reads it back through getSchedule.
            Daos.scd.insertOrReplace(scd);
            // 存储球员
            initPlayerStatistics();
            // 存储球队
            initTeamStatistics();
        }
        return scd;
    }

    private void initPlayerStatistics(){
        //若数据库没数据，则进行存储
        List<PlayerStatistics> list = Daos.pssDao.queryBuilder().where(
                PlayerStatisticsDao.Properties.ScheduleId.eq(trainScheduleId))
                .list();
        // Seeding happens only while the schedule has no PlayerStatistics at all, so repeated
        // calls add no duplicates, and if even one row exists no squad player is copied.
        if(CollectionUtil.isEmpty(list)){
            List<SquadPlayerStatistics> squadPlayers = getSquadPlayerStatistics();
            if(CollectionUtil.isEmpty(squadPlayers)){
                return;
            }
            Stream.of(squadPlayers).forEach(pss -> {
                createPlayerStatistics(pss);
            });
        }
    }

    private void initTeamStatistics(){
        //若数据库没数据，则进行存储
        TeamStatistics ts = MatchBiz.queryTeamStatistics(trainScheduleId, TeamTrainModel.ID_TEAM_A);
        // The existence check looks up squad A's statistics for this schedule.
        if(ts == null) {
            List<SquadStatistics> squads = Daos.squadDao.queryBuilder().where(
                    SquadStatisticsDao.Properties.ScheduleId.eq(trainScheduleId))
                    .list();
            // When seeding runs, one TeamStatistics row is created for each squad row of this
            // session; an empty squad list leaves the table untouched.
            if(CollectionUtil.isEmpty(squads)) {
                return;
            }
            Stream.of(squads).forEach(squad -> {
                createTeamStatistics(squad);
            });
        }
    }


    @Override
    public void addNewPlayer(String playerName, Integer jerseyNo, int teamType) {
        Schedule schedule = getSchedule();
        // teamType 0 selects the home team, which is squad A; any other value selects the away
        // team.
        Long teamId = teamType == 0 ? schedule.getHomeTeamId() : schedule.getAwayTeamId();
        //本地新增队员
        SchedulePlayer newPlayer = new SchedulePlayer(null, getSchedule().getSeasonId(),
                teamId, trainScheduleId, SchedulePlayer.getLocalUserId(), playerName, "", jerseyNo, 1, false);
        // The player gets a locally generated user id and the LOCAL join state, and the schedule
        // player row is inserted before its statistics row.
        PlayerStatistics statistics = PlayerStatistics.initInScheduleLive(schedule, newPlayer,
                teamId, PlayerStatistics.JoinState.LOCAL.toString().toLowerCase(),
                System.currentTimeMillis(), true,true,-1);
        Daos.scdPlayer.insert(newPlayer);
        Daos.pssDao.insert(statistics);
    }

    @Override
    public void checkBackAndDeleteRecord(Integer nowPart) {
        // Finds "end" records flagged as deleted in parts before nowPart; with nowPart 3, parts 1
        // and 2 qualify. These are the rows leftPart flags, so this call undoes earlier part
        // rewinds.
        List<LiveRecord> needDeletedBecauseOfBackSet = Daos.liveRecord.queryBuilder()
                .where(
                        LiveRecordDao.Properties.partProperty.lt(nowPart),
                        LiveRecordDao.Properties.actionProperty.eq("end"),
                        LiveRecordDao.Properties.scheduleIdProperty.eq(getScheduleId()),
                        LiveRecordDao.Properties.isDeleteProperty.eq(true)
                ).list();
        // Each flagged record is restored as an active row in place.
        if(!CollectionUtil.isEmpty(needDeletedBecauseOfBackSet)){
            for (LiveRecord live:needDeletedBecauseOfBackSet){
                live.setIsDelete(false);
                Daos.liveRecord.update(live);
            }
        }
    }

    @Override
    public boolean checkRefreshPlayers(int size) {
        return super.checkRefreshPlayers(size);
    }

    @Override
    public List<LiveAction> checkSyncData() {
        return super.checkSyncData();
    }

    public void deleteAllTeamTrainData() {
        // 删除表数据
        List<SquadStatistics> squadStatistics = getSquadStatistics();
        List<SquadPlayerStatistics> squadPlayerStatistics = getSquadPlayerStatistics();

        // Only the squad player and squad rows of the session are removed, each list in one
        // transaction and only when non-empty; the schedule, PlayerStatistics, TeamStatistics and
        // live records remain.
        if (!CollectionUtil.isEmpty(squadPlayerStatistics))
            Daos.squadPlayerDao.deleteInTx(squadPlayerStatistics);
        if (!CollectionUtil.isEmpty(squadStatistics))
            Daos.squadDao.deleteInTx(squadStatistics);

    }

    @Override
    public void deleteCurrentAction(int part) {
        super.deleteCurrentAction(part);
    }

    @Override
    public void deleteLiveRecord(LiveRecord needToDetete) {
        // Increment mode is switched off here, whereas switchAction switches it on, and
        // applyAction below gets true where switchAction passes false.
        setIncrement(false);
        String action = needToDetete.getAction();
        // Team-level fallback holder, used when the record has no user id or no matching player
        // row is found.
        PlayerStatistics ps = new PlayerStatistics(needToDetete.getTeamId(), needToDetete.getTeamName(),  getScheduleId());
        TeamStatistics ts = MatchBiz.queryTeamStatistics(getScheduleId(), needToDetete.getTeamId());
        if(needToDetete.getUserId() != null){
            List<PlayerStatistics> playerStatistics = Daos.pssDao.queryBuilder().where(
                    PlayerStatisticsDao.Properties.ScheduleId.eq(getScheduleId()),
                    PlayerStatisticsDao.Properties.TeamId.eq(needToDetete.getTeamId()),
                    PlayerStatisticsDao.Properties.UserId.eq(needToDetete.getUserId())
            ).limit(1).list();
            if( !CollectionUtil.isEmpty(playerStatistics) ) ps = playerStatistics.get(0);
        }
        // The home flag comes from comparing the record's team id with the schedule's home team,
        // so the record must carry a team id. The record stays in the table and is only flagged
        // deleted.
        applyAction(ps, ts, true, action, needToDetete.getTeamId().equals(getSchedule().getHomeTeamId()));
        needToDetete.setIsDelete(true);
        Daos.liveRecord.update(needToDetete);
    }

    @Override
    public void foreachPlayersPosition(List<PlayerStatistics> pss) {
        super.foreachPlayersPosition(pss);
    }

    @Override
    public String getAction(LiveRecord lastRecord, String ret) {
        return super.getAction(lastRecord, ret);
    }

    @Override
    public List<LiveRecord> getAllLiveRecord() {
        return super.getAllLiveRecord();
    }

    @Override
    public List<PlayerStatistics> getGameResultTeamPss(long teamId) {
        return super.getGameResultTeamPss(teamId);
    }

    @Override
    public MatchRules getMatchRules() {
        return new MatchRules("5VS5");
    }

    @Override
    public List<LiveRecord> getPartLiveRecord(int nowPart) {
        return super.getPartLiveRecord(nowPart);
    }

    @Override
    public Schedule getSchedule() {
        // Each call reads the schedule from the database, creating and seeding it when absent;
        // insertStartOrFinishPart calls this several times for one record.
        return loadOrCreateSchedule();
    }

    @Override
    public long getScheduleId() {
        return trainScheduleId;
    }

    @Override
    public GameTableTime getTeam(int nowPart) {
        return super.getTeam(nowPart);
    }

    @Override
    public TeamStatistics getTeamStatistics(long teamId) {
        return super.getTeamStatistics(teamId);
    }

    @Override
    public TeamStatisticsInfo getTeamStatisticsInfo(int nowPart) {
        return super.getTeamStatisticsInfo(nowPart);
    }

    public List<TrainLiveRecord> getTrainLiveRecord(List<LiveRecord> list) {
        List<TrainLiveRecord> trainLiveRecords = new ArrayList<>();
        // Every converted record gets the team id of the first squad row of this session, so at
        // least one squad row must exist even when the list is empty.
        long squadTeamId = getSquadStatistics().get(0).getTeamId();
        Stream.of(list).forEach(live -> {
            TrainLiveRecord trainLiveRecord = new TrainLiveRecord();
            if(live.getTeamId() != null) {
                // Records of squad A get team flag 1 and all other records with a team get flag 2;
                // records without a team id get neither a flag nor a user id.
                trainLiveRecord.setTeamFlag(live.getTeamId().equals(TeamTrainModel.ID_TEAM_A)?1:2);
                trainLiveRecord.setUserId(live.getUserId());
            }
           trainLiveRecord.setAction(live.getAction());
           trainLiveRecord.setTargetId(live.getScheduleId().intValue());
            trainLiveRecord.setLocalId(live.getId());
            trainLiveRecord.setTargetType(3);
            trainLiveRecord.setPart(live.getPart());
            trainLiveRecord.setTime(live.getTime());
            trainLiveRecord.setAwayScore(live.getAwayScore());
            trainLiveRecord.setHomeScore(live.getHomeScore());
            trainLiveRecord.setTeamId(squadTeamId);
            trainLiveRecords.add(trainLiveRecord);
        });

        return trainLiveRecords;
    }

    /** 插入开始/结束节记录 */
    @Override
    public void insertStartOrFinishPart(String scheduleTimeQuarterIn, Integer isChoiceHome,int part, int nowTime) {
        // A null isChoiceHome leaves the record without a team; the HOME value picks the home
        // team, and any other value the away team.
        Long teamId = null;
        String teamName = null;
        if(isChoiceHome != null) {
            if (isChoiceHome == LiveRecord.Contracts.teamType.HOME.getValue()) {
                teamId = getSchedule().getHomeTeamId();
                teamName = getSchedule().getHomeTeamName();
            } else {
                teamId = getSchedule().getAwayTeamId();
                teamName = getSchedule().getAwayTeamName();
            }
        }
        String actionId = UUID.randomUUID().toString().replace("-","");
        int homeScore = getSchedule().getHomeTeamScore();
        int awayScore = getSchedule().getAwayTeamScore();
        TeamStatistics tsHome = getTeamStatistics(getSchedule().getHomeTeamId());
        TeamStatistics tsAway = getTeamStatistics(getSchedule().getAwayTeamId());
        // A non-zero team statistics score that differs from the schedule's replaces it and is
        // written back: with schedule home 10 and statistics 12, both the record and the schedule
        // get 12, while statistics 0 keeps 10. Both teams must have TeamStatistics rows, since
        // getScore is called on them directly.
        if(tsHome.getScore() != 0 && tsHome.getScore() != homeScore){
            homeScore = tsHome.getScore();
            getSchedule().setHomeTeamScore(homeScore);
            Daos.scd.update(getSchedule());
        }
        if(tsAway.getScore() != 0 && tsAway.getScore() != awayScore){
            awayScore = tsAway.getScore();
            getSchedule().setAwayTeamScore(awayScore);
            Daos.scd.update(getSchedule());
        }

        LiveRecord liveRecord = new LiveRecord(null, null, this.trainScheduleId, part, nowTime,
                null, null, null, teamId, teamName, scheduleTimeQuarterIn, isChoiceHome,
                homeScore, awayScore, false, "ANDROID", false, actionId);
        Daos.liveRecord.insert(liveRecord);
        // The last record of the part is then queried through the player action model from
        // ModelFactory; the returned value is not used here.
        ModelFactory.getInstance().getPlayerAction().queryLastRecord(part);

    }

    @Override
    public void leftPart(Integer nowPart) {
        // Finds at most one active "end" record of the previous part; with nowPart 2 that is part
        // 1's end record, which is then flagged deleted. checkBackAndDeleteRecord clears such
        // flags again.
        List<LiveRecord> needDeletedBecauseOfBackSet = Daos.liveRecord.queryBuilder()
                .where(
                        LiveRecordDao.Properties.partProperty.eq(nowPart-1),
                        LiveRecordDao.Properties.actionProperty.eq("end"),
                        LiveRecordDao.Properties.scheduleIdProperty.eq(getScheduleId()),
                        LiveRecordDao.Properties.isDeleteProperty.eq(false)
                ).limit(1).list();
        if(!needDeletedBecauseOfBackSet.isEmpty()){
            LiveRecord liveRecord = needDeletedBecauseOfBackSet.get(0);
            liveRecord.setIsDelete(true);
            Daos.liveRecord.update(liveRecord);
        }
    }

    @Override
    public void playPlayer(PlayerStatistics ps) {
        ps.setIsPlay(true);
        ps.setPosition(-1);
        Daos.pssDao.update(ps);
    }

    @Override
    public LiveRecord queryLastRecord(int nowPart) {
        return super.queryLastRecord(nowPart);
    }

    @Override
    public List<LiveRecord> sortLiveRecordById(Object[] actions) {
        return super.sortLiveRecordById(actions);
    }

    @Override
    public List<PlayerStatistics> sortPanelTeamPss(long teamId) {
        return super.sortPanelTeamPss(teamId);
    }

    @Override
    public void switchAction(String action, Long playerStatisticId, Integer nowPart,
                             Integer nowTime, boolean isChoiceHome, long actionTime) {
        setIncrement(true);
        Schedule schedule = getSchedule();
        PlayerStatistics ps = Daos.pssDao.load(playerStatisticId);
        // A known player row gets its last action time stamped; an id with no row falls back to a
        // team-level holder for the chosen side, so the action still counts for that team.
        if(ps != null) {
            ps.setLastActionTime(System.currentTimeMillis());
        }else {
            if (isChoiceHome){
                ps = new PlayerStatistics(schedule.getHomeTeamId(), schedule.getHomeTeamName(), trainScheduleId);
            } else{
                ps = new PlayerStatistics(schedule.getAwayTeamId(), schedule.getAwayTeamName(), trainScheduleId);
            }
        }

        // Team statistics are looked up by the team of the player row, not by isChoiceHome.
        TeamStatistics ts = MatchBiz.queryTeamStatistics(trainScheduleId, ps.getTeamId());

        applyAction(ps, ts, false, action, isChoiceHome);

        String actionId = UUID.randomUUID().toString().replace("-","");
        // The record copies player identity and team from ps, stores the HOME or AWAY team type
        // from isChoiceHome, and takes the scores from the schedule loaded at the top of this
        // method; actionTime is set apart from the game clock nowTime.
        LiveRecord liveRecord = new LiveRecord(null, null, getScheduleId(), nowPart, nowTime,
                ps.getUserId(), ps.getPlayerName(), ps.getJerseyNumber(),
                ps.getTeamId(), ps.getTeamName(), action, isChoiceHome?LiveRecord.Contracts.teamType.HOME.getValue():LiveRecord.Contracts.teamType.AWAY.getValue(),
                schedule.getHomeTeamScore(), schedule.getAwayTeamScore(), hasEdited(), "ANDROID",
                false, actionId);
        liveRecord.setActionTime(actionTime);
        Daos.liveRecord.insert(liveRecord);
    }

    @Override
    public void updateCurrentPart(Integer nowPart) {
        // Pass-through overrides like this one leave the behaviour to RealScheduleData, which
        // received the same schedule id in the constructor.
        super.updateCurrentPart(nowPart);
    }

    @Override
    public void updateSchedulePart(int nowPart) {
        super.updateSchedulePart(nowPart);
    }

    @Override
    public void updateSchedulePlayerId(long pId) {
        super.updateSchedulePlayerId(pId);
    }

    @Override
    public void updateScheduleStatus(String matchStatusOn) {
        super.updateScheduleStatus(matchStatusOn);
    }

    @Override
    public void updateScheduleTime(int nowTime) {
        super.updateScheduleTime(nowTime);
    }
}
