/*
 * Stand-in for the app's backend: the endpoints that need more than the store (sp=NAME in Routes).
 * Sessions and users, SMS codes (kept per phone, readable at GET /__stub/sms?phone=), passwords,
 * third-party and one-click logins, phone changes, the trade password, uploaded files, upload
 * credentials, stream addresses and the competitions a user runs. All are worked out from what
 * was sent before; nothing leaves this machine, so a third-party code or one-click token stands
 * for the identity it would prove.
 */
package net.renleria.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;
import net.renleria.util.EncryptUtil;

final class Specials {

    private Specials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "token": {
                String token = b.newToken();
                b.sessions.put(token, c.me == null ? 0L : c.me);
                return Reply.ok(new JsonPrimitive(token));
            }
            case "sms":
                return sms(b, c);
            case "smscheck":
                return codeOk(b, phone(c), c.s("code", "verifyCode")) ? Reply.ok(new JsonPrimitive(true)) : wrongCode();
            case "login":
                return login(b, c);
            case "third":
                return third(b, c);
            case "register":
                return register(b, c);
            case "bindinfo": {
                if (!codeOk(b, phone(c), smsCode(c))) return wrongCode();
                JsonObject u = b.userBy("phone", phone(c));
                if (u == null) return Reply.ok(null);
                JsonObject info = new JsonObject();
                info.add("userId", u.get("userId"));
                info.add("userNickName", u.get("userNickName"));
                info.add("userPhone", u.get("phone"));
                return Reply.ok(info);
            }
            case "pwdreset": {
                if (!codeOk(b, phone(c), smsCode(c))) return wrongCode();
                JsonObject u = b.userBy("phone", phone(c));
                if (u == null) return Reply.fail(404, "该手机号未注册");
                u.addProperty("password", Backend.hash(password(c)));
                return Reply.ok(null);
            }
            case "phonechange":
                return phoneChange(b, c);
            case "myphone":
                if (c.path.contains("Jverify")) return Reply.ok(new JsonPrimitive(EncryptUtil.encode(c.s("code"))));
                return c.me == null ? notLoggedIn() : Reply.ok(b.user(c.me).get("phone"));
            case "pwdcheck":
                if (c.me == null) return notLoggedIn();
                return samePassword(b.user(c.me), "password", c.s("encode")) ? Reply.ok(null) : Reply.fail(400, "密码错误");
            case "pwdchange": {
                if (c.me == null) return notLoggedIn();
                JsonObject u = b.user(c.me);
                u.addProperty("password", Backend.hash(c.s("encode")));
                return Reply.ok(new JsonPrimitive(b.login(c, u)));
            }
            case "wxbound": {
                JsonObject u = c.s("unionId") != null ? b.userBy("unionId", c.s("unionId")) : b.user(Backend.asLong(c.p.get("userId")));
                return Reply.ok(new JsonPrimitive(u != null && (u.has("unionId") || u.has("openId"))));
            }
            case "wxname": {
                JsonObject u = b.user(Backend.asLong(c.p.get("userId")));
                return Reply.ok(u == null ? null : u.get("nickName"));
            }
            case "logoff": {
                if (c.me == null) return notLoggedIn();
                JsonObject u = b.user(c.me);
                if (password(c) != null && !samePassword(u, "password", password(c))) return Reply.fail(400, "密码错误");
                b.bucket("user").remove(c.me);
                b.sessions.values().removeIf(id -> id.equals(c.me));
                return Reply.ok(null);
            }
            case "verifytoken": {
                if (c.me == null) return notLoggedIn();
                JsonObject t = new JsonObject();
                t.addProperty("token", b.newToken());
                t.addProperty("bizId", b.newToken());
                b.user(c.me).add("verifyBizId", t.get("bizId"));
                return Reply.ok(t);
            }
            case "verifyresult": {
                JsonObject u = b.userBy("verifyBizId", c.s("bizId"));
                if (u == null) return Reply.fail(404, "认证记录不存在");
                u.addProperty("passDescribeVerify", true);
                return Reply.ok(b.account(u));
            }
            case "tradeset": {
                if (c.me == null) return notLoggedIn();
                JsonObject u = b.user(c.me);
                String phone = phone(c) != null ? phone(c) : Backend.str(u.get("phone"));
                if (!codeOk(b, phone, smsCode(c))) return wrongCode();
                u.addProperty("tradePassword", Backend.hash(password(c)));
                return Reply.ok(null);
            }
            case "tradereset": {
                if (c.me == null) return notLoggedIn();
                JsonObject u = b.user(c.me);
                if (!samePassword(u, "tradePassword", c.s("oldPassword"))) return Reply.fail(400, "原交易密码错误");
                u.addProperty("tradePassword", Backend.hash(c.s("newPassword")));
                return Reply.ok(null);
            }
            case "tradecheck":
                if (c.me == null) return notLoggedIn();
                return samePassword(b.user(c.me), "tradePassword", password(c)) ? Reply.ok(new JsonPrimitive(1)) : Reply.fail(400, "交易密码错误");
            case "tradestatus": {
                if (c.me == null) return notLoggedIn();
                JsonObject s = new JsonObject();
                s.addProperty("passwordFlag", b.user(c.me).has("tradePassword") ? 1 : 0);
                return Reply.ok(s);
            }
            case "tradepay": {
                if (c.me == null) return notLoggedIn();
                if (!samePassword(b.user(c.me), "tradePassword", c.s("password", "payPassword", "transactionPassword", "pwd"))) {
                    return Reply.fail(400, "交易密码错误");
                }
                JsonObject order = b.fields(c);
                for (String k : new String[]{"password", "payPassword", "transactionPassword", "pwd"}) order.remove(k);
                order.addProperty("orderNo", b.newToken());
                return Reply.ok(b.save("withdraw", order, c.me));
            }
            case "upload": {
                String url = c.files.isEmpty() ? null : c.s(c.files.get(0));
                if (url == null) return Reply.fail(400, "没有文件");
                JsonObject rec = b.fields(c);
                rec.addProperty("url", url);
                b.save(c.route.resource, rec, c.me);
                return Reply.ok(new JsonPrimitive(url));
            }
            // These temporary credentials are fresh random tokens that authorise nothing, unlike
            // the Tencent Cloud COS temporary keys whose shape they copy, which sign real upload
            // requests. Only the 1800-second lifetime from now is filled in, in the same start and
            // expiry fields.
            case "cos": {
                long now = System.currentTimeMillis() / 1000;
                JsonObject cred = new JsonObject();
                cred.addProperty("tmpSecretId", b.newToken());
                cred.addProperty("tmpSecretKey", b.newToken());
                cred.addProperty("sessionToken", b.newToken());
                JsonObject s = new JsonObject();
                s.add("credentials", cred);
                s.addProperty("startTime", now);
                s.addProperty("expiredTime", now + 1800);
                s.addProperty("expiration", String.valueOf(now + 1800));
                s.addProperty("requestId", b.newToken());
                return Reply.ok(s);
            }
            case "socialbind":
            case "socialinfo":
            case "usermerge":
            case "langpack":
                return AccountSpecials.handle(b, c);
            case "qiniu":
            case "qiniuput":
            case "teaminfo":
            case "boundchildren":
            case "userhome":
            case "follow":
            case "unfollow":
            case "fans":
            case "friends":
            case "byname":
            case "usergames":
            case "usergamecount":
            case "usergamesearch":
            case "gamelives":
                return PagesSpecials.handle(b, c);
            case "teamsetup": case "teamplayers": case "myteams": case "myplayer": case "teamjoin": case "teamadmin": case "teamadmins": case "teamdelete": case "leagueapply": case "msglist": case "msgdeal": case "notclaimed": case "claimapply": case "adminmsgs": case "adminagree": case "admindeny": case "teamfeed": return TeamsSpecials.handle(b, c);
            case "license": {
                JsonObject l = new JsonObject();
                l.addProperty("licenceUrl", b.base + "/__stub/files/licence");
                l.addProperty("key", b.newToken());
                return Reply.ok(l);
            }
            case "cardverify":
            case "roleapply":
            case "useredit":
            case "settips":
            case "setbirthday":
            case "findbyphone":
                return ProfileSpecials.handle(b, c);
            case "stream":
                return stream(b, c);
            case "usercomps":
                return userComps(b, c);
            case "prizewinner": case "seasonteams": case "currentseason": case "seasonplayeradd":
            case "leagueinfo":
            case "stagecreate":
            case "stagelist":
            case "groupcreate":
            case "groupteams":
            case "groupteamsave":
            case "scheduleupload":
            case "prizeadd":
            case "honors":
            case "leagueentry":
            case "entryupdate":
            case "freepersonadd":
            case "freepersoncount":
            case "copyteams":
            case "seasoncopy":
            case "seasonitems":
            case "workerstats":
            case "leaguename":
            case "keywordsave":
            case "keywords":
            case "seasonteamadd":
            case "seasonteaminfo":
                return LeagueSpecials.handle(b, c);
            case "schedulecreate":
            case "schedulelist":
            case "schedulecount":
            case "abnormallist":
            case "abnormalinfo":
            case "resultsheet":
                return ScheduleSpecials.handle(b, c);
            case "liverecorddelete":
            case "scorecardtask": case "scorecardlink": case "autographs": case "autographupload": case "livereview": case "liverecordupload": case "schedulecomplete": case "scheduleupdate": case "uploadoperator": case "uploadoperatorremove": return ScoringSpecials.handle(b, c);
            case "devicecmd": case "scdstudio": case "monitoradd": case "monitors": case "monitorremove": case "restrict": case "restricts": case "unrestrict":
            case "roomsave":
            case "roomcount":
            case "plansave":
            case "livestart":
            case "liveend":
                return LiveSpecials.handle(b, c);
            case "liveinfo": case "replays": case "hotnews": case "livepart": return ReplaySpecials.handle(b, c);
            case "leaguenews":
            case "incomemonth":
            case "withdrawamount":
            case "withdrawcreate":
            case "withdrawpay":
            case "advstatus":
                return ServicesSpecials.handle(b, c);
            case "teamtrainfinish":
            case "teamtraincreate": case "teamtraindelete": case "teamtrainstate": return TrainingSpecials.handle(b, c);
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    private static String phone(Call c) {
        return ProfileSpecials.plainPhone(c.s("phone", "phoneNum", "mobile", "userPhone", "newPhone"));
    }

