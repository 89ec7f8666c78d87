// Stand-in for Transferee's TransferPagerAdapter (com.hitomi.tilibrary): the pages of the image viewer, one ImageView per URL loaded with Glide (the thumbnail shows until it arrives).
package com.hitomi.tilibrary;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages here are plain ImageViews; this stub gives them no pinch zoom or drag-to-close, which
 * Transferee's own pages support.
 */
public class TransferPagerAdapter extends PagerAdapter {

    public interface OnLongClickListener {
        void onLongClick(View v);
    }

    private final List<String> imageUrls;
    private final List<ImageView> originImages;
    private final View.OnClickListener onClick;
    private final OnLongClickListener onLongClick;

    TransferPagerAdapter(List<String> imageUrls, List<ImageView> originImages,
                         View.OnClickListener onClick, OnLongClickListener onLongClick) {
        this.imageUrls = imageUrls;
        this.originImages = originImages;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable thumbnail = originImages != null && position < originImages.size() && originImages.get(position) != null
                ? originImages.get(position).getDrawable() : null;
        Glide.with(container.getContext()).load(imageUrls.get(position)).asBitmap().placeholder(thumbnail).into(imageView);
        imageView.setOnClickListener(onClick);
        if (onLongClick != null) {
            imageView.setOnLongClickListener(v -> {
                onLongClick.onLongClick(v);
                return true;
            });
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
