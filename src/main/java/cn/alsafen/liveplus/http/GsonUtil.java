/*
 * Holds one default-configured Gson instance shared by every caller.
 */
package cn.alsafen.liveplus.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    private static Gson gson = new GsonBuilder().create();

    public static Gson getGson() {
        return gson;
    }

}
