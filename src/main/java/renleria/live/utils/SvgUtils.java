/*
 * Plays a queue of SVGA animations one after another in a single SVGAImageView. initAnimator must
 * run before startAnimator, because it creates the parser and the name queue. The head of svgNames
 * is the item being decoded and is removed only when its decode completes or fails. Names starting
 * with "http" are decoded from a URL; all others are asset names with ".svga" appended. loadNext
 * picks the loader that fits each new head.
 */
package renleria.live.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;

import net.renleria.framework.utils.KLog;

import org.jetbrains.annotations.NotNull;

/**
 * svg动画加载管理类
 *
 */
public class SvgUtils {

    private Context             context;
    private SVGAImageView       svgImageView;
    private SVGAParser          svgParser;
    /**
     * Holds the pending animation names; index 0 is the one in progress.
     */
    private ArrayList<String>   svgNames;

    public SvgUtils(Context context, SVGAImageView svgImageView) {
        this.context = context;
        this.svgImageView = svgImageView;
    }

    private void loadFromUrl() {
        if (svgNames.size() > 0) {
            try {
                // new URL can throw for a malformed name. That exception is caught and logged
                // below, and the entry is dropped.
                svgParser.decodeFromURL(new URL(svgNames.get(0)), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        KLog.e("zzz","decodeFromURL_onComplete");
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgImageView.setImageDrawable(drawable);
                        svgImageView.startAnimation();
                        // The finished entry is removed only after it is shown, and the next load
                        // starts only if more remain. With an empty queue, the last animation
                        // keeps playing.
                        svgNames.remove(0);
                        if (svgNames.size() > 0) {
                            loadNext();
                        }
                    }

                    @Override
                    public void onError() {
                        KLog.e("zzz","decodeFromURL_onError");
                        // A failed entry is dropped and the next one is tried with the loader
                        // its name needs. An empty queue ends in stopIfIdle.
                        if (svgNames.size() > 0) {
                            svgNames.remove(0);
                            loadNext();
                        } else {
                            stopIfIdle();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                svgNames.remove(0);
                loadNext();
            }
        } else {
            stopIfIdle();
        }
    }

    private void loadFromAssets() {
        if (svgNames.size() > 0) {
            try {
                svgParser.decodeFromAssets(svgNames.get(0),new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgImageView.setImageDrawable(drawable);
                        svgImageView.startAnimation();
                        svgNames.remove(0);
                        if (svgNames.size() > 0) {
                            loadNext();
                        }
                    }

                    @Override
                    public void onError() {
                        if (svgNames.size() > 0) {
                            svgNames.remove(0);
                            loadNext();
                        } else {
                            stopIfIdle();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            stopIfIdle();
        }
    }

    private void loadNext() {
        // An empty queue falls through to loadFromAssets, whose empty branch calls stopIfIdle.
        if (svgNames.size() > 0 && svgNames.get(0).startsWith("http")) {
            loadFromUrl();
        } else {
            loadFromAssets();
        }
    }

    private void stopIfIdle() {
        // Stops only when nothing is queued, so a playing animation is not cut off while later
        // entries are still waiting.
        if (this.svgImageView.isAnimating() && this.svgNames.size() == 0) {
            this.svgImageView.stopAnimation();
        }
    }

    public void initAnimator() {
        svgParser = new SVGAParser(context);
        svgNames = new ArrayList<>();
    }

    public boolean isShow() {
        return this.svgImageView.isAnimating();
    }

    public void startAnimator(String svg) {
        if (svg.startsWith("http")) {
            this.svgNames.add(this.svgNames.size(), svg);
            // The name was appended at the end, so a size of 1 means the queue was empty and this
            // entry loads at once. Otherwise it waits until the entries ahead of it complete.
            if (this.svgNames.size() == 1) {
                loadFromUrl();
            }
        } else {
            // Asset names get the ".svga" extension here, so callers pass the bare name, e.g.
            // "gift" loads "gift.svga".
            this.svgNames.add(this.svgNames.size(), svg + ".svga");
            if (this.svgNames.size() == 1) {
                loadFromAssets();
            }
        }
    }


}
