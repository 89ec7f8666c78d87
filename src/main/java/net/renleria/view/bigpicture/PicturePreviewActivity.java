/*
 * Shows one image full screen, chosen by the intent extras "type" and "url". League and team
 * images load through LogoGlide and fall back to a default drawable. Any other type is fetched as
 * an uncached bitmap and resampled to the screen size. Resources keep a font scale of 1, and
 * touches go to a gesture detector that sends horizontal flings to the empty swipe hooks for
 * subclasses.
 */
package net.renleria.view.bigpicture;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import net.renleria.assistant.R;
import net.renleria.util.AppManager;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CLog;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;

public class PicturePreviewActivity extends Activity {

    private ImageView zoomView;

    private GestureDetector gestureDetector;

    /**
     * Static accessor so other code can reach the image view of a given activity instance, for
     * example to change its drawable.
     */
    public static ImageView getZoomView(PicturePreviewActivity activity) {
        return activity.zoomView;
    }

    //加载大图
    private void loadPreviewImage(String pageType, String url, String userid, int width, int height) {
        // The league and team branches differ only in their default drawable: an empty URL, or one
        // equal to the fixed base address before or after trimming, shows the default without any
        // network request.
        if (TextUtils.equals(pageType, "league")) {
            if (!TextUtils.isEmpty(url)&&!TextUtils.equals(url,"https://api.example/official/")&&!TextUtils.equals(url.trim(),"https://api.example/official/")) {
                LogoGlide.load( url, R.drawable.league_default).into(zoomView);
            } else {
                zoomView.setImageResource(R.drawable.league_default);
            }
        }else if (TextUtils.equals(pageType, "team")) {
            if (!TextUtils.isEmpty(url)&&!TextUtils.equals(url,"https://api.example/official/")&&!TextUtils.equals(url.trim(),"https://api.example/official/")) {
                LogoGlide.load(url,R.drawable.team_default).into(zoomView);
            } else {
                zoomView.setImageResource(R.drawable.team_default);
            }
        } else {
            // Other types skip both the memory and the disk cache, so each opening downloads
            // again; the bitmap is re-encoded to bytes and decoded again with the screen width and
            // height passed to BitmapUtil.decodeSampleBitmap.
            Glide.with(this).load(LogoUrls.handleImageUrl(url)).asBitmap().skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            zoomView.setImageBitmap(BitmapUtil.decodeSampleBitmap(BitmapUtil.Bitmap2Bytes(resource),
                                    width, height, resource));
                        }
                    });
        }

    }

    /**
     * 屏蔽系统字体大小，解决用户在设置中更改了字体大小后，系统自动更改了应用的字体大小的问题
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        //系统字体的大小的缩放系数。如果不为1 就会把原本的sp数值乘以这个系数作为新的显示效果
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs the reset in getResources on the activity's own resources; newConfig itself is
        // passed to super unchanged.
        if (newConfig.fontScale != 1.0f) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        getActionBar().hide();
        AppManager.getAppManager().addActivity(this);
        zoomView = (ImageView) findViewById(R.id.zoom_view);
        String createFromType = getIntent().getStringExtra("type");
        String iconUrl = getIntent().getStringExtra("url");
        String userid=getIntent().getStringExtra("userid");
        CLog.d("raytest","IconUrl:"+iconUrl);

        // The screen size is read once here, so it stays the target size even after a rotation.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height=dm.heightPixels;
        loadPreviewImage(createFromType, iconUrl,userid, width, height);

        // 滑动手势识别
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                try {
                    // Only the horizontal distance from the down event to the last event picks the
                    // direction; velocity and vertical movement are ignored, and a distance of
                    // exactly zero calls neither hook.
                    float x = e2.getX() - e1.getX();
                    if (x > 0) {
                        // 向右滑
                        onSwipeRight();
                    } else if (x < 0) {
                        // 向左滑
                        onSwipeLeft();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even when an exception was caught, so the fling always counts as
                // consumed.
                return true;
            }

        });
    }

    // 屏幕滑动时调用
    public void onSwipeLeft() {
    }

    // 屏幕滑动时调用
    public void onSwipeRight() {
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on the activity is handed to the detector, and its result decides whether
        // the event counts as handled.
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Frees the displayed bitmap's memory only if it is not already recycled; the view must not
     * draw that bitmap afterwards.
     */
    public void recycle() {
        if (this.zoomView != null && this.zoomView.getDrawable() != null) {
            BitmapDrawable bitmapdrawable = (BitmapDrawable) this.zoomView.getDrawable();
            if (bitmapdrawable != null && bitmapdrawable.getBitmap() != null && !bitmapdrawable.getBitmap().isRecycled()) {
                bitmapdrawable.getBitmap().recycle();
            }
        }
    }

}
