/*
 * Full-screen introduction page that shows one explanatory image and closes with a fade on the
 * back key, the back button or any tap on the layout. The image comes from a locally saved bitmap
 * when one exists. Otherwise it is downloaded and saved under the same key for later visits. Page
 * start and end are reported to an analytics agent in onResume and onPause, and getResources pins
 * the font scale to 1.
 */
package net.renleria;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.util.BitmapUtil;

public class SimpleDirectionActivity extends Activity {
  /**
   * File name under which the downloaded image is saved and later read back.
   */
  private static final String INTRODUCE_KEY="introduce";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_direction);
        ImageView introducedBackground = (ImageView) findViewById(R.id.introduced_background);
        Bitmap introduceBitmap = BitmapUtil.getFileName(INTRODUCE_KEY);
        if(introduceBitmap!=null){
          introducedBackground.setImageBitmap(introduceBitmap);
        }
        else {
          String url ="http://images.example/explain/statistics_explain.jpg";
          loadIntroImage(url,INTRODUCE_KEY,introducedBackground);
        }
        // The back button and a tap on the layout both close the page the same way as the back
        // key.
        findViewById(R.id.image_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.directon_layout).setOnClickListener(this::onLayoutClick);
    }

  private void onBackClick(View view) {
    finish();
    // An enter animation of 0 means none, so only the fade-out of this page is shown.
    overridePendingTransition(0, android.R.anim. fade_out );
  }

  private void onLayoutClick(View view) {
    finish();
    overridePendingTransition(0, android.R.anim. fade_out );
  }

  private void loadIntroImage(String url,final String fileName,ImageView imageView){
    // Checks the saved file again, so a call made after the image was stored does not download it
    // twice.
    final Bitmap introduceBitmap = BitmapUtil.getFileName(fileName);
    if(introduceBitmap==null){
      // Downloads with memory and disk caching both turned off, so the copy written by
      // BitmapUtil.saveFile is the only cache; on success the bitmap is saved under fileName
      // before it is shown.
      Glide.with(this)
          .load(url)
          .asBitmap()
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.NONE )
          .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
              BitmapUtil.saveFile(resource,fileName,SimpleDirectionActivity.this);
              imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
              super.onLoadFailed(e, errorDrawable);
            }
          });
    }

  }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 按back键返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 acts only on the first key-down event, not on the auto-repeats of a
        // held key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(0, android.R.anim. fade_out );
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same page name string goes to onPageStart here and to onPageEnd in onPause, so the
        // two calls pair up.
        MobclickAgent.onPageStart("\u6570\u636e\u7edf\u8ba1\u4ecb\u7ecd");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("\u6570\u636e\u7edf\u8ba1\u4ecb\u7ecd");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // For a non-default font scale, calling getResources applies the reset below before the
        // change reaches the superclass.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Forces fontScale back to 1 on every call, so text ignores the system font-size setting;
        // for example a user scale of 1.3 is rewritten to 1 and the resources are updated.
        Resources res = super.getResources();
        Configuration config=res.getConfiguration();
        if (config.fontScale!=1)//非默认值
        {
            config.fontScale=1;
            res.updateConfiguration(config,res.getDisplayMetrics() );
        }
        return res;
    }


}
