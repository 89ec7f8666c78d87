/*
 * Reads and writes the assistant's current league, competition and sport-project selection plus
 * one-time dialog flags, all in a single private SharedPreferences file. Each value has a getter
 * and a save method joined by the same key and the same stored type; reading a key with a
 * different typed getter than it was written with throws ClassCastException. Getters return a
 * fixed default when the key is absent, and most also do so when the context is null, while the
 * save methods and the dialog-flag getters need a non-null context. Saves use apply, so the
 * in-memory value changes at once and reaches disk later.
 */
package net.renleria.assistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AssistantSharedPreferenceUtils {

    /**
     * Every key below lives in this one file; renaming it leaves previously stored values behind
     * and every getter falls back to its default.
     */
    private static final String appConfigPrefsName = "waoo_assistant_app_config";

    private static final String userSelectedLeagueId = "user_selected_league_id";

    private static final String userSelectedCompId = "user_selected_comp_id";

    /**
     * Stored as a string, not a boolean; the getter defaults to "1".
     */
    private static final String compIsBasket = "comp_is_basket";

    /**
     * Stored with putInt and read with getInt, though the getter returns long.
     */
    private static final String compType = "comp_type";

    /**
     * 项目ID，对应运动项目的id
     */
    private static final String projectTypeId = "project_type_id";

    private static final String compSeasonId = "comp_season_id";

    private static final String compStageId = "comp_stage_id";

    private static final String compAreaId = "comp_area_id";

    private static final String compAreaGroupId = "comp_area_group_id";

    /**
     * 比赛的组分组id
     */
    private static final String compGroupId = "comp_group_id";

    /**
     * 选择项目的名称
     */
    private static final String sportProjectName = "sport_project_name";

    /**
     * 联赛当前赛季id
     */
    private static final String leagueSeasonId = "league_season_id";

    /**
     * 用户选定直播中的付费提示框显示状态
     */
    private static final String livePayHintDialogShowStatus = "user_live_pay_hint_dialog_show_status";

    /**
     * 用户选定直播前的提醒框是否显示
     */
    private static final String liveReminderDialogNotShowAnymore = "user_live_reminder_dialog_not_show_anymore";

    /**
     * 用户选定投篮直播前的提醒框是否显示
     */
    private static final String liveShootReminderDialogNotShowAnymore = "user_live_shoot_reminder_dialog_not_show_anymore";


    /**
     * Returns 0 when the context is null or the key was never saved, so 0 doubles as "no group
     * selected"; the other long getters repeat this guard and default.
     */
    public static long getCompAreaGroupId(Context mContext) {
        long result = 0;
        if (mContext != null) {
            // MODE_PRIVATE limits the file to this app; every access in this class opens it with
            // the same name and mode.
            SharedPreferences appConfigPrefs = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            // If no instance comes back, result stays at its default of 0.
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getLong(compAreaGroupId, 0);
            }
        }
        return result;
    }

    public static long getCompAreaId(Context mContext) {
        long result = 0;
        if (mContext != null) {
            SharedPreferences appConfigPrefs = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getLong(compAreaId, 0);
            }
        }
        return result;
    }

    public static long getCompGroupId(Context mContext) {
        long result = 0;
        if (mContext != null) {
            SharedPreferences appConfigPrefs = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getLong(compGroupId, 0);
            }
        }
        return result;
    }

    /**
     * Defaults to "1" both when the key is absent and when the context is null, so callers see "1"
     * until a different string is saved.
     */
    public static String getCompIsBasketball(Context mContext) {
        String result = "1";
        if (mContext != null) {
            SharedPreferences appConfigPrefs = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getString(compIsBasket, "1");
            }
        }
        return result;
    }

    public static long getCompSeasonId(Context mContext) {
        long result = 0;
        if (mContext != null) {
            SharedPreferences appConfigPrefs = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getLong(compSeasonId, 0);
            }
        }
        return result;
    }

    public static long getCompStageId(Context mContext) {
        long result = 0;
        if (mContext != null) {
            SharedPreferences appConfigPrefs = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getLong(compStageId, 0);
            }
        }
        return result;
    }


    /**
     * Uses a literal key rather than a constant; saveLeagueLogo must write the same literal for
     * the value to round-trip.
     */
    public static String getLeagueLogo(Context context) {
        String result = "";
        if (context != null) {
            SharedPreferences appConfigPrefs = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getString("currentLeagueLogo", "");
            }
        }
        return result;
    }


    /**
     * Same literal-key pairing as the logo, here with saveLeagueName.
     */
    public static String getLeagueName(Context context) {
        String result = "";
        if (context != null) {
            SharedPreferences appConfigPrefs = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getString("currentLeagueName", "");
            }
        }
        return result;
    }

    /**
     * Reads with getInt to match the putInt in saveProjectTypeId; returns 0 for no context or no
     * saved value.
     */
    public static int getProjectTypeId(Context context) {
        int result = 0;
        if (context != null) {
            SharedPreferences appConfigPrefs = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getInt(projectTypeId, 0);
            }
        }
        return result;
    }

    public static String getSportProjectName(Context context) {
        String result = "";
        if (context != null) {
            SharedPreferences appConfigPrefs = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getString(sportProjectName, "");
            }
        }
        return result;
    }

    public static long getUserSelectedCompId(Context context) {
        long result = 0;
        if (context != null) {
            SharedPreferences appConfigPrefs = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getLong(userSelectedCompId, 0);
            }
        }
        return result;
    }

    /**
     * The value is written with putInt, so it is read with getInt and widened to long; switching
     * this to getLong would throw ClassCastException on the stored int.
     */
    public static long getUserSelectedCompType(Context context) {
        long result = 0;
        if (context != null) {
            SharedPreferences appConfigPrefs = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getInt(compType, 0);
            }
        }
        return result;
    }

    /**
     * Returns 0 after logout, because AssistantUtils.loginOut saves 0 here, the same value as the
     * absent-key default.
     */
    public static long getUserSelectedLeagueId(Context context) {
        long result = 0;
        if (context != null) {
            SharedPreferences appConfigPrefs = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getLong(userSelectedLeagueId, 0);
            }
        }
        return result;
    }

    /**
     * Also reset to 0 by loginOut.
     */
    public static long getUserSelectedLeagueSeasonId(Context context) {
        long result = 0;
        if (context != null) {
            SharedPreferences appConfigPrefs = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
            if (appConfigPrefs != null) {
                result = appConfigPrefs.getLong(leagueSeasonId, 0);
            }
        }
        return result;
    }

    /**
     * Unlike the getters above there is no null check on context, so the context must be non-null;
     * returns false until saveLivePayHintDialogHasShow has run.
     */
    public static boolean isLivePayHintDialogHasShow(Context context) {
        SharedPreferences appSharedPredferences = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        if (appSharedPredferences != null) {
            return appSharedPredferences.getBoolean(livePayHintDialogShowStatus, false);
        } else {
            return false;

        }
    }

    /**
     * 判断用户的选择是否已经不再显示该提醒
     */
    public static boolean isLiveReminderDialogNotShowAnyMore(Context context) {
        // Stays false until the user opts out, and no method in this class ever writes false back.
        SharedPreferences appSharedPredferences = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        if (appSharedPredferences != null) {
            return appSharedPredferences.getBoolean(liveReminderDialogNotShowAnymore, false);
        } else {
            return false;
        }
    }

    /**
     * 判断用户的选择是否已经不再显示该提醒
     */
    public static boolean isLiveShootReminderDialogNotShowAnyMore(Context context) {
        // Tracked separately from the general live reminder, so opting out of one leaves the other
        // still shown.
        SharedPreferences appSharedPredferences = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        if (appSharedPredferences != null) {
            return appSharedPredferences.getBoolean(liveShootReminderDialogNotShowAnymore, false);
        } else {
            return false;
        }
    }

    /**
     * The Long argument is unboxed for putLong, so a null argument throws NullPointerException;
     * the parameter name is shared by all the long savers whatever id they store.
     */
    public static void saveCompAreaGroupId(Context mContext, Long leagueid) {
        SharedPreferences leagueAreaDataSaveStorage = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putLong(AssistantSharedPreferenceUtils.compAreaGroupId, leagueid);
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // getter called right after already sees the new value.
        editor.apply();
    }

    public static void saveCompAreaId(Context mContext, Long leagueid) {
        SharedPreferences leagueAreaDataSaveStorage = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putLong(AssistantSharedPreferenceUtils.compAreaId, leagueid);
        editor.apply();
    }

    public static void saveCompGroupId(Context mContext, Long leagueid) {
        SharedPreferences leagueAreaDataSaveStorage = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putLong(AssistantSharedPreferenceUtils.compGroupId, leagueid);
        editor.apply();
    }

    /**
     * Stores whatever string is passed; a null value removes the key so getCompIsBasketball
     * returns "1" again, while an empty string is returned as is.
     */
    public static void saveCompIsBasketball(Context mContext, String leagueid) {
        SharedPreferences leagueAreaDataSaveStorage = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putString(AssistantSharedPreferenceUtils.compIsBasket, leagueid);
        editor.apply();
    }

    public static void saveCompSeasonId(Context mContext, Long leagueid) {
        SharedPreferences leagueAreaDataSaveStorage = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putLong(AssistantSharedPreferenceUtils.compSeasonId, leagueid);
        editor.apply();
    }

    public static void saveCompStageId(Context mContext, Long leagueid) {
        SharedPreferences leagueAreaDataSaveStorage = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putLong(AssistantSharedPreferenceUtils.compStageId, leagueid);
        editor.apply();
    }
    /**
     * Must use the same literal key as getLeagueLogo; an empty string stored here reads back the
     * same as nothing stored.
     */
    public static void saveLeagueLogo(Context context,String leagueid){
        SharedPreferences leagueAreaDataSaveStorage = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putString("currentLeagueLogo",leagueid);
        editor.apply();

    }
    /**
     * Pairs with getLeagueName through the literal key "currentLeagueName".
     */
    public static void saveLeagueName(Context context,String leagueid){
        SharedPreferences leagueAreaDataSaveStorage = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putString("currentLeagueName",leagueid);
        editor.apply();

    }

    /**
     * Records that the pay hint has been shown; no method here writes false, so the flag stays set
     * in this file.
     */
    public static void saveLivePayHintDialogHasShow(Context context) {
        SharedPreferences appSharedPredferences = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSharedPredferences.edit();
        editor.putBoolean(livePayHintDialogShowStatus, true);
        editor.apply();
    }

    /**
     * 用户选择不再提示
     */
    public static void saveLiveReminderDialogNotShowAnyMore(Context context) {
        // Writes true with no reset path, as with the pay hint flag.
        SharedPreferences appSharedPredferences = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSharedPredferences.edit();
        editor.putBoolean(liveReminderDialogNotShowAnymore, true);
        editor.apply();
    }

    /**
     * 用户选择不再提示
     */
    public static void saveLiveShootReminderDialogNotShowAnyMore(Context context) {
        // Same one-way flag, for the shooting reminder only.
        SharedPreferences appSharedPredferences = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSharedPredferences.edit();
        editor.putBoolean(liveShootReminderDialogNotShowAnymore, true);
        editor.apply();
    }

    /**
     * Stored with putInt; reading this key with getLong would throw ClassCastException.
     */
    public static void saveProjectTypeId(Context context, int typeId) {
        SharedPreferences leagueAreaDataSaveStorage = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putInt(AssistantSharedPreferenceUtils.projectTypeId, typeId);
        editor.apply();
    }

    /**
     * A null name removes the key, after which getSportProjectName returns an empty string.
     */
    public static void saveSportProjectName(Context context, String projectName) {
        SharedPreferences leagueAreaDataSaveStorage = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putString(AssistantSharedPreferenceUtils.sportProjectName, projectName);
        editor.apply();
    }

    /**
     * Saving 0 is how loginOut clears the selection, since 0 is also what the getter returns for
     * an absent key.
     */
    public static void saveUserSelectedCompId(Context mContext, Long leagueid) {
        SharedPreferences leagueAreaDataSaveStorage = mContext.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putLong(AssistantSharedPreferenceUtils.userSelectedCompId, leagueid);
        editor.apply();
    }

    /**
     * Takes an int while the getter returns long, so only int-range values can be stored.
     */
    public static void saveUserSelectedCompType(Context context, int compType) {
        SharedPreferences leagueAreaDataSaveStorage = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putInt(AssistantSharedPreferenceUtils.compType, compType);
        editor.apply();
    }


    /**
     * A null id throws on unboxing; loginOut passes 0L to reset.
     */
    public static void saveUserSelectedLeagueId(Context context, Long id) {
        SharedPreferences leagueAreaDataSaveStorage = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putLong(AssistantSharedPreferenceUtils.userSelectedLeagueId, id);
        editor.apply();
    }


    /**
     * Keyed by leagueSeasonId, the same key getUserSelectedLeagueSeasonId reads.
     */
    public static void saveUserSelectedLeagueSeasonId(Context context, Long id) {
        SharedPreferences leagueAreaDataSaveStorage = context.getSharedPreferences(appConfigPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leagueAreaDataSaveStorage.edit();
        editor.putLong(AssistantSharedPreferenceUtils.leagueSeasonId, id);
        editor.apply();
    }
}
