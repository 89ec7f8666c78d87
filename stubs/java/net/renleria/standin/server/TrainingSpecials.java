/*
 * Stand-in for the app's backend: the team-training endpoints that need more than the store (sp=NAME
 * in Routes, reached through Specials). A team has at most one unfinished training game: creating
 * one while another is open is refused, the open one is named by the team's state (state 1 and its
 * id, else state 0), ending it from the phone deletes it, and its records sent when it is finished
 * are kept and end it. Worked out from the games sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonObject;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class TrainingSpecials {

    private TrainingSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "teamtraincreate": {
                if (c.s("teamId") == null) return Reply.fail(400, "球队不能为空");
                if (open(b, c.s("teamId")) != null) return Reply.fail(400, "您有一场队内赛未结束");
                JsonObject game = b.fields(c);
                game.addProperty("status", "on");
                return Reply.ok(b.save("teamTrain", game, c.me).get("id"));
            }
            case "teamtraindelete": {
                JsonObject game = b.bucket("teamTrain").get(Backend.asLong(c.p.get("gameId")));
                if (game == null) return Reply.fail(404, "队内赛不存在");
                b.bucket("teamTrain").remove(game.get("id").getAsLong());
                return Reply.ok(null);
            }
            case "teamtrainfinish": {
                // the records of the games scored are kept, and the games they name end
                com.google.gson.JsonElement items = c.p.get("items");
                if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) return Reply.fail(400, "没有可上传的数据");
                for (com.google.gson.JsonElement e : items.getAsJsonArray()) {
                    if (b.bucket("teamTrain").get(Backend.asLong(e.getAsJsonObject().get("targetId"))) == null) return Reply.fail(404, "队内赛不存在");
                }
                for (com.google.gson.JsonElement e : items.getAsJsonArray()) {
                    b.bucket("teamTrain").get(Backend.asLong(e.getAsJsonObject().get("targetId"))).addProperty("status", "end");
                    b.save("teamTrainRecord", e.getAsJsonObject().deepCopy(), c.me);
                }
                return Reply.ok(null);
            }
            default: {
                JsonObject game = open(b, c.s("teamId"));
                return game == null ? Reply.fail(0, "没有未结束的队内赛") : Reply.ok(game.get("id"));
            }
        }
    }

    /** The team's unfinished training game, or null. */
    private static JsonObject open(Backend b, String teamId) {
        for (JsonObject g : PagesSpecials.where(b, "teamTrain", "teamId", teamId, "status", "on")) return g;
        return null;
    }
}
