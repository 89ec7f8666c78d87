package net.renleria.watermark;

import android.text.TextUtils;

import net.renleria.assistant.R;

/**
 * Maps team color names to color and drawable resources. Any unknown name falls back to a default.
 */
public class WaterMarkUtil {
    /**
     * There is no empty check here, so color must not be null, because switching on a null String
     * throws NullPointerException. "white" shares the black color, and everything else maps to
     * red.
     */
    public static int getTeamColorResInt(String color) {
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
        // Null or empty falls through to the red default.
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

    /**
     * The away default is blue rather than red, so "red" has to be listed explicitly to get the
     * red drawable.
     */
    public static int getAwayWaterMarkBackGroundDrawable(String color) {
        if (!TextUtils.isEmpty(color)) {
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
}
