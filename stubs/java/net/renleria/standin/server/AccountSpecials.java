/*
 * Stand-in for the app's backend: the account endpoints that need more than the store. Social
 * accounts bound to the signed-in user (a WeChat account is bound unless another user holds it)
 * and read back as the account settings show them. All is worked out from what was sent before.
 */
package net.renleria.standin.server;

import com.google.gson.JsonObject;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;

final class AccountSpecials {

    private AccountSpecials() {
    }

    static Reply handle(Backend b, Call c) {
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
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }
}
