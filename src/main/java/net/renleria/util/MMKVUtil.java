/*
 * A static facade over the default MMKV store, so every caller reads and writes the same key-value
 * file. It has typed getters that fall back to a default when a key is missing, typed put
 * overloads, and the string constants that callers use as shared key names. The store is fetched
 * once when the class is loaded and then used by every method.
 */
package net.renleria.util;

import com.tencent.mmkv.MMKV;

public class MMKVUtil {

    /**
     * Each constant's value is the name actually stored on disk. Renaming a value orphans any data
     * already saved under the old name.
     */
    public static final String cosSecretStartTimeKey        = "tencent_cos_secret_start_time";
    public static final String cosSecretExpiredTimeKey        = "tencent_cos_secret_expired_time";
    public static final String ryDeviceLivingRecordKey      = "ry_device_living_record";
    public static final String liveSettingGiftSwitchKey     = "live_setting_gift_switch";
    public static final String liveSettingWelcomeMsgKey     = "live_setting_welcome_msg";
    public static final String ryDeviceCourtTipsKey         = "ry_device_court_tips";
    public static final String weChatCodeKey                = "weChatCode";
    public static final String tokenKey                     = "woao_token";
    public static final String environmentDebug             = "debug";
    public static final String environmentDebug2            = "debug2";
    public static final String environmentRelease           = "release";
    public static final String environmentPre               = "pre";
    public static final String lastModifiedHomeKey          = "last_modified_home";
    public static final String canCreateScheduleKey         = "can_create_schedule";
    public static final String manualDisconnectKey          = "manual_disconnect";
    public static final String dataModelStKey               = "data_model_st";
    public static final String dataModelSKey                = "data_model_s";
    public static final String dataModelTKey                = "data_model_t";
    public static final String hideBallExchangeTipKey       = "hide_ball_exchange_tip";
    public static final String speedLimitAreaKey            = "speed_limit_area";
    public static final String popIgnoreKey                 = "pop_ignore";
    public static final String createScheduleLastStageKey   = "create_schedule_last_stage";
    public static final String statisticsVersionKey         = "statistics_version";
    public static final String deleteTimeKey                = "delete_time";
    public static final String deviceHostKey                = "device_host";
    public static final String languageJsonKey              = "language_json";
    public static final String nationCodeLanguageJsonKey    = "nation_code_language_json";
    public static final String liveMarkCountKey             = "live_mark_count";
    public static final String liveMarkGuideKey             = "live_mark_guide";
    public static final String cosSecretIdKey               = "tencent_cos_secret_id";
    public static final String cosSecretKeyName             = "tencent_cos_secret_key";
    public static final String cosSecretTokenKey            = "tencent_cos_secret_token";

    /**
     * This runs at class load, so MMKV.initialize must already have been called. Otherwise
     * defaultMMKV throws and the class fails to initialize.
     */
    private static MMKV mmkv = MMKV.defaultMMKV();

    public static boolean getBoolean(String key,boolean defaultValue){
        return mmkv.decodeBool(key, defaultValue);
    }

    public static boolean getBoolean(String key){
        // A missing key reads as false.
        return mmkv.decodeBool(key, false);
    }

    public static double getDouble(String key,double defaultValue){
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static float getFloat(String key,float defaultValue){
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static int getInt(String key){
        // With no default given, MMKV returns 0 for a missing key.
        return mmkv.decodeInt(key);
    }

    public static int getInt(String key, int defaultValue){
        return mmkv.decodeInt(key, defaultValue);
    }

    public static long getLong(String key){
        // A missing key reads as 0.
        return mmkv.decodeLong(key, 0);
    }

    public static long getLong(String key,long defaultValue){
        return mmkv.decodeLong(key, defaultValue);
    }

    public static String getString(String key){
        // A missing key reads as "" rather than null, so callers of this overload need no null
        // check. The two-argument form returns whatever default it is given.
        return mmkv.decodeString(key, "");
    }

    public static String getString(String key,String defaultValue){
        return mmkv.decodeString(key, defaultValue);
    }

    public static void put(String key, boolean value){
        // Each put writes straight into the memory-mapped store; there is no separate commit or
        // apply step.
        mmkv.encode(key, value);
    }

    public static void put(String key,int value){
        mmkv.encode(key, value);
    }

    public static void put(String key,long value){
        mmkv.encode(key, value);
    }

    public static void put(String key,float value){
        mmkv.encode(key, value);
    }

    public static void put(String key,double value){
        mmkv.encode(key, value);
    }

    public static void put(String key,String value){
        mmkv.encode(key, value);
    }

    public static void removeString(String key){
        // Despite the name, this removes the key whatever type was stored under it.
        mmkv.removeValueForKey(key);
    }

}
