/*
 * Keeps a team's split training lineup in the local database and reports every result to observers
 * through setChange and notifyObserver. Roster players from the server are stored as bench rows
 * and can then sit in squad A or squad B. Squad and player rows are keyed by team id and one of
 * the negative squad id constants. rebuildPlayerList turns those rows into a two-column list for
 * display, createTeamTrain uploads squads A and B, and the state, delete and list calls report
 * back with a payload whose type tells the outcome. Writes that stamp a schedule id or delete a
 * team's rows run on ThreadPool; every other query and write runs on the calling thread.
 */
package net.renleria.mvp.train.team;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.model.TeamPlayer;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.train.team.choicePlayer.CreateTeamSquad;
import net.renleria.mvp.train.team.choicePlayer.SquadMember;
import net.renleria.mvp.train.team.choicePlayer.TeamSquad;
import net.renleria.network.Account;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.SquadPlayerStatistics;
import net.renleria.schedulelive.db.SquadPlayerStatisticsDao;
import net.renleria.schedulelive.db.SquadStatistics;
import net.renleria.schedulelive.db.SquadStatisticsDao;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.ThreadPool;

import org.greenrobot.eventbus.EventBus;

public class TeamTrainModel extends BaseModel {

    /**
     * MODEL_KEY is returned by getModelKey; the other three keys name the entries of the map sent
     * to observers after a rebuild: the two-column player list and the names of squads A and B.
     */
    public static final String MODEL_KEY = "team_trainModel_key";
    public static final String PLAYERS_KEY = "team_train_players";
    public static final String NAME_A_KEY = "team_train_name_a";
    public static final String NAME_B_KEY = "team_train_name_b";

    /**
     * Squad ids stored in the SquadId column of squad and player rows: A and B are the two
     * training sides and BENCH holds players not yet assigned. PLACEHOLDER only marks in-memory
     * filler rows that pad the two-column list, and none of the shown code inserts them. ID_NONE
     * (0) is sent to observers when the team has no training or it was just deleted.
     */
    public static final Long ID_TEAM_A = -1L;
    public static final Long ID_TEAM_B = -2L;
    public static final Long ID_BENCH = -3L;
    public static final Long ID_PLACEHOLDER = -4L;
    public static final Long ID_NONE = 0L;