    private static String smsCode(Call c) {
        return c.s("verifyCode", "smsCode", "authCode", "code");
    }

    private static String password(Call c) {
        return c.s("password", "pwd", "passWord", "newPassword", "newPwd", "userPwd");
    }

    private static boolean codeOk(Backend b, String phone, String code) {
        return phone != null && code != null && code.equals(b.smsCodes.get(phone));
    }

    private static boolean samePassword(JsonObject user, String field, String given) {
        return user != null && given != null && user.has(field) && Backend.hash(given).equals(Backend.str(user.get(field)));
    }

    private static Reply wrongCode() {
        return Reply.fail(400, "验证码错误");
    }

    private static Reply notLoggedIn() {
        return Reply.fail(401, "请先登录");
    }

    private static Reply sms(Backend b, Call c) {
        String phone = phone(c);
        if (phone == null && c.me != null) phone = Backend.str(b.user(c.me).get("phone"));
        if (phone == null || phone.isEmpty()) return Reply.fail(400, "手机号不能为空");
        JsonObject u = b.userBy("phone", phone);
        if (c.path.contains("getbyexistphone") && u == null) return Reply.fail(404, "该手机号未注册");
        if (c.path.contains("getbynoexistphone") && u != null) return Reply.fail(400, "该手机号已注册");
        // Unlike a real SMS service, nothing is sent here. The zero-padded six-digit code only
        // replaces the phone's entry in smsCodes, so an earlier code for the same phone stops
        // passing codeOk.
        b.smsCodes.put(phone, String.format("%06d", b.random.nextInt(1000000)));
        return Reply.ok(null);
    }

