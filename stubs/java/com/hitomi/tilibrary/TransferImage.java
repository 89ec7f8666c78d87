// Stand-in for Transferee's TransferImage (com.hitomi.tilibrary): a full-screen image viewer laid over the activity, paging through the image URLs from the one tapped; a tap closes it.
package com.hitomi.tilibrary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class TransferImage extends FrameLayout {

    public interface OnStatusChangeListener {
        /** The viewer has opened. */
        void start();

        /** The viewer has closed. */
        void end();
    }

    private int backgroundColor = Color.BLACK;
    private List<ImageView> originImages;
    private List<String> imageUrls;
    private int originIndex;
    private TransferPagerAdapter.OnLongClickListener onLongClickListener;
    private OnStatusChangeListener onStatusChangeListener;

    public TransferImage(Context context) {
        super(context);
    }

    /** A viewer for this context, to be given its images by a Builder. */
    public static TransferImage getDefault(Context context) {
        return new TransferImage(context);
    }

    public void setOnLongCLickListener(TransferPagerAdapter.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    public void setOnStatus(OnStatusChangeListener listener) {
        onStatusChangeListener = listener;
    }

    /**
     * The stub adds the viewer at once, with no animation out of the tapped thumbnail and none
     * back on dismiss; Transferee animates both. If the context leads to no Activity, nothing is
     * shown.
     */
    public void show() {
        Activity activity = activityOf(getContext());
        if (activity == null || getParent() != null) {
            return;
        }
        removeAllViews();
        setBackgroundColor(backgroundColor);
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new TransferPagerAdapter(imageUrls, originImages, v -> dismiss(), onLongClickListener));
        pager.setCurrentItem(originIndex, false);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onStatusChangeListener != null) {
            onStatusChangeListener.start();
        }
    }

    public void dismiss() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        if (onStatusChangeListener != null) {
            onStatusChangeListener.end();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private int backgroundColor = Color.BLACK;
        private List<ImageView> originImages;
        private List<String> imageUrls;
        private int originIndex;

        /**
         * The context is ignored in this stub.
         */
        public Builder(Context context) {
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /** The thumbnails, in the order of the URLs. */
        public Builder setOriginImageList(List<ImageView> originImages) {
            this.originImages = originImages;
            return this;
        }

        public Builder setImageUrlList(List<String> imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        /** The page the viewer opens on. */
        public Builder setOriginIndex(int originIndex) {
            this.originIndex = originIndex;
            return this;
        }

        /** Gives the viewer these settings and returns it. */
        public TransferImage setup(TransferImage transferImage) {
            transferImage.backgroundColor = backgroundColor;
            transferImage.originImages = originImages;
            transferImage.imageUrls = imageUrls;
            transferImage.originIndex = originIndex;
            return transferImage;
        }
    }
}
