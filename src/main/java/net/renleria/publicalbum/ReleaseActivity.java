/*
 * Builds a league feed post and sends it in two network stages. Picked images live in
 * Bimp.selectedItems and linked schedules in the static schedules list, so both survive this page
 * closing while AlbumActivity is open; they are emptied on a fresh start, on back, and after a
 * successful create. Publishing checks the title and image count, uploads every image in turn
 * through PicUploadService, joins the returned photo paths and the schedule ids with commas, then
 * asks for the album to be created. While a publish runs the button is unclickable, and every
 * failure path makes it clickable again.
 */
package net.renleria.publicalbum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.hjq.toast.Toaster;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.AtAfterScheduleActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.common.adapter.AtScheduleAdapter;
import net.renleria.live.db.League;
import net.renleria.live.model.ResponseData;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.service.PicUploadService;
import net.renleria.view.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 发布联赛动态：标题、内容、最多 9 张图片（AlbumActivity 选取，存于 Bimp.selectedItems）和
 * 最多七个关联赛程（AtAfterScheduleActivity 选取，存于 schedules）。图片逐张上传到联赛相册后
 * 再创建相册。选图时本页关闭，AlbumActivity 带着同一个 intent（含已输入的文字）重新打开本页
 */
public class ReleaseActivity extends AppCompatBaseActivity {

    /**
     * 已关联的赛程，与 AtAfterScheduleActivity、AtAfterLeagueScheduleAdapter、AtScheduleAdapter 共用
     */
    public static List<Schedule> schedules = new ArrayList<>();

    /**
     * Key for the league id as a long extra; openAtSchedule sends the same key name with a String
     * value instead.
     */
    private static final String EXTRA_LEAGUE_ID = "leagueId";
    /**
     * 与 AlbumActivity 设置的 PublicWay.maxSelectCount 相同
     */
    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * These keys carry the typed title and content through the AlbumActivity round trip, because
     * this page is finished while images are picked.
     */
    private static final String EXTRA_TITLE = "releaseTitle";
    private static final String EXTRA_CONTENT = "releaseContent";

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public Button saveBtn;
    public EditText mEtTitle;
    public EditText mEtContent;
    public GridView mImageGrid;
    public View mAtScheduleLay;
    public ListView mScheduleList;

    /**
     * Read from the intent with a default of 0 when the extra is absent.
     */
    private long leagueId;
    private ImageGridAdapter imageAdapter;
    private AtScheduleAdapter scheduleAdapter;
    private CustomProgressDialog progressDialog;

    public static void startReleaseActivity(Context context, long leagueId) {
        // 新的一次发布，清掉上次留下的选择
        schedules.clear();
        Bimp.selectedItems.clear();
        Intent intent = new Intent(context, ReleaseActivity.class);
        intent.putExtra(EXTRA_LEAGUE_ID, leagueId);
        context.startActivity(intent);
    }

    /**
     * ListView 放在滚动页面里时按子项总高度设置它的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Every row is built fresh through getView with no recycled view, and measure(0, 0) passes
        // UNSPECIFIED specs, so each row reports its natural height.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, and Math.max keeps their count at zero for an empty
        // adapter; three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        saveBtn = findViewById(R.id.save_btn);
        mEtTitle = findViewById(R.id.release_et_title);
        mEtContent = findViewById(R.id.release_et_content);
        mImageGrid = findViewById(R.id.release_grid_images);
        mAtScheduleLay = findViewById(R.id.release_ll_at_schedule);
        mScheduleList = findViewById(R.id.release_lv_schedules);

        toolbarTitle.setText(getString(R.string.publish_feed));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText("发布");
        saveBtn.setOnClickListener(v -> publish());

        // On a fresh start the title and content extras are absent, getStringExtra returns null
        // and the fields show empty text; they are only filled when the page comes back from the
        // album.
        Intent intent = getIntent();
        leagueId = intent.getLongExtra(EXTRA_LEAGUE_ID, 0);
        mEtTitle.setText(intent.getStringExtra(EXTRA_TITLE));
        mEtContent.setText(intent.getStringExtra(EXTRA_CONTENT));

        imageAdapter = new ImageGridAdapter();
        mImageGrid.setAdapter(imageAdapter);
        // Clicks are routed by comparing the position with the size of Bimp.selectedItems, not
        // through the adapter's getItem.
        mImageGrid.setOnItemClickListener((parent, view, position, id) -> onImageClick(position));
        mAtScheduleLay.setOnClickListener(v -> openAtSchedule());
        scheduleAdapter = new AtScheduleAdapter(this, schedules, mScheduleList);
        mScheduleList.setAdapter(scheduleAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从选赛程页面回来时刷新
        scheduleAdapter.notifyDataSetChanged();
        // The height is recomputed after the refresh so it matches the new row count; the grid is
        // refreshed as well because it reads Bimp.selectedItems directly.
        setListViewHeightBasedOnChildren(mScheduleList);
        imageAdapter.notifyDataSetChanged();
    }

    private void onImageClick(int position) {
        // With three images the grid has four cells: positions 0 to 2 remove an image and position
        // 3 is the add cell. With nine images there is no add cell, so every click removes.
        if (position < Bimp.selectedItems.size()) {
            // 点已选的图片取消选择
            Bimp.selectedItems.remove(position);
            imageAdapter.notifyDataSetChanged();
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        // The page finishes right after starting the album, so the typed text has to travel in the
        // extras; the images need no extra because they stay in the static list.
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra(EXTRA_LEAGUE_ID, leagueId);
        intent.putExtra(EXTRA_TITLE, mEtTitle.getText().toString());
        intent.putExtra(EXTRA_CONTENT, mEtContent.getText().toString());
        startActivity(intent);
        finish();
    }

    private void openAtSchedule() {
        // When there is no manage info or no league, the name, emblem and format extras are left
        // out and the picker still opens.
        LeagueInfoModel info = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        League league = info != null ? info.getLeague() : null;
        Intent intent = new Intent(this, AtAfterScheduleActivity.class);
        intent.putExtra("leagueId", String.valueOf(leagueId));
        if (league != null) {
            intent.putExtra("leagueName", league.getLeagueName());
            intent.putExtra("leaguePurl", league.getEmblemUrl());
            intent.putExtra("leagueFormat", league.getLeagueFormat());
        }
        startActivity(intent);
    }

    private void publish() {
        // The title is trimmed, so a title of only spaces counts as empty.
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toaster.show("请输入标题");
            return;
        }
        if (Bimp.selectedItems.isEmpty()) {
            Toaster.show("请至少选择一张图片");
            return;
        }
        // The dialog is non-cancellable and the button unclickable so a second publish cannot
        // start while uploads run.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The selection is copied so the upload list is fixed here; concatMap starts each upload
        // only after the previous one completes, keeping responses in image order, toList emits
        // once after all finish, and any single error goes straight to onPublishError.
        saveBtn.setClickable(false);
        // 逐张上传，全部完成后创建相册
        Observable.from(new ArrayList<>(Bimp.selectedItems))
                .concatMap(item -> PicUploadService.getInstance().doUploadAlbum(String.valueOf(leagueId), new File(uploadPath(item))))
                .toList()
                .subscribe(this::onPhotosUploaded, this::onPublishError);
    }

    /**
     * 有压缩后的文件就传压缩后的
     */
    private String uploadPath(ImageItem item) {
        // An empty lubanPath counts as missing, so the original image file is sent.
        return !TextUtils.isEmpty(item.getLubanPath()) ? item.getLubanPath() : item.getImagePath();
    }