    private static Reply login(Backend b, Call c) {
        JsonObject u = b.userBy("phone", phone(c));
        if (u == null) return Reply.fail(404, "账号不存在");
        if (!samePassword(u, "password", password(c)) && !codeOk(b, phone(c), smsCode(c))) return Reply.fail(400, "账号或密码错误");
        b.login(c, u);
        return Reply.ok(account(b, c, u));
    }

    /**
     * The account a login or registration at /acapi answers with: its phone DES-encoded, the form
     * the app reads it in (EncryptUtil.encodeUserInfo gives it back as the number the app keeps).
     */
    private static JsonObject account(Backend b, Call c, JsonObject u) {
        JsonObject a = b.account(u);
        String phone = Backend.str(a.get("phone"));
        if (c.path.contains("/acapi/") && !phone.isEmpty()) a.addProperty("phone", EncryptUtil.encode(phone));
        return a;
    }

    /** The user a third-party id (WeChat unionId/openId, QQ openid, a platform uid) was bound to. */
    private static JsonObject byThirdId(Backend b, String id) {
        for (String f : new String[]{"platformUid", "unionId", "openId", "openid"}) {
            JsonObject u = b.userBy(f, id);
            if (u != null) return u;
        }
        return null;
    }

    private static String thirdId(Call c) {
        return c.s("platformUid", "unionId", "openId", "openid", "uid");
    }

