/*
 * Stand-in for the app's backend: the scoring endpoints that need more than the store (sp=NAME in
 * Routes, reached through Specials). A game's score sheet is exported as a PDF built from the game
 * (teams, score, the players' points and fouls, the signatures given) and served under
 * /appapi/scorecard/; the game's staff are the people who sign it, each with the signature they
 * uploaded. A batch of play-by-play records (or text-live messages) recorded on the phone is kept,
 * each under a new server id, and the ids come back by the record's idempotence key; a record taken
 * back is marked deleted. A game sent complete ends: its score and each player's points are counted
 * from the scoring actions of the records not taken back (by the league's format, each team by its
 * id), and the players' fouls likewise; only a game that exists is changed,
 * and one phone at a time records it (another phone is named, code 611, until it is removed). A
 * game's live review lists the live contents broadcast for it (with the game's teams and score and
 * who went live) and the log of their starts. All worked out from the records sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class ScoringSpecials {

    private ScoringSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "scorecardtask": {
                JsonObject game = b.bucket("schedule").get(Backend.asLong(c.p.get("scheduleId")));
                if (game == null) return Reply.fail(404, "比赛不存在");
                JsonObject task = new JsonObject();
                task.add("scheduleId", game.get("scheduleId"));
                task.add("type", c.p.get("type"));
                task = b.save("excelTask", task, c.me);
                String path = "/scorecard/" + task.get("id").getAsLong() + ".pdf";
                task.addProperty("path", path);
                b.statics.put("/appapi" + path, pdf(sheet(b, game)));
                JsonObject entry = new JsonObject();
                entry.add("taskId", task.get("id"));
                entry.addProperty("loopCount", 3);
                entry.addProperty("loopInterval", 300);
                return Reply.ok(entry);
            }
            case "scorecardlink": {
                JsonObject task = b.bucket("excelTask").get(Backend.asLong(c.p.get("taskId")));
                return task == null ? Reply.fail(404, "任务不存在") : Reply.ok(task.get("path"));
            }
            case "autographs": {
                JsonArray list = new JsonArray();
                for (JsonObject w : signers(b, c.s("scheduleId"))) list.add(w);
                JsonObject out = new JsonObject();
                out.add("data", list);
                return Reply.ok(out);
            }
            case "autographupload": {
                if (c.s("autographImgUrl") == null) return Reply.fail(400, "请上传签名");
                JsonObject sign = null;
                for (JsonObject a : b.bucket("autograph").values()) {
                    if (same(a, c, "scheduleId") && same(a, c, "userId") && same(a, c, "role")) sign = a;
                }
                JsonObject fields = b.fields(c);
                if (sign != null) fields.add("id", sign.get("id"));
                return Reply.ok(b.save("autograph", fields, c.me).get("id"));
            }
            case "liverecordupload": {
                String bucket = c.path.contains("livemessage") ? "liveMessage" : "liveRecord";
                JsonObject ids = new JsonObject();
                JsonElement items = c.p.get("items");
                for (JsonElement e : items == null || !items.isJsonArray() ? new JsonArray() : items.getAsJsonArray()) {
                    JsonObject rec = e.getAsJsonObject().deepCopy();
                    String key = Backend.str(rec.get("idemfactor"));
                    JsonObject known = null;
                    for (JsonObject r : b.bucket(bucket).values()) {
                        if (!key.isEmpty() && key.equals(Backend.str(r.get("idemfactor")))) known = r;
                    }
                    rec.remove("id");
                    if (known != null) rec.add("id", known.get("id"));
                    JsonObject saved = b.save(bucket, rec, c.me);
                    saved.add(bucket.equals("liveRecord") ? "liveRecordId" : "messageId", saved.get("id"));
                    if (!key.isEmpty()) ids.add(key, saved.get("id"));
                }
                return Reply.ok(ids);
            }
            case "scheduleupdate":
                // a game is changed only while it exists (a phone may still send changes of a game deleted since)
                if (b.bucket("schedule").get(Backend.asLong(c.p.get("scheduleId"))) == null) return Reply.fail(404, "比赛不存在");
                return b.update(c);
            case "uploadoperator": {
                // one phone records a game at a time: another phone already recording it is named (611)
                if (b.bucket("schedule").get(Backend.asLong(c.p.get("scheduleId"))) == null) return Reply.fail(404, "比赛不存在");
                for (JsonObject o : b.bucket("uploadOperator").values()) {
                    if (same(o, c, "scheduleId") && !same(o, c, "equipment")) {
                        JsonObject u = b.user(Backend.asLong(o.get("creatorUserId")));
                        return Reply.fail(611, u == null ? "其他用户" : Backend.str(u.get("userNickName")));
                    }
                }
                b.bucket("uploadOperator").values().removeIf(o -> same(o, c, "scheduleId"));
                return Reply.ok(b.save("uploadOperator", b.fields(c), c.me).get("id"));
            }
            case "uploadoperatorremove":
                b.bucket("uploadOperator").values().removeIf(o -> same(o, c, "scheduleId"));
                return Reply.ok(null);
            case "liverecorddelete": {
                // a record taken back on the phone stays, marked deleted
                int marked = 0;
                for (JsonObject r : b.bucket("liveRecord").values()) {
                    if (same(r, c, "scheduleId") && Backend.str(r.get("id")).equals(c.s("recordId"))) {
                        r.addProperty("isDelete", true);
                        marked++;
                    }
                }
                return Reply.ok(new JsonPrimitive(marked));
            }
            case "schedulecomplete":
                return complete(b, c);
            case "livereview":
                return liveReview(b, c);
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    /**
     * The game ends with the records sent, less those taken back: the score and each player's
     * points counted from the scoring actions (by the league's format) of each team, and fouls.
     */
    private static Reply complete(Backend b, Call c) {
        JsonObject game = b.bucket("schedule").get(Backend.asLong(c.p.get("scheduleId")));
        if (game == null) return Reply.fail(404, "比赛不存在");
        java.util.Set<String> deleted = new java.util.HashSet<>();
        for (JsonObject r : b.bucket("liveRecord").values()) {
            if (!"true".equals(Backend.str(r.get("isDelete"))) || !same(r, c, "scheduleId")) continue;
            deleted.add(Backend.str(r.get("id")));
            if (r.has("idemfactor")) deleted.add(Backend.str(r.get("idemfactor")));
        }
        JsonObject league = b.bucket("league").get(Backend.asLong(game.get("leagueId")));
        boolean threes = league != null && "3VS3".equals(Backend.str(league.get("leagueFormat")));
        JsonElement items = c.p.get("items");
        long home = 0;
        long away = 0;
        java.util.Map<String, JsonObject> players = new java.util.LinkedHashMap<>();
        for (JsonElement e : items == null || !items.isJsonArray() ? new JsonArray() : items.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if ("true".equals(Backend.str(r.get("isDelete"))) || deleted.contains(Backend.str(r.get("liveRecordId")))
                    || deleted.contains(Backend.str(r.get("idemfactor")))) continue;
            String action = Backend.str(r.get("action"));
            long points = action.equals("y1") ? 1 : action.equals("y") ? (threes ? 1 : 2) : action.equals("y3") ? (threes ? 2 : 3) : 0;
            if (Backend.str(r.get("teamId")).equals(Backend.str(game.get("homeTeamId")))) home += points;
            else away += points;
            String user = Backend.str(r.get("userId"));
            if (user.isEmpty()) continue;
            JsonObject p = players.computeIfAbsent(user, k -> new JsonObject());
            p.add("scheduleId", game.get("scheduleId"));
            p.add("userId", r.get("userId"));
            p.add("teamId", r.get("teamId"));
            p.add("playerName", r.get("playerName"));
            p.add("playerNumber", r.get("jerseyNum"));
            p.addProperty("score", Backend.asLong(p.get("score")) + points);
            p.addProperty("p", Backend.asLong(p.get("p")) + (action.matches("p\\d") ? 1 : 0));
        }
        b.bucket("playerStatistics").values().removeIf(p -> Backend.str(p.get("scheduleId")).equals(Backend.str(game.get("scheduleId"))));
        for (JsonObject p : players.values()) b.save("playerStatistics", p, c.me);
        game.addProperty("homeTeamScore", home);
        game.addProperty("awayTeamScore", away);
        game.addProperty("matchStatus", "after");
        game.addProperty("matchFrontEndStatus", 3);
        return Reply.ok(new JsonPrimitive(home + ":" + away));
    }

    /** The live contents of the game (else the plan's content) with their game, host and start log. */
    private static Reply liveReview(Backend b, Call c) {
        String scheduleId = c.s("scheduleId");
        if ("null".equals(scheduleId)) scheduleId = null;
        JsonArray contents = new JsonArray();
        JsonArray logs = new JsonArray();
        for (JsonObject content : b.bucket("liveContent").values()) {
            if (scheduleId != null ? !scheduleId.equals(Backend.str(content.get("schedule")))
                    : !Backend.str(content.get("id")).equals(c.s("livePlanId"))) continue;
            JsonObject entry = content.deepCopy();
            JsonObject game = b.bucket("schedule").get(Backend.asLong(content.get("schedule")));
            if (game != null) {
                for (String k : new String[]{"homeTeamName", "awayTeamName", "homeTeamScore", "awayTeamScore", "matchTime"}) entry.add(k, game.get(k));
            }
            for (JsonObject live : b.bucket("scheduleLive").values()) {
                if (!Backend.str(live.get("startContentId")).equals(Backend.str(content.get("id")))) continue;
                JsonObject host = b.user(Backend.asLong(live.get("creatorUserId")));
                if (host == null) continue;
                JsonObject user = new JsonObject();
                user.addProperty("userId", Backend.str(host.get("userId")));
                user.add("userName", host.has("userNickName") ? host.get("userNickName") : host.get("nickName"));
                user.add("phone", host.get("phone"));
                entry.add("hostUser", user);
                JsonObject log = new JsonObject();
                log.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT)
                        .format(new java.util.Date(Backend.asLong(live.get("createTime")))));
                log.add("operatorName", user.get("userName"));
                log.add("operatorPhone", user.get("phone"));
                log.addProperty("description", "开始直播：" + Backend.str(content.get("name")));
                logs.add(log);
            }
            contents.add(entry);
        }
        JsonObject review = new JsonObject();
        review.add("contentInfo", contents);
        review.add("logs", logs);
        return Reply.ok(review);
    }

    private static boolean same(JsonObject rec, Call c, String key) {
        return Backend.str(rec.get(key)).equals(Backend.str(c.p.get(key)));
    }

    /** The game's staff, each with the signature uploaded for the game and role, if any. */
    private static List<JsonObject> signers(Backend b, String scheduleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : b.bucket("worker").values()) {
            if (!Backend.str(w.get("scheduleId")).equals(scheduleId)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("id", Backend.str(w.get("id")));
            s.add("user", w.get("userId"));
            s.add("userName", w.get("userName"));
            s.add("role", w.get("roleId"));
            s.add("roleName", w.get("roleName"));
            s.addProperty("schedule", scheduleId);
            s.addProperty("needShowName", 1);
            s.addProperty("existSignature", 0);
            for (JsonObject a : b.bucket("autograph").values()) {
                if (Backend.str(a.get("scheduleId")).equals(scheduleId) && Backend.str(a.get("userId")).equals(Backend.str(w.get("userId")))
                        && Backend.str(a.get("role")).equals(Backend.str(w.get("roleId")))) {
                    s.addProperty("existSignature", 1);
                    s.add("autographUrl", a.get("autographImgUrl"));
                }
            }
            out.add(s);
        }
        return out;
    }

    /** The lines of a game's score sheet. */
    private static List<String> sheet(Backend b, JsonObject game) {
        List<String> lines = new ArrayList<>();
        lines.add("Score sheet #" + Backend.str(game.get("scheduleId")) + "  " + Backend.str(game.get("matchTime")));
        lines.add(Backend.str(game.get("homeTeamName")) + " " + Backend.asLong(game.get("homeTeamScore")) + " : "
                + Backend.asLong(game.get("awayTeamScore")) + " " + Backend.str(game.get("awayTeamName")));
        for (JsonObject p : b.bucket("playerStatistics").values()) {
            if (!Backend.str(p.get("scheduleId")).equals(Backend.str(game.get("scheduleId")))) continue;
            lines.add("#" + Backend.str(p.get("playerNumber")) + " " + Backend.str(p.get("playerName")) + "  PTS "
                    + Backend.asLong(p.get("score")) + "  PF " + Backend.asLong(p.get("p")));
        }
        for (JsonObject s : signers(b, Backend.str(game.get("scheduleId")))) {
            lines.add(Backend.str(s.get("roleName")) + ": " + Backend.str(s.get("userName"))
                    + (Backend.asLong(s.get("existSignature")) == 1 ? " (signed)" : " (not signed)"));
        }
        return lines;
    }

    /** A one-page PDF showing the lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
        for (String l : lines) {
            text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7e]", "?"))
                    .append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
