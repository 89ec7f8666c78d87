/*
 * Stand-in for the app's backend: the team and message endpoints that need more than the store
 * (sp=NAME in Routes, reached through Specials). A team's settings (its players, admins and
 * captain), the teams a user runs, the caller's player record, join requests and league sign-ups,
 * and the action messages they leave for whoever must answer them, with what an answer does;
 * claims of a team's player records nobody has claimed yet, answered by the team's admins; the
 * team's feed (the lives of its games). All worked out from the records sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class TeamsSpecials {

    /** Message scopes as the message list asks for them. */
    private static final int LEAGUE = 1;
    private static final int TEAM = 2;
    private static final int USER = 4;
    /** Games a team may score in the detailed version for free. */
    private static final int FREE_DETAIL_GAMES = 3;

    private TeamsSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "teamsetup":
                return teamSetup(b, c);
            case "teamplayers":
                return Reply.ok(players(b, c.s("teamId")));
            case "myteams":
                return myTeams(b, c);
            case "myplayer":
                return c.me == null ? Reply.fail(401, "请先登录") : Reply.ok(new JsonPrimitive(player(b, c.me).toString()));
            case "teamjoin":
                return joinTeam(b, c);
            case "teamadmin":
                return addAdmins(b, c);
            case "teamadmins": {
                JsonObject team = team(b, c.s("teamId"));
                return team == null ? Reply.fail(404, "球队不存在") : Reply.ok(admins(b, team));
            }
            case "teamdelete":
                return deleteTeam(b, c);
            case "leagueapply":
                return applyLeague(b, c);
            case "msglist":
                return messages(b, c);
            case "msgdeal":
                return deal(b, c);
            case "notclaimed":
                return notClaimed(b, c);
            case "claimapply":
                return applyClaim(b, c);
            case "adminmsgs":
                return adminMessages(b, c);
            case "adminagree":
                return answerClaim(b, c, true);
            case "admindeny":
                return answerClaim(b, c, false);
            case "teamfeed":
                return teamFeed(b, c);
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    private static JsonObject team(Backend b, String teamId) {
        return teamId == null ? null : b.bucket("team").get(Backend.asLong(new JsonPrimitive(teamId)));
    }

    private static String name(Backend b, String userId) {
        List<JsonObject> players = PagesSpecials.where(b, "player", "userId", userId);
        if (!players.isEmpty() && players.get(0).has("playerName")) return Backend.str(players.get(0).get("playerName"));
        JsonObject u = b.user(Backend.asLong(new JsonPrimitive(userId)));
        if (u == null) return "";
        return Backend.str(u.has("userName") ? u.get("userName") : u.get("userNickName"));
    }

    /** The caller's player record: the one they saved, else made from their account. */
    private static JsonObject player(Backend b, long me) {
        List<JsonObject> saved = PagesSpecials.where(b, "player", "userId", String.valueOf(me));
        JsonObject p = saved.isEmpty() ? new JsonObject() : saved.get(0).deepCopy();
        p.addProperty("userId", me);
        if (!p.has("playerName")) p.addProperty("playerName", name(b, String.valueOf(me)));
        return p;
    }

    /** A team's players who are in it (join requests agreed to, or added by an admin). */
    private static JsonArray players(Backend b, String teamId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : PagesSpecials.where(b, "teamPlayer", "teamId", teamId)) {
            if (!"0".equals(Backend.str(p.get("status")))) out.add(p);
        }
        return out;
    }

    /** The team with its captain's name, its players and admins (the creator first). */
    private static Reply teamSetup(Backend b, Call c) {
        JsonObject team = team(b, c.s("teamId"));
        if (team == null) return Reply.fail(404, "球队不存在");
        String teamId = Backend.str(team.get("teamId"));
        JsonObject t = team.deepCopy();
        List<JsonObject> leaders = PagesSpecials.where(b, "teamLeader", "teamId", teamId);
        if (!leaders.isEmpty()) {
            String leaderId = Backend.str(leaders.get(leaders.size() - 1).get("leaderId"));
            t.addProperty("leaderId", leaderId);
            t.addProperty("leaderName", name(b, leaderId));
        }
        int detailGames = 0;
        for (JsonObject game : b.bucket("schedule").values()) {
            if (playsIn(game, teamId) && "detail".equals(Backend.str(game.get("statisticsType")))) detailGames++;
        }
        t.addProperty("freeDetailScheduleCount", Math.max(0, FREE_DETAIL_GAMES - detailGames));
        JsonObject setup = new JsonObject();
        setup.add("team", t);
        setup.add("teamPlayers", players(b, teamId));
        setup.add("teamAdmins", admins(b, team));
        return Reply.ok(setup);
    }

    /** The team's admins: its creator first (type CEO), then each admin record once (type admin). */
    private static JsonArray admins(Backend b, JsonObject team) {
        String teamId = Backend.str(team.get("teamId"));
        JsonArray admins = new JsonArray();
        List<String> adminIds = new ArrayList<>();
        adminIds.add(Backend.str(team.get("creatorUserId")));
        List<JsonObject> records = PagesSpecials.where(b, "teamAdmin", "teamId", teamId);
        for (JsonObject a : records) {
            String id = Backend.str(a.get("userId"));
            if (!adminIds.contains(id)) adminIds.add(id);
        }
        for (String id : adminIds) {
            JsonObject a = new JsonObject();
            for (JsonObject r : records) {
                if (id.equals(Backend.str(r.get("userId")))) a.add("teamAdminId", r.get("teamAdminId"));
            }
            a.addProperty("teamId", teamId);
            a.addProperty("teamName", Backend.str(team.get("teamName")));
            a.addProperty("userId", id);
            a.addProperty("userName", name(b, id));
            a.addProperty("teamAdminType", a.has("teamAdminId") ? "admin" : "CEO");
            admins.add(a);
        }
        return admins;
    }

    private static boolean playsIn(JsonObject game, String teamId) {
        return teamId.equals(Backend.str(game.get("homeTeamId"))) || teamId.equals(Backend.str(game.get("awayTeamId")));
    }

    /** The team's feed: the lives of its games as feed cards (content type 5), newest first, count/offset paged. */
    private static Reply teamFeed(Backend b, Call c) {
        String teamId = c.s("teamId");
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject live : b.bucket("scheduleLive").values()) {
            JsonObject game = b.bucket("schedule").get(Backend.asLong(new JsonPrimitive(PagesSpecials.gameOf(b, live))));
            boolean room = b.bucket("liveStudio").containsKey(Backend.asLong(live.get("liveStudioId")));
            if (game != null && room && teamId != null && playsIn(game, teamId)) lives.add(0, live);
        }
        JsonArray out = new JsonArray();
        for (JsonElement live : b.slice(c, lives)) out.add(ReplaySpecials.liveCard(b, live.getAsJsonObject()));
        return Reply.ok(out);
    }

    private static boolean runs(Backend b, JsonObject team, String userId) {
        String teamId = Backend.str(team.get("teamId"));
        if (userId.equals(Backend.str(team.get("creatorUserId")))) return true;
        return !PagesSpecials.where(b, "teamAdmin", "teamId", teamId, "userId", userId).isEmpty();
    }

    /** The teams the caller created or is an admin of, paged as asked. */
    private static Reply myTeams(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject team : b.bucket("team").values()) {
            if (!runs(b, team, String.valueOf(c.me))) continue;
            JsonObject t = team.deepCopy();
            t.addProperty("playerCount", players(b, Backend.str(team.get("teamId"))).size());
            mine.add(t);
        }
        return Reply.ok(b.slice(c, mine));
    }

    /** Admins added by one of the team's admins: one record a user, each once. */
    private static Reply addAdmins(Backend b, Call c) {
        JsonObject team = team(b, c.s("teamId"));
        if (team == null) return Reply.fail(-1, "球队不存在");
        if (c.me == null || !runs(b, team, String.valueOf(c.me))) return Reply.fail(0, "只有球队管理员可以设置管理员");
        String teamId = Backend.str(team.get("teamId"));
        for (String id : Backend.str(c.p.get("userIds")).split(",")) {
            if (id.isEmpty() || runs(b, team, id)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("teamId", teamId);
            a.addProperty("userId", id);
            a.addProperty("userName", name(b, id));
            b.save("teamAdmin", a, c.me);
        }
        return Reply.ok(null);
    }

    /** Only the team's creator may dissolve it (status 0 otherwise, as the settings screen reads). */
    private static Reply deleteTeam(Backend b, Call c) {
        JsonObject team = team(b, c.s("teamId"));
        if (team == null) return Reply.fail(-1, "球队不存在");
        if (c.me == null || c.me != Backend.asLong(team.get("creatorUserId"))) return Reply.fail(0, "只有球队创建者才可以解散球队");
        String teamId = Backend.str(team.get("teamId"));
        b.bucket("team").remove(team.get("id").getAsLong());
        for (String r : new String[]{"teamPlayer", "teamAdmin", "teamLeader"}) {
            for (JsonObject rec : PagesSpecials.where(b, r, "teamId", teamId)) b.bucket(r).remove(rec.get("id").getAsLong());
        }
        return Reply.ok(null);
    }

    private static JsonObject message(Backend b, long to, int scope, int actionId, int actionType, int role, String body, Call c) {
        JsonObject m = new JsonObject();
        m.addProperty("toUserId", to);
        m.addProperty("scope", scope);
        m.addProperty("actionId", actionId);
        m.addProperty("actionType", actionType);
        m.addProperty("audienceRole", role);
        m.addProperty("handleResult", 0);
        m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        m.addProperty("title", body);
        m.addProperty("body", body);
        if (c.me != null) m.addProperty("fromUserId", c.me);
        return m;
    }

    /** A request to join a team: the caller waits (status 0) and each of the team's admins is asked. */
    private static Reply joinTeam(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        JsonObject team = team(b, c.s("teamId"));
        if (team == null) return Reply.fail(404, "球队不存在");
        String teamId = Backend.str(team.get("teamId"));
        if (!PagesSpecials.where(b, "teamPlayer", "teamId", teamId, "userId", String.valueOf(c.me)).isEmpty()) {
            return Reply.fail(400, "已申请或已在球队中");
        }
        JsonObject me = player(b, c.me);
        JsonObject p = new JsonObject();
        p.addProperty("teamId", teamId);
        p.addProperty("userId", String.valueOf(c.me));
        p.add("playerName", me.get("playerName"));
        if (me.has("luckyNumber")) p.addProperty("jerseyNumber", Backend.str(me.get("luckyNumber")));
        p.addProperty("status", "0");
        b.save("teamPlayer", p, c.me);
        String body = Backend.str(me.get("playerName")) + " 申请加入 " + Backend.str(team.get("teamName"));
        for (JsonPrimitive admin : adminsOf(b, team)) {
            JsonObject m = message(b, Backend.asLong(admin), TEAM, 20, 1, 2, body, c);
            m.addProperty("teamId", Backend.asLong(team.get("teamId")));
            b.save("message", m, c.me);
        }
        return Reply.ok(null);
    }

    private static List<JsonPrimitive> adminsOf(Backend b, JsonObject team) {
        List<JsonPrimitive> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        seen.add(Backend.str(team.get("creatorUserId")));
        for (JsonObject a : PagesSpecials.where(b, "teamAdmin", "teamId", Backend.str(team.get("teamId")))) {
            String id = Backend.str(a.get("userId"));
            if (!seen.contains(id)) seen.add(id);
        }
        for (String id : seen) out.add(new JsonPrimitive(id));
        return out;
    }

    /** A team's sign-up for a league, with the players named: the league's creator is asked. */
    private static Reply applyLeague(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        JsonObject team = team(b, c.s("teamId"));
        JsonObject league = c.s("leagueId") == null ? null : b.bucket("league").get(Backend.asLong(c.p.get("leagueId")));
        if (team == null || league == null) return Reply.fail(404, "球队或联赛不存在");
        if (!runs(b, team, String.valueOf(c.me))) return Reply.fail(403, "只有球队管理员可以报名");
        String teamId = Backend.str(team.get("teamId"));
        for (JsonObject m : PagesSpecials.where(b, "message", "actionId", "2", "teamId", teamId, "leagueId", Backend.str(league.get("id")))) {
            if ("0".equals(Backend.str(m.get("handleResult")))) return Reply.fail(400, "已报名，等待审核");
        }
        String body = Backend.str(team.get("teamName")) + " 申请加入 " + Backend.str(league.get("leagueName"));
        JsonObject m = message(b, Backend.asLong(league.get("creatorUserId")), LEAGUE, 2, 1, 1, body, c);
        m.addProperty("teamId", Backend.asLong(team.get("teamId")));
        m.addProperty("leagueId", Backend.asLong(league.get("id")));
        JsonArray userIds = c.p.has("userIds") && c.p.get("userIds").isJsonArray() ? c.p.getAsJsonArray("userIds") : new JsonArray();
        m.add("userIds", userIds);
        m.add("jerseyNumbers", c.p.has("jerseyNumbers") ? c.p.get("jerseyNumbers") : new JsonArray());
        b.save("message", m, c.me);
        return Reply.ok(null);
    }

    /** The caller's messages of one scope, newest first, paged as asked. */
    private static Reply messages(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : PagesSpecials.where(b, "message", "toUserId", String.valueOf(c.me), "scope", c.s("scope"))) out.add(0, m);
        return Reply.ok(b.slice(c, out));
    }

    /** An answer to a request: agreed puts the player in the team or the team in the league; the asker is told. */
    private static Reply deal(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        JsonObject m = c.s("messageId") == null ? null : b.bucket("message").get(Backend.asLong(c.p.get("messageId")));
        if (m == null || c.me != Backend.asLong(m.get("toUserId"))) return Reply.fail(404, "消息不存在");
        if (!"0".equals(Backend.str(m.get("handleResult")))) return Reply.fail(41002, "该申请已处理");
        String result = c.s("result");
        boolean agree = "agree".equals(result);
        m.addProperty("handleResult", agree ? 1 : "refuse".equals(result) ? 2 : 3);
        // the same request asked of the other admins is answered too
        for (JsonObject other : PagesSpecials.where(b, "message", "actionId", Backend.str(m.get("actionId")),
                "fromUserId", Backend.str(m.get("fromUserId")), "teamId", Backend.str(m.get("teamId")))) {
            if ("0".equals(Backend.str(other.get("handleResult")))) other.add("handleResult", m.get("handleResult"));
        }
        String teamId = Backend.str(m.get("teamId"));
        JsonObject team = team(b, teamId);
        String teamName = team == null ? "" : Backend.str(team.get("teamName"));
        if (Backend.asLong(m.get("actionId")) == 20) {
            for (JsonObject p : PagesSpecials.where(b, "teamPlayer", "teamId", teamId, "userId", Backend.str(m.get("fromUserId")))) {
                if (agree) p.addProperty("status", "1");
                else b.bucket("teamPlayer").remove(p.get("id").getAsLong());
            }
            JsonObject told = message(b, Backend.asLong(m.get("fromUserId")), USER, agree ? 26 : 27, 2, 3,
                    (agree ? "已同意你加入 " : "已拒绝你加入 ") + teamName, c);
            told.add("teamId", m.get("teamId"));
            b.save("message", told, c.me);
        } else if (Backend.asLong(m.get("actionId")) == 2) {
            JsonObject league = b.bucket("league").get(Backend.asLong(m.get("leagueId")));
            if (agree && team != null && league != null) {
                JsonObject st = new JsonObject();
                st.add("leagueId", m.get("leagueId"));
                for (JsonObject s : PagesSpecials.where(b, "season", "leagueId", Backend.str(m.get("leagueId")), "status", "on")) {
                    st.add("seasonId", s.get("seasonId"));
                }
                st.add("teamId", m.get("teamId"));
                st.addProperty("seasonTeamName", teamName);
                b.save("seasonTeam", st, c.me);
            }
            JsonObject told = message(b, Backend.asLong(m.get("fromUserId")), TEAM, agree ? 8 : 7, 2, 2,
                    (league == null ? "" : Backend.str(league.get("leagueName"))) + (agree ? " 已同意 " : " 已拒绝 ") + teamName + " 报名", c);
            told.add("teamId", m.get("teamId"));
            told.add("leagueId", m.get("leagueId"));
            b.save("message", told, c.me);
        }
        return Reply.ok(null);
    }

    /** A team's players whose record no signed-up user (one with a phone) holds, as the claim list reads them. */
    private static Reply notClaimed(Backend b, Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : players(b, c.s("teamId"))) {
            JsonObject p = e.getAsJsonObject();
            JsonObject u = p.has("userId") ? b.user(Backend.asLong(p.get("userId"))) : null;
            if (!p.has("userId") || (u != null && u.has("phone"))) continue;
            JsonObject player = new JsonObject();
            player.add("userId", p.get("userId"));
            player.add("playerName", p.get("playerName"));
            player.add("luckyNumber", p.has("luckyNumber") ? p.get("luckyNumber") : p.get("jerseyNumber"));
            player.add("teamId", p.get("teamId"));
            out.add(player);
        }
        return Reply.ok(out);
    }

    /** A claim of a player record (BindUser) or an appeal: each admin of the record's teams is asked once. */
    private static Reply applyClaim(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        String bindUserId = c.s("bindUserId");
        List<JsonObject> records = bindUserId == null ? new ArrayList<>() : PagesSpecials.where(b, "teamPlayer", "userId", bindUserId);
        if (records.isEmpty()) return Reply.fail(404, "球员不存在");
        for (JsonObject claim : PagesSpecials.where(b, "claim", "userId", String.valueOf(c.me), "bindUserId", bindUserId)) {
            if ("0".equals(Backend.str(claim.get("status")))) return Reply.fail(400, "已申请，等待审核");
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("userId", c.me);
        claim.addProperty("bindUserId", Backend.asLong(new JsonPrimitive(bindUserId)));
        claim.addProperty("type", c.s("type"));
        claim.add("authPic", c.p.get("authPic"));
        claim.addProperty("status", "0");
        b.save("claim", claim, c.me);
        String bindUserName = Backend.str(records.get(0).get("playerName"));
        List<String> asked = new ArrayList<>();
        for (JsonObject rec : records) {
            JsonObject team = team(b, Backend.str(rec.get("teamId")));
            if (team == null) continue;
            for (JsonPrimitive admin : adminsOf(b, team)) {
                if (asked.contains(admin.getAsString())) continue;
                asked.add(admin.getAsString());
                JsonObject m = new JsonObject();
                m.addProperty("toUserId", Backend.asLong(admin));
                m.addProperty("type", c.s("type"));
                m.add("claimId", claim.get("id"));
                m.addProperty("userName", name(b, String.valueOf(c.me)));
                m.addProperty("bindUserId", Backend.asLong(new JsonPrimitive(bindUserId)));
                m.addProperty("bindUserName", bindUserName);
                m.addProperty("content", name(b, String.valueOf(c.me)) + " 申请认领 " + bindUserName + " 的数据");
                m.addProperty("isReaded", false);
                b.save("adminMessage", m, c.me).add("messageId", m.get("id"));
            }
        }
        return Reply.ok(null);
    }

    /** The caller's admin messages of a type, newest first, paged; a last row's bindUserId holds how many there are. */
    private static Reply adminMessages(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : PagesSpecials.where(b, "adminMessage", "toUserId", String.valueOf(c.me), "type", c.s("type"))) mine.add(0, m);
        JsonArray out = b.slice(c, mine);
        JsonObject count = new JsonObject();
        count.addProperty("bindUserId", mine.size());
        out.add(count);
        return Reply.ok(out);
    }

    /** An admin agrees to a claim: the player record becomes the claimer's, and the others asked need not answer. */
    private static Reply answerClaim(Backend b, Call c, boolean agree) {
        JsonObject m = c.s("messageId") == null ? null : b.bucket("adminMessage").get(Backend.asLong(c.p.get("messageId")));
        if (m == null) return b.update(c);
        if (c.me == null || c.me != Backend.asLong(m.get("toUserId"))) return Reply.fail(0, "消息不存在");
        if (m.get("isReaded").getAsBoolean()) return Reply.fail(0, "该申请已处理");
        JsonObject claim = b.bucket("claim").get(Backend.asLong(m.get("claimId")));
        for (JsonObject other : PagesSpecials.where(b, "adminMessage", "claimId", Backend.str(m.get("claimId")))) {
            other.addProperty("isReaded", true);
            other.addProperty("dealUserName", name(b, String.valueOf(c.me)));
        }
        claim.addProperty("status", agree ? "1" : "2");
        if (agree && "BindUser".equals(Backend.str(claim.get("type")))) {
            for (JsonObject rec : PagesSpecials.where(b, "teamPlayer", "userId", Backend.str(claim.get("bindUserId")))) {
                rec.add("userId", claim.get("userId"));
            }
        }
        return Reply.ok(null);
    }
}
