/*
 * Keeps live match statistics for one schedule in the local greenDAO tables. Each action is stored
 * as a LiveRecord row and is also applied to the player's PlayerStatistics row and the team's
 * TeamStatistics row. switchAction and deleteLiveRecord set the shared isAdding and nowPart fields
 * and then call applyAction, which sends the action code to an adjust method; that method raises
 * or lowers one counter, recomputes percentages and efficiency, and saves the rows. Deleting never
 * removes rows: records get the isDelete flag, and every query here filters those out. The other
 * methods read counts, orderings and clock times back out for display.
 */
package net.renleria.mvp.dataStatistics.DataInterface;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.renleria.assistant.R;
import net.renleria.db.PartScore;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.TeamStatistics;
import net.renleria.live.db.TeamStatisticsDao;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.StatisticsManager;
import net.renleria.mvp.dataStatistics.head.GameTableTime;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.PlayerStatisticsDao;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveAction;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

/**
 * Implements BaseDataInterface on local data, and every query is limited to the scheduleId given
 * at construction.
 */
public class SimulationData implements BaseDataInterface {

	private long scheduleId;
	public SimulationData(long scheduleId) {
		super();
		this.scheduleId = scheduleId;
	}
	
	/**
	 * Formats percentages with at most two decimals and no trailing zeros, so 2 of 3 gives "66.67"
	 * and 1 of 2 gives "50".
	 */
	private DecimalFormat percentFormat = new DecimalFormat("##.##");

	@Override
	public long getScheduleId() {
		return this.scheduleId;
	}
	

	/**
	 * Created on first use by getTeamStatisticsInfo and then refilled in place on each call, so a
	 * caller that keeps the object sees the later values too.
	 */
	private TeamStatisticsInfo statisticsInfo;

	
	/**
	 * Builds the rules from the schedule's match format string and uses the no-argument MatchRules
	 * when that string is null; a new object is built on each call.
	 */
	@Override
	public MatchRules getMatchRules() {
		String matchFormat = getSchedule().getMatchFormat();
		
		if(matchFormat!=null){
			return new MatchRules(matchFormat);	
		}
		else{		
			return new MatchRules();
		}
	}
	
	/**
	 * Looks up the schedule through MatchBiz on each call, and the methods below call this again
	 * and again rather than keeping one copy.
	 */
	@Override
	public Schedule getSchedule() {
		Schedule schedule=MatchBiz.queryScheduleById(scheduleId);
		return schedule;
	}

	
	/**
	 * Returns the team's playing players for this schedule, sorted by stored position, then rows
	 * with IsFirst set first, then by jersey number. It then renumbers their positions 0, 1, 2 and
	 * so on in that order, so a player just added by playPlayer or addNewPlayer at position -1
	 * lands at the front.
	 */
	@Override
	public List<PlayerStatistics> sortPanelTeamPss(long teamId) {
		List<PlayerStatistics> psList = MatchBiz.playerStatisticsDao.queryBuilder().where(
				PlayerStatisticsDao.Properties.IsPlay.eq(true), PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
				PlayerStatisticsDao.Properties.TeamId.eq(teamId)
				).orderAsc(PlayerStatisticsDao.Properties.Position)
				.orderDesc(PlayerStatisticsDao.Properties.IsFirst).orderAsc(PlayerStatisticsDao.Properties.JerseyNumber).list();
			foreachPlayersPosition(psList);

		return psList;
	}

	/**
	 * Marks the player as playing at position -1, so the next sortPanelTeamPss sorts them ahead of
	 * the players at position 0 before renumbering.
	 */
	@Override
	public void playPlayer(PlayerStatistics ps) {
		ps.setIsPlay(true);
		ps.setPosition(-1);
		MatchBiz.playerStatisticsDao.update(ps);
		MatchBiz.scheduleDao.load(scheduleId);
	}

