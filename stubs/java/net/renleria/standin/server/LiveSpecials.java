/*
 * Stand-in for the app's backend: the live-room endpoints that need more than the store (sp=NAME
 * in Routes, reached through Specials). A new room waits to go live (status 0) and gets the share
 * link its viewers open; the rooms of a league or competition are counted as not finished and
 * finished (status 2); a live plan stores each of its contents under the room; starting a content
 * puts it and its room live (status 1) with a new live record; ending puts them back. All worked
 * out from the records sent before.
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

    /** The live content named (else the room's live contents) ends, and the room with it (status 2). */
    private static Reply liveEnd(Backend b, Call c) {
        String contentId = c.s("liveContentId", "contentId");
        String roomId = c.s("liveStudioId");
        for (JsonObject content : b.bucket("liveContent").values()) {
            boolean named = contentId != null ? contentId.equals(Backend.str(content.get("id")))
                    : Backend.str(content.get("liveStudioId")).equals(roomId) && Backend.asLong(content.get("status")) == 1;
            if (named) {
                content.addProperty("status", 2);
                if (roomId == null) roomId = Backend.str(content.get("liveStudioId"));
            }
        }
        JsonObject room = roomId == null ? null : b.bucket("liveStudio").get(Backend.asLong(new JsonPrimitive(roomId)));
        if (room != null) room.addProperty("status", 2);
        return Reply.ok(null);
    }
}
