/*
 * Stand-in for the app's backend: the schedule endpoints that need more than the store (sp=NAME in
 * Routes, reached through Specials). A created game is upcoming ("before") until it ends; its venue
 * joins the league's venues; the league's games are listed by status, keyword and time and counted;
 * an upcoming game whose time is more than three hours past counts as overdue ("abnormal"); a
 * game's result sheet for printing is a PDF of its time, stage, teams and score, made anew at the
 * path called (Backend serves it there as the file). A game carries its league as it was when the
 * game was made. All worked out from the records sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class ScheduleSpecials {

    /** How long after its start an unfinished game counts as overdue. */
    private static final long OVERDUE_MS = 3 * 3600_000L;

    private ScheduleSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "schedulecreate":
                return create(b, c);
            case "schedulelist": {
                List<JsonObject> games = games(b, c.s("leagueId"), c.s("status"), c.s("searchKey"));
                return Reply.ok(b.page(c, games));
            }
            case "schedulecount": {
                JsonObject n = new JsonObject();
                n.addProperty("before", games(b, c.s("leagueId"), "before", null).size());
                n.addProperty("after", games(b, c.s("leagueId"), "after", null).size());
                n.addProperty("abnormalCount", games(b, c.s("leagueId"), "abnormal", null).size());
                return Reply.ok(n);
            }
            case "abnormallist":
                return Reply.ok(b.page(c, games(b, c.s("leagueId"), "abnormal", c.s("searchKey"))));
            case "abnormalinfo": {
                JsonObject game = b.bucket("schedule").get(Backend.asLong(c.p.get("scheduleId")));
                JsonObject info = new JsonObject();
                boolean open = game != null && overdue(game);
                info.addProperty("deal", !open);
                info.addProperty("msg", open ? "比赛已超过开赛时间仍未结束，是否去处理？" : "该比赛已处理");
                return Reply.ok(info);
            }
            case "resultsheet": {
                JsonObject game = b.bucket("schedule").get(Backend.asLong(c.p.get("scid")));
                if (game == null) {
                    b.statics.remove(c.path);
                    return Reply.fail(404, "比赛不存在");
                }
                b.statics.put(c.path, ScoringSpecials.pdf(Arrays.asList(
                        "Match result #" + Backend.str(game.get("scheduleId")) + "  " + Backend.str(game.get("matchTime")),
                        Backend.str(game.get("stageName")),
                        Backend.str(game.get("homeTeamName")) + " " + Backend.asLong(game.get("homeTeamScore")) + " : "
                                + Backend.asLong(game.get("awayTeamScore")) + " " + Backend.str(game.get("awayTeamName")))));
                return Reply.ok(null);
            }
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    /** A new game of the league: both teams given and different; a venue named anew joins the league's venues. */
    private static Reply create(Backend b, Call c) {
        JsonObject game = b.fields(c);
        String home = Backend.str(game.get("homeTeamId"));
        if (home.isEmpty() || home.equals(Backend.str(game.get("awayTeamId")))) return Reply.fail(400, "请选择合适的球队");
        if (game.has("sportsCenterName") && Backend.str(game.get("sportsCenterId")).isEmpty()) {
            JsonObject venue = new JsonObject();
            venue.add("sportsCenterName", game.get("sportsCenterName"));
            venue.add("leagueId", game.get("leagueId"));
            venue = b.save("sportsCenter", venue, c.me);
            venue.add("sportCenterId", venue.get("id"));
            game.add("sportsCenterId", venue.get("id"));
        }
        JsonObject stage = b.bucket("stage").get(Backend.asLong(game.get("stageId")));
        if (stage != null) game.add("stageName", stage.get("stageName"));
        JsonObject league = b.bucket("league").get(Backend.asLong(game.get("leagueId")));
        if (league != null) game.add("league", league.deepCopy());
        game.addProperty("matchStatus", "before");
        game.addProperty("matchFrontEndStatus", 0);
        game.addProperty("homeTeamScore", 0);
        game.addProperty("awayTeamScore", 0);
        game.addProperty("abnormalMold", 0);
        JsonObject saved = b.save("schedule", game, c.me);
        return Reply.ok(saved.get("scheduleId"));
    }

    /** The league's games with the status (before, after or abnormal) whose teams, stage or venue hold the keyword. */
    static List<JsonObject> games(Backend b, String leagueId, String status, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : b.bucket("schedule").values()) {
            if (leagueId != null && !leagueId.equals(Backend.str(g.get("leagueId")))) continue;
            g.addProperty("abnormalMold", overdue(g) ? 1 : 0);
            if ("abnormal".equals(status) ? !overdue(g) : status != null && !status.equals(Backend.str(g.get("matchStatus")))) continue;
            if (keyword != null && !(Backend.str(g.get("homeTeamName")) + " " + Backend.str(g.get("awayTeamName")) + " "
                    + Backend.str(g.get("stageName")) + " " + Backend.str(g.get("sportsCenterName"))).contains(keyword)) continue;
            out.add(LiveSpecials.withLiveState(b, g));
        }
        // upcoming games soonest first, ended games latest first
        Comparator<JsonObject> byTime = Comparator.comparingLong(g -> time(g));
        out.sort("after".equals(status) ? byTime.reversed() : byTime);
        return out;
    }

    private static boolean overdue(JsonObject g) {
        long t = time(g);
        return "before".equals(Backend.str(g.get("matchStatus"))) && t > 0 && t < System.currentTimeMillis() - OVERDUE_MS;
    }

    private static long time(JsonObject g) {
        String s = Backend.str(g.get("matchTime"));
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(f, Locale.ROOT).parse(s).getTime();
            } catch (ParseException e) {
                // next format
            }
        }
        return 0;
    }
}
