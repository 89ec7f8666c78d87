/*
 * Turns a list of image paths or URLs into tiles of an adapter view for uploading authentication
 * images, with an extra "add" tile in edit mode. ViewHolder.bind picks each tile's role by its
 * position. An image tile gets a remove button that edits the shared list and notifies the
 * callback. The add tile's click requests storage permission, then shows a sample-image dialog
 * chosen by the callback's type, then opens the gallery picker for the remaining slots. Bound
 * image views are cached by position in originImageViews, which AuthImageClick reads on click to
 * start a full-screen TransferImage preview.
 */
package net.renleria.account.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.hitomi.tilibrary.TransferImage;
import com.hjq.toast.Toaster;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.renleria.account.dialog.AuthSampleImagePopupDialog;
import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.assistant.R;
import net.renleria.manager.PermissionManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;

/**
 * 新增认证图片 Adapter
 */
public class AddAuthImageAdapter extends BaseAdapter {

    /**
     * 本地
     */
    public static final int TYPE_LOCAL = 1;
    /**
     * The TYPE_ values are what onPopupSampleResType is expected to return; showSampleImageDialog
     * maps each to a sample drawable, and any unknown value falls back to the TYPE_LOCAL sample.
     */
    public static final int TYPE_HM = 2;
    public static final int TYPE_TW = 3;
    /**
     * 外援
     */
    public static final int TYPE_FOREIGN = 4;
    /**
     * 裁判
     */
    public static final int TYPE_JUDGE = 5;
    /**
     * 教练
     */
    public static final int TYPE_COACH = 6;
    /**
     * 初始值
     */
    public static final int TYPE_DEFAULT = 0;


    /**
     * Default instance obtained once in the constructor; every preview built in showTransferImage
     * is set up onto it.
     */
    private TransferImage transferImage;
    private FragmentActivity activity;
    private int maxUploadImageCount;
    /**
     * Holds the caller's own list object, not a copy, so removals made here change the caller's
     * list too.
     */
    private List<String> imageList;
    /**
     * Keys are tile positions; SparseArray keeps keys sorted, so index order equals position
     * order, which cacheImageView's trimming and AuthImageClick's copy both rely on.
     */
    private SparseArray<ImageView> originImageViews;
    /**
     * When false, no add tile is counted, remove icons are hidden and the add-tile path shows an
     * image instead of the placeholder.
     */
    private boolean editable;
    private IAddAuthImageAdapterCallback callback;
    // 占位图片，添加新图片
    private int placeHolderImageResId;
    // 是否展示边框图
    private boolean borderImageVisible;
    // 添加图片的提示文字
    private String hintAddImageText;

    public interface IAddAuthImageAdapterCallback {
        /**
         * Called only after storage permission is fully granted; the returned value selects the
         * sample picture.
         */
        int onPopupSampleResType();

        /**
         * Called after an image has been removed from imageList and before the adapter refreshes.
         */
        void onRevokeBtnClick();
    }


    /**
     * Shortcut that starts in edit mode.
     */
    public AddAuthImageAdapter(FragmentActivity actContext, int maxUploadImageCount,
                               List<String> imageList, IAddAuthImageAdapterCallback callback) {
        this(actContext, true, maxUploadImageCount, imageList, callback);
    }


    public AddAuthImageAdapter(FragmentActivity actContext, boolean editable,
                                int maxUploadImageCount, List<String> imageList, IAddAuthImageAdapterCallback callback) {

        // Placeholder and border get defaults here; hint text stays null until set, so the
        // layout's own sub text is shown.
        this.transferImage = TransferImage.getDefault(actContext);
        this.activity = actContext;
        this.maxUploadImageCount = maxUploadImageCount;
        this.imageList = imageList;
        this.originImageViews = new SparseArray<>();
        this.editable = editable;
        this.callback = callback;
        this.placeHolderImageResId = R.drawable.authentication_placeholder;
        this.borderImageVisible = true;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        int imageListSize = imageList == null ? 0 : imageList.size();
        if (!editable) {
            return imageListSize;
        }

        // Edit mode adds one slot for the add tile until the limit is reached, e.g. max 3 with 2
        // images gives 3 tiles (2 images plus add), and 3 or more images give exactly 3.
        return imageListSize < maxUploadImageCount ? imageListSize + 1 : maxUploadImageCount;
    }

