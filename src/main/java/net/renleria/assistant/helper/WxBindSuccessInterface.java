package net.renleria.assistant.helper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Callback receiving a share platform, an int action code and a string map.
 */
public interface WxBindSuccessInterface {
    void success(SHARE_MEDIA platform, int action, Map<String, String> data);
}
