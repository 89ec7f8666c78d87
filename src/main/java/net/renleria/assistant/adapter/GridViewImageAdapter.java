/*
 * Backs a grid of picked images, given by file path, plus a trailing add cell while there is room
 * below maxCount. The adapter keeps the caller's list and edits it directly. Pressing a cell's
 * delete area removes that path, deletes the file if present and refreshes the grid, and getData
 * or getImageList hand out that same list.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.LogoGlide;

public class GridViewImageAdapter extends BaseAdapter {

    private Context context;

    private List<String> images;

    private LayoutInflater inflater;


    private int maxCount;

    public GridViewImageAdapter(Context context, List<String> images, int maxCount) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (images == null) {
            size = 1;
        } else {
            size = images.size() + 1;
        }
        // One extra cell is kept for adding until the list reaches maxCount; with maxCount 3, two
        // paths give 3 cells and three paths give 3 cells with no add cell.
        return size >= maxCount + 1 ? images.size() : size;
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not provided through the adapter; the paths are read from the list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_league_create_upload_img, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions inside the list show an image with a delete control; any later position is the
        // add cell.
        if (images != null && position < images.size()) {
            final File file =new File(images.get(position));
            LogoGlide.load(images.get(position)).into(holder.ivAddImage);
            holder.relDelete.setVisibility(View.VISIBLE);
            holder.relDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (file.exists()) {
                        file.delete();
                    }
                    // position was captured when this cell was bound; notifyDataSetChanged rebinds
                    // visible cells so their listeners pick up shifted positions.
                    getImageList(GridViewImageAdapter.this).remove(position);
                    notifyDataSetChanged();
                }
            });

        } else {
            // A recycled image cell gets its picture replaced and its delete control hidden here.
            holder.ivAddImage.setImageResource(R.drawable.icon_league_upload);
            holder.relDelete.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.item_iv_cover)
        public
        ImageView ivAddImage;
        @BindView(R.id.item_rel_delete)
        public RelativeLayout relDelete;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public List<String> getData() {
        return images;
    }

    public static List getImageList(GridViewImageAdapter adapter) {
        return adapter.images;
    }

}
