/*
 * Stand-in for the app's backend: the endpoints of the league, team and user pages and of image
 * uploads that need more than the store (sp=NAME in Routes, reached through Specials). A Qiniu
 * upload token in the shape the Qiniu SDK reads, and the form upload it is used for; the team
 * page's head (the team with its counts and the caller's role). All worked out from the records
 * sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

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
}
