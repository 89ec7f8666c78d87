/*
 * Shows the phone's images in a grid so the user can pick up to a fixed number of them, and
 * compresses each pick before it counts. init loads the buckets from AlbumHelper, optionally keeps
 * only one folder, sorts the images newest first and hands the first 100 to AlbumGridViewAdapter
 * together with the shared static Bimp.selectedItems list. A tap on a grid toggle puts the image
 * into pendingItems while Luban compresses it, and only on success does it move into
 * Bimp.selectedItems. The Done button's label and state follow that list's size. Done and Back
 * both forward the launching intent to ReleaseActivity and close this screen.
 */
package net.renleria.publicalbum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.util.CropUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AlbumActivity extends AppCompatBaseActivity {
    //显示手机里图片的列表控件
    private GridView gridView;
    //当手机里没有图片时，提示用户没有图片的控件
    private TextView emptyView;
    //完成按钮
    private Button button;
    /**
     * Created in init over selectedImages; changes to that list reach the grid only after
     * notifyDataSetChanged.
     */
    private AlbumGridViewAdapter gridAdapter;

    @BindView(R.id.save_small_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    private AlbumHelper albumHelper;
    private Context context;
    //所有相册里的图片，按修改时间从新到旧排序
    private ArrayList<ImageItem> allImages;
    //gridView中显示的图片，最多100张
    private ArrayList<ImageItem> selectedImages;

    /**
     * Static, so the bucket list from the latest init outlives this activity instance and is
     * readable from other classes.
     */
    public static List<ImageBucket> imageBuckets;

    /**
     * Decoded from a drawable resource in every onCreate and held in a public static field.
     */
    public static Bitmap noPicturesBitmap;
    private RelativeLayout bottomBar;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * True only while a finger drags the grid, so onScroll toggles the bottom bar for drags and
     * not for flings or layout passes.
     */
    private boolean scrolling = false;
    /**
     * First visible position at the previous drag step; comparing it with the new one gives the
     * scroll direction.
     */
    private int lastFirstVisibleItem = 0;
    /**
     * The intent that started this activity. It is reused to open ImageFile and ReleaseActivity,
     * so its extras, including the folder index, travel along.
     */
    private Intent intent;

    //收到广播后刷新图片列表
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws the grid. The image lists built in init are not reloaded, so a
            // broadcast can change check marks taken from Bimp.selectedItems but not which images
            // are shown.
            gridAdapter.notifyDataSetChanged();
        }

    };

    private Handler handler = new Handler();
    private int touchSlop;
    //已点选、正在压缩的图片
    private final List<ImageItem> pendingItems = new ArrayList<>();

    //初始化，给一些对象赋值
    private void init() {
        // Initialised on every init because onDestroy destroys the helper.
        albumHelper = AlbumHelper.getHelper();
        albumHelper.init(getApplicationContext());
        imageBuckets = albumHelper.getImagesBucketList(false);

        allImages = new ArrayList<>();
        selectedImages = new ArrayList<>();

        // 从文件夹列表（ImageFile）回来时只取选中文件夹的图片
        int folder = getIntent().getIntExtra(ImageFile.EXTRA_FOLDER, -1);
        for (int i = 0; i<imageBuckets.size(); i++) {
            if (folder < 0 || folder == i)
                allImages.addAll(imageBuckets.get(i).imageList);
        }

        // Orders by imageModeTime descending, so the newest image comes first: times 300 and 100
        // give -1, which puts 300 ahead. Equal times give 0, and Collections.sort is stable, so
        // ties keep their bucket order.
        Comparator<ImageItem> comparator = new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem lhs, ImageItem rhs) {

                if (lhs.imageModeTime > rhs.imageModeTime) {
                    return -1;
                } else if (lhs.imageModeTime.equals(rhs.imageModeTime)) {
                    return 0;
                } else if (lhs.imageModeTime < rhs.imageModeTime) {
                    return 1;
                }
                return 0;
            }
        };

        Collections.sort(allImages,comparator);

        // Copies at most the first 100 sorted images: with 250 images the grid shows the 100
        // newest, and with 40 it shows all 40.
        for (ImageItem imageItem:allImages) {
            if (selectedImages.size() == 100) {
                break;
            }

            selectedImages.add(imageItem);
        }

        intent = getIntent();
        bottomBar = (RelativeLayout) findViewById(Res.getWidgetID("headview"));

        // Tapping this bar opens ImageFile with the same intent, so the folder picker receives the
        // current extras.
        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(AlbumActivity.this,ImageFile.class);
                startActivity(intent);
            }
        });

        gridView = (GridView) findViewById(Res.getWidgetID("myGrid"));
        // The adapter shares selectedImages and Bimp.selectedItems by reference, so adding to
        // Bimp.selectedItems changes which rows render as checked on their next bind.
        gridAdapter = new AlbumGridViewAdapter(this, selectedImages, Bimp.selectedItems);
        gridView.setAdapter(gridAdapter);


        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                AlbumActivity.this.firstVisibleItem = firstVisibleItem;
                AlbumActivity.this.visibleItemCount = visibleItemCount;
                AlbumActivity.this.totalItemCount = totalItemCount;
            }
        });

        // Drives the bottom bar: drags show or hide it by direction, and coming to rest at either
        // end of the list settles it.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        scrolling = false;
                        // At rest, reaching the last item hides the bar and being at the first
                        // item shows it.
                        boolean isBottom = gridView.getLastVisiblePosition() == (gridView.getCount() - 1);
                        if (isBottom) {
                            hideBottomBar();
                        }
                        boolean isTop = gridView.getFirstVisiblePosition() == 0;
                        if (isTop) {
                            showBottomBar();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        scrolling = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        scrolling = false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrolling) {
                    // A larger first visible position means the list moved toward its end: 4 to 8
                    // hides the bar, 8 to 4 shows it, and equal positions change nothing.
                    int current = firstVisibleItem;
                    if (current > lastFirstVisibleItem) {
                         hideBottomBar();
                    } else if (current < lastFirstVisibleItem) {
                         showBottomBar();
                    }
                    lastFirstVisibleItem = current;
                }
            }
        });
        emptyView = (TextView) findViewById(Res.getWidgetID("myText"));
        // When selectedImages is empty, the grid hides itself and shows emptyView instead.
        gridView.setEmptyView(emptyView);

        // The label is the "finish" resource string followed by the selected count and the limit,
        // for example (3/9).
        saveBtn.setText(Res.getString("finish")+"(" + Bimp.selectedItems.size() + "/" + PublicWay.maxSelectCount + ")");
    }

    private Runnable showBottomBarTask = new Runnable() {
        @Override
        public void run() {
            showBottomBar();
        }
    };

    public void showBottomBar() {
        // Acts only when the bar is GONE, so repeated calls during a drag don't restart the
        // animation. The bar stays INVISIBLE while it slides 30 px up into place over 200 ms and
        // becomes VISIBLE only when the animation ends.
        if ((bottomBar != null) && (bottomBar.getVisibility() == View.GONE)) {
            bottomBar.setVisibility(View.INVISIBLE);
            TranslateAnimation trans = new TranslateAnimation(bottomBar.getLeft(), bottomBar.getLeft(), 30, 0);
            trans.setDuration(200);
            trans.setInterpolator(new OvershootInterpolator(0.6f));
            bottomBar.startAnimation(trans);
            trans.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private void hideBottomBar() {
        // Mirrors showBottomBar: it runs only from VISIBLE, slides the bar 30 px down and sets
        // GONE at the end. Until then a showBottomBar call still sees VISIBLE and does nothing.
        if ((bottomBar != null) && (bottomBar.getVisibility() == View.VISIBLE)) {
            TranslateAnimation trans = new TranslateAnimation(bottomBar.getLeft(), bottomBar.getLeft(), 0, 30);
            trans.setDuration(200);
            trans.setInterpolator(new OvershootInterpolator(0.6f));
            bottomBar.startAnimation(trans);
            trans.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    //注册监听器
    private void bindListeners() {

        gridAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            /**
             *
             * @param toggleButton 传入的控制相册图片front的ToggleButton
             * @param position  position
             * @param isChecked ToggleButton的状态
             * @param checkBox 显示选中状态的CheckBox
             */
            @Override
            public void onItemClick(final ToggleButton toggleButton, final int position,
                                    boolean isChecked, final CheckBox checkBox) {
                // The limit counts images already selected plus those still compressing. With
                // limit 9, 7 selected and 2 pending, tapping an unselected image lands here, its
                // toggle is reset and the toast shows. Tapping a selected image also lands here,
                // but unselectItem removes it, so unchecking still works at the limit.
                if (Bimp.selectedItems.size() + pendingItems.size() >= PublicWay.maxSelectCount){

                    toggleButton.setChecked(false);
                    checkBox.setChecked(false);
                    // Deselecting a still-pending image at the limit drops it from pendingItems,
                    // so its later compression result is ignored.
                    if (!unselectItem(selectedImages.get(position))
                            && !pendingItems.remove(selectedImages.get(position))){
                        Toast.makeText(AlbumActivity.this, Res.getString("only_choose_num"),
                                Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // isChecked is the toggle's state after the tap. Checking only marks the image as
                // pending; the check box is ticked and the image counted only once compression
                // succeeds.
                if (isChecked){

                    pendingItems.add(selectedImages.get(position));
                    Luban.with(AlbumActivity.this)
                        .load(selectedImages.get(position).getImagePath())                                   // 传入要压缩的图片
                        .ignoreBy(500)                                  // 忽略不压缩图片的大小
                        .setTargetDir(CropUtils.cameraTakePhotoPath)                        // 设置压缩后文件存储位置
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // GIFs and empty paths are excluded from compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // If the image left pendingItems in the meantime, because the user
                                // unchecked it or it was removed in the limit branch, this result
                                // is dropped and nothing is selected.
                                if (!pendingItems.remove(selectedImages.get(position))) {
                                    return;
                                }
                                //圈外的方形打勾
                                checkBox.setChecked(true);
                                // The compressed file's path is stored on the item before it joins
                                // Bimp.selectedItems, so the selected item carries that path.
                                selectedImages.get(position).setLubanPath(file.getPath());
                                Bimp.selectedItems.add(selectedImages.get(position));
                                saveBtn.setText(Res.getString("finish")+"(" + Bimp.selectedItems.size() + "/" + PublicWay.maxSelectCount + ")");
                                saveBtn.setClickable(true);
                                saveBtn.setTextColor(Color.WHITE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Reverts the row only if the image was still pending; otherwise
                                // the user has already unchecked it.
                                if (pendingItems.remove(selectedImages.get(position))) {
                                    toggleButton.setChecked(false);
                                    checkBox.setChecked(false);
                                }
                            }
                        }).launch();
                } else {//删除图片
                         // Removing from both lists covers an image still compressing as well as
                         // one already selected, and removing an absent item changes nothing.
                         pendingItems.remove(selectedImages.get(position));
                         Bimp.selectedItems.remove(selectedImages.get(position));
                        checkBox.setChecked(false);
                         saveBtn.setText(Res.getString("finish")+"(" + Bimp.selectedItems.size() + "/" + PublicWay.maxSelectCount + ")");
                }

                // Refreshes the label, clickability and colour from the current selected count;
                // the limit branch returns before reaching this.
                isShowOkBt();
            }
        });


        saveBtn.setOnClickListener(new AlbumSendListener());
    }

    //完成按钮的监听
    public class AlbumSendListener implements View.OnClickListener {
        /**
         * Private constructor, so only code inside this activity can create it, as bindListeners
         * does.
         */
        private AlbumSendListener() {
        }

        @Override
        public void onClick(View v) {
            // Forwards the launching intent, extras included, to ReleaseActivity and closes the
            // album, the same as the toolbar back arrow.
            intent.setClass(context, ReleaseActivity.class);

            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns true only if the item was in Bimp.selectedItems and has been removed, and updates
     * the count label. False tells the caller to try pendingItems next.
     */
    private boolean unselectItem(ImageItem item){
        if (Bimp.selectedItems.contains(item)){
            Bimp.selectedItems.remove(item);
            saveBtn.setText(Res.getString("finish")+"(" + Bimp.selectedItems.size() + "/" + PublicWay.maxSelectCount + ")");
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.getLayoutID("plugin_camera_album"));
        // Views must be bound before init, which writes saveBtn's label.
        ButterKnife.bind(this);

        // Resets the shared limit to 9 on every open; the labels and the limit check in
        // onItemClick read it.
        PublicWay.maxSelectCount = 9;
        PublicWay.activityList.add(this);
        context = this;
        //注册广播，收到后刷新图片列表
        IntentFilter filter = new IntentFilter("data.broadcast.action");
        registerReceiver(refreshReceiver, filter);

        noPicturesBitmap = BitmapFactory.decodeResource(getResources(),
                 Res.getDrawableID("plugin_camera_no_pictures"));

        init();
        toolbarTitle.setText(getString(R.string.publish_feed));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // This plain label is replaced with the counted form by isShowOkBt at the end of onCreate.
        saveBtn.setText("完成");

        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setClickable(false);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            onNavigationClick(view);
        });

        // Listeners are attached after init because gridAdapter and saveBtn must exist first.
        // isShowOkBt then sets the Done button from whatever Bimp.selectedItems already holds,
        // since this activity never clears it.
        bindListeners();
        isShowOkBt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from onCreate and destroys the shared AlbumHelper, so the next
        // open reloads images through init.
        unregisterReceiver(refreshReceiver);
        if (AlbumHelper.getHelper() != null) {
            AlbumHelper.DesoryAlbumHeler();
        }
    }



    private void onNavigationClick(View view) {
        intent.setClass(context, ReleaseActivity.class);

        startActivity(intent);
        finish();
    }

    @Override
    public void onRestart() {
        // Picks up changes made to Bimp.selectedItems while another activity was in front.
        isShowOkBt();
        super.onRestart();
    }

    /**
     * The label is the same in both branches; only clickability and colour depend on whether at
     * least one image is selected.
     */
    public void isShowOkBt() {
        if (Bimp.selectedItems.size() > 0) {
            saveBtn.setText(Res.getString("finish") + "(" + Bimp.selectedItems.size() + "/" + PublicWay.maxSelectCount + ")");
            saveBtn.setClickable(true);
            saveBtn.setTextColor(Color.WHITE);
        } else {
            saveBtn.setText(Res.getString("finish") + "(" + Bimp.selectedItems.size() + "/" + PublicWay.maxSelectCount + ")");
            saveBtn.setClickable(false);
            saveBtn.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }
}
