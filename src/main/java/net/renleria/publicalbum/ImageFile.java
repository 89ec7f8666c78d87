/*
 * Lists the folders gathered earlier in the static AlbumActivity.imageBuckets, using a plain
 * ListView with the platform activity_list_item row. Each row shows the first image's parent
 * directory name and the image count, and loads that image's thumbnail, or the image itself when
 * there is none, as the icon through Glide. A null bucket list gives an empty screen.
 */
package net.renleria.publicalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;

/**
 * 相册文件夹列表（AlbumActivity.imageBuckets）：每行是封面、文件夹名和图片数。
 * 点选一个文件夹后重新打开 AlbumActivity（沿用传入的 intent），只显示该文件夹的图片。
 */
public class ImageFile extends AppCompatBaseActivity {

    /** 选中的文件夹在 AlbumActivity.imageBuckets 中的位置 */
    public static final String EXTRA_FOLDER = "album_folder";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        List<ImageBucket> buckets = AlbumActivity.imageBuckets != null ? AlbumActivity.imageBuckets : new ArrayList<>();
        listView.setAdapter(new ArrayAdapter<ImageBucket>(this, android.R.layout.activity_list_item, android.R.id.text1, buckets) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row and writes the bucket's toString into
                // text1, which the next lines replace.
                View row = super.getView(position, convertView, parent);
                List<ImageItem> images = getItem(position).imageList;
                // Needs at least one image per bucket; AlbumHelper only opens a bucket while
                // adding an image, so its lists are never empty.
                ImageItem cover = images.get(0);
                ((TextView) row.findViewById(android.R.id.text1))
                        .setText(new File(cover.imagePath).getParentFile().getName() + "(" + images.size() + ")");
                Glide.with(ImageFile.this).load(cover.thumbnailPath != null ? cover.thumbnailPath : cover.imagePath)
                        .into((ImageView) row.findViewById(android.R.id.icon));
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Reusing the intent that opened this screen sends its extras back to AlbumActivity,
            // with the chosen position added under EXTRA_FOLDER.
            Intent intent = getIntent();
            intent.setClass(this, AlbumActivity.class);
            intent.putExtra(EXTRA_FOLDER, position);
            // 关闭原来的相册页，用新的 intent 重建
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing here means Back from the new album page does not return to this folder
            // list.
            finish();
        });
    }
}
