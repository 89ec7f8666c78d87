/*
 * Stand-in for the app's backend: the endpoints of the league, team and user pages and of image
 * uploads that need more than the store (sp=NAME in Routes, reached through Specials). A Qiniu
 * upload token in the shape the Qiniu SDK reads, and the form upload it is used for; the team
 * page's head (the team with its counts and the caller's role); a user's page (counts of fans and
 * followed users, whether the caller follows, the data page addresses), following and unfollowing
 * a user, the fans and followed users lists; the search by name of leagues, teams, users and
 * games; a user's games (those of the teams the user made or plays in) by status and their counts;
 * the lives of the games a schedule list shows, with their status. All worked out from the records
 * sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class PagesSpecials {

    private PagesSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "qiniu":
                return Reply.ok(new JsonPrimitive(qiniuToken(b)));
            case "qiniuput":
                return qiniuPut(b, c);
            case "teaminfo":
                return teamInfo(b, c);
            case "boundchildren": {
                // the people the caller bound as their own (children), possibly none
                JsonObject out = new JsonObject();
                com.google.gson.JsonArray childs = new com.google.gson.JsonArray();
                if (c.me != null) for (JsonObject r : where(b, "claim", "creatorUserId", String.valueOf(c.me))) childs.add(r);
                out.add("childs", childs);
                return Reply.ok(out);
            }
            case "userhome":
                return userHome(b, c);
            case "follow":
            case "unfollow":
                return follow(b, c, c.route.special.equals("follow"));
            case "fans":
            case "friends":
                return follows(b, c, c.route.special.equals("fans"));
            case "byname":
                return byName(b, c);
            case "usergames": {
                String status = "3".equals(c.s("status")) ? "after" : "before";
                return Reply.ok(b.slice(c, userGames(b, c.s("userId"), status)));
            }
            case "usergamesearch": {
                // the user's games whose teams' names hold the keyword
                List<JsonObject> hits = new ArrayList<>();
                String key = c.s("keyword") == null ? "" : c.s("keyword").toLowerCase(java.util.Locale.ROOT);
                for (JsonObject g : userGames(b, c.s("userId"), null)) {
                    String names = Backend.str(g.get("homeTeamName")) + " " + Backend.str(g.get("awayTeamName"));
                    if (names.toLowerCase(java.util.Locale.ROOT).contains(key)) hits.add(g);
                }
                return Reply.ok(b.slice(c, hits));
            }
            case "gamelives":
                return Reply.ok(gameLives(b, c));
            case "usergamecount": {
                JsonObject n = new JsonObject();
                n.addProperty("beforeScheduleCount", userGames(b, c.s("userId"), "before").size());
                n.addProperty("afterScheduleCount", userGames(b, c.s("userId"), "after").size());
                return Reply.ok(n);
            }
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    /** access key : signature : URL-safe Base64 of the put policy (scope and deadline), as Qiniu issues one. */
    private static String qiniuToken(Backend b) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "upload");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return b.newToken() + ":" + b.newToken() + ":" + encoded;
    }

    /** A Qiniu form upload (token, key, file): keeps the file and answers its key and address. */
    private static Reply qiniuPut(Backend b, Call c) {
        String token = c.s("token");
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8).contains("\"scope\"")) {
            return Reply.fail(401, "bad token");
        }
        String url = c.s("file");
        if (url == null || !c.files.contains("file")) return Reply.fail(400, "no file");
        JsonObject out = new JsonObject();
        out.addProperty("key", c.s("key"));
        out.addProperty("hash", url.substring(url.lastIndexOf('/') + 1));
        out.addProperty("furl", url);
        return Reply.ok(out);
    }

    static List<JsonObject> where(Backend b, String resource, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : b.bucket(resource).values()) {
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= Backend.str(r.get(keyValues[i])).equals(keyValues[i + 1]);
            }
            if (all) out.add(r);
        }
        return out;
    }

    /** The team with its fans, games and admins, and the caller's role in it (creator = captain and admin). */
    private static Reply teamInfo(Backend b, Call c) {
        String id = c.s("teamId", "tid", "id");
        JsonObject team = id == null ? null : b.bucket("team").get(Backend.asLong(new JsonPrimitive(id)));
        if (team == null) return Reply.fail(404, "球队不存在");
        String me = c.me == null ? "" : String.valueOf(c.me);
        boolean ceo = me.equals(Backend.str(team.get("creatorUserId"))) || !where(b, "teamLeader", "teamId", id, "userId", me).isEmpty();
        boolean admin = ceo || !where(b, "teamAdmin", "teamId", id, "userId", me).isEmpty();
        long now = System.currentTimeMillis();
        int after = 0;
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject s : b.bucket("schedule").values()) {
            String t = Backend.str(s.get("teamId"));
            if (t.equals(id) || Backend.str(s.get("homeTeamId")).equals(id) || Backend.str(s.get("awayTeamId")).equals(id)) {
                games.add(s);
                if (Backend.asLong(s.get("scheduleTime")) > now) after++;
            }
        }
        JsonObject info = new JsonObject();
        info.add("team", team);
        info.addProperty("fansCount", where(b, "relation", "teamId", id).size());
        info.addProperty("scheduleCount", games.size());
        info.addProperty("afterScheduleCount", String.valueOf(after));
        info.addProperty("adminCount", where(b, "teamAdmin", "teamId", id).size() + 1);
        info.addProperty("isTeamCEO", ceo ? 1 : 0);
        info.addProperty("isTeamAdmin", admin ? 1 : 0);
        info.addProperty("isTeamFans", where(b, "relation", "teamId", id, "creatorUserId", me).isEmpty() ? 0 : 1);
        List<JsonObject> mine = where(b, "teamPlayer", "teamId", id, "userId", me);
        info.addProperty("playerEnterTeamStatus", mine.isEmpty() ? "" : Backend.str(mine.get(0).get("status")));
        return Reply.ok(info);
    }

    /** A user's follows of other users: relation records naming a user, not a team or league. */
    private static List<JsonObject> follows(Backend b, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : where(b, "relation", field, value)) {
            if (r.has("userId") && !r.has("teamId") && !r.has("leagueId")) out.add(r);
        }
        return out;
    }

    private static boolean isFan(Backend b, String fan, String user) {
        for (JsonObject r : follows(b, "creatorUserId", fan)) {
            if (Backend.str(r.get("userId")).equals(user)) return true;
        }
        return false;
    }

    /** The user's page: the user, counts of fans and followed users, whether the viewer follows (none on one's own page). */
    private static Reply userHome(Backend b, Call c) {
        String id = c.s("userId");
        JsonObject user = id == null ? null : b.user(Backend.asLong(new JsonPrimitive(id)));
        if (user == null) return Reply.fail(404, "用户不存在");
        String viewer = c.s("loginUserId") != null ? c.s("loginUserId") : c.me == null ? "" : String.valueOf(c.me);
        JsonObject info = b.account(user);
        info.addProperty("followersCount", follows(b, "userId", id).size());
        info.addProperty("friendsCount", follows(b, "creatorUserId", id).size());
        if (!viewer.equals(id) && !viewer.isEmpty()) info.addProperty("followed", isFan(b, viewer, id));
        info.addProperty("scheduleCount", userGames(b, id, null).size());
        List<JsonObject> played = new ArrayList<>();
        for (JsonObject g : userGames(b, id, "after")) played.add(g);
        info.addProperty("hasData", !played.isEmpty());
        if (!played.isEmpty()) {
            JsonObject data = new JsonObject();
            int[] sum = new int[3];
            String[] keys = {"score", "rebound", "assist"};
            for (JsonObject s : where(b, "playerStatistics", "userId", id)) {
                for (int i = 0; i < 3; i++) sum[i] += (int) Backend.asLong(s.get(keys[i]));
            }
            for (int i = 0; i < 3; i++) data.addProperty(keys[i], sum[i]);
            info.add("userData", data);
            JsonObject urls = new JsonObject();
            for (String page : new String[]{"career", "league", "battle"}) {
                urls.addProperty(page, b.base + "/m/user/" + page + ".html?userId=" + id);
            }
            JsonObject links = new JsonObject();
            links.add("data", urls);
            info.add("linkData", links);
        }
        return Reply.ok(info);
    }

    /** Follows (once) or stops following the given user, as the caller; answers -401 when no one is signed in. */
    private static Reply follow(Backend b, Call c, boolean on) {
        if (c.me == null) return Reply.fail(-401, "请先登录");
        String target = c.s("userId");
        if (target == null || b.user(Backend.asLong(new JsonPrimitive(target))) == null) return Reply.fail(404, "用户不存在");
        String me = String.valueOf(c.me);
        for (JsonObject r : follows(b, "creatorUserId", me)) {
            if (!Backend.str(r.get("userId")).equals(target)) continue;
            if (on) return Reply.ok(r);
            b.bucket("relation").remove(r.get("id").getAsLong());
            return Reply.ok(null);
        }
        if (!on) return Reply.fail(400, "未关注该用户");
        JsonObject r = new JsonObject();
        r.addProperty("userId", Backend.asLong(new JsonPrimitive(target)));
        return Reply.ok(b.save("relation", r, c.me));
    }

    /** The user's fans (who follow them) or the users they follow, with whether the caller follows each; keyword on the name. */
    private static Reply follows(Backend b, Call c, boolean fans) {
        String id = c.s("userId");
        String key = c.s("keyword");
        String me = c.me == null ? "" : String.valueOf(c.me);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : follows(b, fans ? "userId" : "creatorUserId", id == null ? "" : id)) {
            JsonObject u = b.user(Backend.asLong(r.get(fans ? "creatorUserId" : "userId")));
            if (u == null || key != null && !Backend.str(u.get("userNickName")).toLowerCase(java.util.Locale.ROOT).contains(key)) continue;
            JsonObject f = new JsonObject();
            for (String k : new String[]{"userId", "userName", "userNickName", "headPath", "introduction"}) {
                if (u.has(k)) f.add(k, u.get(k));
            }
            f.addProperty("relation", isFan(b, me, Backend.str(u.get("userId"))));
            f.addProperty("userType", "USER");
            out.add(f);
        }
        return Reply.ok(b.slice(c, out));
    }

    /** Leagues, teams, users or games whose name (for games, a team's name) holds the searched text, paged. */
    private static Reply byName(Backend b, Call c) {
        String key = c.s("leagueName", "teamName", "userName");
        String k = key == null ? "" : key.toLowerCase(java.util.Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : b.bucket(c.route.resource).values()) {
            String names = c.route.resource.equals("schedule")
                    ? Backend.str(r.get("homeTeamName")) + " " + Backend.str(r.get("awayTeamName"))
                    : Backend.str(r.get(c.route.resource + "Name")) + " " + Backend.str(r.get(c.route.resource + "ShortName"))
                    + " " + Backend.str(r.get("userNickName")) + " " + Backend.str(r.get("userName"));
            if (!k.isEmpty() && names.toLowerCase(java.util.Locale.ROOT).contains(k)) {
                hits.add(c.route.resource.equals("user") ? b.account(r) : r);
            }
        }
        return Reply.ok(b.slice(c, hits));
    }

    /** The game a live shows (its content's schedule), or "" for a room's live of no game. */
    static String gameOf(Backend b, JsonObject live) {
        JsonObject content = b.bucket("liveContent").get(Backend.asLong(live.get("startContentId")));
        return content == null ? "" : Backend.str(content.get("schedule"));
    }

    /** The lives of the games the body lists, each with its status from its content: 1 live, 2 ended (a replay), 3 not started. */
    private static JsonArray gameLives(Backend b, Call c) {
        Set<String> asked = new HashSet<>();
        JsonElement ids = c.p.get("items");
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) asked.add(Backend.str(id));
        JsonArray out = new JsonArray();
        for (JsonObject live : b.bucket("scheduleLive").values()) {
            String game = gameOf(b, live);
            if (!asked.contains(game)) continue;
            long status = Backend.asLong(b.bucket("liveContent").get(Backend.asLong(live.get("startContentId"))).get("status"));
            JsonObject entry = new JsonObject();
            entry.add("liveId", live.get("id"));
            entry.addProperty("scheduleId", Long.parseLong(game));
            entry.addProperty("liveStatus", status == 1 || status == 2 ? status : 3);
            entry.add("userId", live.get("creatorUserId"));
            out.add(entry);
        }
        return out;
    }

    /** The games of the teams the user made or plays in, with the status (before or after; null for all), soonest first. */
    private static List<JsonObject> userGames(Backend b, String userId, String status) {
        java.util.Set<String> teams = new java.util.HashSet<>();
        for (JsonObject t : where(b, "team", "creatorUserId", userId == null ? "" : userId)) teams.add(Backend.str(t.get("id")));
        for (JsonObject p : where(b, "teamPlayer", "userId", userId == null ? "" : userId)) teams.add(Backend.str(p.get("teamId")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : ScheduleSpecials.games(b, null, status, null)) {
            if (teams.contains(Backend.str(g.get("homeTeamId"))) || teams.contains(Backend.str(g.get("awayTeamId")))) out.add(g);
        }
        return out;
    }
}
