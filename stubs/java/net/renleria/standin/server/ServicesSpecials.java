/*
 * Stand-in for the app's backend: the league-services endpoints that need more than the store
 * (sp=NAME in Routes, reached through Specials). The league's news feed made of the albums
 * published for it and its lives; the month-by-month income of its games from the viewers' orders; the amount
 * that can be withdrawn (income less what was withdrawn) and withdrawals asked for, then confirmed
 * with the pay password; whether the league's custom-advert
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
            case "withdrawcreate":
                return withdrawCreate(b, c);
            case "withdrawpay":
                return withdrawPay(b, c);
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
        BigDecimal current = BigDecimal.ZERO;
        BigDecimal last = BigDecimal.ZERO;
        for (JsonObject o : orders(b, leagueId)) {
            BigDecimal m = money(o, "money");
            if (month(o).equals(thisMonth)) current = current.add(m);
            if (month(o).equals(lastMonth)) last = last.add(m);
        }
        JsonObject u = b.user(c.me);
        JsonObject info = new JsonObject();
        info.addProperty("leagueId", leagueId);
        info.addProperty("withdrawAmount", available(b, leagueId).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        info.addProperty("currentMonthAmount", current.doubleValue());
        info.addProperty("lastMonthAmont", last.doubleValue());
        info.addProperty("creatFlag", Backend.str(u.get("userId")).equals(creator(b, leagueId)) ? 1 : 0);
        info.addProperty("passwordFlag", u.has("tradePassword") ? 1 : 0);
        // the real name once the back office has passed it (cardStatus 3); 1 while under review
        long cardStatus = Backend.asLong(u.get("cardStatus"));
        if (cardStatus == 3) info.add("realName", u.get("name"));
        info.add("nickName", u.get("userNickName"));
        info.add("phone", u.get("phone"));
        info.addProperty("cardStatus", cardStatus);
        return Reply.ok(info);
    }

    /** The league's income less its withdrawals paid out. */
    private static BigDecimal available(Backend b, String leagueId) {
        BigDecimal income = BigDecimal.ZERO;
        for (JsonObject o : orders(b, leagueId)) income = income.add(money(o, "money"));
        for (JsonObject w : b.bucket("withdraw").values()) {
            if (Backend.str(w.get("leagueId")).equals(leagueId) && w.has("orderNo")) income = income.subtract(money(w, "amount"));
        }
        return income;
    }

    /**
     * A withdrawal asked for (amount, leagueId, the WeChat account's openId/unionId): from 1 up to
     * what can be withdrawn, by the league's creator; kept pending under a new transaction code.
     */
    private static Reply withdrawCreate(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        String leagueId = c.s("leagueId");
        if (!Backend.str(b.user(c.me).get("userId")).equals(creator(b, leagueId))) return Reply.fail(403, "无提现权限");
        BigDecimal amount = money(b.fields(c), "amount");
        if (amount.compareTo(BigDecimal.ONE) < 0) return Reply.fail(400, "提现金额不能小于1元");
        if (amount.compareTo(available(b, leagueId)) > 0) return Reply.fail(400, "可提现余额不足");
        if (c.s("unionId") == null && c.s("openId") == null) return Reply.fail(400, "请先授权微信");
        JsonObject pending = b.fields(c);
        pending.addProperty("transactionCode", b.newToken());
        pending.addProperty("userId", c.me);
        b.save("withdrawPending", pending, c.me);
        JsonObject order = new JsonObject();
        order.add("transactionCode", pending.get("transactionCode"));
        return Reply.ok(order);
    }

    /**
     * The pay password confirms a pending withdrawal (its transaction code, same league and
     * amount): it is paid out to the WeChat account as a withdrawal with an order number.
     */
    private static Reply withdrawPay(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        JsonObject u = b.user(c.me);
        String given = c.s("password");
        if (given == null || !u.has("tradePassword") || !Backend.hash(given).equals(Backend.str(u.get("tradePassword")))) {
            return Reply.fail(610, "交易密码错误");
        }
        JsonObject pending = null;
        for (JsonObject p : b.bucket("withdrawPending").values()) {
            if (Backend.str(p.get("transactionCode")).equals(c.s("transactionCode")) && Backend.asLong(p.get("userId")) == c.me) pending = p;
        }
        if (pending == null || !Backend.str(pending.get("leagueId")).equals(c.s("leagueId"))
                || money(pending, "amount").compareTo(money(b.fields(c), "amount")) != 0) {
            return Reply.fail(400, "提现订单不存在");
        }
        if (money(pending, "amount").compareTo(available(b, c.s("leagueId"))) > 0) return Reply.fail(400, "可提现余额不足");
        b.bucket("withdrawPending").remove(Backend.asLong(pending.get("id")));
        JsonObject w = new JsonObject();
        w.add("leagueId", pending.get("leagueId"));
        w.addProperty("amount", money(pending, "amount").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        w.add("openId", pending.get("openId"));
        w.add("unionId", pending.get("unionId"));
        w.addProperty("nickName", c.s("nickName"));
        w.addProperty("wechatNo", c.s("nickName"));
        w.addProperty("orderNo", b.newToken());
        w.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        w.addProperty("withdrawStatus", 1);
        return Reply.ok(b.save("withdraw", w, c.me));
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
