/*
 * Stand-in for the app's backend: the profile and identity endpoints that need more than the
 * store (sp=NAME in Routes, reached through Specials). A phone the app sends DES-encoded is
 * read back as the number; a real-name application is checked as far as this machine
 * can (the ID number's own check digit, one holder per number) and then waits for review, since
 * the identity register that would confirm it is not here; a referee or coach certification is taken
 * for review once the real name has passed. The profile as the edit screen reads it, with the
 * user's team-player records; the introduction; a user found by phone.
 */
package net.renleria.standin.server;

import com.google.gson.JsonObject;

import net.renleria.standin.server.Backend.Call;
import net.renleria.standin.server.Backend.Reply;
import net.renleria.util.EncryptUtil;

final class ProfileSpecials {

    /** AuthenticationIdentifyStatus.cardStatus: submitted, waiting for review. */
    private static final int CARD_PENDING = 1;
    /** AuthenticationIdentifyStatus.cardStatus: passed. */
    private static final int CARD_PASSED = 3;
    /** AuthenticationRealNameResponse.state: the application is under review. */
    private static final int STATE_REVIEW = 3;
    /** AuthenticationRealNameResponse.state: refused. */
    private static final int STATE_FAILED = -1;
    /** AuthenticationRealNameResponse.state: the number is already held by another account. */
    private static final int STATE_TAKEN = -2;

    private ProfileSpecials() {
    }

    static Reply handle(Backend b, Call c) {
        switch (c.route.special) {
            case "cardverify":
                return cardVerify(b, c);
            case "roleapply":
                return roleApply(b, c);
            case "useredit":
                return userEdit(b, c);
            case "settips":
            case "setbirthday": {
                JsonObject u = b.user(Backend.asLong(c.p.get("userId")));
                if (u == null) return Reply.fail(404, "用户不存在");
                u.addProperty(c.route.special.equals("settips") ? "activeCode2" : "birthday", c.s("newText"));
                // EditTipActivity and the birthday picker take status 0 as saved
                return Reply.fail(0, "");
            }
            case "findbyphone": {
                JsonObject u = b.userBy("phone", plainPhone(c.s("phone")));
                if (u == null) return Reply.ok(null);
                JsonObject found = new JsonObject();
                found.add("userId", u.get("userId"));
                found.add("userNickName", u.get("userNickName"));
                return Reply.ok(found);
            }
            default:
                return Reply.fail(500, "no handler " + c.route.special);
        }
    }

    /** The phone number itself: a value that is no number is the DES form the app stores and sends. */
    static String plainPhone(String phone) {
        if (phone == null || phone.matches("[+0-9 -]+")) return phone;
        String plain = EncryptUtil.decode(phone);
        return plain == null || plain.isEmpty() ? phone : plain;
    }

    /** The user's profile (userId, else the caller) with hasTeamPlayer and the number of the first team-player record, and the player's head photo. */
    private static Reply userEdit(Backend b, Call c) {
        JsonObject u = b.user(c.s("userId") != null ? Backend.asLong(c.p.get("userId")) : c.me == null ? 0 : c.me);
        if (u == null) return Reply.fail(404, "用户不存在");
        JsonObject info = b.account(u);
        for (JsonObject p : b.bucket("teamPlayer").values()) {
            if (Backend.str(u.get("userId")).equals(Backend.str(p.get("userId")))) {
                info.addProperty("hasTeamPlayer", true);
                info.add("teamPlayerNumber", p.get("luckyNumber"));
                break;
            }
        }
        for (JsonObject p : PagesSpecials.where(b, "player", "userId", Backend.str(u.get("userId")))) info.add("playerHeadPath", p.get("headPath"));
        return Reply.ok(info);
    }

    /** A real-name application (name, idType/idTypeName, idNum): refused, taken, or under review. */
    private static Reply cardVerify(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        String name = c.s("name");
        String idNum = c.s("idNum");
        if (name == null || idNum == null) return Reply.fail(400, "请填写姓名和证件号");
        JsonObject result = new JsonObject();
        String typeName = c.s("idTypeName");
        if ((typeName == null || typeName.contains("身份证")) && !idCardNumberOk(idNum)) {
            result.addProperty("state", STATE_FAILED);
            return Reply.ok(result);
        }
        for (JsonObject other : b.bucket("user").values()) {
            if (idNum.equalsIgnoreCase(Backend.str(other.get("cardNum"))) && Backend.asLong(other.get("userId")) != c.me) {
                JsonObject holder = new JsonObject();
                holder.add("nick", other.get("userNickName"));
                holder.add("phone", other.get("phone"));
                holder.add("userId", other.get("userId"));
                result.addProperty("state", STATE_TAKEN);
                result.add("message", holder);
                return Reply.ok(result);
            }
        }
        JsonObject u = b.user(c.me);
        u.addProperty("name", name);
        u.addProperty("userName", name);
        u.addProperty("cardNum", idNum);
        u.addProperty("cardTypeName", typeName == null ? "身份证" : typeName);
        u.addProperty("cardStatus", CARD_PENDING);
        result.addProperty("state", STATE_REVIEW);
        return Reply.ok(result);
    }

    /** A referee (authType 2) or coach (1) certification: kept for review once the real name has passed. */
    private static Reply roleApply(Backend b, Call c) {
        if (c.me == null) return Reply.fail(401, "请先登录");
        JsonObject u = b.user(c.me);
        if (Backend.asLong(u.get("cardStatus")) != CARD_PASSED) return Reply.fail(400, "请先完成实名认证");
        JsonObject apply = b.fields(c);
        apply.addProperty("userId", c.me);
        b.save("workRole", apply, c.me);
        u.addProperty(Backend.asLong(apply.get("authType")) == 2 ? "refereeStatus" : "coachStatus", CARD_PENDING);
        return Reply.ok(null);
    }

    /** An 18-character resident ID number whose last character is its ISO 7064 MOD 11-2 check. */
    private static boolean idCardNumberOk(String id) {
        if (!id.matches("[0-9]{17}[0-9Xx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        int check = (12 - sum % 11) % 11;
        return Character.toUpperCase(id.charAt(17)) == (check == 10 ? 'X' : (char) ('0' + check));
    }
}
