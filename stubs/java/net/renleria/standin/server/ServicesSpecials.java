/*
 * Stand-in for the app's backend: the league-services endpoints that need more than the store
 * (sp=NAME in Routes, reached through Specials). The league's news feed made of the albums
 * published for it and its lives; the month-by-month income of its games from the viewers' orders; the amount
 * that can be withdrawn (income less what was withdrawn); whether the league's custom-advert
 * service is paid for. All worked out from the records sent before; nothing is ever paid here, so
 * a paid service is a record a test put in itself.
 */
package net.renleria.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class ServicesSpecials {

    private ServicesSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "leaguenews":
                return news(b, c);
            case "incomemonth":
                return incomeByMonth(b, c);
            case "withdrawamount":
                return withdrawAmount(b, c);
            case "advstatus":
                return advertStatus(b, c);
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    /** The league's albums and lives, newest first, as feed cards (content type 3, 5), offset/count paged. */
    private static Reply news(Backend b, Call c) {
        String leagueId = c.s("leagueId");
        List<JsonObject> albums = new ArrayList<>();
        for (JsonObject m : b.bucket("media").values()) {
            if (m.has("albumName") && Backend.str(m.get("leagueId")).equals(leagueId)) albums.add(m);
        }
        albums.addAll(ReplaySpecials.lives(b, leagueId)); // and its lives (content type 5), in the order made
        albums.sort(java.util.Comparator.comparingLong(m -> Backend.asLong(m.get("id"))));
        Collections.reverse(albums);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : b.slice(c, albums)) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("startContentId")) {
                out.add(ReplaySpecials.liveCard(b, m));
                continue;
            }
            JsonObject album = new JsonObject();
            album.addProperty("albumId", Backend.str(m.get("id")));
            album.addProperty("leagueId", leagueId);
            album.add("albumName", m.get("albumName"));
            album.add("description", m.get("albumDesc"));
            album.addProperty("addTime", time.format(new Date(Backend.asLong(m.get("createTime")))));
            album.addProperty("isTop", false);
            JsonArray photos = new JsonArray();
            for (String path : Backend.str(m.get("photoPaths")).split(",")) {
                if (path.isEmpty()) continue;
                JsonObject photo = new JsonObject();
                photo.addProperty("photoUrl", path);
                photos.add(photo);
            }
            album.add("photos", photos);
            JsonObject card = new JsonObject();
            card.addProperty("contentType", 3);
            card.add("album", album);
            out.add(card);
        }
        return Reply.ok(out);
    }

    /** The league's paid orders (viewers buying a game's live). */
    private static List<JsonObject> orders(Backend b, String leagueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.bucket("order").values()) {
            if (Backend.str(o.get("leagueId")).equals(leagueId)) out.add(o);
        }
        return out;
    }

    private static String month(JsonObject order) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(Backend.asLong(order.get("createTime"))));
    }

    private static BigDecimal money(JsonObject rec, String field) {
        try {
            return new BigDecimal(Backend.str(rec.get(field)));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The selected month and those before it, newest first: one row per game and month with the
     * game's income (type 1) and the month's total.
     */
    private static Reply incomeByMonth(Backend b, Call c) {
        String upTo = c.s("month");
        Map<String, Map<String, BigDecimal>> byMonth = new LinkedHashMap<>();
        Map<String, JsonObject> games = new LinkedHashMap<>();
        for (JsonObject o : orders(b, c.s("leagueId"))) {
            String month = month(o);
            if (upTo != null && month.compareTo(upTo) > 0) continue;
            String game = Backend.str(o.get("scheduleId"));
            byMonth.computeIfAbsent(month, k -> new LinkedHashMap<>()).merge(game, money(o, "money"), BigDecimal::add);
            games.putIfAbsent(game, o);
        }
        List<String> months = new ArrayList<>(byMonth.keySet());
        Collections.sort(months, Collections.reverseOrder());
        List<JsonObject> rows = new ArrayList<>();
        for (String month : months) {
            BigDecimal total = BigDecimal.ZERO;
            for (BigDecimal m : byMonth.get(month).values()) total = total.add(m);
            for (Map.Entry<String, BigDecimal> game : byMonth.get(month).entrySet()) {
                JsonObject o = games.get(game.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("type", 1);
                row.addProperty("month", month);
                row.addProperty("leagueId", c.s("leagueId"));
                row.addProperty("scheduleId", Backend.asLong(o.get("scheduleId")));
                row.add("homeTeamName", o.get("homeTeamName"));
                row.add("awayTeamName", o.get("awayTeamName"));
                row.addProperty("money", game.getValue().toPlainString());
                row.addProperty("totalAmount", total.toPlainString());
                rows.add(row);
            }
        }
        return Reply.ok(b.page(c, rows));
    }

    /** Income less the withdrawals made; this and last month's income; the user's standing. */
    private static Reply withdrawAmount(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        String leagueId = c.s("leagueId");
        Calendar cal = Calendar.getInstance();
        String thisMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(cal.getTime());
        cal.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(cal.getTime());
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal current = BigDecimal.ZERO;
        BigDecimal last = BigDecimal.ZERO;
        for (JsonObject o : orders(b, leagueId)) {
            BigDecimal m = money(o, "money");
            income = income.add(m);
            if (month(o).equals(thisMonth)) current = current.add(m);
            if (month(o).equals(lastMonth)) last = last.add(m);
        }
        for (JsonObject w : b.bucket("withdraw").values()) {
            if (Backend.str(w.get("leagueId")).equals(leagueId) && w.has("orderNo")) income = income.subtract(money(w, "amount"));
        }
        JsonObject u = b.user(c.me);
        JsonObject info = new JsonObject();
        info.addProperty("leagueId", leagueId);
        info.addProperty("withdrawAmount", income.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        info.addProperty("currentMonthAmount", current.doubleValue());
        info.addProperty("lastMonthAmont", last.doubleValue());
        info.addProperty("creatFlag", Backend.str(u.get("userId")).equals(creator(b, leagueId)) ? 1 : 0);
        info.addProperty("passwordFlag", u.has("tradePassword") ? 1 : 0);
        info.add("realName", u.get("realName"));
        info.add("nickName", u.get("userNickName"));
        info.add("phone", u.get("phone"));
        info.addProperty("cardStatus", u.has("realName") ? 2 : 0);
        return Reply.ok(info);
    }

    private static String creator(Backend b, String leagueId) {
        for (JsonObject l : b.bucket("league").values()) {
            if (Backend.str(l.get("leagueId")).equals(leagueId) || Backend.str(l.get("id")).equals(leagueId)) {
                return Backend.str(l.get("creatorUserId"));
            }
        }
        return "";
    }

    /** 0 paid and running, 1 never paid, 2 paid but expired (advService records of the league). */
    private static Reply advertStatus(Backend b, Call c) {
        int status = 1;
        for (JsonObject s : b.bucket("advService").values()) {
            if (!Backend.str(s.get("leagueId")).equals(c.s("leagueId")) || !"true".equals(Backend.str(s.get("paid")))) continue;
            if (Backend.asLong(s.get("endTime")) > System.currentTimeMillis()) return Reply.ok(new JsonPrimitive(0));
            status = 2;
        }
        return Reply.ok(new JsonPrimitive(status));
    }
}
