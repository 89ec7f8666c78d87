/*
 * Stand-in for the app's backend: the live-room endpoints that need more than the store (sp=NAME
 * in Routes, reached through Specials). A new room waits to go live (status 0) and gets the share
 * link its viewers open; the rooms of a league or competition are counted as not finished and
 * finished (status 2); a live plan stores each of its contents under the room; starting a content
 * puts it and its room live (status 1) with a new live record; ending a content, or a room's or a
 * game's live contents, ends them and their room (status 2). A listed game is video live (front-end
 * status 2) while one of its contents is live, a pushed stream if that content's live type is 1. All
 * worked out from the records sent before. A room's monitors and the users muted (type 0) or put out
 * (type 1) in it are kept with the user's name, listed by room and removed again. A game's studio
 * info is its room while one of its contents is live (by phone or a pushed stream), else what a
 * new live of the game needs: its teams, its league and the price set for it. A camera command sent
 * over HTTP goes to the camera through the relay room of its serial and its answer comes back.
 */
package net.renleria.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class LiveSpecials {

    private LiveSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "roomsave": {
                boolean isNew = b.bucket("liveStudio").get(Backend.asLong(c.p.get("id"))) == null;
                JsonObject room = b.save("liveStudio", b.fields(c), c.me);
                if (isNew) {
                    room.addProperty("status", 0);
                    room.addProperty("shareUrl", b.base + "/feed/live?liveId=" + room.get("id").getAsLong());
                }
                return Reply.ok(room);
            }
            case "roomcount": {
                int notFinished = 0;
                int finished = 0;
                for (JsonObject room : b.filter(c)) {
                    if (Backend.asLong(room.get("status")) == 2) finished++;
                    else notFinished++;
                }
                JsonObject counts = new JsonObject();
                counts.addProperty("notFinishCount", notFinished);
                counts.addProperty("finishedCount", finished);
                return Reply.ok(counts);
            }
            case "plansave":
                return planSave(b, c);
            case "livestart":
                return liveStart(b, c);
            case "liveend":
                return liveEnd(b, c);
            case "devicecmd":
                return deviceCommand(b, c);
            case "scdstudio":
                return scheduleStudio(b, c);
            case "monitoradd":
            case "restrict":
                return userAdd(b, c);
            case "monitors":
            case "restricts":
                return usersOfRoom(b, c);
            case "monitorremove":
            case "unrestrict":
                return userRemove(b, c);
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    /** The room's plan: each content is kept (a new one gets an id) and comes back with its id. */
    private static Reply planSave(Backend b, Call c) {
        JsonObject room = b.bucket("liveStudio").get(Backend.asLong(c.p.get("liveStudioId")));
        if (room == null) return Reply.fail(404, "直播间不存在");
        JsonArray out = new JsonArray();
        JsonElement list = c.p.get("liveContentList");
        if (list == null || !list.isJsonArray()) return Reply.ok(out);
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject content = e.getAsJsonObject().deepCopy();
            content.add("liveStudio", room.get("id"));
            content.add("liveStudioId", room.get("id"));
            if (!content.has("status")) content.addProperty("status", 0);
            if (!content.has("liveType") && c.p.has("liveType")) content.add("liveType", c.p.get("liveType"));
            out.add(b.save("liveContent", content, c.me));
        }
        room.add("livePlan", out.size() > 0 ? out.get(0).getAsJsonObject().get("id") : null);
        return Reply.ok(out);
    }

    /** The content goes live with a new live record; its room is live too. */
    private static Reply liveStart(Backend b, Call c) {
        JsonObject content = b.bucket("liveContent").get(Backend.asLong(c.p.get("startContentId")));
        if (content == null) return Reply.fail(404, "直播内容不存在");
        content.addProperty("status", 1);
        JsonObject room = b.bucket("liveStudio").get(Backend.asLong(content.get("liveStudioId")));
        if (room != null) room.addProperty("status", 1);
        JsonObject live = new JsonObject();
        live.add("startContentId", content.get("id"));
        live.add("liveStudioId", content.get("liveStudioId"));
        live.add("liveUid", c.p.get("liveUid"));
        live.addProperty("status", 1);
        JsonObject saved = b.save("scheduleLive", live, c.me);
        JsonObject started = new JsonObject();
        started.addProperty("scheduleLiveId", String.valueOf(saved.get("id").getAsLong()));
        started.add("chatRoomId", content.get("liveStudioId"));
        return Reply.ok(started);
    }

    /** The live content named (else the room's or the game's live contents) ends, and the room with it (status 2). */
    private static Reply liveEnd(Backend b, Call c) {
        String contentId = c.s("liveContentId", "contentId");
        String roomId = c.s("liveStudioId");
        String scheduleId = c.s("scheduleId");
        for (JsonObject content : b.bucket("liveContent").values()) {
            boolean named = contentId != null ? contentId.equals(Backend.str(content.get("id")))
                    : (scheduleId != null ? Backend.str(content.get("schedule")).equals(scheduleId) : Backend.str(content.get("liveStudioId")).equals(roomId))
                    && Backend.asLong(content.get("status")) == 1;
            if (named) {
                content.addProperty("status", 2);
                if (roomId == null) roomId = Backend.str(content.get("liveStudioId"));
            }
        }
        JsonObject room = roomId == null ? null : b.bucket("liveStudio").get(Backend.asLong(new JsonPrimitive(roomId)));
        if (room != null) room.addProperty("status", 2);
        return Reply.ok(null);
    }

    /** The game as a list shows it: video live (front-end status 2) while one of its contents is live, with a pushed stream if that content is one (live type 1). */
    static JsonObject withLiveState(Backend b, JsonObject game) {
        JsonObject shown = game.deepCopy();
        shown.addProperty("isPushStreamLive", false);
        for (JsonObject content : b.bucket("liveContent").values()) {
            if (!Backend.str(game.get("id")).equals(Backend.str(content.get("schedule"))) || Backend.asLong(content.get("status")) != 1) continue;
            shown.addProperty("matchFrontEndStatus", 2);
            if (Backend.asLong(content.get("liveType")) == 1) shown.addProperty("isPushStreamLive", true);
        }
        return shown;
    }

    /** The room a monitor or restriction call names ("studio" or "liveStudio"). */
    private static String roomOf(Call c) {
        return c.s("liveStudio", "liveStudioId", "studio");
    }

    /** A monitor (or a muted/put-out user) of a room, with the user's name and phone; kept once. */
    private static Reply userAdd(Backend b, Call c) {
        String user = c.s("user");
        String room = roomOf(c);
        if (user == null || room == null || b.bucket("liveStudio").get(Backend.asLong(new JsonPrimitive(room))) == null) {
            return Reply.fail(400, "参数错误");
        }
        for (JsonObject rec : b.bucket(c.route.resource).values()) {
            if (user.equals(Backend.str(rec.get("user"))) && room.equals(Backend.str(rec.get("liveStudio")))
                    && Backend.str(rec.get("type")).equals(Backend.str(c.p.get("type")))) return Reply.ok(null);
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("user", user);
        rec.addProperty("liveStudio", room);
        if (c.p.has("type")) rec.add("type", c.p.get("type"));
        JsonObject u = b.user(Backend.asLong(new JsonPrimitive(user)));
        if (u != null) {
            rec.add("userName", u.get("userNickName"));
            rec.add("phone", u.get("phone"));
        }
        b.save(c.route.resource, rec, c.me);
        return Reply.ok(null);
    }

    /** The room's monitors, or its users of the type asked for. */
    private static Reply usersOfRoom(Backend b, Call c) {
        String room = roomOf(c);
        String type = c.s("type");
        JsonArray out = new JsonArray();
        for (JsonObject rec : b.bucket(c.route.resource).values()) {
            if (Backend.str(rec.get("liveStudio")).equals(room) && (type == null || type.equals(Backend.str(rec.get("type"))))) out.add(rec);
        }
        return Reply.ok(out);
    }

    /** Removes a monitor by its id, or the user named in the room (of the type named). */
    private static Reply userRemove(Backend b, Call c) {
        String id = c.s("id");
        String user = c.s("user");
        String room = roomOf(c);
        boolean removed = b.bucket(c.route.resource).values().removeIf(rec -> (id != null && id.equals(Backend.str(rec.get("id"))))
                || ((id != null || user != null) && String.valueOf(user != null ? user : id).equals(Backend.str(rec.get("user")))
                && Backend.str(rec.get("liveStudio")).equals(room) && (!c.p.has("type") || Backend.str(c.p.get("type")).equals(Backend.str(rec.get("type"))))));
        return removed ? Reply.ok(null) : Reply.fail(404, "记录不存在");
    }

    /** The game's live room while one of its contents is live, else the content a new live of it starts from. */
    private static Reply scheduleStudio(Backend b, Call c) {
        JsonObject game = b.bucket("schedule").get(Backend.asLong(c.p.get("scheduleId")));
        if (game == null) return Reply.fail(404, "赛程不存在");
        String scheduleId = Backend.str(game.get("id"));
        JsonObject info = new JsonObject();
        for (JsonObject content : b.bucket("liveContent").values()) {
            if (!scheduleId.equals(Backend.str(content.get("schedule"))) || Backend.asLong(content.get("status")) != 1) continue;
            JsonObject room = b.bucket("liveStudio").get(Backend.asLong(content.get("liveStudioId")));
            if (room == null) continue;
            JsonObject studio = room.deepCopy();
            studio.add("chatRoomId", room.get("id"));
            JsonObject current = content.deepCopy();
            current.addProperty("liveType", Backend.str(content.get("liveType")).isEmpty() ? "0" : Backend.str(content.get("liveType")));
            for (String k : new String[]{"homeTeamName", "awayTeamName", "homeTeamLogo", "awayTeamLogo"}) current.add(k, game.get(k));
            JsonObject host = new JsonObject();
            host.add("userId", content.get("creatorUserId"));
            current.add("hostUser", host);
            studio.add("currentLiveContent", current);
            JsonArray list = new JsonArray();
            list.add(content);
            studio.add("liveContentList", list);
            info.add("liveStudioInfo", studio);
            return Reply.ok(info);
        }
        if (c.p.has("sportType")) {
            // the other sports' query: the game as the match (预约赛程) its live starts from
            JsonObject match = new JsonObject();
            match.add("id", game.get("id"));
            match.add("matchTime", game.get("matchTime"));
            match.addProperty("projectName", Backend.str(game.get("matchFormat")));
            JsonArray sides = new JsonArray();
            for (String side : new String[]{"home", "away"}) {
                JsonObject p = new JsonObject();
                p.add("participantName", game.get(side + "TeamName"));
                p.add("participantLogo", game.get(side + "TeamLogo"));
                sides.add(p);
            }
            match.add("participantList", sides);
            info.add("newLiveContentInfo", match);
            return Reply.ok(info);
        }
        JsonObject content = new JsonObject();
        for (String k : new String[]{"homeTeamName", "awayTeamName", "homeTeamLogo", "awayTeamLogo", "matchFormat"}) content.add(k, game.get(k));
        content.addProperty("schedule", scheduleId);
        content.addProperty("league", Backend.str(game.get("leagueId")));
        content.add("liveTime", game.get("matchTime"));
        JsonObject price = null;
        for (JsonObject p : b.bucket("price").values()) {
            if (scheduleId.equals(Backend.str(p.get("scheduleId")))) price = p;
        }
        content.addProperty("livePrice", price == null ? "0" : Backend.str(price.get("priceCoin")));
        info.add("liveContentInfo", content);
        return Reply.ok(info);
    }

    /** Sends the command to the camera online in its relay room and waits for its answer (a camera not online answers nothing). */
    private static Reply deviceCommand(Backend b, Call c) {
        String serial = c.s("serialNumber");
        String cmd = c.s("cmd");
        if (serial == null || cmd == null) return Reply.fail(400, "参数错误");
        JsonObject req = new JsonObject();
        req.addProperty("id", "cmd" + (b.nextId++));
        req.addProperty("role", 3);
        req.addProperty("cmd", cmd);
        JsonObject data = c.p.has("paramDTO") && c.p.get("paramDTO").isJsonObject() ? c.p.getAsJsonObject("paramDTO").deepCopy() : new JsonObject();
        if (c.p.has("shootRec")) data.add("shootRec", c.p.get("shootRec"));
        req.add("data", data);
        int relayPort = java.net.URI.create(b.base).getPort() + 1;
        java.util.concurrent.CompletableFuture<JsonObject> answer = new java.util.concurrent.CompletableFuture<>();
        org.java_websocket.client.WebSocketClient link = new org.java_websocket.client.WebSocketClient(
                java.net.URI.create("ws://127.0.0.1:" + relayPort + "/ws/device/" + serial)) {
            @Override
            public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                JsonElement m = com.google.gson.JsonParser.parseString(message);
                if (m.isJsonObject() && req.get("id").equals(m.getAsJsonObject().get("id")) && m.getAsJsonObject().get("role").getAsInt() == 0) {
                    answer.complete(m.getAsJsonObject());
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                answer.complete(null);
            }

            @Override
            public void onError(Exception ex) {
                answer.complete(null);
            }
        };
        try {
            if (!link.connectBlocking(5, java.util.concurrent.TimeUnit.SECONDS)) return Reply.fail(500, "设备不在线");
            link.send(req.toString());
            JsonObject reply = answer.get(5, java.util.concurrent.TimeUnit.SECONDS);
            return reply == null ? Reply.fail(500, "设备不在线") : Reply.ok(reply);
        } catch (Exception e) {
            return Reply.fail(500, "设备不在线");
        } finally {
            link.close();
        }
    }
}
