/*
 * Maps team colour names to colour and drawable resources, and builds the title rows and data rows
 * for the watermark statistics tables. Each colour lookup matches names exactly and falls back to
 * a fixed resource for unknown names. The title helpers pick labels by match format, where "3VS3"
 * relabels the two shot columns. getWaterTeamDataContent pairs ten home and away values with
 * labels from StringUtil.content in one index order shared with teamValue.
 */
package net.renleria.watermark;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.StringUtil;
import net.renleria.watermark.bean.WaterMarkPlayer;
import net.renleria.watermark.bean.WaterMarkTeamData;
import net.renleria.watermark.bean.WaterMarkTeamStatistics;
import net.renleria.watermark.bean.WaterPlayerStdInfo;
import net.renleria.watermark.bean.WaterTeamDataContent;

public class WaterMarkUtil {
    public static int getTeamColorResInt(String color) {
        // There is no empty check here, and a switch on a null String throws NullPointerException,
        // so color must be non-null. Black and white share one colour, and any other unknown name,
        // such as "orange", gives red.
        switch (color) {
            case "purple":
                return R.color.teamColorPurple;
            case "yellow":
                return R.color.teamColorYellow;
            case "blue":
                return R.color.teamColorBlue;
            case "black":
            case "white":
                return R.color.teamColorBlack;
            case "green":
                return R.color.teamColorGreen;
        }
        return R.color.teamColorRed;
    }

    public static int getBackgroundDrawable(String color) {
        // Null, empty and unknown names all fall back to red.
        if (!TextUtils.isEmpty(color)) {
            switch (color) {
                case "blue":
                    return R.drawable.shape_live_statistics_home_bg_blue;
                case "purple":
                    return R.drawable.shape_live_statistics_home_bg_purple;
                case "yellow":
                    return R.drawable.shape_live_statistics_home_bg_yellow;
                case "green":
                    return R.drawable.shape_live_statistics_home_bg_green;
                case "white":
                    return R.drawable.shape_live_statistics_home_bg_white;
                case "black":
                    return R.drawable.shape_live_statistics_home_bg_black;
            }
        }
        return R.drawable.shape_live_statistics_home_bg_red;
    }

    public static int getHomeWaterMarkBackGroundDrawable(String color) {
        // Same names as getBackgroundDrawable, taken from the home watermark set, with red as the
        // fallback.
        if (!TextUtils.isEmpty(color)) {
            switch (color) {
                case "blue":
                    return R.drawable.live_home_backgroud_blue;
                case "purple":
                    return R.drawable.live_home_backgroud_purple;
                case "yellow":
                    return R.drawable.live_home_backgroud_yellow;
                case "green":
                    return R.drawable.live_home_backgroud_green;
                case "white":
                    return R.drawable.live_home_backgroud_white;
                case "black":
                    return R.drawable.live_home_backgroud_black;
            }
        }
        return R.drawable.live_home_backgroud_red;
    }

    public static int getAwayWaterMarkBackGroundDrawable(String color) {
        if (!TextUtils.isEmpty(color)) {
            // Unlike the home set, red has its own case here and the fallback is blue, so null,
            // empty or unknown names give blue.
            switch (color) {
                case "blue":
                    return R.drawable.live_away_background_blue;
                case "purple":
                    return R.drawable.live_away_background_purple;
                case "yellow":
                    return R.drawable.live_away_background_yellow;
                case "red":
                    return R.drawable.live_away_background_red;
                case "green":
                    return R.drawable.live_away_background_green;
                case "white":
                    return R.drawable.live_away_background_white;
                case "black":
                    return R.drawable.live_away_background_black;
            }
        }
        return R.drawable.live_away_background_blue;
    }

    /**
     * 球衣图：白色用白色球衣，未知或空的颜色用红色
     */
    public static int getTeamVestColor(String color) {
        // The empty check keeps the switch from throwing on null; null falls through to red.
        if (!TextUtils.isEmpty(color)) {
            switch (color) {
                case "blue":
                    return R.drawable.shape_team_color_blue;
                case "purple":
                    return R.drawable.shape_team_color_puprle;
                case "yellow":
                    return R.drawable.shape_team_color_yellow;
                case "green":
                    return R.drawable.shape_team_color_green;
                case "white":
                    return R.drawable.white_uniform;
                case "black":
                    return R.drawable.shape_team_color_black;
            }
        }
        return R.drawable.shape_team_color_red;
    }

