/*
 * Stand-in for the app's backend: the account endpoints that need more than the store. Social
 * accounts bound to the signed-in user (a WeChat account is bound unless another user holds it)
 * and read back as the account settings show them; the merge of another account into the caller's;
 * the CDN's language pack until a run puts one. All is worked out from what was sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;
import net.renleria.util.EncryptUtil;

final class AccountSpecials {

    /** The plain language pack: each language the app speaks, with no translations (texts show as written). */
    private static final String LANGUAGE_PACK = "{\"zh\":{},\"tw\":{},\"hk\":{},\"en\":{}}";

    private AccountSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        if (c.route.special.equals("langpack")) {
            b.statics.putIfAbsent(c.path, LANGUAGE_PACK.getBytes(StandardCharsets.UTF_8));
            return Reply.ok(null);
        }
        if (c.me == null) return Reply.fail(401, "请先登录");
        JsonObject me = b.user(c.me);
        switch (c.route.special) {
            case "socialbind": {
                // WeChat accounts are known by their unionId, the others by their openid
                String key = "weixin".equals(c.s("platform")) ? "unionId" : "openid";
                String id = c.s(key, "openId", "uid");
                if (id == null) return Reply.fail(-2, "社交账号信息缺失");
                JsonObject holder = b.userBy(key, id);
                if (holder != null && holder != me) return Reply.fail(-1, "该社交账号已被占用", b.account(holder));
                me.addProperty(key, id);
                String nick = c.s("nickName", "nickname", "name");
                if (nick != null) me.addProperty("nickName", nick);
                return Reply.ok(b.account(me));
            }
            case "socialinfo": {
                // the platforms bound to the user, each with its account's nickname
                JsonObject info = new JsonObject();
                if (me.has("unionId")) {
                    JsonObject wx = new JsonObject();
                    wx.addProperty("nickname", me.has("nickName") ? Backend.str(me.get("nickName")) : Backend.str(me.get("unionId")));
                    wx.addProperty("sex", Backend.str(me.get("sex")));
                    info.add("weiXinUserInfo", wx);
                }
                return Reply.ok(info);
            }
            case "usermerge":
                return merge(b, c);
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    /**
     * Another account (mergeUserId, whose phone the caller wants) merged into the caller's: its
     * code is the two ids joined as the app encodes them; the other account goes, and with
     * transfer its records become the caller's.
     */
    private static Reply merge(Backend b, Call c) {
        long other = Backend.asLong(c.p.get("mergeUserId"));
        if (b.user(other) == null || other == c.me) return Reply.fail(404, "用户不存在");
        if (!(c.me + "-" + other).equals(EncryptUtil.decode(c.s("verifyCode")))) return Reply.fail(400, "校验失败");
        b.bucket("user").remove(other);
        b.sessions.values().removeIf(id -> id == other);
        if ("true".equals(c.s("transfer"))) {
            for (Map<Long, JsonObject> bucket : b.store.values()) {
                for (JsonObject rec : bucket.values()) {
                    for (Map.Entry<String, JsonElement> f : rec.entrySet()) {
                        if (f.getKey().toLowerCase(Locale.ROOT).endsWith("userid") && Backend.asLong(f.getValue()) == other) f.setValue(new JsonPrimitive(c.me));
                    }
                }
            }
        }
        return Reply.ok(null);
    }
}
