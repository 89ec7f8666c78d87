/*
 * Single-method image loader that hands a Uri to Glide.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 选图页面的图片加载：用 Glide 把选中的图片按 ImageView 尺寸载入
 */
public class GlideEngine {

    public void loadImage(Context context, ImageView imageView, Uri uri) {
        // centerCrop fills the whole ImageView and trims the overflow instead of letterboxing.
        Glide.with(context).load(uri).centerCrop().into(imageView);
    }
}