    private static Reply third(Backend b, Call c) {
        if (c.path.endsWith("/app/wechat")) {
            // the WeChat auth code stands for the WeChat account it would be exchanged for
            JsonObject info = new JsonObject();
            info.addProperty("unionId", c.s("code"));
            info.addProperty("openid", c.s("code"));
            info.addProperty("openId", c.s("code"));
            info.addProperty("sex", "0");
            JsonObject u = byThirdId(b, c.s("code"));
            info.addProperty("nickName", u != null && u.has("nickName") ? Backend.str(u.get("nickName")) : c.s("code"));
            info.add("nickname", info.get("nickName"));
            return Reply.ok(info);
        }
        if (c.path.endsWith("/jverification") || c.path.endsWith("/loginByPhone")) {
            // the one-click login token stands for the phone number it would prove
            String phone = c.s("code");
            if (phone == null) return Reply.fail(400, "一键登录失败");
            JsonObject u = b.userBy("phone", phone);
            if (u == null) {
                JsonObject fields = new JsonObject();
                fields.addProperty("phone", phone);
                u = b.registerUser(fields);
            }
            b.login(c, u);
            return Reply.ok(account(b, c, u));
        }
        JsonObject u = byThirdId(b, thirdId(c));
        if (u == null) return Reply.fail(620, "请绑定手机号");
        b.login(c, u);
        return Reply.ok(account(b, c, u));
    }

    /** Registration and phone or third-party binding: to the caller, the phone's user, or a new one. */
    private static Reply register(Backend b, Call c) {
        String phone = phone(c);
        String code = c.s("verifyCode", "smsCode", "authCode");
        if (phone != null && code != null && !codeOk(b, phone, code)) return wrongCode();
        String third = thirdId(c);
        JsonObject u = c.me != null ? b.user(c.me) : null;
        if (u == null && third != null) u = byThirdId(b, third);
        if (u == null && phone != null) u = b.userBy("phone", phone);
        if (u == null) u = b.registerUser(new JsonObject());
        JsonObject fields = b.fields(c);
        for (String k : new String[]{"verifyCode", "smsCode", "authCode", "code", "id", "userId"}) fields.remove(k);
        for (Iterator<Map.Entry<String, JsonElement>> it = fields.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JsonElement> e = it.next();
            if (Backend.str(e.getValue()).isEmpty()) continue;
            u.add(e.getKey(), e.getKey().equals("password") ? new JsonPrimitive(Backend.hash(Backend.str(e.getValue()))) : e.getValue());
        }
        if (third != null) u.addProperty("platformUid", third);
        if (!u.has("userNickName") && u.has("nickName")) u.add("userNickName", u.get("nickName"));
        b.login(c, u);
        return Reply.ok(account(b, c, u));
    }

