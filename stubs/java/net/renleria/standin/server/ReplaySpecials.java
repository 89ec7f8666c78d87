/*
 * Stand-in for the app's backend: the lives a viewer watches (sp=NAME in Routes, reached through
 * Specials). Each live (the record made when a room's content is started) of a league shows in the
 * league's news feed as a live card: live (status 1) while its content is on, a replay (status 2)
 * once the content has ended. A live's info names its room, its content and its league's picture;
 * its replay is the recording of its stream, there once its content has ended. A room's hot news,
 * polled by the phone that broadcasts a game, is the game's last scoring record (its id, part and
 * score) while the game is live there; a game's live status is the part of its last scoring record
 * (0 before any). All worked out from the records sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class ReplaySpecials {

    private ReplaySpecials() {
    }

    static Reply handle(Backend b, Call c) {
        if (c.route.special.equals("hotnews")) return hotNews(b, c);
        if (c.route.special.equals("livepart")) return Reply.ok(new JsonPrimitive(livePart(b, c.s("scheduleId"))));
        JsonObject live = b.bucket("scheduleLive").get(Backend.asLong(c.p.get("liveId")));
        if (live == null) return Reply.fail(404, "直播不存在");
        JsonObject content = b.bucket("liveContent").get(Backend.asLong(live.get("startContentId")));
        JsonObject room = b.bucket("liveStudio").get(Backend.asLong(live.get("liveStudioId")));
        switch (c.route.special) {
            case "liveinfo": {
                JsonObject info = new JsonObject();
                info.add("liveContId", live.get("startContentId"));
                info.add("liveStudioId", live.get("liveStudioId"));
                JsonObject league = room == null ? null : b.bucket("league").get(Backend.asLong(room.get("leagueId")));
                if (league != null) info.add("liveImg", league.has("leagueLogo") ? league.get("leagueLogo") : league.get("logo"));
                return Reply.ok(info);
            }
            case "replays": {
                JsonArray urls = new JsonArray();
                if (content != null && Backend.asLong(content.get("status")) == 2) {
                    // the stream is named like its push address (LiveSpecials' stream): the live's uid, else its room
                    String stream = Backend.str(live.get("liveUid")).isEmpty() ? Backend.str(live.get("liveStudioId")) : Backend.str(live.get("liveUid"));
                    urls.add(b.base + "/live/" + stream + "-" + Backend.str(content.get("id")) + ".mp4");
                }
                return Reply.ok(urls);
            }
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    /** The last scoring record of the game live in the room, as the live screen's hot news. */
    private static Reply hotNews(Backend b, Call c) {
        String room = c.s("liveStudioId");
        JsonObject news = new JsonObject();
        for (JsonObject content : b.bucket("liveContent").values()) {
            if (!Backend.str(content.get("liveStudioId")).equals(room) || Backend.asLong(content.get("status")) != 1 || !content.has("schedule")) continue;
            JsonObject last = null;
            for (JsonObject rec : b.bucket("liveRecord").values()) {
                if (Backend.str(rec.get("scheduleId")).equals(Backend.str(content.get("schedule"))) && !Backend.str(rec.get("isDelete")).equals("true")) last = rec;
            }
            if (last == null) continue;
            JsonObject hot = new JsonObject();
            hot.add("lastLiveRecordId", last.get("id"));
            hot.add("scheduleId", last.get("scheduleId"));
            hot.add("part", last.get("part"));
            hot.add("homeTeamScore", last.get("homeScore"));
            hot.add("awayTeamScore", last.get("awayScore"));
            hot.add("action", last.get("action"));
            news.add("scheduleHotNews", hot);
        }
        return Reply.ok(news);
    }

    /** The part of the game's last scoring record, 0 before any. */
    private static long livePart(Backend b, String scheduleId) {
        long part = 0;
        for (JsonObject rec : b.bucket("liveRecord").values()) {
            if (Backend.str(rec.get("scheduleId")).equals(scheduleId) && !Backend.str(rec.get("isDelete")).equals("true")) part = Backend.asLong(rec.get("part"));
        }
        return part;
    }

    /** The league's lives, as the news feed lists its items (by their records). */
    static List<JsonObject> lives(Backend b, String leagueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject live : b.bucket("scheduleLive").values()) {
            JsonObject room = b.bucket("liveStudio").get(Backend.asLong(live.get("liveStudioId")));
            if (room != null && live.has("startContentId") && Backend.str(room.get("leagueId")).equals(leagueId)) out.add(live);
        }
        return out;
    }

    /** A live's card in the news feed (content type 5). */
    static JsonObject liveCard(Backend b, JsonObject live) {
        JsonObject content = b.bucket("liveContent").get(Backend.asLong(live.get("startContentId")));
        JsonObject room = b.bucket("liveStudio").get(Backend.asLong(live.get("liveStudioId")));
        long status = content == null ? 0 : Backend.asLong(content.get("status"));
        JsonObject card = new JsonObject();
        card.add("liveId", live.get("id"));
        card.addProperty("type", 3);
        card.add("sourceId", room.get("leagueId"));
        card.addProperty("status", status == 1 || status == 2 ? status : 0);
        card.add("title", content != null && content.has("name") ? content.get("name") : room.get("name"));
        card.addProperty("isTop", false);
        card.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Backend.asLong(live.get("createTime")))));
        card.add("studioId", live.get("liveStudioId"));
        card.add("liveContentId", live.get("startContentId"));
        card.add("userId", live.get("creatorUserId"));
        JsonObject news = new JsonObject();
        news.addProperty("contentType", 5);
        news.add("live", card);
        return news;
    }
}