    /**
     * One map instance is reused: rebuildPlayerList clears and refills it and passes this same
     * object to observers each time, so an observer holding it sees it change on the next rebuild.
     */
    private Map<String,Object> values = new HashMap<>();

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }


    /**
     * On success the roster is merged into the local rows and the list is rebuilt and sent. A
     * failure only shows a toast, so observers are not notified.
     */
    public void getTeamPlayers(String teamId,String teamName){
        TeamTainService.getInstance().getPlayers(teamId)
            .subscribe(
                playerList -> onPlayersLoaded(teamId,teamName,playerList),
                ErrorUtil::toast
            );

    }

    /**
     * setChange is called once here, before the request; the callbacks then notify with the team
     * list, the string "empty" or the string "error" without calling it again.
     */
    public void getTeams(String keyWord,int pageNum,String userId,int pageSize){
        setChange();
        TeamTainService.getInstance().getTeamTrains(keyWord, pageNum, userId, pageSize)
            .subscribe(
                teamList -> onTeamsLoaded(teamList),
                e -> onError(e)
            );
    }

    /**
     * Only squads A and B are uploaded; bench rows are not read. A missing squad row gives an
     * empty TeamSquad. teamId must parse as a long, or Long.valueOf throws NumberFormatException
     * before any request is sent. The reply is handled by onCreateTeamResponse.
     */
    public void createTeamTrain(String teamId) {
        CreateTeamSquad teamTrainMessage = new CreateTeamSquad();

        List<SquadPlayerStatistics> homePlayrs = querySquadPlayers(teamId, ID_TEAM_A);
        teamTrainMessage.setHomeSquadMembers(toSquadMembers(homePlayrs));
        List<SquadPlayerStatistics> awayPlayrs = querySquadPlayers(teamId, ID_TEAM_B);
        teamTrainMessage.setAwaySquadMembers(toSquadMembers(awayPlayrs));
        teamTrainMessage.setTeamId(Long.valueOf(teamId));
        teamTrainMessage.setUserId(Account.uid());
        SquadStatistics homeSquad = querySquad(teamId, ID_TEAM_A );
        teamTrainMessage.setHomeTeamSquad(toTeamSquad(homeSquad));
        SquadStatistics awaySquad = querySquad(teamId, ID_TEAM_B);
        teamTrainMessage.setAwayTeamSquad(toTeamSquad(awaySquad));
        TeamTainService.getInstance().createTeamTrain(teamTrainMessage)
            .subscribe(
                response -> this.onCreateTeamResponse(teamId, teamTrainMessage, response),
                ErrorUtil::toast
            );

    }


    /**
     * The training id is sent as its decimal string, and local rows for teamId are removed only
     * when the server answers with state 1.
     */
    public void deleteTeamTrain(long id, String teamId) {
        TeamTainService.getInstance().deleteTeamTrain(AccountBiz.queryCurrentUserId(), "" + id)
            .subscribe(
                response -> this.onDeleteTeamResponse(teamId, response),
                ErrorUtil::toast
            );
    }

    /**
     * Asks the server for the team's current training; onStateResponse turns the answer into one
     * of three observer payloads.
     */
    public void getState(String currentTeamId) {
        TeamTainService.getInstance().getTeamTrainState(currentTeamId)
            .subscribe(
                response -> this.onStateResponse(currentTeamId, response),
                ErrorUtil::toast
            );
    }

    /**
     * Builds a flat list read in pairs: even indices form the left column (squad A, or the bench
     * when A is empty) and odd indices form the right column (squad B, or the bench when B is
     * empty). Placeholder rows fill empty cells. Squad names are added only when the squad row
     * exists and its name is not empty.
     */
    private void rebuildPlayerList(String currentTeamId) {
        List<SquadPlayerStatistics> squadATeams = querySquadPlayers(currentTeamId, ID_TEAM_A);
        List<SquadPlayerStatistics> squadBTeams = querySquadPlayers(currentTeamId, ID_TEAM_B);
        List<SquadPlayerStatistics> benchTeams = querySquadPlayers(currentTeamId, ID_BENCH);

        SquadStatistics squadA = querySquad(currentTeamId, ID_TEAM_A);
        SquadStatistics squadB = querySquad(currentTeamId, ID_TEAM_B);

        setChange();
        values.clear();
        if(squadA != null && !TextUtils.isEmpty(squadA.getSquadName())){
            values.put(NAME_A_KEY,squadA.getSquadName());
        }
        if (squadB != null && !TextUtils.isEmpty(squadB.getSquadName())){
            values.put(NAME_B_KEY,squadB.getSquadName());
        }

        // With no A and no B the bench list goes out as is, unpaired, and the key is stored with a
        // null value when the bench is empty too.
        if(CollectionUtil.isEmpty(squadATeams) && CollectionUtil.isEmpty(squadBTeams) ){
            //既没有A也没有B
            if(CollectionUtil.isEmpty(benchTeams)){
                values.put(PLAYERS_KEY,null);
            }else{
                values.put(PLAYERS_KEY,benchTeams);
            }
            notifyObserver(values);

        }else{
            List<SquadPlayerStatistics> mItems = new ArrayList<>();
            //有A但是没有B
            if(!CollectionUtil.isEmpty(squadATeams) && CollectionUtil.isEmpty(squadBTeams)) {
                // A only and no bench: each A player is followed by a placeholder, so A=[a1,a2]
                // gives [a1,P,a2,P].
                if (CollectionUtil.isEmpty(benchTeams)) {

                    Stream.of(squadATeams).forEach(
                        player -> addPlayerWithSpacer(mItems, player)
                    );
                } else {
                    // A at least as long as the bench: bench players fill the right column and
                    // placeholders pad it, e.g. A=[a1,a2,a3] and bench=[c1] gives
                    // [a1,c1,a2,P,a3,P].
                    if (squadATeams.size() >= benchTeams.size()) {
                        for (int index = 0; index < squadATeams.size(); index++) {
                            mItems.add(squadATeams.get(index));
                            if (index < benchTeams.size()) {
                                mItems.add(benchTeams.get(index));
                            } else {
                                mItems.add(newPlaceholderPlayer());
                            }
                        }
                    } else {
                        //报名队数量比较多 B队 应该是空的
                        for (int index = 0; index < benchTeams.size(); index++) {
                            //先取出一个A队 不为空才加
                            if (index < squadATeams.size()) {
                                // Bench longer than A: A and bench alternate until A runs out,
                                // then bench players follow one another without placeholders, e.g.
                                // A=[a1] and bench=[c1,c2,c3] gives [a1,c1,c2,c3].
                                mItems.add(squadATeams.get(index));
                            }
                            mItems.add(benchTeams.get(index));
                        }
                    }
                }
            }else

            //没A有B
            if (CollectionUtil.isEmpty(squadATeams) && !CollectionUtil.isEmpty(squadBTeams)){
                // B only and no bench: the mirror case, with a placeholder before each B player so
                // B stays in the right column, e.g. B=[b1] gives [P,b1].
                if(CollectionUtil.isEmpty(benchTeams)){
                    Stream.of(squadBTeams).forEach(
                        player -> addSpacerWithPlayer(mItems,player)
                    );
                }else {
                    // B at least as long as the bench: bench players take the left column and
                    // placeholders pad it, e.g. B=[b1,b2] and bench=[c1] gives [c1,b1,P,b2].
                    if (squadBTeams.size() >= benchTeams.size()) {
                        for (int index = 0; index < squadBTeams.size(); index++) {
                            if (index < benchTeams.size()) {
                                mItems.add(benchTeams.get(index));
                            } else {
                                mItems.add(newPlaceholderPlayer());
                            }
                            mItems.add(squadBTeams.get(index));
                        }
                    } else {
                        // Bench longer than B: bench=[c1,c2,c3] and B=[b1] gives [c1,b1,c2,c3].
                        for (int index = 0; index < benchTeams.size(); index++) {
                            mItems.add(benchTeams.get(index));
                            //先取出一个B队 不为空才加
                            if (index < squadBTeams.size()) {
                                mItems.add(squadBTeams.get(index));
                            }

                        }
                    }
                }
            }else

                //有A有B没b
            if(CollectionUtil.isEmpty(benchTeams)){

                // A and B but no bench: rows pair a_i with b_i and the shorter side is padded,
                // e.g. A=[a1,a2] and B=[b1] gives [a1,b1,a2,P].
                if(squadATeams.size()>= squadBTeams.size()){
                    for(int index =0;index<squadATeams.size();index++){
                        mItems.add(squadATeams.get(index));
                        if(index < squadBTeams.size()){
                            mItems.add(squadBTeams.get(index));
                        }else {
                            mItems.add(newPlaceholderPlayer());
                        }
                    }
                }else {
                    for(int index =0;index<squadBTeams.size();index++){
                        //先取出一个A队 不为空才加
                        if(index < squadATeams.size()){
                            mItems.add(squadATeams.get(index));
                        }else {
                            mItems.add(newPlaceholderPlayer());
                        }
                        //再取出一个B队
                        mItems.add(squadBTeams.get(index));
                    }
                }

            }else {
                // A longer than B with a bench: pairs are added until the index reaches B's size.
                // The A player at that index is still added and removed from appendListBA before
                // the break, so appendListBA keeps only A's later players. E.g. A=[a1..a4] and
                // B=[b1,b2] give [a1,b1,a2,b2,a3] with appendListBA=[a4].
                if(squadATeams.size()>squadBTeams.size()){
                    List<SquadPlayerStatistics> appendListBA = new ArrayList<>();
                    appendListBA.addAll(squadATeams);
                    for(int index =0;index<squadATeams.size();index++){
                        mItems.add(squadATeams.get(index));
                        appendListBA.remove(squadATeams.get(index));
                        if(index < squadBTeams.size()){
                            mItems.add(squadBTeams.get(index));
                        }else {
                            break;
                        }
                    }

                    //谁的长剩下的就是替补
                    if(appendListBA.size() >= benchTeams.size()){
                        // Leftover players at least as many as the bench: each leftover is
                        // preceded by a bench player or a placeholder. In the example above,
                        // bench=[c1] yields [a1,b1,a2,b2,a3,c1,a4].
                        for(int index =0;index<appendListBA.size();index++) {
                            if (index < benchTeams.size()) {
                                mItems.add(benchTeams.get(index));
                            }else {
                                mItems.add(newPlaceholderPlayer());
                            }
                            mItems.add(appendListBA.get(index));
                        }
                    }else {
                        //benchTeams长 还是延迟添加
                        for(int index =0;index<benchTeams.size();index++) {
                            // Bench longer than the leftovers: bench and leftover players
                            // alternate until the leftovers run out, then bench players follow one
                            // another.
                            mItems.add(benchTeams.get(index));
                            if(index<appendListBA.size()) {
                                mItems.add(appendListBA.get(index));
                            }

                        }
                    }

                }else

                    //人数长度一样
                    if(squadATeams.size() == squadBTeams.size()){

                        // Equal sizes: all A/B pairs come first and the whole bench is appended
                        // after them unpaired.
                        for(int index =0;index<squadATeams.size();index++) {
                            mItems.add(squadATeams.get(index));
                            mItems.add(squadBTeams.get(index));
                        }
                        mItems.addAll(benchTeams);
                    }else {
                        //人数多的B有三人 A有两人
                        List<SquadPlayerStatistics> appendListBA = new ArrayList<>();
                        // B longer than A: the loop breaks at index A.size before adding that B
                        // player, so appendListBA holds B from that index on. E.g. A=[a1,a2],
                        // B=[b1,b2,b3] and bench=[c1,c2] give [a1,b1,a2,b2] with
                        // appendListBA=[b3], and the bench-longer branch then gives [...,
                        // c1,b3,c2].
                        appendListBA.addAll(squadBTeams);

                        for(int index =0;index<squadBTeams.size();index++){
                            //先取出一个A队 不为空才加
                            if(index < squadATeams.size()){
                                mItems.add(squadATeams.get(index));
                            }else {
                                break;
                            }
                            //再取出一个B队
                            mItems.add(squadBTeams.get(index));
                            appendListBA.remove(squadBTeams.get(index));
                        }

                        //谁的长剩下的就是替补
                        if(appendListBA.size() >= benchTeams.size()){
                            for(int index =0;index<appendListBA.size();index++) {
                                if (index < benchTeams.size()) {
                                    mItems.add(benchTeams.get(index));
                                }else {
                                    mItems.add(newPlaceholderPlayer());
                                }
                                mItems.add(appendListBA.get(index));
                            }
                        }else {
                            for(int index =0;index<benchTeams.size();index++) {
                                mItems.add(benchTeams.get(index));
                                if(index<appendListBA.size()) {
                                    mItems.add(appendListBA.get(index));
                                }

                            }
                        }
                    }

            }

            // Reached from every branch with A or B present, so the key always holds a list here,
            // never null.
            values.put(PLAYERS_KEY,mItems);
            notifyObserver(values);
        }
    }

    private void addPlayerWithSpacer(List<SquadPlayerStatistics> items, SquadPlayerStatistics player) {
        items.add(player);
        items.add(newPlaceholderPlayer());
    }

    private void addSpacerWithPlayer(List<SquadPlayerStatistics> items, SquadPlayerStatistics player) {
        items.add(newPlaceholderPlayer());
        items.add(player);
    }

    /**
     * Only the squad id is set; every other field keeps its constructor default.
     */
    private SquadPlayerStatistics newPlaceholderPlayer() {
        SquadPlayerStatistics p = new SquadPlayerStatistics();
        p.setSquadId(ID_PLACEHOLDER);
        return p;
    }

    /**
     * Keeps only each player's user id; the order follows the input list.
     */
    private List<SquadMember> toSquadMembers(List<SquadPlayerStatistics> ps) {
        List<SquadMember> list = new ArrayList<>();
        Stream.of(ps).forEach(p -> {
            list.add(new SquadMember(p.getUserId()));
        });
        return list;
    }

    /**
     * Rows come back ordered by ascending jersey number, so list positions, and the pairing in
     * rebuildPlayerList, follow jersey order. currentTeamId must parse as a long.
     */
    private List<SquadPlayerStatistics> querySquadPlayers(String currentTeamId, Long squadId) {
        return Daos.squadPlayerDao.queryBuilder()
            .where(SquadPlayerStatisticsDao.Properties.TeamId.eq(Long.valueOf(currentTeamId))
                , SquadPlayerStatisticsDao.Properties.SquadId.eq(squadId))
            .orderAsc(SquadPlayerStatisticsDao.Properties.JerseyNumber)
            .list();
    }

    /**
     * Returns the first matching row or null when none exists. Here the team id is compared as the
     * string passed in, not parsed to a long.
     */
    private SquadStatistics querySquad(String currentTeamId, Long squadId) {
        List<SquadStatistics> result = Daos.squadDao.queryBuilder()
            .where(SquadStatisticsDao.Properties.SquadId.eq(squadId),
                SquadStatisticsDao.Properties.TeamId.eq(currentTeamId))
            .list();
        return CollectionUtil.isEmpty(result) ? null : result.get(0);
    }

    /**
     * A null squad gives a TeamSquad with no team id or name set.
     */
    private TeamSquad toTeamSquad(SquadStatistics s) {
        TeamSquad result = new TeamSquad();
        if (s != null) {
            result.setTeamId(s.getTeamId());
            result.setName(s.getSquadName());
        }

        return result;
    }

    /**
     * Stamps every squad row and every player row of the team, bench rows included, with the
     * schedule id. This runs on a ThreadPool thread, so the method returns before the updates
     * finish.
     */
    private void updateSquadSchedule(long scheduleId, String teamId) {
        ThreadPool.execute(() -> {
            Stream.of(Daos.squadDao.queryBuilder()
                .where(SquadStatisticsDao.Properties.TeamId.eq(Long.valueOf(teamId))).list()
            ).forEach(s -> {
                s.setScheduleId(scheduleId);
                Daos.squadDao.update(s);
            });

            Stream.of(Daos.squadPlayerDao.queryBuilder()
                .where(SquadPlayerStatisticsDao.Properties.TeamId.eq(Long.valueOf(teamId))).list()
            ).forEach(p -> {
                p.setScheduleId(scheduleId);
                Daos.squadPlayerDao.update(p);
            });
        });
    }

    /**
     * 进入阵容页面，处理球员增加
     */
    private void syncTeamPlayers(List<TeamPlayer> players, String teamId, String teamName) {
        // Local rows for the team are read first so the server roster can be compared with them by
        // user id.
        List<SquadPlayerStatistics> teamPlayers = Daos.squadPlayerDao.queryBuilder()
            .where(SquadPlayerStatisticsDao.Properties.TeamId.eq(Long.valueOf(teamId)))
            .list();

        if (!CollectionUtil.isEmpty(players)) {
            if (!CollectionUtil.isEmpty(teamPlayers)) {
                // New players are added only when the server roster is longer than the local rows.
                // Removed players are never deleted, and an equal count with different players
                // adds nothing.
                if (players.size() > teamPlayers.size()) {
                    List<Long> squadPlayerIds = Stream.of(teamPlayers)
                        .map(SquadPlayerStatistics::getUserId)
                        .toList();
                    Stream.of(players).forEach(
                        player -> insertPlayerIfAbsent(squadPlayerIds, teamName, player)
                    );
                }
            } else {
                Stream.of(players).forEach(
                    player -> insertPlayer(teamName, player)
                );
            }
        }

        // The default A and B squad rows must exist before the rebuild, or the squad names would
        // be missing from the map.
        ensureDefaultSquads(teamId, teamName);

        rebuildPlayerList(teamId);
    }

    /**
     * Rebuilds and sends the list from the stored rows without any network call, e.g. after
     * uploadPlayer or uploadName.
     */
    public void refreshDB(String teamId) {
        rebuildPlayerList(teamId);
    }

    /**
     * Writes the row on the calling thread and notifies no one; a null player is ignored.
     */
    public void uploadPlayer(SquadPlayerStatistics choicePlayer) {
        if (choicePlayer != null) {
            Daos.squadPlayerDao.update(choicePlayer);
        }
    }

    /**
     * An empty name resets the squad to its default text, and any id other than ID_TEAM_A gets the
     * team B default. An unchanged name returns early without a write. replaceStr must be non-null
     * because toString is called on it. Nothing happens when the squad row does not exist.
     */
    public void uploadName(CharSequence replaceStr, Long id, String currentTeamId) {
        SquadStatistics squad = querySquad(currentTeamId, id);
        if (squad != null){
            if (TextUtils.isEmpty(replaceStr.toString())){
                if(id.equals(ID_TEAM_A)){
                    squad.setSquadName(StringUtil.getStringId(R.string.team_a));
                }else {
                    squad.setSquadName(StringUtil.getStringId(R.string.team_b));
                }
            }else {
                if(TextUtils.equals(squad.getSquadName(),replaceStr.toString())){
                    //与之前无变化
                    return;
                }
                squad.setSquadName(replaceStr.toString());
            }

            Daos.squadDao.update(squad);
        }
    }

    private void insertPlayerIfAbsent( List<Long> squadPlayerIds,String teamName,TeamPlayer player) {
        // The user id is parsed to a Long so that contains compares it with the Long ids read from
        // the local rows.
        if (!squadPlayerIds.contains(Long.valueOf(player.getUserId()))) {
            insertSquadPlayer(player, teamName);
        }
    }

    /**
     * Inserts without any check; used only when the team has no local player rows at all.
     */
    private void insertPlayer(String teamName, TeamPlayer player) {
        insertSquadPlayer(player, teamName);
    }

    /**
     * The check only counts rows, so whenever fewer than two exist, both an A row and a B row are
     * inserted. Each gets its default name from resources, the team id and name, and zeroed
     * counters.
     */
    private void ensureDefaultSquads( String teamId,String teamName) {
        List<SquadStatistics> squads = Daos.squadDao.queryBuilder()
            .where(SquadStatisticsDao.Properties.TeamId.eq(Long.valueOf(teamId)))
            .list();
        if (CollectionUtil.isEmpty(squads) || squads.size() < 2) {
            SquadStatistics squadA = new SquadStatistics(
                null,
                ID_TEAM_A,
                StringUtil.getStringId(R.string.team_a),
                null,
                Long.valueOf(teamId),
                teamName,
                AppUtils.sysTemFormatSchedule(),
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                null,
                0,
                0,
                null,
                0,
                0,
                null,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0);

            SquadStatistics squadB = new SquadStatistics(
                null,
                ID_TEAM_B,
                StringUtil.getStringId(R.string.team_b),
                null,
                Long.valueOf(teamId),
                teamName,
                AppUtils.sysTemFormatSchedule(),
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                null,
                0,
                0,
                null,
                0,
                0,
                null,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0);
            // Both inserts run on the calling thread before syncTeamPlayers rebuilds the list.
            Daos.squadDao.insert(squadA);
            Daos.squadDao.insert(squadB);
        }
    }

    /**
     * Every new player starts on the bench. The team id comes from the player itself, and an empty
     * value stores 0. An empty jersey number stores 0, while a non-numeric one makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void insertSquadPlayer(TeamPlayer p, String teamName) {
        SquadPlayerStatistics sp = new SquadPlayerStatistics(
            null,
            ID_BENCH,
            null,
            null,
            Long.valueOf(TextUtils.isEmpty(p.getTeamId()) ? 0 : Long.valueOf(p.getTeamId())),
            teamName,
            Long.valueOf(p.getUserId()),
            p.getPlayerName(),
            TextUtils.isEmpty(p.getJerseyNumber()) ? 0 : Integer.valueOf(p.getJerseyNumber()),
            p.getLocation(),
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            null,
            0,
            0,
            null,
            0,
            0,
            null,
            0,
            null,
            p.getHeadPath(),
            null,
            0
        );
        Daos.squadPlayerDao.insert(sp);
    }

    private void onCreateTeamResponse( String teamId, CreateTeamSquad createTeamTrainViewModel, RESTResponse response) {
        // A null response or any state other than 1 is ignored, so observers get no notification
        // for a failed create.
        if (response == null || response.getState() != 1) {
        } else {
            Object o = response.getObject();
            // The id is parsed through Double and then truncated, so an object printed as 42.0
            // still gives schedule id 42.
            double id = Double.valueOf(o.toString());
            long scheduleId = (long) id;

            updateSquadSchedule(scheduleId, teamId);
            createTeamTrainViewModel.setTeamSquadId(scheduleId);
            // A sticky post is kept by EventBus, so subscribers that register later also receive
            // the refresh signal.
            EventBus.getDefault().postSticky(EventBugSignal.teamTrainFresh);
            setChange();
            // Observers get the same message that was uploaded, now carrying the schedule id.
            notifyObserver(createTeamTrainViewModel);
        }
    }

    private void onStateResponse( String teamId, RESTResponse response) {
        // A null response, or any state other than 1 or 0, produces no notification.
        if (response == null ) {
        } else {
            if(response.getState() == 1) {
                Object o = response.getObject();
                double id = Double.valueOf(o.toString());
                long scheduleId = (long) id;
                // When local rows for this team already carry the schedule id, observers get a
                // CreateTeamSquad with that id. Otherwise they get the bare Long id, which tells
                // them the training exists on the server but not in this database.
                if (!CollectionUtil.isEmpty(Daos.squadDao.queryBuilder()
                    .where(SquadStatisticsDao.Properties.TeamId.eq(Long.valueOf(teamId)), SquadStatisticsDao.Properties.ScheduleId.eq(Long.valueOf(scheduleId)))
                    .list())) {
                    CreateTeamSquad createTeamTrainViewModel = new CreateTeamSquad();
                    createTeamTrainViewModel.setTeamSquadId(scheduleId);
                    setChange();
                    notifyObserver(createTeamTrainViewModel);
                } else {
                    setChange();
                    notifyObserver(Long.valueOf(scheduleId));
                }
            }else if(response.getState() == 0) {
                setChange();
                notifyObserver(ID_NONE);
            }
        }
    }

    private void onPlayersLoaded( String teamId, String teamName,List<TeamPlayer> playerList) {
        // Runs on whatever thread the subscription delivers on, so the merge and rebuild run there
        // too.
        syncTeamPlayers(playerList, teamId, teamName);
    }

    private void onError(Throwable e) {
        // No setChange here; this path relies on the one made in getTeams before the request.
        notifyObserver("error");
        ErrorUtil.toast(e);
    }

    private void onTeamsLoaded(List<?> teamList) {
        // An empty or null list is reported as the string "empty" rather than as an empty list.
        if(!CollectionUtil.isEmpty(teamList)){
            notifyObserver(teamList);
        }else {
            notifyObserver("empty");
        }
    }

    private void onDeleteTeamResponse(String teamId, RESTResponse response) {
        // A null response or any state other than 1 is ignored, and the local rows stay.
        if (response == null || response.getState() != 1) {
        } else {
            deleteTeamTrainDataByTeamId(teamId);
            setChange();
            // ID_NONE is sent right after the deletion is queued, so observers can be told before
            // the rows are actually gone.
            notifyObserver(ID_NONE);
        }
    }

    /**
     * Runs on a ThreadPool thread: the squad rows are deleted first, then the player rows, each
     * table in its own transaction. Empty result lists are skipped.
     */
    public void deleteTeamTrainDataByTeamId(String teamId) {
        ThreadPool.execute(() -> {
            List<SquadStatistics> squadStatistics = Daos.squadDao.queryBuilder()
                .where(SquadStatisticsDao.Properties.TeamId.eq(Long.valueOf(teamId))).list();
            if (!CollectionUtil.isEmpty(squadStatistics)) {
                Daos.squadDao.deleteInTx(squadStatistics);
            }
            List<SquadPlayerStatistics> squadPlayers = Daos.squadPlayerDao.queryBuilder()
                .where(SquadPlayerStatisticsDao.Properties.TeamId.eq(Long.valueOf(teamId))).list();
            if (!CollectionUtil.isEmpty(squadPlayers)) {
                Daos.squadPlayerDao.deleteInTx(squadPlayers);
            }
        });
    }


    /**
     * Reports how many players are in A and in B, and the total including the bench. A null list
     * counts as zero, so the sizes are always defined.
     */
    public void checkCondition(String currentTeamId) {
        List<SquadPlayerStatistics> aTeams = querySquadPlayers(currentTeamId, ID_TEAM_A);
        List<SquadPlayerStatistics> bTeams = querySquadPlayers(currentTeamId, ID_TEAM_B);
        List<SquadPlayerStatistics> cTeams = querySquadPlayers(currentTeamId, ID_BENCH);

        TeamSquad teamSquad = new TeamSquad();

        teamSquad.setSquadANum((aTeams == null ? 0 : aTeams.size()));
        teamSquad.setSquadBNum((bTeams == null ? 0 : bTeams.size()));
        teamSquad.setSquadTotalNum((aTeams == null ? 0 : aTeams.size()) + (bTeams == null ? 0 : bTeams.size()) + (cTeams == null ? 0 : cTeams.size()));

        setChange();
        notifyObserver(teamSquad);
    }
}