    private void onPhotosUploaded(List<JsonParsingResponse> responses) {
        // The responses follow image order, so two uploads give photo paths joined as
        // "first,second".
        StringBuilder photoPaths = new StringBuilder();
        for (JsonParsingResponse response : responses) {
            // One response that is null, has a status other than 1, or lacks photoPath stops the
            // whole publish; no album is created and the uploads already done are not undone here.
            if (response == null || response.getStatus() != 1 || response.getMessage() == null
                    || !response.getMessage().has("photoPath")) {
                onPublishFailed(response != null ? response.getStrMessage() : null);
                return;
            }
            if (photoPaths.length() > 0) photoPaths.append(",");
            photoPaths.append(response.getMessage().get("photoPath").getAsString());
        }
        StringBuilder scIds = new StringBuilder();
        // With no linked schedules scIds stays an empty string.
        for (Schedule schedule : schedules) {
            if (scIds.length() > 0) scIds.append(",");
            scIds.append(schedule.getScheduleId());
        }
        LeagueInfoModel info = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        // seasonId is empty when there is no manage info or it has no season.
        String seasonId = info != null && info.getSeason() != null ? String.valueOf(info.getSeason().getSeasonId()) : "";
        // Title and content are read from the fields again at this point and trimmed, not taken
        // from the values checked in publish.
        PicUploadService.getInstance().doCreateAlbum(String.valueOf(leagueId), seasonId,
                mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim(),
                scIds.toString(), photoPaths.toString())
                .subscribe(this::onAlbumCreated, this::onPublishError);
    }

    private void onAlbumCreated(ResponseData response) {
        // Only status 1 counts as success; the shared selections are cleared only then, so after a
        // failed create they remain for a retry.
        if (response != null && response.getStatus() == 1) {
            progressDialog.dismiss();
            Toaster.show("发布成功");
            schedules.clear();
            Bimp.selectedItems.clear();
            EventBus.getDefault().post(new CommonEventBusEvent("user_dynamic_has_changed"));
            finish();
        } else {
            onPublishFailed(response != null ? response.getMessage() : null);
        }
    }

    private void onPublishFailed(String message) {
        // Handles rejections reported by the server; a null or empty message falls back to the
        // generic text.
        progressDialog.dismiss();
        saveBtn.setClickable(true);
        Toaster.show(TextUtils.isEmpty(message) ? "发布失败，请稍后重试" : message);
    }

    /**
     * Handles errors thrown by either network stage; ErrorUtil chooses the text shown.
     */
    private void onPublishError(Throwable throwable) {
        progressDialog.dismiss();
        saveBtn.setClickable(true);
        ErrorUtil.toast(throwable);
    }

    @Override
    public void onBackPressed() {
        // 放弃发布，清掉选择
        schedules.clear();
        Bimp.selectedItems.clear();
        super.onBackPressed();
    }

    /**
     * 已选图片加一个“添加”格，选满 9 张后不再显示添加格
     */
    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = Bimp.selectedItems.size();
            // Eight images give nine cells, the last being the add cell; nine images give nine
            // cells and no add cell.
            return count < MAX_IMAGE_COUNT ? count + 1 : count;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item behind it and returns null.
            return position < Bimp.selectedItems.size() ? Bimp.selectedItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is already an ImageView.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ReleaseActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells are a quarter of the grid width; before the grid is laid out its width is 0
            // and WRAP_CONTENT is used instead.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            if (position < Bimp.selectedItems.size()) {
                // The grid always shows the original imagePath, never the compressed file.
                Glide.with(ReleaseActivity.this).load(new File(Bimp.selectedItems.get(position).getImagePath())).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.renleria_icon_add);
            }
            return imageView;
        }
    }
}
