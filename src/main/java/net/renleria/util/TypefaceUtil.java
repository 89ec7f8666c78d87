/*
 * Loads Typeface objects from the app's assets/fonts folder by file name and keeps them in a
 * static map, so each font file is read at most once per process. The constants are file names to
 * pass in. Both getters hold the map's lock across the check, load and insert, so concurrent first
 * calls do not load the same font twice.
 */
package net.renleria.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class TypefaceUtil {


    /**
     * Keyed by font file name. Entries are never removed, so loaded fonts live for the whole
     * process.
     */
    private static final SimpleArrayMap<String, Typeface> fontCache = new SimpleArrayMap<>();
    public static final String DIN_BOLD_FONT = "DIN-Bold.otf";
    public static final String FUTURA_CONDENSED_FONT = "futura_condensed.otf";
    public static final String ZITI_FONT = "ziti.ttf";
    public static final String ITALIC_BLACK_BOLD_FONT = "italic_black_bold.ttf";
    public static final String PANG_MEN_ZHENG_DAO_MIN_FONT = "PangMenZhengDaoMin.ttf";
    public static final String OPPO_SANS_H_FONT = "OPPOSansH.ttf";
    public static final String OPPO_SANS_B_FONT="OPPOSansB.ttf";

    /**
     * Get the typeface, loading it from assets/fonts once and caching it
     *
     * @param context  context activity
     * @param typeFace typeface name
     * @return typeface
     */
    public static Typeface get(Context context, String typeFace) {
        synchronized (fontCache) {

            // If createFromAsset throws, for example for a missing file, the exception propagates
            // and nothing is cached, so the next call tries again.
            if (!fontCache.containsKey(typeFace)) {
                Typeface font = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", typeFace));
                fontCache.put(typeFace, font);
                return font;
            }
            return fontCache.get(typeFace);
        }
    }
    /**
     * Equivalent to get(context, ZITI_FONT), and shares the same cache entry.
     */
    public static Typeface get(Context context) {
        synchronized (fontCache) {

            if (!fontCache.containsKey(ZITI_FONT)) {
                Typeface font = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s",ZITI_FONT));
                fontCache.put(ZITI_FONT, font);
                return font;
            }
            return fontCache.get(ZITI_FONT);
        }
    }

}
