/*
 * Turns raw values into display text: league type codes become Chinese category labels, up to
 * three place-name parts become one space-joined location, and a user's name and nickname become a
 * display name with a fixed fallback. Every method is static, keeps no state and can be called in
 * any order.
 */
package net.renleria.util;

import net.renleria.model.UserBaseInfo;

public class RenleriaNameFormatUtil {
    /**
     * Several campus codes share one label. An unknown code returns an empty string, and a null
     * code throws NullPointerException because switching on a null String does.
     */
    public static String getTypeStr(String str) {
        switch (str) {
            case "campus":
            case "LEAGUE__PRIMARY_SCHOOL":
            case "LEAGE_MIDDLE_SCHOOL":
            case "LEAGE_COLLEAGE_SCHOOL":
                return "校园联赛";

            case "official":
                return "官方联赛";
            case "folk":
                return "民间联赛";
            case "organization":
                return "机构联赛";
            case "company":
                return "企业联赛";
            case "LEAGE_SUBJECT":
                return "俱乐部联赛";
        }
        return "";
    }

    public static String locationFormat(String province, String city, String county) {
        if (province != null) {
            if (city != null) {

                // When province equals city the name is shown once, followed by the county.
                // Otherwise the county is dropped. A null county is left out with no trailing space.
                if (province.equals(city)) {
                    //城市重复
                    return county == null ? city : city + " " + county;
                }

                return province + " " + city;
            } else {
                // With no city, the province and the county are joined: ("A", null, "C") gives "A
                // C", and ("A", null, null) gives "A".
                if (county != null)
                    return province + " " + county;
                else
                    return province;
            }
        } else {
            //province 为null
            if (city != null) {
                // With no province, the city and the county are joined in the same way. With all
                // three null, the result is an empty string, never null.
                if (county != null)
                    return city + " " + county;
                else
                    return city;
            } else {
                //city，province 为null
                return county == null ? "" : county;

            }
        }
    }

    /**
     * A name made only of whitespace counts as missing, so the nickname is tried next. Whichever
     * value is chosen is returned untrimmed.
     */
    public static String userNameFormat(UserBaseInfo userEntity) {
        if (userEntity.getUserName() == null || userEntity.getUserName().trim().isEmpty()) {
            if (userEntity.getUserNickName() == null || userEntity.getUserNickName().trim().isEmpty())
                return "我奥用户";
            else
                return userEntity.getUserNickName();
        } else {
            return userEntity.getUserName();
        }

    }

    /**
     * Mirrors userNameFormat with the order reversed: the nickname comes first, then the name,
     * then the same fixed fallback label.
     */
    public static String userNickFormat(UserBaseInfo userEntity) {

        if (userEntity.getUserNickName() == null || userEntity.getUserNickName().trim().isEmpty()) {

            if (userEntity.getUserName() == null || userEntity.getUserName().trim().isEmpty())
                return "我奥用户";
            else
                return userEntity.getUserName();

        } else {
            return userEntity.getUserNickName();
        }
    }
}