    private static Reply phoneChange(Backend b, Call c) {
        if (c.me == null) return notLoggedIn();
        String phone = phone(c);
        if (phone == null) return Reply.fail(400, "手机号不能为空");
        String code = c.s("verifyCode", "smsCode", "authCode");
        if (code != null && !codeOk(b, phone, code)) return wrongCode();
        JsonObject u = b.user(c.me);
        JsonObject other = b.userBy("phone", phone);
        // the other user's id as ChangePhoneActivity reads it, a string of digits
        if (other != null && other != u) return Reply.fail(624, "该手机号已绑定其他账号", new JsonPrimitive(Backend.str(other.get("userId"))));
        u.addProperty("phone", phone);
        return Reply.ok(new JsonPrimitive(b.login(c, u)));
    }

    /**
     * The competitions a user runs, as the competition list reads them: the leagues the user
     * created (super admin) or was made an admin of, named like the keyword, paged as asked.
     */
    private static Reply userComps(Backend b, Call c) {
        long uid = Backend.asLong(c.p.get("userId"));
        if (uid <= 0 && c.me != null) uid = c.me;
        if (uid <= 0) return notLoggedIn();
        Map<Long, String> roles = new LinkedHashMap<>();
        for (JsonObject league : b.bucket("league").values()) {
            if (uid == Backend.asLong(league.get("creatorUserId"))) roles.put(league.get("id").getAsLong(), "超级管理员");
        }
        for (JsonObject admin : b.bucket("leagueAdmin").values()) {
            if (uid == Backend.asLong(admin.get("userId"))) roles.putIfAbsent(Backend.asLong(admin.get("leagueId")), adminName(admin));
        }
        String keyword = c.s("keywords", "keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, String> role : roles.entrySet()) {
            JsonObject league = b.bucket("league").get(role.getKey());
            if (league == null) continue;
            String name = Backend.str(league.get("leagueName"));
            if (keyword != null && !name.contains(keyword)) continue;
            JsonObject row = new JsonObject();
            row.add("compId", league.has("compId") ? league.get("compId") : league.get("id"));
            row.addProperty("compName", name);
            row.add("leagueId", league.get("id"));
            for (String f : new String[]{"compSeasonId", "sportProjectId", "sportProjectName", "compStatus"}) {
                if (league.has(f)) row.add(f, league.get(f));
            }
            row.addProperty("compType", league.has("compType") ? Backend.asLong(league.get("compType")) : 1);
            row.add("compLogo", league.has("leagueLogo") ? league.get("leagueLogo") : league.get("logo"));
            row.addProperty("roleName", role.getValue());
            rows.add(row);
        }
        return Reply.ok(b.page(c, rows));
    }

    /** An admin record's role as the app names it. */
    private static String adminName(JsonObject admin) {
        switch (Backend.str(admin.get("adminType"))) {
            case "CEO":
                return "超级管理员";
            case "record":
                return "记录台";
            case "refree":
                return "裁判";
            default:
                return "联赛管理员";
        }
    }

    /** Push and play addresses of a live source, made from its id. Nothing listens on them here. */
    private static Reply stream(Backend b, Call c) {
        String id = c.s("liveStudioId", "scheduleId", "sourceId", "serialNumber", "liveId", "id");
        if (id == null) return Reply.fail(400, "缺少直播id");
        // the stream's name is its key, "s_" and the live's id (the app splits a push address there)
        String rtmp = "rtmp://127.0.0.1:1935/live/s_" + id;
        String hls = b.base + "/live/" + id + ".m3u8";
        JsonObject s = new JsonObject();
        s.addProperty("liveUid", id);
        s.addProperty("pushStreamUrl", rtmp);
        s.addProperty("pushAddress", "rtmp://127.0.0.1:1935/live/");
        s.addProperty("secret", id);
        s.addProperty("rtmp", rtmp);
        for (String tier : new String[]{"Default", "Formal", "High"}) {
            s.addProperty("rtmp" + tier + "SourceUrl", rtmp);
            s.addProperty("hls" + tier + "Source", hls);
        }
        return Reply.ok(s);
    }
}