	/**
	 * Non-deleted records of one part, in whatever order the query returns them.
	 */
	@Override
	public List<LiveRecord> getPartLiveRecord(int nowPart) {
		return Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
				LiveRecordDao.Properties.partProperty.eq(nowPart),
				LiveRecordDao.Properties.isDeleteProperty.eq(false)
			).list();
	}


	/**
	 * Writes each list index as the player's position and saves that row, so the stored order
	 * matches the list order.
	 */
	@Override
	public void foreachPlayersPosition(List<PlayerStatistics> list) {
		for(int i=0;i<list.size();i++){
			PlayerStatistics ps=list.get(i);
			setPlayerPosition(ps, i);
		}
	}


	/**
	 * Returns the first statistics row for this schedule and team, or null when there is none;
	 * getTeamStatisticsInfo relies on that null to create the row.
	 */
	@Override
	public TeamStatistics getTeamStatistics(long teamId) {
		List<TeamStatistics> tssList = MatchBiz.teamStatisticsDao.queryBuilder().where(
				TeamStatisticsDao.Properties.ScheduleId.eq(getScheduleId()),
				TeamStatisticsDao.Properties.TeamId.eq(teamId))
				.list();
		if(CollectionUtil.isEmpty(tssList)){
			return null;
		}
		else{
			return tssList.get(0);
		}
	}
	

	/**
	 * A nowPart of 0 is passed through to countFouls and countPauses, which then use the part
	 * stored in the schedule.
	 */
	@Override
	public TeamStatisticsInfo getTeamStatisticsInfo(int nowPart) {
		if(statisticsInfo==null){
			statisticsInfo=new TeamStatisticsInfo();
		}
		

		Schedule schedule = getSchedule();
		TeamStatistics homeTss = getTeamStatistics(getSchedule().getHomeTeamId());
		// A missing team row is created from the schedule and saved before any reading, so both
		// scores can be read even before the first action.
		if(homeTss==null){
			TeamStatistics tss = TeamStatistics.initTeamStatistics(schedule,schedule.getHomeTeamId());
			MatchBiz.teamStatisticsDao.insertOrReplaceInTx(tss);
			homeTss=tss;
		}
		TeamStatistics awayTss = getTeamStatistics(getSchedule().getAwayTeamId());
		if(awayTss==null){
			TeamStatistics tss = TeamStatistics.initTeamStatistics(schedule,schedule.getAwayTeamId());
			MatchBiz.teamStatisticsDao.insertOrReplaceInTx(tss);
			awayTss=tss;
		}
		// Fouls and pauses come from counting the part's live records, while the scores come from
		// the stored team rows.
		int homeFoulNum = countFouls(schedule.getHomeTeamId(), nowPart);
		int awayFoulNum = countFouls(schedule.getAwayTeamId(), nowPart);
		int homePauseNum = countPauses(schedule.getHomeTeamId(), nowPart);
		int awayPauseNum = countPauses(schedule.getAwayTeamId(), nowPart);
		int homeScore = homeTss.getScore();
		int awayScore = awayTss.getScore();
		statisticsInfo.setHomeScore(homeScore);
		statisticsInfo.setAwayScore(awayScore);
		statisticsInfo.setHomeFoulNum(homeFoulNum);
		statisticsInfo.setAwayFoulNum(awayFoulNum);
		statisticsInfo.setHomePauseNum(homePauseNum);
		statisticsInfo.setAwayPauseNum(awayPauseNum);
		return statisticsInfo;

	}


	/**
	 * Records one new action. isAdding is set to true and scoreChanged is reset before
	 * applyAction, so the adjust methods add rather than subtract; nowPart is set so part scores
	 * go to this part.
	 */
	@Override
	public void switchAction(String action, Long psId, Integer nowPart,
			Integer nowTime, boolean isChoiceHome, long actionTime) {
		isAdding=true;
		scoreChanged=false;
		this.nowPart=nowPart;
		
		// When psId matches no row, the action is booked to a team-only PlayerStatistics for the
		// chosen side, and its team fields fill the record below.
		PlayerStatistics ps = MatchBiz.playerStatisticsDao.load(psId);
		if(ps!=null){
			ps.setLastActionTime(System.currentTimeMillis());	
		}
		else{
			if(isChoiceHome){
				ps=new PlayerStatistics(getSchedule().getHomeTeamId(), getSchedule().getHomeTeamName(),scheduleId);
			}
			else{
				ps=new PlayerStatistics(getSchedule().getAwayTeamId(), getSchedule().getAwayTeamName(),scheduleId);

			}
		}
		
		
		// The team row is found from the player's team id, while isChoiceHome decides which of the
		// schedule's two scores a made shot updates.
		TeamStatistics tss = MatchBiz.queryTeamStatistics(scheduleId,ps.getTeamId());
		applyAction(ps, tss, false, action, isChoiceHome);
		
		
		// A random UUID with its four dashes removed gives the record a 32-character hex
		// identifier.
		String uid=UUID.randomUUID().toString().replace("-", "");

		// The record is built after applyAction, so the home and away scores it stores already
		// include this action; scoreChanged is true only when the action was a made shot.
		LiveRecord liveRecord = new LiveRecord(
				null, 
				null, 
				scheduleId, 
				nowPart, 
				nowTime , 
				ps.getUserId(), 
				ps.getPlayerName(), 
				ps.getJerseyNumber(), 
				ps.getTeamId(), 
				ps.getTeamName(), 
				action,
			    (isChoiceHome?LiveRecord.Contracts.teamType.HOME:LiveRecord.Contracts.teamType.AWAY).getValue(),
				getSchedule().getHomeTeamScore(),
				getSchedule().getAwayTeamScore(),
				scoreChanged,
				"ANDROID",
	            false,
	            uid
				);
		liveRecord.setActionTime(actionTime);
		long newRecordId = Daos.liveRecord.insert(liveRecord);
		CLog.d("raytest", "insert live record size:"+newRecordId);
		
		
	}


	/**
	 * Reopens the previous part: finds one non-deleted "end" record of part nowPart - 1 and flags
	 * it deleted, leaving the statistics alone. Nothing happens when no such record exists.
	 */
	@Override
	public void leftPart(Integer nowPart) {
		List<LiveRecord> list = Daos.liveRecord.queryBuilder().where(
				LiveRecordDao.Properties.partProperty.eq(nowPart-1),
				LiveRecordDao.Properties.actionProperty.eq("end"),
				LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
				LiveRecordDao.Properties.isDeleteProperty.eq(false)
			).limit(1).list();
		if(!list.isEmpty()){
			LiveRecord lastEndActionRecord = list.get(0);
			lastEndActionRecord.setIsDelete(true);
			Daos.liveRecord.update(lastEndActionRecord);
		}
	}


	/**
	 * Undoes the newest non-deleted record by id in the current part. The part comes from
	 * resolveNowPart, applied to the nowPart field left by the last switchAction or deletion, and
	 * it prefers the schedule's current part.
	 */
	@Override
	public void deleteCurrentAction(int part) {
		this.nowPart = resolveNowPart(this.nowPart);

		deleteLastRecordOfPart(Daos.liveRecord.queryBuilder().where(
				LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
				LiveRecordDao.Properties.partProperty.eq(this.nowPart),
				LiveRecordDao.Properties.isDeleteProperty.eq(false)
				).orderDesc(LiveRecordDao.Properties.idProperty).limit(1).list(),this.nowPart);
	}

	/**
	 * True when the part has at least one non-deleted record with one of the four codes that
	 * applyAction treats as fouls.
	 */
	@Override
	public boolean checkRefreshPlayers(int part) {
		return !CollectionUtil.isEmpty(Daos.liveRecord.queryBuilder().where(
				LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
				LiveRecordDao.Properties.partProperty.eq(part),
				LiveRecordDao.Properties.isDeleteProperty.eq(false),
				LiveRecordDao.Properties.actionProperty.in("p1","p2","p3","p4")
			).orderDesc(LiveRecordDao.Properties.idProperty).limit(1).list());
	}


	/**
	 * Newest non-deleted record at or before the given part: lt(part + 1) includes the part
	 * itself. Sorting by part and then id, both descending, picks the highest part and its
	 * last-inserted record, so for part 3 a record in part 3 wins over any in part 2. Returns null
	 * when nothing matches.
	 */
	@Override
	public LiveRecord queryLastRecord(int part) {
		List<LiveRecord> list = Daos.liveRecord.queryBuilder().where(
				LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
				LiveRecordDao.Properties.isDeleteProperty.eq(false),
				LiveRecordDao.Properties.partProperty.lt(part + 1))
				.orderDesc(LiveRecordDao.Properties.partProperty,LiveRecordDao.Properties.idProperty)
				.limit(1)
				.list();
		if (CollectionUtil.isEmpty(list)) {
			return null;
		} else {
			return list.get(0);
		}
		
	}

	@Override
	public void checkBackAndDeleteRecord(Integer nowPart) {
	
	}


	/**
	 * Builds one team's result table: playing players, IsFirst rows first and then by score
	 * descending, then a row for records with no player if there are any, and the team total row
	 * last.
	 */
	@Override
	public List<PlayerStatistics> getGameResultTeamPss(long teamId) {

		List<PlayerStatistics> pssList = MatchBiz.playerStatisticsDao.queryBuilder().where(
				PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
				PlayerStatisticsDao.Properties.TeamId.eq(teamId),
				PlayerStatisticsDao.Properties.IsPlay.eq(true)
				).orderDesc(PlayerStatisticsDao.Properties.IsFirst,PlayerStatisticsDao.Properties.Score)
				.list();
	
		// buildTeamTotalStatistics needs a TeamStatistics row for this team to exist;
		// getTeamStatisticsInfo creates one when it is missing.
		PlayerStatistics ps = buildTeamTotalStatistics(teamId, scheduleId);
		
		PlayerStatistics otherStatsitics = buildOtherStatistics(teamId, scheduleId,getMatchRules());
		if(otherStatsitics!=null){
			pssList.add(otherStatsitics);
		}
		pssList.add(ps);
	
		// For the "detail" statistics type a null entry is inserted at index 0, so every real row
		// moves down by one and readers must handle the null.
		if(getSchedule().getStatisticsType().equals("detail")){
			pssList.add(0,null);
		}
		return pssList;
	}
	
	/**
	 * Copies the stored team totals into a PlayerStatistics row under the fixed name below, so it
	 * fits the same list as the players. Its foul count is counted from live records with all four
	 * foul codes, including p4, which applyAction never adds to the team's own P counter.
	 */
	private PlayerStatistics buildTeamTotalStatistics(long teamId,long scheduleId){
		List<TeamStatistics> list = MatchBiz.teamStatisticsDao.queryBuilder().where(
				TeamStatisticsDao.Properties.ScheduleId.eq(scheduleId),
				TeamStatisticsDao.Properties.TeamId.eq(teamId)
				).limit(1).list();
		TeamStatistics tst = list.get(0);

		
		long countLiveRecord =  Daos.liveRecord.queryBuilder().where(
				LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
				LiveRecordDao.Properties.teamIdProperty.eq(teamId),
				LiveRecordDao.Properties.actionProperty.in("p1","p2","p3","p4"),
				LiveRecordDao.Properties.isDeleteProperty.eq(false)
				).count();

		PlayerStatistics ps = new PlayerStatistics();
		String playerName = "总计";
		fillPlayerStatistics(ps,playerName ,tst.getX(),tst.getY(),tst.getX1(),tst.getY1(),tst.getX3(),tst.getY3()
				,tst.getR0(),tst.getR(),tst.getA(),tst.getS(),tst.getB(),countLiveRecord,tst.getT(),tst.getScore());
		ps.setRs(tst.getRs());
		ps.setEfficiency(tst.getEfficiency());
		return ps;
	}
	
	/**
	 * Returns null when the team has no records without a player, so no extra row appears;
	 * otherwise it counts each action code among those records.
	 */
	private PlayerStatistics buildOtherStatistics(long teamId,long scheduleId,MatchRules rule){
		
		List<LiveRecord> otherLiveRecords = queryBaseLiveRecords(scheduleId, teamId).list();
		
		if(CollectionUtil.isEmpty(otherLiveRecords)){
			return null;
		}
		else{
			
			String playerName = "其它";
			
			// Each count starts from a new builder because where adds its condition to the builder
			// it is called on, and reusing one builder would stack the action filters.
			long countX = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.in("x")).count();
			long countY = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("y")).count();
			
			long countX1 = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("x1")).count();
			long countY1 = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("y1")).count();
			
			long countX3 = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("x3")).count();
			long countY3 = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("y3")).count();
			// The score is rebuilt from made shots and the rule values; with values of 1, 2 and 3,
			// two y1, three y and one y3 give 2 + 6 + 3 = 11.
			int score = (int) (countY1*rule.freeThrowValue+countY*rule.twoPointValue+countY3*rule.threePointValue);
			
			long countR0 = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("r0")).count();
			long countR = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("r")).count();
			
			long countA = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("a")).count();
			long countS = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("s")).count();

			long countB = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("b")).count();
			long countT = queryBaseLiveRecords(scheduleId, teamId).where(LiveRecordDao.Properties.actionProperty.eq("t")).count();

		
			// Fouls use their own query that matches only the four foul codes among records with
			// no player.
			long countP = Daos.liveRecord.queryBuilder().where(
					LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
					LiveRecordDao.Properties.teamIdProperty.eq(teamId),
					LiveRecordDao.Properties.userIdProperty.isNull(),
					LiveRecordDao.Properties.actionProperty.in("p1","p2","p3","p4"),
					LiveRecordDao.Properties.isDeleteProperty.eq(false)
			).count();
			
			PlayerStatistics ps = new PlayerStatistics();
			fillPlayerStatistics(ps,playerName ,countX,countY,countX1,countY1,
					countX3,countY3,countR0,countR,countA,countS,countB,countP,countT,score);
			// Further derived values for this row are computed by the player action model from
			// ModelFactory.
			ModelFactory.getInstance().getPlayerAction().calculatePlayerStatistic(ps);
			
			
			return ps;
			
		}
		
		
	}
	
	/**
	 * Copies the counts into the row, narrowing each long to int, and sets IsFirst to false.
	 */
	private void fillPlayerStatistics(PlayerStatistics ps,
			String playerName,long countX,long countY,long countX1,long countY1,long countX3,
			long countY3,long countR0,long countR,long countA,long countS,long countB,long countP,long countT,int score){

		
		
		ps.setPlayerName(playerName);
		ps.setX((int)countX);
		ps.setY((int)countY);
		ps.setX1((int)countX1);
		ps.setY1((int)countY1);
		ps.setX3((int)countX3);
		ps.setY3((int)countY3);
		ps.setScore(score);
		ps.setR0((int)countR0);
		ps.setR((int)countR);
		ps.setA((int)countA);
		ps.setS((int)countS);
		ps.setB((int)countB);
		ps.setIsFirst(false);
		ps.setP((int)countP);
		ps.setT((int)countT);

	}

	// Records of the team that belong to no player, without roster changes
	private QueryBuilder<LiveRecord> queryBaseLiveRecords(Long scheduleId, Long teamId) {
		return Daos.liveRecord.queryBuilder().where(
				LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
				LiveRecordDao.Properties.teamIdProperty.eq(teamId),
				LiveRecordDao.Properties.userIdProperty.isNull(),
				LiveRecordDao.Properties.actionProperty.notIn("delete","retired","join","fuchu"),
				LiveRecordDao.Properties.isDeleteProperty.eq(false)
			);
	}

	@Override
	public LiveRecord insertStartOrFinishPart(String action,int nowPart,int nowTime) {
		return null;
	}
	

	/**
	 * Stores a team-level record with no player fields. A null teamType leaves the team id and
	 * name null; HOME picks the home team and any other value picks the away team. The current
	 * schedule scores are copied in, and scoreChanged is false.
	 */
	@Override
	public void insertStartOrFinishPart(String action, Integer teamType,
			int nowPart, int nowTime) {
		Long teamId=null;
		String teamName=null;
		
		if(teamType!=null){
			// teamType is unboxed for this comparison with the int value, and the check above has
			// made sure it is not null.
			if(teamType==LiveRecord.Contracts.teamType.HOME.getValue()){
				teamId = getSchedule().getHomeTeamId();
				teamName = getSchedule().getHomeTeamName();
			}
			else{
				teamId = getSchedule().getAwayTeamId();
				teamName = getSchedule().getAwayTeamName();
			}	
		}
		

		String uid=UUID.randomUUID().toString().replace("-", "");

		int homeTeamScore = getSchedule().getHomeTeamScore();
		int awayTeamScore = getSchedule().getAwayTeamScore();

		LiveRecord liveRecord = new LiveRecord(
				null, 
				null, 
				scheduleId, 
				nowPart, 
				nowTime , 
				null, 
				null, 
				null, 
				teamId, 
				teamName, 
				action,
				teamType,
				homeTeamScore,
				awayTeamScore,
				false,
				"ANDROID",
	            false,
	            uid
				);

		Daos.liveRecord.insert(liveRecord);

		ModelFactory.getInstance().getPlayerAction().queryLastRecord(nowPart);

		
	}

	@Override
	public LiveRecord insertFinishPartForReal(String action,int nowPart,int realPart) {
		return null;
	}
	
	@Override
	public void insertFinishPartForReal(String action, Integer teamType,int nowPart, int realPart,int nowTime) {
	}
	
	

	/**
	 * Adds a player created on this device to the home side when team is 0 and to the away side
	 * otherwise, already playing, at position -1, with every counter at zero.
	 */
	@Override
	public void addNewPlayer(String playerName, Integer jerseyNumber, int team) {
		Schedule schedule = getSchedule();
		Long teamId = team==0?schedule.getHomeTeamId():schedule.getAwayTeamId();
		
		// Local players get negative user ids below the smallest one stored
		Long userId =-1L;
		// The smallest UserId is taken over all stored player rows, across every schedule.
		List<PlayerStatistics> psList = MatchBiz.playerStatisticsDao.queryBuilder().orderAsc(PlayerStatisticsDao.Properties.UserId).limit(1).list();
		if(!psList.isEmpty()){
			userId = psList.get(0).getUserId();
			// Gives a new local id one below the smallest stored id, or -1 when the smallest is
			// positive. For example, a smallest id of -3 gives -4, and 7 gives -1. An empty table
			// gives -1.
			userId = userId>0?-1:(userId-1);
		}
		
		Long leagueId = schedule.getLeagueId();
		Long seasonId = schedule.getSeasonId();
		Long stageId = schedule.getStageId();
		Long scheduleId = schedule.getScheduleId();
		Long totalTeamId = null;
		String totalTeamName = null;
		if(teamId.equals(schedule.getHomeTeamId())){
			totalTeamName = schedule.getHomeTeamName();
		}
		else{
			totalTeamName = schedule.getAwayTeamName();
		}
		String face = "";
		int gamesPlayed = 0;
		int score = 0;
		int x = 0;
		int y = 0;
		int x3 = 0;
		int y3 = 0;
		int x1 = 0;
		int y1 = 0;
		int a = 0;
		int b = 0;
		int p = 0;
		int r0 = 0;
		int r = 0;
		int s = 0;
		int t = 0;
		int rs = 0;
		int position = -1;
		Boolean isFirst = false;

		Boolean isPlay = true;
		String jerseyColor = "";
		Long lastActionTime = 0L;
		// joinState stores the lower-cased name of the LOCAL constant.
		String joinState = PlayerStatistics.JoinState.LOCAL.toString().toLowerCase();
		long ts=System.currentTimeMillis();
		PlayerStatistics newPlayer = new PlayerStatistics(
				null, 
				leagueId, 
				seasonId, 
				stageId, 
				scheduleId ,
				teamId, 
				totalTeamName, 
				totalTeamId, 
				null, 
				userId, 
				playerName, 
				jerseyNumber, 
				face, 
				gamesPlayed, 
				score, 
				x, 
				y, 
				x1, 
				y1, 
				x3, 
				y3, 
				a, 
				b, 
				rs, 
				null, 
				p, 
				r, 
				null, 
				r0, 
				s,
				null,
				t, 
				isFirst, 
				isPlay, 
				jerseyColor, 
				lastActionTime, 
				"",
				joinState, 
				ts,
				true,
                position
				);
		

		MatchBiz.playerStatisticsDao.insert(newPlayer);
	}

	/**
	 * Saves the clock time of the current part in the schedule, and does nothing when the schedule
	 * is missing.
	 */
	@Override
	public void updateScheduleTime(int time) {
		if(getSchedule()!=null){
			getSchedule().setNowTime(time);
			MatchBiz.scheduleDao.update(getSchedule());	
		}
	}

	/**
	 * Loads the schedule directly by id and saves the new part; a missing schedule is skipped.
	 */
	@Override
	public void updateSchedulePart(int nowPart) {
		Schedule schedule = MatchBiz.scheduleDao.load(scheduleId);
		if(schedule!=null){
			schedule.setNowPart(nowPart);
			MatchBiz.scheduleDao.update(schedule);	
		}
		
	}

	@Override
	public void updateCurrentPart(Integer currentPart) {
		Schedule schedule = MatchBiz.scheduleDao.load(scheduleId);
		if(schedule!=null){
			schedule.setCurrentPart(currentPart);
			MatchBiz.scheduleDao.update(schedule);	
		}
	}

	/**
	 * Stores the chosen player statistics id in the schedule; a missing schedule is skipped.
	 */
	@Override
	public void updateSchedulePlayerId(long playerId) {
		Schedule schedule = MatchBiz.scheduleDao.load(scheduleId);
		if(schedule!=null){
			schedule.setChoosedPsId(playerId);
			MatchBiz.scheduleDao.update(schedule);	
		}
	}

	@Override
	public List<LiveRecord> getAllLiveRecord() {
		return null;
	}

	
	
	/**
	 * Counts the team's non-deleted records in the part whose action starts with "pause", using
	 * SQL LIKE; a part of 0 means the schedule's stored part.
	 */
	private int countPauses(long teamId, int nowPart) {
		Schedule schedule = getSchedule();
		if (nowPart == 0) {
			nowPart = schedule.getNowPart();
		}
	
		long countPause = Daos.liveRecord.queryBuilder().where(
				LiveRecordDao.Properties.scheduleIdProperty.eq(schedule.getScheduleId()),
				LiveRecordDao.Properties.teamIdProperty.eq(teamId),
				LiveRecordDao.Properties.actionProperty.like("pause%"),
				LiveRecordDao.Properties.partProperty.eq(nowPart),
				LiveRecordDao.Properties.isDeleteProperty.eq(false)
				).count();
		return (int) countPause; 
	}

	
	/**
	 * Counts the team's non-deleted foul records, codes p1 to p4, for the part; a part of 0 means
	 * the schedule's stored part.
	 */
	private int countFouls(long teamId, int nowPart) {
		Schedule schedule = getSchedule();
		if (nowPart == 0) {
			nowPart = schedule.getNowPart();
		}

		long foulCount = 0;

		// From the fourth part on, fouls of the fourth part carry over into every later part
		if (nowPart > 4) { 
			foulCount = Daos.liveRecord.queryBuilder().where(
					LiveRecordDao.Properties.scheduleIdProperty.eq(schedule.getScheduleId()),
					LiveRecordDao.Properties.teamIdProperty.eq(teamId),
					LiveRecordDao.Properties.actionProperty.in("p1","p2","p3","p4"),
					LiveRecordDao.Properties.partProperty.eq(4),
					LiveRecordDao.Properties.isDeleteProperty.eq(false)
							).count();
			// Adds parts 5 through nowPart with one query each, so nowPart 6 gives the fouls of
			// parts 4, 5 and 6.
			for (int i = 0; i < nowPart - 4; i++) {
				foulCount = foulCount
						+ Daos.liveRecord.queryBuilder().where(
								LiveRecordDao.Properties.scheduleIdProperty.eq(schedule.getScheduleId()),
								LiveRecordDao.Properties.teamIdProperty.eq(teamId),
								LiveRecordDao.Properties.actionProperty.in("p1","p2","p3","p4"),
								LiveRecordDao.Properties.partProperty.eq(i + 4
										+ 1),
								LiveRecordDao.Properties.isDeleteProperty.eq(false)
										).count();
			}
		} else {
			foulCount = Daos.liveRecord.queryBuilder().where(
					LiveRecordDao.Properties.scheduleIdProperty.eq(schedule.getScheduleId()),
					LiveRecordDao.Properties.teamIdProperty.eq(teamId),
					LiveRecordDao.Properties.actionProperty.in("p1","p2","p3","p4"),
					LiveRecordDao.Properties.partProperty.eq(nowPart),
					LiveRecordDao.Properties.isDeleteProperty.eq(false)
							).count();
		}

		return (int) foulCount;
	}

	
	/**
	 * Each percentage is made shots over made plus missed, times 100: y1 = 3 and x1 = 1 give "75",
	 * and zero attempts give "-". Efficiency adds score, both rebound counters, assists, steals
	 * and blocks, then subtracts misses and turnovers; for example 10 + 4 + 1 + 3 + 1 + 0 - 2 - 3
	 * - 1 - 2 = 11. Rs is R + R0.
	 */
	private void recalculatePlayerPercentages(PlayerStatistics ps){
		try {
			
			ps.setPct1(ps.getX1() + ps.getY1() == 0 ? "-" : "" + percentFormat.format((ps.getY1() * 100.0)/ (ps.getX1() + ps.getY1())));
			ps.setPct2(ps.getX() + ps.getY() == 0 ? "-" : "" + percentFormat.format((ps.getY() * 100.0) / (ps.getX() + ps.getY())));
			ps.setPct3(ps.getX3() + ps.getY3() == 0 ? "-" : "" + percentFormat.format((ps.getY3() * 100.0) / (ps.getX3() + ps.getY3())));
			
			ps.setEfficiency(ps.getScore() + ps.getR() + ps.getR0() + ps.getA() + ps.getS() + ps.getB()
					- ps.getX1() - ps.getX() - ps.getX3()- ps.getT());
			ps.setRs(ps.getR() + ps.getR0());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same formulas as recalculatePlayerPercentages, applied to the team row.
	 */
	private void recalculateTeamPercentages(TeamStatistics ts) {
		try {
			ts.setPct1(ts.getX1() + ts.getY1() == 0 ? "-" : "" + percentFormat.format((ts.getY1() * 100.0)/ (ts.getX1() + ts.getY1())));
			ts.setPct2(ts.getX() + ts.getY() == 0 ? "-" : ""+ percentFormat.format((ts.getY() * 100.0)/ (ts.getX() + ts.getY())));
			ts.setPct3(ts.getX3() + ts.getY3() == 0? "-" : ""+ percentFormat.format((ts.getY3() * 100.0)/ (ts.getX3() + ts.getY3())));
			ts.setEfficiency(ts.getScore()+ts.getR()+ts.getR0()+ts.getA()+ts.getS()+ts.getB()-ts.getX1()-ts.getX()-ts.getX3()-ts.getT());
			ts.setRs(ts.getR()+ts.getR0());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	


	/**
	 * Picks the clock time to show for a part, compared with the part stored in the schedule. For
	 * an earlier part it takes the largest time among that part's records, or the schedule's
	 * eachTime when there are none or that time is 0, and sets hasEditOldRecord. For the stored
	 * part it returns the schedule's nowTime. For a later part it sets the schedule's nowTime to
	 * 0, saves it and returns 0.
	 */
	@Override
	public GameTableTime getTeam(int nowPart) {
		boolean hasEditOldRecord=true;
		int newTime = 0;
		GameTableTime calculateTime=new GameTableTime();
		int partInSchedule = getSchedule().getNowPart();
		if (nowPart < partInSchedule) {
			List<LiveRecord> list = Daos.liveRecord.queryBuilder().where(
					LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
					LiveRecordDao.Properties.partProperty.eq(nowPart),
					LiveRecordDao.Properties.isDeleteProperty.eq(false)
				).orderDesc(LiveRecordDao.Properties.timeProperty).limit(1).list();
			if (list.isEmpty()||list.get(0).getTime()==0) {
				newTime = getSchedule().getEachTime();
				
			} else {
				newTime = list.get(0).getTime();
			}
		} else if (nowPart == getSchedule().getNowPart()) {
			newTime = getSchedule().getNowTime();
			hasEditOldRecord = false;
		} else {
			if (nowPart > getSchedule().getNowPart()) {
				getSchedule().setNowTime(0);
				MatchBiz.scheduleDao.update(getSchedule());
			}
			hasEditOldRecord = false;
		}
		calculateTime.setHasEditOldRecord(hasEditOldRecord);
		calculateTime.setNewTime(newTime);

		return calculateTime;
	}


	// Prefers the part stored as current in the schedule
	private int resolveNowPart(int nowPart) {
		if (getSchedule() != null) {
			int schedulePart = getSchedule().getCurrentPart();
			if (schedulePart != nowPart) {
				nowPart = schedulePart;
			}
		}
		return nowPart;
	}


	
	@Override
	public PartScore getPartScore(Integer nowPart, long teamId) {
		return null;
	}

	/**
	 * Returns the schedule's non-deleted records, highest part first, then by time and id
	 * descending. A non-empty actionNames array limits them to those action codes; null or empty
	 * returns them all.
	 */
	@Override
	public List<LiveRecord> sortLiveRecordById(Object[] actionNames) {
		if (actionNames != null && actionNames.length > 0) {

			List<LiveRecord> liveRecordstList = Daos.liveRecord.queryBuilder()
					.where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
							LiveRecordDao.Properties.isDeleteProperty.eq(false),

							LiveRecordDao.Properties.actionProperty.in(actionNames)
							)
					.orderDesc(  LiveRecordDao.Properties.partProperty,LiveRecordDao.Properties.timeProperty,LiveRecordDao.Properties.idProperty
			).list();
			return liveRecordstList;
		}
		List<LiveRecord> liveRecordstList = Daos.liveRecord.queryBuilder()
				.where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
						LiveRecordDao.Properties.isDeleteProperty.eq(false)
						).orderDesc(LiveRecordDao.Properties.partProperty,LiveRecordDao.Properties.timeProperty,LiveRecordDao.Properties.idProperty).list();
		return liveRecordstList;
	}


	@Override
	public List<LiveAction> checkSyncData() {

		return null;
	}

	/**
	 * Returns a run-numbered label for free throw records, and the given action unchanged for
	 * every other record.
	 */
	@Override
	public String getAction(LiveRecord liveRecord,String action) {
		String liveRecordAction = liveRecord.getAction();
		Long userId = liveRecord.getUserId();
		String teamname = liveRecord.getTeamName();
		if ("x1".equals(liveRecordAction) || "y1".equals(liveRecordAction)) {
			// All non-deleted records of the schedule, newest id first, are scanned from the top,
			// so the run counted is the latest one and not necessarily the one holding liveRecord.
			List<LiveRecord> liveRecords = Daos.liveRecord.queryBuilder().where(
					LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
					LiveRecordDao.Properties.isDeleteProperty.eq(false)
					).orderDesc(LiveRecordDao.Properties.idProperty).list();
			// Counts the latest free throws in a row by the same player of the same team
			int count = 0;
			for (LiveRecord lr : liveRecords) {
				String recordAction = lr.getAction();
				if ("x1".equals(recordAction) || "y1".equals(recordAction)) {
					// Two null user ids count as the same player, so team-level free throws also
					// form a run.
					if ((userId == null && lr.getUserId() == null) || (userId != null && userId.equals(lr.getUserId()))) {
						if (teamname.equals(lr.getTeamName())) {
							count++;
						} else {
							break;
						}
					} else {
						break;
					}
				} else {
					break;
				}

			}
			// The run length, or 1 when it is 0, goes in front of the short missed or made label.
			// For example, when the newest records are x1, y1, y1 by one player and then a
			// different action, the count is 3.
			if ("x1".equals(liveRecordAction)) {
				action = String.format(Locale.ENGLISH, "%d", count == 0 ? 1 : count) + StringUtil.getStringId(R.string.text_freethrow_missed_short);
			} else {
				action = String.format(Locale.ENGLISH, "%d", count == 0 ? 1 : count) + StringUtil.getStringId(R.string.text_freethrow_beat_short);
			}
		}
		return action;
	}

	/**
	 * Writes the same value as both the live status and the match status, then saves the schedule.
	 */
	@Override
	public void updateScheduleStatus(String matchStatusNow) {
		getSchedule().setLiveStatus(matchStatusNow);
		getSchedule().setMatchStatus(matchStatusNow);
		MatchBiz.scheduleDao.update(getSchedule());
	}


	/**
	 * Sets one position and saves the row at once.
	 */
	private void setPlayerPosition(PlayerStatistics ps,
			int position) {
		ps.setPosition(position);
		MatchBiz.playerStatisticsDao.update(ps);
	}


	/**
	 * Set to true by applyAction for made shots while adding, then copied into the new LiveRecord;
	 * reset at the start of each switchAction.
	 */
	private boolean scoreChanged;
	
	/**
	 * Part passed to calculateTeamStatisticPartScore by the adjust methods; switchAction,
	 * deleteLiveRecord and deleteLastRecordOfPart set it before anything is applied.
	 */
	private int nowPart;
	
	/**
	 * Decides whether the adjust methods add one or take one away. switchAction sets it to true
	 * and the delete paths set it to false, so it has to be set before applyAction runs.
	 */
	private boolean isAdding;
	
	/**
	 * Pattern shared by the adjust methods: the player's counter changes only when ps.isValid(),
	 * the team's counter always changes, and a decrement happens only above zero, so counters stay
	 * at zero or more. Percentages are then recalculated and both rows saved. Turnovers also
	 * refresh the team's part score.
	 */
	private void adjustTurnover(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
		if(isAdding){
			ps.setT(ps.getT()+1);
			}else{
				if(ps.getT()>0){
					ps.setT(ps.getT()-1);
				}
			}
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
		if(isAdding){
			tss.setT(tss.getT()+1);
		}else{
			if(tss.getT()>0){
				tss.setT(tss.getT()-1);	
			}
		}
		recalculateTeamPercentages(tss);
		
		StatisticsManager.getInstance().calculateTeamStatisticPartScore(tss, nowPart,tss.getScore());
		
		MatchBiz.teamStatisticsDao.update(tss);
	
		
	}
	
	/**
	 * Steals change the player and team rows without refreshing the part score.
	 */
	private void adjustSteal(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
		if(isAdding){
			ps.setS(ps.getS()+1);
			}else{
				if(ps.getS()>0){
					ps.setS(ps.getS()-1);
				}
			}
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
		if(isAdding){
			tss.setS(tss.getS()+1);
		}else{
			if(tss.getS()>0){
				tss.setS(tss.getS()-1);	
			}
		}
		recalculateTeamPercentages(tss);
		MatchBiz.teamStatisticsDao.update(tss);
	}
	
	/**
	 * Handles p1, p2 and p3: the team foul counter moves with the player's, and the part score is
	 * refreshed.
	 */
	private void adjustFoul(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
			if(isAdding){
				ps.setP(ps.getP()+1);
				}else{
					if(ps.getP()>0){
						ps.setP(ps.getP()-1);
					}
				}
				recalculatePlayerPercentages(ps);
				MatchBiz.playerStatisticsDao.update(ps);
			}
			if(isAdding){
				tss.setP(tss.getP()+1);
			}else{
				if(tss.getP()>0){
					tss.setP(tss.getP()-1);	
				}
			}
			recalculateTeamPercentages(tss);
			StatisticsManager.getInstance().calculateTeamStatisticPartScore(tss, nowPart,tss.getScore());
			MatchBiz.teamStatisticsDao.update(tss);
	}
	
	/**
	 * Blocks follow the same pattern, with no part score refresh.
	 */
	private void adjustBlock(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
		if(isAdding){
			ps.setB(ps.getB()+1);
			}else{
				if(ps.getB()>0){
					ps.setB(ps.getB()-1);
				}
			}
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
		if(isAdding){
			tss.setB(tss.getB()+1);

		}else{
			if(tss.getB()>0){
				tss.setB(tss.getB()-1);
				
			}
		}
		recalculateTeamPercentages(tss);
		MatchBiz.teamStatisticsDao.update(tss);
	}
	
	/**
	 * Assists follow the same pattern, with no part score refresh.
	 */
	private void adjustAssist(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
			if(isAdding){
				ps.setA(ps.getA()+1);
				}else{
					if(ps.getA()>0){
						ps.setA(ps.getA()-1);
					}
				}
				recalculatePlayerPercentages(ps);
				MatchBiz.playerStatisticsDao.update(ps);
			}
			if(isAdding){
				tss.setA(tss.getA()+1);
			}else{
				if(tss.getA()>0){
					tss.setA(tss.getA()-1);	
				}
			}
			recalculateTeamPercentages(tss);
			MatchBiz.teamStatisticsDao.update(tss);
	}
	
	
	/**
	 * Rebounds on the R counter follow the same pattern, with no part score refresh.
	 */
	private void adjustRebound(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
			if(isAdding){
				ps.setR(ps.getR()+1);
				}else{
					if(ps.getR()>0){
						ps.setR(ps.getR()-1);
					}
				}
				recalculatePlayerPercentages(ps);
				MatchBiz.playerStatisticsDao.update(ps);
			}
			if(isAdding){
				tss.setR(tss.getR()+1);
			}else{
				if(tss.getR()>0){
					tss.setR(tss.getR()-1);	
				}
			}
			recalculateTeamPercentages(tss);
			MatchBiz.teamStatisticsDao.update(tss);
	}
	
	/**
	 * Changes the R0 counter with the same pattern, with no part score refresh.
	 */
	private void adjustOffensiveRebound(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
			if(isAdding){
				ps.setR0(ps.getR0()+1);
				}else{
					if(ps.getR0()>0){
						ps.setR0(ps.getR0()-1);
					}
				}
				recalculatePlayerPercentages(ps);
				MatchBiz.playerStatisticsDao.update(ps);
			}
			if(isAdding){
				tss.setR0(tss.getR0()+1);
			}else{
				if(tss.getR0()>0){
					tss.setR0(tss.getR0()-1);	
				}
			}
			recalculateTeamPercentages(tss);
			MatchBiz.teamStatisticsDao.update(tss);
	}
	
	/**
	 * Missed shots change an attempt count, which changes the matching percentage and efficiency,
	 * and they refresh the part score.
	 */
	private void adjustMissedTwoPoint(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
			if(isAdding){
				ps.setX(ps.getX()+1);
			}else{
				if(ps.getX()>0){
					ps.setX(ps.getX()-1);
				}
			}
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
		if(isAdding){
			tss.setX(tss.getX()+1);
		}else{
			if(tss.getX()>0){
				tss.setX(tss.getX()-1);	
			}
		}
		recalculateTeamPercentages(tss);
		StatisticsManager.getInstance().calculateTeamStatisticPartScore(tss, nowPart,tss.getScore());
		MatchBiz.teamStatisticsDao.update(tss);
	}
	
	private void adjustMissedThreePoint(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
			if(isAdding){
				ps.setX3(ps.getX3()+1);
			}else{
				if(ps.getX3()>0){
					ps.setX3(ps.getX3()-1);
				}
			}
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
		if(isAdding){
			tss.setX3(tss.getX3()+1);
		}else{
			if(tss.getX3()>0){
				tss.setX3(tss.getX3()-1);	
			}
		}
		recalculateTeamPercentages(tss);
		StatisticsManager.getInstance().calculateTeamStatisticPartScore(tss, nowPart,tss.getScore());
		MatchBiz.teamStatisticsDao.update(tss);
	}
	
	private void adjustMissedFreeThrow(PlayerStatistics ps,TeamStatistics tss){
		if (ps.isValid()) {
			if(isAdding){
				ps.setX1(ps.getX1()+1);
			}else{
				if(ps.getX1()>0){
					ps.setX1(ps.getX1()-1);
				}
			}
		
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
		
		if(isAdding){
			tss.setX1(tss.getX1()+1);
		}else{
			if(tss.getX1()>0){
				tss.setX1(tss.getX1()-1);	
			}
		}
		
		recalculateTeamPercentages(tss);
		StatisticsManager.getInstance().calculateTeamStatisticPartScore(tss, nowPart,tss.getScore());
		MatchBiz.teamStatisticsDao.update(tss);
	}
	
	/**
	 * Adds or removes the rule's two-point value on the score and one made shot on Y, for both
	 * player and team; a score is lowered only while it is above zero. The team score is then
	 * copied into the schedule's home or away score, which switchAction reads right after for the
	 * new LiveRecord.
	 */
	private void adjustMadeTwoPoint(PlayerStatistics ps, TeamStatistics tss,boolean isHomePlayer) {
		if (ps.isValid()) {
			if(isAdding){
			ps.setScore(ps.getScore()+getMatchRules().twoPointValue);
			ps.setY(ps.getY()+1);
			}else{
				if(ps.getScore()>0){
					ps.setScore(ps.getScore()-getMatchRules().twoPointValue);
				}
				if(ps.getY()>0){
				ps.setY(ps.getY()-1);
				}
			}
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
		if(isAdding){
			tss.setY(tss.getY()+1);
			tss.setScore(tss.getScore()+getMatchRules().twoPointValue);
		}else{
			if(tss.getY()>0){
				tss.setY(tss.getY()-1);
			}
			if(tss.getScore()>0){
				tss.setScore(tss.getScore()-getMatchRules().twoPointValue);

			}
		}
		recalculateTeamPercentages(tss);
		StatisticsManager.getInstance().calculateTeamStatisticPartScore(tss, nowPart,tss.getScore());

		MatchBiz.teamStatisticsDao.update(tss);
		if (isHomePlayer) {
			getSchedule().setHomeTeamScore(tss.getScore());
		} else {
			getSchedule().setAwayTeamScore(tss.getScore());
		}
		MatchBiz.scheduleDao.update(getSchedule());
	}
	
	
	/**
	 * Works like adjustMadeTwoPoint, using the free throw value and the Y1 counter.
	 */
	private void adjustMadeFreeThrow(PlayerStatistics ps, TeamStatistics tss,boolean isHomePlayer) {
		if (ps.isValid()) {
			if(isAdding){
				ps.setScore(ps.getScore()+getMatchRules().freeThrowValue);
				ps.setY1(ps.getY1()+1);
			}else{
				if(ps.getScore()>0){
					ps.setScore(ps.getScore()-getMatchRules().freeThrowValue);
				}
				if(ps.getY1()>0){
					ps.setY1(ps.getY1()-1);
				}
			}
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
		
		
		
		if(isAdding){
		tss.setY1(tss.getY1()+1);
		tss.setScore(tss.getScore()+getMatchRules().freeThrowValue);

		}else{
		if(tss.getY1()>0){
				tss.setY1(tss.getY1()-1);
			}
			if(tss.getScore()>0){
				tss.setScore(tss.getScore()-getMatchRules().freeThrowValue);

			}
		}
		recalculateTeamPercentages(tss);
		StatisticsManager.getInstance().calculateTeamStatisticPartScore(tss, nowPart,tss.getScore());
		MatchBiz.teamStatisticsDao.update(tss);
		
		if (isHomePlayer) {
			getSchedule().setHomeTeamScore(tss.getScore());
		} else {
			getSchedule().setAwayTeamScore(tss.getScore());
		}
		MatchBiz.scheduleDao.update(getSchedule());
	}
	
	/**
	 * Works like adjustMadeTwoPoint, using the three-point value and the Y3 counter.
	 */
	private void adjustMadeThreePoint(PlayerStatistics ps, TeamStatistics tss,boolean isHomePlayer) {
		if (ps.isValid()) {
			if(isAdding){
				ps.setScore(ps.getScore()+getMatchRules().threePointValue);
				ps.setY3(ps.getY3()+1);
			}else{
				if(ps.getScore()>0){
					ps.setScore(ps.getScore()-getMatchRules().threePointValue);
				}
				if(ps.getY3()>0){
				ps.setY3(ps.getY3()-1);
				}
			}
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
		if(isAdding){
			tss.setY3(tss.getY3()+1);
			tss.setScore(tss.getScore()+getMatchRules().threePointValue);
		}else{
			if(tss.getY3()>0){
				tss.setY3(tss.getY3()-1);
			}
			if(tss.getScore()>0){
				tss.setScore(tss.getScore()-getMatchRules().threePointValue);

			}
		}
		recalculateTeamPercentages(tss);
		StatisticsManager.getInstance().calculateTeamStatisticPartScore(tss, nowPart,tss.getScore());
		MatchBiz.teamStatisticsDao.update(tss);
		if (isHomePlayer) {
			getSchedule().setHomeTeamScore(tss.getScore());
		} else {
			getSchedule().setAwayTeamScore(tss.getScore());
		}
		MatchBiz.scheduleDao.update(getSchedule());
	}
	
	/**
	 * Takes the first record of a list sorted by id descending. An empty list or an "end" record
	 * leaves everything as it is, so closing a part is undone only through leftPart.
	 */
	private void deleteLastRecordOfPart(List<LiveRecord> currentPartRecords,int realPart) {
		isAdding=false;
		this.nowPart=realPart;
		if (CollectionUtil.isEmpty(currentPartRecords)) {
			return;
		}
		LiveRecord finishPartLrs = currentPartRecords.get(0);
		if ("end".equals(finishPartLrs.getAction())) {
			return;
		}
		deleteLiveRecord(finishPartLrs);
	}

	/**
	 * Reverses a record: with isAdding false, applyAction takes the action back off the player's
	 * and team's rows, and then the record is flagged deleted and saved rather than removed.
	 */
	@Override
	public void deleteLiveRecord(LiveRecord record) {
		isAdding=false;
		this.nowPart=record.getPart();
		String action = record.getAction();
		// Team-only placeholder, used when the record has no user id or no matching player row.
		PlayerStatistics ps = new PlayerStatistics(record.getTeamId(),record.getTeamName(),scheduleId);
		TeamStatistics tss = MatchBiz.queryTeamStatistics(scheduleId, record.getTeamId());

		if(record.getUserId()!=null){
			WhereCondition userCondition = PlayerStatisticsDao.Properties.UserId.eq(record.getUserId());
			List<PlayerStatistics> psList = MatchBiz.playerStatisticsDao.queryBuilder().where(
					PlayerStatisticsDao.Properties.ScheduleId.eq(this.scheduleId),
					PlayerStatisticsDao.Properties.TeamId.eq(record.getTeamId()), 
					userCondition
			).limit(1).list();
			
			if(!CollectionUtil.isEmpty(psList)){
				ps = psList.get(0);
			}
		}
		// Home or away is decided by comparing the record's team id with the schedule's home team
		// id.
		applyAction(ps, tss,true, action,record.getTeamId().equals(getSchedule().getHomeTeamId()));
		record.setIsDelete(true);
		Daos.liveRecord.update(record);
		
	}
	
	/**
	 * Sends an action code to its adjust method, which reads the direction from isAdding.
	 * isDeleteAction only keeps scoreChanged from being set and, for "start", resets the match
	 * status to "before". Codes with no case, such as "end" or pause actions, change no
	 * statistics.
	 */
	private void applyAction(PlayerStatistics ps, TeamStatistics tss, boolean isDeleteAction, String liveRecordAction,boolean isHomePlayer) {
		
			switch (liveRecordAction) {
			case "start": 
				if(isDeleteAction){
					getSchedule().setMatchStatus("before");
					MatchBiz.scheduleDao.update(getSchedule());
				}
				break;
			case "x1": 
				adjustMissedFreeThrow(ps, tss);
				break;
			case "y1": 
				if(!isDeleteAction){
				scoreChanged=true;
				}
				adjustMadeFreeThrow(ps, tss,isHomePlayer); 
				break;
			case "x": 
				adjustMissedTwoPoint(ps, tss);
				break;
			case "y": 
				if(!isDeleteAction){
					scoreChanged=true;
					}
				adjustMadeTwoPoint(ps, tss,isHomePlayer);
				break;
			case "x3": 
				adjustMissedThreePoint(ps, tss);
				break;
			case "y3": 
				
				if(!isDeleteAction){
					scoreChanged=true;
					}
				adjustMadeThreePoint(ps, tss,isHomePlayer);
				break;
			case "r0": 
				adjustOffensiveRebound(ps, tss);
				break;
			case "r": 
				adjustRebound(ps, tss);
				break;
			case "a": 
				adjustAssist(ps, tss);
				break;
			case "s": 
				adjustSteal(ps, tss);
				break;
			case "b": 
				adjustBlock(ps, tss);
				break;
			case "p1": 
			case "p2":
			case "p3":
				adjustFoul(ps, tss);
				break;
			// p4 changes only the player's foul count; the team counter and the part score stay as
			// they are.
			case "p4": 
				adjustPlayerOnly(ps);
				break;
				
			case "t": 
				adjustTurnover(ps, tss);
				break;
				
				default:
					
					break;
			}
	}

	/**
	 * Player-only foul change, skipped entirely when ps.isValid() is false.
	 */
	private void adjustPlayerOnly(PlayerStatistics ps) {
		if (ps.isValid()) {
			if(isAdding){
				ps.setP(ps.getP()+1);
			}
			else{
				if(ps.getP()>0){
					ps.setP(ps.getP()-1);
				}
			}
			recalculatePlayerPercentages(ps);
			MatchBiz.playerStatisticsDao.update(ps);
		}
	}

}
