/*
 * Static helpers for an Android app that turn period numbers, stat indices, gender codes and admin
 * types into display labels, measure and shorten text, and build colored SpannableStrings for
 * record hints. A lazily created shared Paint and Rect serve the text-measuring methods. The label
 * methods index fixed arrays, choosing a 3vs3 variant by a boolean flag or by an exact "3VS3"
 * string. setMostValue and setConference format a date through AppUtils, fill a string resource,
 * then color the last occurrence of the value through getSpannableString.
 */
package net.renleria.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;

public class StringUtil {

    /**
     * Used by getChineNum for regular games: indices 0 to 9 label periods 1 to 10.
     */
    private static String[] quarterNames = {"第1节", "第2节", "第3节", "第4节", "加时1", "加时2", "加时3", "加时4", "加时5", "加时6",};
    private static String[] partAbbreviations = {"Q1", "Q2", "Q3", "Q4", "OT1", "OT2", "OT3", "OT4", "OT5", "OT6"};
    /**
     * 3vs3 games use two named periods, so getPartName and getChineNum index this array with part
     * - 1 for parts 1 and 2 only.
     */
    private static String[] periodTypeNames = {"常规时间", "决胜期"};
    private static String[] gearAbbreviations = {"1ST", "2ND", "3RD", "4TH"};
    /**
     * statNames and statNames3vs3 are parallel 10-element arrays, so the same index names the
     * matching stat in either format; content chooses between them.
     */
    private static String[] statNames = {"二分%", "三分%", "罚球%", "前板", "后板", "助攻", "抢断", "盖帽", "失误", "犯规"};
    private static String[] statNames3vs3 = {"一分%", "二分%", "罚球%", "进攻篮板", "防守篮板", "助攻", "抢断", "盖帽", "失误", "犯规"};
    /**
     * Both position arrays hold 13 entries, so formPosition accepts indices 0 to 12.
     */
    private static String[] positionStatNames = {"得分", "篮板", "助攻", "抢断", "盖帽", "前板", "后板", "二分", "三分", "罚球", "失误", "犯规", "效率"};
    private static String[] positionStatNames3vs3 = {"得分", "篮板", "助攻", "抢断", "盖帽", "进攻篮板", "防守篮板", "一分", "二分", "罚球", "失误", "犯规", "效率"};

    /**
     * 球队名宽度，不超过最长示例球队名的宽度
     */
    public static int getTeamNameWidth(String homeName) {
        // The Paint is created on first use and shared with getStringHeighth; its default text
        // size sets the scale of every width returned here.
        if (textPaint == null) {
            textPaint = new Paint();
        }

        int maxWidth = (int) textPaint.measureText(longestTeamNameSample);
        // Returns the smaller of the name's width and the sample's width, so a name wider than the
        // sample is reported at the sample's width.
        return (int)textPaint.measureText(homeName) <= maxWidth ? (int)textPaint.measureText(homeName) : maxWidth;
    }

    /**
     * In regular games parts 1 to 10 come from partAbbreviations, so part 5 gives "OT1". A part of
     * 0 or less indexes -1 and throws ArrayIndexOutOfBoundsException.
     */
    public static String getPartName(int part, boolean is3vs3) {
        if (is3vs3) {
            if (part <= 2) {
                return periodTypeNames[part - 1];
            }
            // Part 3 gives "OT1" and part 4 gives "OT2".
            return "OT" + (part - 2);
        }
        if (part <= 10) {
            return partAbbreviations[part - 1];
        }
        // Part 11 gives "OT7", continuing after "OT6" at part 10.
        return "OT" + (part - 4);
    }
    public static String getParentheses(String name,int quantity){
        return name+"("+quantity+")";
    }
    /**
     * Only an exact "3VS3" picks the 3vs3 labels; null or any other season uses the regular ones.
     */
    public static String formPosition(String season, int index) {

        if (TextUtils.equals(season, "3VS3")) {
            return positionStatNames3vs3[index];
        } else {
            return positionStatNames[index];
        }

    }

    public static String content(String stage, int index) {
        if (!TextUtils.isEmpty(stage)) {
            if (stage.equals("3VS3")) {
                return statNames3vs3[index];
            } else {
                return statNames[index];
            }
        } else {
            return statNames[index];
        }
    }

    /**
     * Values below 10 lose their first character, so the month "05" becomes "5". Non-numeric input
     * throws NumberFormatException.
     */
    public static String getNumber(String num) {
        return Integer.parseInt(num) < 10 ? num.substring(1) : num;
    }

