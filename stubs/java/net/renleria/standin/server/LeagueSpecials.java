/*
 * Stand-in for the app's backend: the league-administration endpoints that need more than the
 * store (sp=NAME in Routes, reached through Specials). The league as the worktable reads it, with
 * its current season and counts; stages that join the league's current season; a season's groups
 * as a tree under a root group of the season; the teams of a stage's group; the league's team
 * registration; its keywords; a season team added by name, and as its page reads it; a player
 * added to a season team; its free-watch list; whether a new league's name is free; a new season
 * copied from the last; its seasons as a picker lists them; its current season, or one that says
 * none runs; its staff's games by role; a prize's winner, picked from the season's teams as the
 * award screen lists them, or from its players. All worked out from the records sent before.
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
            case "leagueentry":
                return Reply.ok(entryStatus(leagueEntry(b, c)));
            case "entryupdate": {
                JsonObject entry = leagueEntry(b, c);
                JsonObject f = b.fields(c);
                f.remove("leagueEntryId");
                for (String k : f.keySet()) entry.add(k, f.get(k));
                return Reply.ok(entryStatus(entry).get("leagueEntryId"));
            }
            case "freepersonadd":
                return freePersonAdd(b, c);
            case "freepersoncount":
                return Reply.ok(new com.google.gson.JsonPrimitive(freeAddsLeft(b, c.s("leagueId"))));
            case "copyteams":
                return Reply.ok(b.slice(c, copyTeams(b, c.s("leagueId"))));
            case "seasoncopy":
                return seasonCopy(b, c);
            case "seasonitems": {
                List<JsonObject> seasons = where(b, "season", "leagueId", c.s("leagueId"));
                List<JsonObject> items = new ArrayList<>();
                for (int i = seasons.size() - 1; i >= 0; i--) {
                    JsonObject item = new JsonObject();
                    item.add("id", seasons.get(i).get("seasonId"));
                    item.add("seasonId", seasons.get(i).get("seasonId"));
                    item.add("name", seasons.get(i).get("seasonName"));
                    item.add("seasonName", seasons.get(i).get("seasonName"));
                    items.add(item);
                }
                return Reply.ok(b.slice(c, items));
            }
            case "workerstats":
                return workerStats(b, c);
            case "keywordsave": {
                String leagueId = c.s("leagueId");
                b.bucket("keyword").values().removeIf(k -> Backend.str(k.get("leagueId")).equals(leagueId));
                com.google.gson.JsonElement words = c.p.get("keyWords");
                if (words != null && words.isJsonArray()) {
                    for (com.google.gson.JsonElement w : words.getAsJsonArray()) {
                        JsonObject k = new JsonObject();
                        k.addProperty("leagueId", Long.parseLong(leagueId));
                        k.add("keyWord", w);
                        b.save("keyword", k, c.me);
                    }
                }
                return Reply.ok(null);
            }
            case "keywords": {
                JsonArray words = new JsonArray();
                for (JsonObject k : where(b, "keyword", "leagueId", c.s("leagueId"))) words.add(k.get("keyWord"));
                return Reply.ok(words);
            }
            case "seasonteamadd": {
                String name = c.s("teamName");
                if (name == null) return Reply.fail(400, "请输入球队名称");
                if (!where(b, "seasonTeam", "seasonId", c.s("seasonId"), "seasonTeamName", name).isEmpty()) return Reply.fail(400, "本赛季已有同名球队");
                // a team of the league's own (named by its id), else a new team of that name
                JsonObject team = c.s("teamId") == null ? null : b.bucket("team").get(Backend.asLong(c.p.get("teamId")));
                if (team == null) {
                    team = new JsonObject();
                    team.addProperty("teamName", name);
                    team = b.save("team", team, c.me);
                }
                JsonObject st = b.fields(c);
                st.add("teamId", team.get("teamId"));
                if (!st.has("seasonTeamName")) st.addProperty("seasonTeamName", name);
                return Reply.ok(b.save("seasonTeam", st, c.me));
            }
            case "seasonteaminfo":
                return seasonTeamInfo(b, c);
            case "prizewinner":
                return prizeWinner(b, c);
            case "seasonteams": {
                // the season's teams as the award screen lists them: by the team's id and its name in the season
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject st : where(b, "seasonTeam", "seasonId", c.s("seasonId"))) {
                    String name = Backend.str(st.get("seasonTeamName"));
                    if (c.s("keyword") != null && !name.contains(c.s("keyword"))) continue;
                    JsonObject row = st.deepCopy();
                    row.add("id", st.get("teamId"));
                    row.addProperty("name", name);
                    rows.add(row);
                }
                return Reply.ok(b.slice(c, rows));
            }
            case "currentseason": {
                // the league's running season, else its latest (not on), else one that says none runs
                JsonObject season = currentSeason(b, c.s("leagueId"));
                if (season == null) {
                    season = new JsonObject();
                    season.addProperty("leagueId", Backend.asLong(c.p.get("leagueId")));
                    season.addProperty("status", "off");
                }
                return Reply.ok(season);
            }
            case "seasonplayeradd":
                return seasonPlayerAdd(b, c);
            case "leaguename": {
                String name = c.s("name", "leagueName");
                if (name == null) return Reply.fail(400, "请输入联赛名称");
                for (JsonObject l : b.bucket("league").values()) {
                    if (name.equalsIgnoreCase(Backend.str(l.get("leagueName")))) return Reply.fail(400, "该联赛名称已存在");
                }
                return Reply.ok(null);
            }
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

    /** The league's registration settings; a league has one from the start, closed, open from today to tomorrow. */
    private static JsonObject leagueEntry(Backend b, Call c) {
        String leagueId = c.s("leagueId");
        List<JsonObject> known = where(b, "leagueEntry", "leagueId", leagueId);
        if (!known.isEmpty()) return known.get(0);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        JsonObject entry = new JsonObject();
        entry.addProperty("leagueId", leagueId);
        entry.addProperty("state", "off");
        entry.addProperty("startTime", day.format(new java.util.Date(now)));
        entry.addProperty("endTime", day.format(new java.util.Date(now + 86400000L)));
        JsonObject saved = b.save("leagueEntry", entry, c.me);
        saved.addProperty("leagueEntryId", Backend.str(saved.get("id")));
        return saved;
    }

    /** Where registration stands: closed (3), not yet open (2), open (1) or over (3), from its state and times. */
    private static JsonObject entryStatus(JsonObject entry) {
        long now = System.currentTimeMillis();
        Long start = time(Backend.str(entry.get("startTime")), false);
        Long end = time(Backend.str(entry.get("endTime")), true);
        String status;
        String desc;
        if (!"on".equals(Backend.str(entry.get("state")))) {
            status = "3";
            desc = "报名已关闭";
        } else if (start != null && now < start) {
            status = "2";
            desc = "报名未开始";
        } else if (end != null && now > end) {
            status = "3";
            desc = "报名已结束";
        } else {
            status = "1";
            desc = "报名中";
        }
        entry.addProperty("applyStatus", status);
        entry.addProperty("applyStatusDesc", desc);
        return entry;
    }

    /** A date, a date and time, or epoch millis; a bare date ends at the day's end. */
    private static Long time(String s, boolean endOfDay) {
        if (s.isEmpty()) return null;
        if (s.matches("\\d{10,}")) return Long.parseLong(s);
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern);
                f.setLenient(false);
                long t = f.parse(s).getTime();
                return pattern.length() == 10 && endOfDay ? t + 86400000L - 1 : t;
            } catch (java.text.ParseException e) {
                // the next pattern
            }
        }
        return null;
    }

    /** A registered user, by phone, watches the league's games for free; once only. */
    private static Reply freePersonAdd(Backend b, Call c) {
        String league = c.s("league", "leagueId");
        JsonObject user = b.userBy("phone", c.s("phone"));
        if (user == null) return Reply.fail(400, "该手机号未注册");
        if (!where(b, "freePerson", "league", league, "phone", c.s("phone")).isEmpty()) return Reply.fail(400, "该用户已在免费观看名单中");
        if (freeAddsLeft(b, league) <= 0) return Reply.fail(400, "添加次数已用完");
        JsonObject added = new JsonObject();
        added.addProperty("leagueId", Long.parseLong(league));
        b.save("freePersonAdd", added, c.me);
        JsonObject p = new JsonObject();
        p.addProperty("league", Long.parseLong(league));
        p.addProperty("leagueId", Long.parseLong(league));
        p.add("phone", user.get("phone"));
        p.add("user", user.get("userId"));
        p.add("userName", user.get("userNickName"));
        return Reply.ok(b.save("freePerson", p, c.me));
    }

    /** A season team as its page reads it: the team, its players, -, -, its admin's phone, its admin. */
    private static Reply seasonTeamInfo(Backend b, Call c) {
        List<JsonObject> st = where(b, "seasonTeam", "seasonId", c.s("seasonId"), "teamId", c.s("teamId"));
        if (st.isEmpty()) return Reply.fail(404, "球队不在本赛季");
        JsonArray players = new JsonArray();
        for (JsonObject p : where(b, "seasonTeamPlayer", "seasonId", c.s("seasonId"), "teamId", c.s("teamId"))) players.add(p);
        JsonObject team = b.bucket("team").get(Backend.asLong(st.get(0).get("teamId")));
        JsonObject creator = team == null || !team.has("creatorUserId") ? null : b.user(Backend.asLong(team.get("creatorUserId")));
        JsonObject admin = new JsonObject();
        admin.add("teamId", st.get(0).get("teamId"));
        admin.add("teamName", st.get(0).get("seasonTeamName"));
        if (creator != null) {
            admin.add("userId", creator.get("userId"));
            admin.add("userName", creator.get("userNickName"));
            admin.addProperty("teamAdminType", "1");
        }
        JsonArray info = new JsonArray();
        info.add(st.get(0));
        info.add(players);
        info.add(new JsonArray());
        info.add(new JsonArray());
        info.add(creator == null ? new com.google.gson.JsonPrimitive("") : creator.get("phone"));
        info.add(admin);
        return Reply.ok(info);
    }

    /**
     * A prize's winner, set on the prize named (prizeWinnerId) or changed on the prize that winner
     * had (winnerTeamId, winnerUserId): a player (userId) or a team (teamId) of the prize's season.
     */
    private static Reply prizeWinner(Backend b, Call c) {
        JsonObject prize = null;
        for (JsonObject p : b.bucket("prize").values()) {
            if (c.s("prizeWinnerId") != null ? c.s("prizeWinnerId").equals(Backend.str(p.get("prizeWinnerId")))
                    : Backend.str(p.get("prizeWinnerTeamId")).equals(c.s("winnerTeamId"))
                    || Backend.str(p.get("prizeWinnerUserId")).equals(c.s("winnerUserId"))) prize = p;
        }
        if (prize == null) return Reply.fail(404, "奖项不存在");
        String seasonId = Backend.str(prize.get("seasonId"));
        String player = c.s("userId");
        String team = c.s("teamId");
        JsonObject winner = new JsonObject();
        if (player != null) {
            List<JsonObject> in = where(b, "seasonTeamPlayer", "seasonId", seasonId, "userId", player);
            if (in.isEmpty()) return Reply.fail(404, "球员不在本赛季");
            winner.addProperty("type", "person");
            winner.addProperty("userId", Long.parseLong(player));
            winner.add("userName", in.get(0).get("playerName"));
            winner.add("prizeWinnerUserId", prize.get("id"));
        } else if (team != null) {
            List<JsonObject> in = where(b, "seasonTeam", "seasonId", seasonId, "teamId", team);
            if (in.isEmpty()) return Reply.fail(404, "球队不在本赛季");
            winner.addProperty("type", "team");
            winner.addProperty("teamId", Long.parseLong(team));
            winner.add("teamName", in.get(0).get("seasonTeamName"));
            winner.add("prizeWinnerTeamId", prize.get("id"));
        } else {
            return Reply.fail(400, "请选择获奖者");
        }
        for (String k : new String[]{"type", "userId", "userName", "prizeWinnerUserId", "teamId", "teamName", "prizeWinnerTeamId"}) prize.remove(k);
        for (String k : winner.keySet()) prize.add(k, winner.get(k));
        return Reply.ok(null);
    }

    /**
     * A player added to a season team; one with no user yet (id 0 or less) becomes a new user of
     * that name. The answer is the player's user id.
     */
    private static Reply seasonPlayerAdd(Backend b, Call c) {
        com.google.gson.JsonElement info = c.p.get("seasonTeamPlayerInfo");
        if (info == null || !info.isJsonObject()) return Reply.fail(400, "缺少球员信息");
        JsonObject p = info.getAsJsonObject().deepCopy();
        if (where(b, "seasonTeam", "seasonId", Backend.str(p.get("seasonId")), "teamId", Backend.str(p.get("teamId"))).isEmpty()) {
            return Reply.fail(404, "球队不在本赛季");
        }
        if (Backend.asLong(p.get("userId")) <= 0) {
            JsonObject user = new JsonObject();
            user.add("userNickName", p.get("playerName"));
            p.add("userId", b.registerUser(user).get("userId"));
        }
        p.add("jerseyNumber", p.get("luckyNumber"));
        return Reply.ok(b.save("seasonTeamPlayer", p, c.me).get("userId"));
    }

    /** A league may add to its free-watch list six times; a removal gives none back. */
    static int freeAddsLeft(Backend b, String league) {
        return 6 - where(b, "freePersonAdd", "leagueId", league).size();
    }

    /** The teams the league has had in its seasons, once each, with their games and prizes. */
    private static List<JsonObject> copyTeams(Backend b, String leagueId) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject st : where(b, "seasonTeam", "leagueId", leagueId)) {
            String teamId = Backend.str(st.get("teamId"));
            if (!seen.add(teamId)) continue;
            int games = 0;
            for (JsonObject g : where(b, "schedule", "leagueId", leagueId)) {
                for (String k : g.keySet()) {
                    if (k.endsWith("TeamId") && Backend.str(g.get(k)).equals(teamId)) {
                        games++;
                        break;
                    }
                }
            }
            JsonArray prizes = new JsonArray();
            for (JsonObject p : where(b, "prize", "teamId", teamId)) prizes.add(p.get("prizeName"));
            JsonObject t = new JsonObject();
            t.add("teamId", st.get("teamId"));
            t.add("teamName", st.get("seasonTeamName"));
            t.addProperty("scheduleCount", games);
            t.add("prizeName", prizes);
            out.add(t);
        }
        return out;
    }

    /** A new season, now the league's current one, with the earlier season's stages and the teams chosen (or all). */
    private static Reply seasonCopy(Backend b, Call c) {
        String leagueId = c.s("leagueId");
        String name = c.s("seasonName", "name");
        if (name == null) return Reply.fail(400, "请输入赛季名称");
        JsonObject before = currentSeason(b, leagueId);
        for (JsonObject s : where(b, "season", "leagueId", leagueId)) s.addProperty("status", "off");
        JsonObject season = new JsonObject();
        season.addProperty("leagueId", Long.parseLong(leagueId));
        season.addProperty("seasonName", name);
        season.addProperty("status", "on");
        season = b.save("season", season, c.me);
        long seasonId = Backend.asLong(season.get("seasonId"));
        if ("1".equals(c.s("copystage")) && before != null) {
            for (JsonObject st : where(b, "stage", "seasonId", Backend.str(before.get("seasonId")))) {
                JsonObject copy = st.deepCopy();
                copy.remove("id");
                copy.remove("stageId");
                copy.addProperty("seasonId", seasonId);
                JsonObject saved = b.save("stage", copy, c.me);
                saved.add("stageId", saved.get("id"));
            }
        }
        Set<String> chosen = new HashSet<>();
        com.google.gson.JsonElement items = c.p.get("items");
        if (items != null && items.isJsonArray()) {
            for (com.google.gson.JsonElement e : items.getAsJsonArray()) chosen.add(Backend.str(e));
        }
        String copyTeam = c.s("copyteam");
        for (JsonObject t : copyTeams(b, leagueId)) {
            if ("1".equals(copyTeam) || ("2".equals(copyTeam) && chosen.contains(Backend.str(t.get("teamId"))))) {
                JsonObject st = new JsonObject();
                st.addProperty("leagueId", Long.parseLong(leagueId));
                st.addProperty("seasonId", seasonId);
                st.add("teamId", t.get("teamId"));
                st.add("seasonTeamName", t.get("teamName"));
                b.save("seasonTeam", st, c.me);
            }
        }
        return Reply.ok(season);
    }

    private static final String[] ROLES = {"", "", "", "主裁", "副裁", "记录台", "技术代表"};

    /** Each staff member's games in the league's season (0: every season), by role; a keyword picks them by name. */
    private static Reply workerStats(Backend b, Call c) {
        String seasonId = c.s("seasonId");
        Set<String> games = new HashSet<>();
        for (JsonObject g : where(b, "schedule", "leagueId", c.s("leagueId"))) {
            if (seasonId == null || seasonId.equals("0") || Backend.str(g.get("seasonId")).equals(seasonId)) games.add(Backend.str(g.get("id")));
        }
        java.util.Map<String, java.util.Map<String, Integer>> byUser = new java.util.LinkedHashMap<>();
        for (JsonObject w : b.bucket("worker").values()) {
            if (!games.contains(Backend.str(w.get("scheduleId")))) continue;
            int role = (int) Backend.asLong(w.get("roleId"));
            if (role < 3 || role >= ROLES.length) continue;
            byUser.computeIfAbsent(Backend.str(w.get("userId")), k -> new java.util.LinkedHashMap<>()).merge(ROLES[role], 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        String keyword = c.s("keyword");
        for (java.util.Map.Entry<String, java.util.Map<String, Integer>> e : byUser.entrySet()) {
            JsonObject user = b.user(Long.parseLong(e.getKey()));
            String name = user == null ? "" : Backend.str(user.get("userNickName"));
            if (keyword != null && !name.contains(keyword)) continue;
            JsonArray engines = new JsonArray();
            for (java.util.Map.Entry<String, Integer> r : e.getValue().entrySet()) {
                JsonObject engine = new JsonObject();
                engine.addProperty("engineType", r.getKey());
                engine.addProperty("count", String.valueOf(r.getValue()));
                engines.add(engine);
            }
            JsonObject m = new JsonObject();
            m.addProperty("userId", e.getKey());
            m.addProperty("userName", name);
            m.add("engines", engines);
            out.add(m);
        }
        return Reply.ok(b.slice(c, out));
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
