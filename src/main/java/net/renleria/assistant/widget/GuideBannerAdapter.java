/*
 * Feeds a banner with drawable resource ids and shows each one in a full-size ImageView built in
 * code. Binding skips setting the image once the hosting activity is destroyed, so the holder
 * keeps its previous drawable or none.
 */
package net.renleria.assistant.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GuideBannerAdapter extends BannerAdapter<Integer, GuideBannerAdapter.ImageViewHolder> {

    public Activity activity;

    /**
     * Each list element is passed to setImageResource, so it must be a drawable resource id.
     */
    public GuideBannerAdapter(Activity context, List<Integer> imageUrls) {
        super(imageUrls);
        this.activity = context;
    }

    @Override
    public void onBindView(ImageViewHolder holder, Integer data, int position, int size) {
        // After the activity is destroyed, the holder is left unchanged rather than loading a
        // drawable into it.
        if (!activity.isDestroyed()) {
            holder.imageView.setImageResource(data);
        }
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // No layout file is used; the view fills the page area that the parent gives it.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return new ImageViewHolder(imageView);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
