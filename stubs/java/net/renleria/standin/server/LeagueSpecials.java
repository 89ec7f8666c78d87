/*
 * Stand-in for the app's backend: the league-administration endpoints that need more than the
 * store (sp=NAME in Routes, reached through Specials). The league as the worktable reads it, with
 * its current season and counts; stages that join the league's current season; a season's groups
 * as a tree under a root group of the season; the teams of a stage's group. All worked out from
 * the records sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class LeagueSpecials {

    private LeagueSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "leagueinfo":
                return leagueInfo(b, c);
            case "stagecreate": {
                JsonObject season = currentSeason(b, c.s("leagueId"));
                if (season == null) return Reply.fail(400, "请先创建赛季");
                JsonObject stage = b.fields(c);
                stage.add("seasonId", season.get("seasonId"));
                return Reply.ok(b.save("stage", stage, c.me));
            }
            case "stagelist": {
                String sid = c.s("seasonId");
                JsonObject season = sid == null || sid.equals("0") ? currentSeason(b, c.s("leagueId")) : b.bucket("season").get(Long.parseLong(sid));
                JsonArray out = new JsonArray();
                if (season == null) return Reply.ok(out);
                for (JsonObject st : b.bucket("stage").values()) {
                    if (Backend.str(st.get("seasonId")).equals(Backend.str(season.get("seasonId")))) out.add(st);
                }
                return Reply.ok(out);
            }
            case "groupcreate":
                return groupCreate(b, c);
            case "groupteams":
                return groupTeams(b, c);
            case "groupteamsave":
                return groupTeamSave(b, c);
            case "scheduleupload":
                return scheduleUpload(b, c);
            case "prizeadd": {
                JsonObject season = currentSeason(b, c.s("leagueId"));
                if (season == null) return Reply.fail(400, "请先创建赛季");
                JsonObject prize = b.fields(c);
                prize.add("seasonId", season.get("seasonId"));
                JsonObject saved = b.save("prize", prize, c.me);
                saved.add("prizeWinnerId", saved.get("id"));
                return Reply.ok(null);
            }
            case "honors":
                return honors(b, c);
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    /** The league's season that is on, else its latest one, else null. */
    static JsonObject currentSeason(Backend b, String leagueId) {
        JsonObject last = null;
        for (JsonObject s : b.bucket("season").values()) {
            if (!Backend.str(s.get("leagueId")).equals(leagueId)) continue;
            if ("on".equals(Backend.str(s.get("status")))) return s;
            last = s;
        }
        return last;
    }

    private static List<JsonObject> where(Backend b, String resource, String... keyValues) {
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

    /** The league with its current season, its subject and its counts. */
    private static Reply leagueInfo(Backend b, Call c) {
        String id = c.s("id", "leagueId");
        JsonObject league = id == null ? null : b.bucket("league").get(Backend.asLong(c.p.get(c.p.has("id") ? "id" : "leagueId")));
        if (league == null) return Reply.fail(404, "联赛不存在");
        JsonObject info = new JsonObject();
        info.add("league", league);
        // a league is open (passed review) and goes by its name until it is given others
        if (!league.has("isPass")) league.addProperty("isPass", true);
        if (!league.has("leagueShortName")) league.add("leagueShortName", league.get("leagueName"));
        JsonObject season = currentSeason(b, id);
        if (season != null) {
            info.add("season", season);
            info.addProperty("leagueTeamCount", String.valueOf(where(b, "seasonTeam", "seasonId", Backend.str(season.get("seasonId"))).size()));
        } else {
            info.addProperty("leagueTeamCount", "0");
        }
        List<JsonObject> bound = where(b, "subject", "leagueId", id);
        if (!bound.isEmpty()) info.add("subject", bound.get(bound.size() - 1));
        info.addProperty("scheduleCount", String.valueOf(where(b, "schedule", "leagueId", id).size()));
        info.addProperty("fansCount", String.valueOf(where(b, "fans", "leagueId", id).size()));
        // the caller's role in the league: its creator is the CEO, an admin has the role given
        if (c.me != null && c.me == Backend.asLong(league.get("creatorUserId"))) info.addProperty("adminType", "CEO");
        for (JsonObject a : where(b, "leagueAdmin", "leagueId", id, "userId", String.valueOf(c.me))) info.add("adminType", a.get("adminType"));
        return Reply.ok(info);
    }

    /** A season's group: under the given parent, or (a first-level group) under the season's root. */
    private static Reply groupCreate(Backend b, Call c) {
        String seasonId = c.s("seasonId");
        JsonObject season = seasonId == null ? null : b.bucket("season").get(Backend.asLong(c.p.get("seasonId")));
        if (season == null) return Reply.fail(400, "赛季不存在");
        String parent = c.s("superSeasonGroupId");
        if (parent == null) {
            List<JsonObject> roots = where(b, "group", "seasonId", seasonId, "root", "true");
            JsonObject root;
            if (roots.isEmpty()) {
                root = new JsonObject();
                root.addProperty("seasonId", Backend.asLong(c.p.get("seasonId")));
                root.add("showName", season.get("seasonName"));
                root.addProperty("root", "true");
                root = group(b, root, c);
            } else {
                root = roots.get(0);
            }
            parent = Backend.str(root.get("seasonGroupId"));
        }
        JsonObject g = new JsonObject();
        g.addProperty("seasonId", Backend.asLong(c.p.get("seasonId")));
        g.addProperty("superSeasonGroupId", Long.parseLong(parent));
        g.addProperty("showName", c.s("groupName"));
        g.addProperty("seasonGroupName", c.s("groupName"));
        return Reply.ok(group(b, g, c));
    }

    /** Stores a season group; its league group (the group of the league it stands for) has the same id. */
    private static JsonObject group(Backend b, JsonObject g, Call c) {
        g.addProperty("leagueId", c.s("leagueId"));
        JsonObject saved = b.save("group", g, c.me);
        saved.add("seasonGroupId", saved.get("id"));
        saved.add("leagueGroupId", saved.get("id"));
        saved.addProperty("teamCount", 0);
        return saved;
    }

    /** The season's teams, those in no group of the stage, and the stage's group teams. */
    private static Reply groupTeams(Backend b, Call c) {
        String seasonId = c.s("seasonId");
        String stageId = c.s("stageId");
        JsonArray all = new JsonArray();
        JsonArray free = new JsonArray();
        JsonArray sgts = new JsonArray();
        Set<String> grouped = new HashSet<>();
        for (JsonObject t : where(b, "groupTeam", "seasonId", seasonId, "stageId", stageId)) {
            sgts.add(t);
            grouped.add(Backend.str(t.get("teamId")));
        }
        for (JsonObject t : where(b, "seasonTeam", "seasonId", seasonId)) {
            all.add(t);
            if (!grouped.contains(Backend.str(t.get("teamId")))) free.add(t);
        }
        JsonObject m = new JsonObject();
        m.add("allSeasonTeams", all);
        m.add("unChoosedTeams", free);
        m.add("sgts", sgts);
        return Reply.ok(m);
    }

    /** Puts the joined teams into the stage's group and takes the others out of it. */
    private static Reply groupTeamSave(Backend b, Call c) {
        String seasonId = c.s("seasonId");
        String stageId = c.s("stageId");
        String groupId = c.s("leagueGroupId");
        List<String> join = ids(c.s("joinTeamIds"));
        Set<String> touched = new HashSet<>(join);
        touched.addAll(ids(c.s("deleteTeamIds")));
        b.bucket("groupTeam").values().removeIf(t -> Backend.str(t.get("seasonId")).equals(seasonId)
                && Backend.str(t.get("stageId")).equals(stageId) && touched.contains(Backend.str(t.get("teamId"))));
        for (String teamId : join) {
            List<JsonObject> st = where(b, "seasonTeam", "seasonId", seasonId, "teamId", teamId);
            JsonObject t = new JsonObject();
            t.addProperty("seasonId", Long.parseLong(seasonId));
            t.addProperty("stageId", Long.parseLong(stageId));
            t.addProperty("leagueGroupId", Long.parseLong(groupId));
            t.addProperty("teamId", Long.parseLong(teamId));
            if (!st.isEmpty()) t.add("seasonTeamName", st.get(0).get("seasonTeamName"));
            JsonObject saved = b.save("groupTeam", t, c.me);
            saved.add("stageGroupTeamId", saved.get("id"));
        }
        JsonObject g = b.bucket("group").get(Long.parseLong(groupId));
        if (g != null) g.addProperty("teamCount", where(b, "groupTeam", "stageId", stageId, "leagueGroupId", groupId).size());
        return Reply.ok(null);
    }

    /** The league's prizes by season, the current season marked, each season's in their sort order. */
    private static Reply honors(Backend b, Call c) {
        JsonObject current = currentSeason(b, c.s("leagueId"));
        JsonArray out = new JsonArray();
        for (JsonObject season : where(b, "season", "leagueId", c.s("leagueId"))) {
            String sid = Backend.str(season.get("seasonId"));
            List<JsonObject> prizes = where(b, "prize", "seasonId", sid);
            prizes.sort((x, y) -> Long.compare(Backend.asLong(x.get("sort")), Backend.asLong(y.get("sort"))));
            JsonArray list = new JsonArray();
            for (JsonObject p : prizes) list.add(p);
            JsonObject m = new JsonObject();
            m.addProperty("seasonId", sid);
            m.add("seasonName", season.get("seasonName"));
            m.addProperty("current", season == current);
            m.add("prizeList", list);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** A schedule made on the device: stored (or updated) under a server id, sent back with its local id. */
    private static Reply scheduleUpload(Backend b, Call c) {
        String json = c.s("dirtySchedule");
        if (json == null) return Reply.fail(400, "没有赛程");
        JsonObject sent = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.add("localScheduleId", sent.get("scheduleId"));
        sent.remove("scheduleId");
        String serverId = c.s("serverScheduleId");
        if (serverId == null && sent.has("serverScheduleId")) serverId = Backend.str(sent.get("serverScheduleId"));
        JsonObject known = serverId == null ? null : b.bucket("schedule").get(Backend.asLong(new com.google.gson.JsonPrimitive(serverId)));
        if (known != null) sent.add("id", known.get("id"));
        else sent.remove("serverScheduleId");
        JsonObject saved = b.save("schedule", sent, c.me);
        saved.add("serverScheduleId", saved.get("id"));
        reply.add("serverScheduleId", saved.get("id"));
        return Reply.ok(reply);
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        for (String s : Arrays.asList(list.split(","))) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }
}