    @Override
    public Object getItem(int position) {
        // Items are identified only by position; the data itself lives in imageList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (null == convertView) {
            // Inflated without a parent; the holder is stored as the tag so a recycled view skips
            // the findViewById calls.
            convertView = View.inflate(activity, R.layout.layout_authentication_add_image_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Listeners, visibility and images are all set again in bind because the view may be
        // recycled from another position.
        vh.bind(position);

        return convertView;
    }

    /**
     * 是否允许添加图片
     */
    public void setAdapterEditable(boolean editable) {
        this.editable = editable;
        // A refresh is needed because getCount and every tile's role depend on this flag.
        notifyDataSetChanged();
    }

    /**
     * 设置是否展示边框图片
     */
    public void setBorderImageVisible(boolean borderImageVisible) {
        // No refresh is triggered, so the change shows only on tiles bound afterwards; the hint
        // text and placeholder setters below behave the same way.
        this.borderImageVisible = borderImageVisible;
    }

    /**
     * 设置底部提示文字
     */
    public void setHintAddImageText(String hintAddImageText) {
        this.hintAddImageText = hintAddImageText;
    }

    /**
     * 设置占位图
     */
    public void setPlaceHolderImageResId(int placeHolderImageResId) {
        this.placeHolderImageResId = placeHolderImageResId;
    }

    public class ViewHolder {
        // 图片容器
        public View borderView;
        // 主图
        public ImageView imageView;
        // 移除图片
        public ImageView revokeIconView;
        // 辅助文案
        public TextView subTextView;

        public ViewHolder(View view) {
            this.borderView = view.findViewById(R.id.authentication_upload_image_border);
            this.imageView = (ImageView) view.findViewById(R.id.authentication_upload_image_view);
            this.revokeIconView = (ImageView) view.findViewById(R.id.authentication_revoke_image_icon);
            this.subTextView = (TextView) view.findViewById(R.id.authentication_add_image_sub_text);
        }

        /**
         * 依次缓存条目ImageView，用于图片预览
         */
        private void cacheImageView(int position, ImageView imageView) {
            // Overwrites any view cached earlier under the same position.
            originImageViews.put(position, imageView);
            int listSize = imageList.size();
            // In edit mode only the first maxUploadImageCount images can show, so the cache is
            // capped at min(list size, max). Read-only mode shows the whole list.
            if (editable && listSize >= maxUploadImageCount) {
                listSize = maxUploadImageCount;
            }
            // 缓存数量不超过图片数量
            int imageViewSize = originImageViews.size();
            if (imageViewSize > listSize) {
                // Drops the highest positions, e.g. after removing one of three images with max 3
                // the keys 0,1,2 shrink to 0,1 the next time an image tile is bound.
                originImageViews.removeAtRange(listSize, imageViewSize - listSize);
            }
        }

        /**
         * 移除选择的图片
         */
        private void removeImageAt(int position, View view) {
            // Removal edits the caller's list in place, then the callback runs, then the refresh
            // re-derives the count and rebinds, so later images shift down one position.
            imageList.remove(position);
            callback.onRevokeBtnClick();
            AddAuthImageAdapter.this.notifyDataSetChanged();
        }

        /**
         * 移除最后一张图片
         */
        private void removeLastImageAt(int position, View view) {
            imageList.remove(position);
            callback.onRevokeBtnClick();
            AddAuthImageAdapter.this.notifyDataSetChanged();
        }

        /** 申请存储卡权限 */
        private void requestStoragePermission(View view) {
            // Both storage permissions are requested together; onGranted's flag tells whether all
            // of them were granted.
            PermissionManager.getInstance().requestPermission(AddAuthImageAdapter.this.activity, new PermissionManager.OnPermissionRequestCallback() {

                @Override
                public void onGranted(boolean all) {
                    if (all) {
                        // Only a full grant leads on to the sample dialog and from there to the
                        // picker.
                        showSampleImageDialog(callback.onPopupSampleResType());
                        return;
                    }

                    // A partial grant only shows a hint; a denial does nothing.
                    Toaster.show(R.string.renleria_permission_granted_storage_hint);

                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {

                }
            }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }

        /**
         * 设置辅助文案是否可见
         */
        private void setSubTextVisible(boolean visible) {
            // INVISIBLE keeps the text's space, so tiles with and without the hint keep the same
            // layout.
            subTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (visible) {
                // With no hint set, the text already in the view is left as it is.
                if (!TextUtils.isEmpty(hintAddImageText)) {
                    subTextView.setText(hintAddImageText);
                }
            }
        }

        private void updateBorderVisibility() {
            if (borderImageVisible){
                borderView.setVisibility(View.VISIBLE);
            }else{
                // GONE removes the border from the layout instead of only hiding it.
                borderView.setVisibility(View.GONE);
            }
        }

        public void bind(final int position) {
            // The first branch takes an image position while the list is within the limit, e.g.
            // max 3 with 2 images binds positions 0 and 1 here and leaves position 2 for the add
            // tile.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 非最后一张图片
            if (imageList != null && position < imageList.size()
                    && imageList.size() <= maxUploadImageCount) {
                cacheImageView(position, imageView);
                if (editable) {
                    revokeIconView.setVisibility(View.VISIBLE);
                } else {
                    revokeIconView.setVisibility(View.INVISIBLE);
                }
                setSubTextVisible(false);

                // A path to an existing file is loaded through a file Uri; any other non-empty
                // string is passed to LogoGlide unchanged. An empty entry loads nothing, so the
                // recycled view keeps what it last showed.
                String image = imageList.get(position);
                if (!TextUtils.isEmpty(image)) {
                    File file = new File(image);
                    if (file.exists()) {
                        LogoGlide.load(Uri.fromFile(file)).into(imageView);
                    } else {
                        LogoGlide.load(image).into(imageView);
                    }
                }

                // 移除按钮
                revokeIconView.setOnClickListener((view) -> removeImageAt(position, view));

                // The listener captures this bind's position; the list and the shared cache are
                // passed by reference, so the preview sees their state at click time.
                imageView.setOnClickListener(new AuthImageClick(position, imageList, originImageViews));
                updateBorderVisibility();
                return;
            }

            // 数组size最后一张图片
            if (imageList != null && position == imageList.size() - 1
                    && imageList.size() == maxUploadImageCount) {
                cacheImageView(position, imageView);
                if (editable) {
                    revokeIconView.setVisibility(View.VISIBLE);
                } else {
                    revokeIconView.setVisibility(View.INVISIBLE);
                }
                setSubTextVisible(false);

                String image = imageList.get(position);

                if (!TextUtils.isEmpty(image)) {
                    File file = new File(image);
                    if (file.exists()) {
                        LogoGlide.load(Uri.fromFile(file)).into(imageView);
                    } else {
                        LogoGlide.load(image).into(imageView);
                    }
                }
                // 移除按钮
                revokeIconView.setOnClickListener((view) -> removeLastImageAt(position, view));

                imageView.setOnClickListener(new AuthImageClick(position, imageList, originImageViews));

                updateBorderVisibility();
                return;
            }

            // +添加一张图片
            revokeIconView.setVisibility(View.INVISIBLE);

            // Reached by every position not taken above; the remove icon is hidden in both cases
            // below.
            if (editable) {
                setSubTextVisible(true);

                // 加载占位图
                Glide.with(activity)
                        .load(placeHolderImageResId)
                        .fitCenter().dontAnimate().into(imageView);
                // The click starts the chain: storage permission, then the sample dialog, then the
                // picker.
                imageView.setOnClickListener(view -> requestStoragePermission(view));
            } else {
                // In read-only mode this path shows an image; that happens when the list holds
                // more images than maxUploadImageCount, since getCount then covers the whole list
                // while the first branch only accepts lists within the limit.
                cacheImageView(position, imageView);

                setSubTextVisible(false);

                String image = imageList.get(position);
                if (!TextUtils.isEmpty(image)) {
                    File file = new File(image);
                    if (file.exists()) {
                        LogoGlide.load(Uri.fromFile(file)).into(imageView);
                    } else {
                        LogoGlide.load(image).into(imageView);
                    }
                }
                imageView.setOnClickListener(new AuthImageClick(position, imageList, originImageViews));

            }

            updateBorderVisibility();
        }

    }

    public class AuthImageClick implements View.OnClickListener {
        /**
         * Fixed when the tile is bound.
         */
        private int position;
        // 图片显示列表
        private List<String> urlList;
        // 原始图片控件
        private List<ImageView> originImageList;
        /**
         * Shared with the adapter, not copied, so cacheImageView calls made after binding are
         * visible here.
         */
        private SparseArray<ImageView> originImageSparseArray;

        public AuthImageClick(int position, List<String> urlList, SparseArray<ImageView> originImageSparseArray) {
            this.position = position;
            this.urlList = urlList;
            this.originImageSparseArray = originImageSparseArray;
        }


        @Override
        public void onClick(View v) {
            // The views are copied at click time, in ascending position order, so list index i
            // matches image i for setOriginIndex.
            List<ImageView> imageViewList = new ArrayList<>();
            for (int i = 0; i < originImageSparseArray.size(); i++) {
                ImageView imageView = originImageSparseArray.get(originImageSparseArray.keyAt(i));
                imageViewList.add(imageView);
            }
            this.originImageList = imageViewList;
            // 图片预览
            showTransferImage(position, urlList, originImageList);
        }
    }

    /**
     * 显示图片预览
     */
    private void showTransferImage(int position, List<String> urlList, List<ImageView> originImagList) {
        // Origin views and URLs are paired by index, and setOriginIndex picks the clicked one as
        // the image to open on.
        TransferImage transferImage = new TransferImage.Builder(activity)
                .setBackgroundColor(Color.BLACK)
                .setOriginImageList(originImagList)
                .setImageUrlList(urlList)
                .setOriginIndex(position)
                .setup(this.transferImage);

        // An Exception from show is printed and not rethrown, so the click handler returns
        // normally and no preview appears.
        try {
            transferImage.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开本地相册选择图片
     */
    private void openMatisseSelector() {
        // Remaining slots, e.g. max 3 with 1 image asks the picker for up to 2; a null or empty
        // list gives the full max.
        int count = maxUploadImageCount - (CollectionUtil.isEmpty(imageList) ? 0 : imageList.size());
        UploadImageManagerHelper.getInstance().openMatisse(activity, count, maxUploadImageCount);
    }

    /**
     * 根据类型展示示例图片弹窗
     */
    private void showSampleImageDialog(int resType) {
        // Starts at the local sample; the known types overwrite it and the default case keeps it.
        int resId = R.drawable.sample_upload_local_img;
        switch (resType) {
            case TYPE_HM:
                resId = R.drawable.sample_upload_hm_img;
                break;
            case TYPE_TW:
                resId = R.drawable.sample_upload_tw_img;
                break;
            case TYPE_FOREIGN:
                resId = R.drawable.sample_upload_foreign_img;
                break;
            case TYPE_JUDGE:
                resId = R.drawable.sample_upload_judge_img;
                break;
            case TYPE_COACH:
                resId = R.drawable.sample_upload_coach_img;
                break;
            case TYPE_DEFAULT:
            case TYPE_LOCAL:
            default:
                resId = R.drawable.sample_upload_local_img;
                break;
        }
        // The picker is opened only through the dialog's callback, not directly from here.
        AuthSampleImagePopupDialog dialog = new AuthSampleImagePopupDialog(activity, resId, () -> {
            // 打开本地相册
            openMatisseSelector();
        });

        dialog.showDialog();
    }
}