    /**
     * Returns the height of the tight glyph bounds for str, not the font's line height.
     */
    public static int getStringHeighth(String str) {
        if (textPaint == null) {
            textPaint = new Paint();
            rect = new Rect();
        }
        // textPaint may already have been created by getTeamNameWidth, which leaves rect null, so
        // it is checked separately.
        if (rect == null) {
            rect = new Rect();
        }
        textPaint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    public static String getGearName(int index) {
        return gearAbbreviations[index];
    }

    /**
     * From 100000 upward the number is shown in units of 10000 with integer division: 123456 gives
     * "12万", while 99999 stays "99999".
     */
    public static String getNumConversionText(int num) {
        if (num >= 10000 * 10) {
            return num / 10000 + "万";
        } else {
            return "" + num;
        }
    }

    private static Paint textPaint;

    private static Rect rect;

    private static String longestTeamNameSample = "我是最长的球队名称哦";

    /**
     * List.toString yields "[a, b]"; stripping the brackets leaves "a, b". Brackets inside the
     * elements are removed as well.
     */
    public static String getString(List<String> abilities) {
        if (CollectionUtil.isEmpty(abilities)) {
            return "";
        } else {
            String s = abilities.toString();
            s = s.replace("[", "");
            s = s.replace("]", "");
            return s;
        }
    }

    public static boolean teamName(String teameName) {
        return false;
    }

    public static String getStringId(int id) {
        return RenleriaApplication.context().getString(id);
    }

    public static String getStringId(int id, Object... formatArgs) {
        return RenleriaApplication.context().getString(id, formatArgs);
    }

    public static SpannableString getSpannableString(int start, int end, String totalStr, int color, Context context) {
        SpannableString processString = new SpannableString(totalStr);
        // color is a resource id resolved through context. The span covers start inclusive to end
        // exclusive, and SPAN_EXCLUSIVE_INCLUSIVE extends the color to text later inserted at end,
        // not at start.
        processString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end, Spanned
                .SPAN_EXCLUSIVE_INCLUSIVE);
        return processString;
    }

    public static SpannableString getSpannableString(int start, String totalStr, int color, Context context) {
        int end = totalStr.length();
        return getSpannableString(start, end, totalStr, color, context);
    }

    public static SpannableString setMostValue(String time, int value, String key,String comorho) {
        // The slash-formatted date is split into year, month and day; month and day go through
        // getNumber to drop a leading zero.
        String data[] = AppUtils.ymdSlashFormat(time).split("/");
        // Empty or null key and comorho become "" so the formatted hint never shows the text
        // "null" for them.
        key = TextUtils.isEmpty(key)?"":key;
        comorho = TextUtils.isEmpty(comorho)?"":comorho;
        String result = getStringId(R.string.most_value_record_hint, data[0], getNumber(data[1]), getNumber(data[2]),comorho,key,value);
        // lastIndexOf picks the final occurrence of the value's digits, so the same digits
        // appearing earlier in the text are not colored; a value of 12 colors the two characters
        // starting there.
        int index = String.valueOf(value).length();
        return getSpannableString(result.lastIndexOf(String.valueOf(value)),result.lastIndexOf(String.valueOf(value)) + index, result, R.color.cl_renleria_orange, RenleriaApplication.context());
    }

    public static SpannableString setConference(String time, int value) {
        String data[] = AppUtils.ymdSlashFormat(time).split("/");
        String result = getStringId(R.string.conference_record_hint, data[0], getNumber(data[1]), getNumber(data[2]),value);
        int index = String.valueOf(value).length();
        return getSpannableString(result.lastIndexOf(String.valueOf(value)),result.lastIndexOf(String.valueOf(value)) + index, result, R.color.cl_renleria_orange, RenleriaApplication.context());
    }


    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(String str) {
        // Besides null and "", the literal text "null" also counts as empty.
        return str == null || 0 == str.length() || TextUtils.isEmpty(str) || str.equals("null");
    }

    /**
     * 中文字符按两个字符计算，总长度不超过20
     */
    public static boolean isAllowLength(String teameName) {

        // Empty elements are skipped because split("") can yield an empty leading element; each
        // other element is one char, so a surrogate pair arrives as two halves.
        String split[] = teameName.split("");
        int chineseNum = 0;
        int enNum = 0;
        for (int i = 0; i < split.length; i++) {
            if (split[i].isEmpty() || PatternUtil.hasEmoji(split[i])) continue;
            // Each remaining single-char element is counted as Chinese or as other by PatternUtil.
            if (PatternUtil.isContainChinese(split[i])) {
                chineseNum++;
            } else {
                enNum++;
            }
        }

        // All Chinese allows 10 characters, all other allows 20, and mixed text counts Chinese
        // double: 6 Chinese plus 8 others totals 20 and passes, while 7 plus 7 totals 21 and
        // fails.
        if (enNum == 0) {
            return chineseNum <= 10;
        } else if (chineseNum == 0) {
            return enNum <= 20;
        } else {
            return chineseNum * 2 + enNum <= 20;
        }
    }