    /**
     * 在 LinearLayout 中按权重均分宽度
     */
    public static void setWeight(TextView textView, float weight, int gravity) {
        // A width of 0 lets the weight alone decide the share. With weights 1, 1 and 2, the views
        // get a quarter, a quarter and a half. The new params replace any existing ones.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        textView.setGravity(gravity);
    }

    /**
     * 球员数据表的标题行，列与 WaterPlayerProAdapter 的数据列一一对应
     */
    public static WaterMarkPlayer playerProTitle(String matchFormat) {
        WaterMarkPlayer title = new WaterMarkPlayer();
        // The match is exact and case-sensitive, so any other format, including null, uses the 5v5
        // labels. For 3VS3 the sixth and seventh columns become 一分 and 二分 instead of 二分 and 三分.
        boolean is3vs3 = TextUtils.equals(matchFormat, "3VS3");
        // Eleven columns. The ArrayList copy is resizable, unlike the fixed-size Arrays.asList
        // view.
        title.setTitleContents(new ArrayList<>(Arrays.asList("得分", "篮板", "助攻", "抢断", "盖帽",
                is3vs3 ? "一分" : "二分", is3vs3 ? "二分" : "三分", "罚球", "失误", "犯规", "效率")));
        return title;
    }

    /**
     * 主客队对照表的标题行，列与 WaterPlayerStdAdapter 的数据列一一对应
     */
    public static WaterPlayerStdInfo playerStdTitle(String matchFormat) {
        WaterPlayerStdInfo title = new WaterPlayerStdInfo();
        boolean is3vs3 = TextUtils.equals(matchFormat, "3VS3");
        // Five columns, with the same 3VS3 relabelling of the two shot columns as playerProTitle.
        title.setTitleContent(new ArrayList<>(Arrays.asList("得分",
                is3vs3 ? "一分" : "二分", is3vs3 ? "二分" : "三分", "罚球", "犯规")));
        return title;
    }

    /**
     * 球队数据的各行：主队数据、项目名（StringUtil.content）、客队数据。缺少任一方数据时为空表
     */
    public static List<WaterTeamDataContent> getWaterTeamDataContent(WaterMarkTeamData data, String matchType) {
        List<WaterTeamDataContent> contents = new ArrayList<>();
        // Returns an empty list, not null, when the data or either side's statistics are missing.
        if (data == null || data.getHomeTeamStatistics() == null || data.getAwayTeamStatistics() == null) {
            return contents;
        }
        // Index i selects both the value in teamValue and the label from StringUtil.content, so
        // the two orders must match. Adding a row means changing the bound of 10 and both
        // mappings.
        for (int i = 0; i < 10; i++) {
            contents.add(new WaterTeamDataContent(teamValue(data.getHomeTeamStatistics(), i),
                    StringUtil.content(matchType, i), teamValue(data.getAwayTeamStatistics(), i)));
        }
        return contents;
    }

    private static String teamValue(WaterMarkTeamStatistics statistics, int index) {
        Object value;
        // Index 9, and any value outside 0 to 8, falls through to getP.
        switch (index) {
            case 0:
                value = statistics.getPct2();
                break;
            case 1:
                value = statistics.getPct3();
                break;
            case 2:
                value = statistics.getPct1();
                break;
            case 3:
                value = statistics.getR0();
                break;
            case 4:
                value = statistics.getR();
                break;
            case 5:
                value = statistics.getA();
                break;
            case 6:
                value = statistics.getS();
                break;
            case 7:
                value = statistics.getB();
                break;
            case 8:
                value = statistics.getT();
                break;
            default:
                value = statistics.getP();
                break;
        }
        // A null statistic shows as "0"; any other value is printed through String.valueOf.
        return value == null ? "0" : String.valueOf(value);
    }
}
