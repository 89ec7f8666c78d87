/*
 * Adapts a list of ImageItem to grid cells, each holding an image, a ToggleButton and a CheckBox.
 * getView recycles cells through ViewHolder, loads thumbnails through BitmapCache, and checks both
 * controls when the item is in the selected list it was given. ToggleClickListener forwards a
 * toggle tap to the registered OnItemClickListener, using the position stored in the toggle's tag.
 * imageCallback applies a loaded bitmap only if the ImageView's tag still holds the same path, so
 * recycled cells don't show a stale image.
 */
package net.renleria.publicalbum;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

public class AlbumGridViewAdapter extends BaseAdapter {
    public final String tagName = getClass().getSimpleName();
    private Context context;
    private ArrayList<ImageItem> dataList;
    public BitmapCache bitmapCache;
    private DisplayMetrics displayMetrics;
    private OnItemClickListener onItemClickListener;
    private ArrayList<ImageItem> selectedDataList;

    /**
     * Both lists are kept by reference, not copied. The context must be an Activity, because the
     * constructor casts it to read the display metrics.
     */
    public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList,
                                ArrayList<ImageItem> selectedDataList) {
        this.context = context;
        this.bitmapCache = new BitmapCache();
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
        this.displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay()
                .getMetrics(this.displayMetrics);
    }

    /**
     * Rounds to the nearest pixel: density 1.5 and 3 dip give 0.5 + 4.5 = 5 px, while density 2
     * and 10 dip give 20.5, which is cut to 20.
     */
    public int dipToPx(int dip) {
        return (int) (0.5f + this.displayMetrics.density * dip);
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(
                    Res.getLayoutID("plugin_camera_select_imageview"),
                    viewGroup, false);
            holder.imageView = (ImageView) convertView.findViewById(Res.getWidgetID("image_view"));
            holder.toggleButton = (ToggleButton) convertView.findViewById(Res.getWidgetID("toggle_button"));
            holder.checkBox = (CheckBox) convertView.findViewById(Res.getWidgetID("choosedbt"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Falls back to the placeholder name when position is past dataList. Any path containing
        // "camera_default" gets the default drawable instead of a bitmap load.
        String imagePath = "camera_default";
        if (dataList != null && dataList.size() > position) {
            imagePath = dataList.get(position).imagePath;
        }

        if (imagePath.contains("camera_default")) {
            // Clearing the tag makes any load still running for this recycled view fail the path
            // check in imageCallback.
            holder.imageView.setTag(null);
            holder.imageView.setImageResource(Res.getDrawableID("ic_photo_default"));
        } else {
            ImageItem item = dataList.get(position);
            String thumbPath = dataList.get(position).getImagePath();
            // The tag records which path this view should show; imageCallback compares against it
            // before setting the bitmap.
            holder.imageView.setTag(item.imagePath);
            this.bitmapCache.displayBmp(holder.imageView, item.thumbnailPath,
                    item.imagePath, this.imageCallback);
        }

        // Positions are stored as tags because the holder's views are reused across rows, and
        // ToggleClickListener reads the toggle's tag at click time.
        holder.toggleButton.setTag(Integer.valueOf(position));
        holder.checkBox.setTag(Integer.valueOf(position));
        // A new listener on each bind captures this row's CheckBox, so the activity can tick it
        // after compression.
        holder.toggleButton.setOnClickListener(new ToggleClickListener(holder.checkBox));

        // Checked state comes only from selectedDataList, so an image still compressing in the
        // activity shows as unchecked after a rebind.
        if (selectedDataList.contains(dataList.get(position))) {
            holder.toggleButton.setChecked(true);
            holder.checkBox.setChecked(true);
        }else {
            holder.toggleButton.setChecked(false);
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ToggleButton button, int position, boolean status, CheckBox checkBox);
    }

    public class ViewHolder {
        public ImageView imageView;
        public ToggleButton toggleButton;
        public TextView textView;
        public CheckBox checkBox;

        private ViewHolder() {
        }
    }

    public class ToggleClickListener implements View.OnClickListener {
        public CheckBox checkBox;

        public ToggleClickListener(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View view) {
            if (view instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) view;
                // ToggleButton flips its state before onClick runs, so isChecked passed below is
                // the new state.
                int position = (Integer) toggleButton.getTag();
                // The click is ignored when there is no data, no listener, or the stored position
                // is past the end of the list.
                if (!(AlbumGridViewAdapter.this.dataList == null
                        || AlbumGridViewAdapter.this.onItemClickListener == null
                        || position >= AlbumGridViewAdapter.this.dataList.size())) {
                    AlbumGridViewAdapter.this.onItemClickListener.onItemClick(toggleButton, position, toggleButton.isChecked(),checkBox);
                }
            }
        }
    }

    public BitmapCache.ImageCallback imageCallback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView == null || bitmap == null) {
                Log.e(AlbumGridViewAdapter.this.tagName, "callback, bmp null");
                return;
            }
            String path = (String) params[0];
            // params[0] is read as the loaded image's path. A load is dropped when its view has
            // since been rebound to another path or cleared to the placeholder.
            if (path == null || !path.equals(imageView.getTag())) {
                Log.e(AlbumGridViewAdapter.this.tagName, "callback, bmp not match");
                return;
            }
            imageView.setImageBitmap(bitmap);
        }
    };


}