    public static String splitString(String str) {
         // "cm" or "kg" anywhere drops the last two characters, so "180cm" gives "180". Any other
         // input is returned only if it parses as an int, otherwise "".
         if (str.contains("cm") || str.contains("kg")) {
            return str.substring(0, str.length() - 2);
             }else {
                  try {
                      Integer.parseInt(str);
                      return str;
                  } catch (Exception e) {
                      return "";
                    }
            }
    }

    /**
     * formType returns the list stored under a type, or null when the key is absent.
     */
    private static Map<Integer, List<ChoicePopupItem>> choicePopupItemMap = new HashMap<>();


    public static List<ChoicePopupItem> formType(int type) {
        return choicePopupItemMap.get(type);
    }


    /**
     * bookName is placed between elements but not after the last; an empty list gives "".
     */
    public static String join(List<String> winnerId, String bookName) {

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < winnerId.size(); i++) {

            if (i != winnerId.size() - 1) {
                builder.append(winnerId.get(i));
                builder.append(bookName);
            } else {
                builder.append(winnerId.get(i));
            }
        }

        return builder.toString();
    }

    /**
     * Each char of cuscrrent is appended once per equal char in homePeopleId, so order follows
     * cuscrrent and repeats multiply: "ab" against "aa" gives "aa".
     */
    public static String getSame(String cuscrrent, String homePeopleId) {
        String id = "";
        for (int i = 0; i < cuscrrent.length(); i++) {
            for (int j = 0; j < homePeopleId.length(); j++) {
                if (cuscrrent.charAt(i) == homePeopleId.charAt(j)) {
                    id = id + cuscrrent.charAt(i);
                }
            }
        }
        return id;
    }
    /**
     * 中文性别转换为 men/wo
     */
    public static String genderConversionNum(String sex) {
        // genderConversionNum and genderConversionChinese are inverse mappings; any other input,
        // including null, gives "".
        if (TextUtils.equals(sex, "男")) {
            return "men";
        } else if (TextUtils.equals(sex, "女")) {
            return "wo";
        } else return "";

    }

    public static String genderConversionChinese(String sex) {
        if (TextUtils.equals(sex, "men")) {
            return "男";
        } else if (TextUtils.equals(sex, "wo")) {
            return "女";
        } else return "";

    }

    /**
     * 字符串转换为整数，非纯数字时返回0
     */
    public static int fromStr(String str) {
        // Only plain digit strings convert, so "-5" and "+3" give 0. Digit strings beyond int
        // range pass the check and then throw NumberFormatException.
        if (TextUtils.isEmpty(str)) return 0;
        if (myIsNumeric(str)) {
            return Integer.parseInt(str);
        } else return 0;
    }

    public static final boolean myIsNumeric(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        // Whitespace-only input was rejected above; leading or trailing spaces still fail this
        // pattern, so " 12" is not numeric.
        String regex = "^[0-9]*$";
        return str.matches(regex);
    }

    public static String subStr(String str) {
        if(TextUtils.isEmpty(str)) return "";
        // Keeps the first 14 UTF-16 units and appends "...", so the result is at most 17
        // characters long.
        if (str.length() > 14) {
            return str.substring(0, 14) + "...";
        } else return str;
    }

    public static String subStr(String str,int length) {
        if(TextUtils.isEmpty(str)) return "";
        if (str.length() > length) {
            return str.substring(0, length) + "...";
        } else return str;
    }

    /**
     * Unlike subStr, truncation here adds no ellipsis.
     */
    public static String subStr8(String str) {
        if(TextUtils.isEmpty(str)) return "";
        if (str.length() > 8) {
            return str.substring(0, 8);
        } else return str;
    }

    /**
     * Mirrors getPartName but uses quarterNames for regular games and returns "" for i of 0 or
     * less instead of indexing.
     */
    public static String getChineNum(int i,boolean is3vs3) {

        if (i <= 0)
            return "";

        if (is3vs3) {
            if(i <= 2)
                return periodTypeNames[i-1];
            return "OT" + (i-2);
        }
        if(i <= 10)
            return quarterNames[i-1];
        // Period 11 gives "加时7", continuing after the last array entry at period 10.
        return "加时" + (i-4);
    }

    /**
     * Matching is exact and case-sensitive, and any unmatched type gets the same label as
     * "refree". A null type throws NullPointerException because equals is called on it.
     */
    public static String getAdminTypeName(String type) {
        if(type.equals("admin")) {
            return "联赛管理员";
        }else if(type.equals("CEO")) {
            return "超级管理员";
        }else if(type.equals("record")) {
            return "记录台";
        }else if(type.equals("refree")){
            return "裁判";
        }else {
            return "裁判";
        }
    }

}
