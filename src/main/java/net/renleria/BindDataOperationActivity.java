/*
 * Lets the user add images to a grid whose adapter is given a limit of nine, uploads them, and
 * submits the resulting paths with two user IDs as a claim or an appeal. The static start methods
 * put the IDs and the page type into the intent; onCreate reads them, sets the title and disables
 * submit. Picked or captured images come back through onActivityResult into imagePaths, the list
 * the grid adapter was given. Submitting uploads every path, waits until each slot of uploadedUrls
 * is filled, then calls the user service and closes the screen only on state 1.
 */
package net.renleria;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.account.adapter.AddAuthImageAdapter;
import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.assistant.R;
import net.renleria.manager.UmengManager;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.UserService;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CropUtils;
import net.renleria.util.PermissionHelper;

public class BindDataOperationActivity extends AppCompatBaseActivity {

    /**
     * Passed to the image adapter as its maximum count.
     */
    private final static int MAX_IMAGE_COUNT = 9;
    private final static String USER_ID_EXTRA = "user_id";
    private final static String BIND_USER_ID_EXTRA = "bind_user_id";
    private final static String AUTH_PAGE_TYPE_EXTRA = "auth_page_type";
    private final static String SHOW_HINT_DIALOG_EXTRA = "show_hint_dialog";

    /**
     * Page type sent to the server; any value other than CLAIM_TYPE gets the appeal title and the
     * other analytics event.
     */
    private final static int CLAIM_TYPE = 1;
    private final static int APPEAL_TYPE = 2;

    /**
     * The list object given to imageAdapter; addImagePath appends to it and then notifies the
     * adapter.
     */
    private List<String> imagePaths;
    private AddAuthImageAdapter imageAdapter;

    private long userId;
    private long bindUserId;
    private int authPageType;

    /**
     * One slot per image, filled by index as uploads complete; it is recreated on every submit
     * tap.
     */
    private String[] uploadedUrls;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.upload_image_grid_view)
    public GridView mUploadGridView;
    @BindView(R.id.upload_image_submit_button)
    public View mUploadSubmitBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_data_operation);
        ButterKnife.bind(this);


        // Missing extras give 0 for both IDs and CLAIM_TYPE for the page type.
        userId = getIntent().getLongExtra(USER_ID_EXTRA, 0);
        bindUserId = getIntent().getLongExtra(BIND_USER_ID_EXTRA, 0);
        authPageType = getIntent().getIntExtra(AUTH_PAGE_TYPE_EXTRA, CLAIM_TYPE);

        toolbarTitle.setText(getOperationTitle());
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));

        AppManager.getAppManager().addActivity(this);
        imagePaths = new ArrayList<>();
        imageAdapter = new AddAuthImageAdapter(this,
                MAX_IMAGE_COUNT,
                imagePaths,
                new AddAuthImageAdapter.IAddAuthImageAdapterCallback() {
                    //上传按钮开关设置
                    @Override
                    public void onRevokeBtnClick() {
                        // When the adapter calls this, submit is enabled only if imagePaths still
                        // holds a path.
                        if (CollectionUtil.isEmpty(imagePaths)) {
                            mUploadSubmitBtn.setEnabled(false);
                        } else {
                            mUploadSubmitBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public int onPopupSampleResType() {
                        return 0;
                    }
                });

        imageAdapter.setBorderImageVisible(false);
        imageAdapter.setPlaceHolderImageResId(R.drawable.default_claim_data_upload_image);
        imageAdapter.setHintAddImageText(getResources().getString(R.string.renleria_add_image_hint_text));
        mUploadGridView.setAdapter(imageAdapter);

        // Submit starts disabled because no image has been added yet.
        mUploadSubmitBtn.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * Ends the analytics page named by the current title, matching the onPageStart call in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        /*友盟*/
        MobclickAgent.onPageEnd(getOperationTitle());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /*友盟*/
        MobclickAgent.onPageStart(getOperationTitle());
        MobclickAgent.onResume(this);
    }


    @OnClick(R.id.upload_image_submit_button)
    public void onUploadImageBtnClick() {
        // The dialog shown here is dismissed by a failure callback or by onApplyResult or
        // onApplyError.
        showDialog();
        // For example, three images give three slots. Completions may arrive in any order, each
        // writing its own index, and the submit runs once isArrayFillContent accepts the array.
        uploadedUrls = new String[imagePaths.size()];
        QiniuPicUploadService.getInstance().doUploadImage(imagePaths, new QiniuPicUploadService.SimpleUploadImgCallback() {
            @Override
            public void onComplete(int index, String tempPath, String fullPath) {
                super.onComplete(index, tempPath, fullPath);
                // The tempPath argument, not fullPath, is what gets stored and later submitted.
                uploadedUrls[index] = tempPath;
                if (CollectionUtil.isArrayFillContent(uploadedUrls)) {
                    submitUploadedImages(BindDataOperationActivity.this, uploadedUrls);
                }
            }

            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                BindDataOperationActivity.this.dismissDialog();
                Toaster.show("图片上传失败，请重试");
            }

            private void showUploadFailure() {
                BindDataOperationActivity.this.dismissDialog();
                Toaster.show("图片上传失败");
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                // runOnUiThread moves the dismissal and toast onto the main thread, whatever
                // thread reports the failure.
                BindDataOperationActivity.this.runOnUiThread(() -> showUploadFailure());
            }
        });
    }

    /**
     * The result goes to onApplyResult and any error to onApplyError, and both dismiss the upload
     * dialog.
     */
    private void submitClaimData(String[] uploadImageArray) {
        UserService.getInstance().applyOrClaimData(uploadImageArray,
                userId,
                bindUserId,
                authPageType)
                .subscribe(restResponse -> onApplyResult(restResponse),
                        throwable -> onApplyError(throwable));
    }

    /**
     * Any page type other than CLAIM_TYPE yields the appeal title; the title also names the
     * analytics page.
     */
    private String getOperationTitle() {
        if (authPageType == CLAIM_TYPE) {
            return getResources().getString(R.string.renleria_claim_operation_title);
        } else {
            return getResources().getString(R.string.renleria_appeal_operation_title);
        }
    }

    /**
     * Appends and refreshes the grid; the list is non-empty after an append, so submit ends up
     * enabled.
     */
    private void addImagePath(String path) {
        imagePaths.add(path);
        imageAdapter.notifyDataSetChanged();
        if (imagePaths.size() == 0) {
            mUploadSubmitBtn.setEnabled(false);
        } else {
            mUploadSubmitBtn.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Code 3 adds the photo path CropUtils recorded for the camera. Code 1 resolves the
        // returned URI to a file path and ignores the result if none is found. Codes 4096 and 4097
        // open the gallery or camera picker only if the storage or camera permission is now
        // granted.
        switch (requestCode) {
            case 3:
                addImagePath(CropUtils.getCameraTakePhotoPath());
                break;
            case 1:
                String imgPath = CropUtils.getFilePathFromUri(this, data.getData());
                if (TextUtils.isEmpty(imgPath)) {
                    return;
                }

                addImagePath(imgPath);
                break;
            case 4096:
                if (PermissionHelper.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    UploadImageManagerHelper.getInstance().pickFromGallery(this);
                }
                break;
            case 4097:
                if (PermissionHelper.isPermissionGranted(this, Manifest.permission.CAMERA)) {
                    UploadImageManagerHelper.getInstance().pickFromCamera(this);
                }
                break;
        }
    }

    private void onApplyResult(RESTResponse restResponse) {
        dismissDialog();
        // Only state 1 counts as success: it records an analytics event chosen by page type, shows
        // the success hint and closes. Otherwise the screen stays open with the images still
        // listed, so submit can be tapped again.
        if (restResponse.getState() == 1) {
            if (authPageType == CLAIM_TYPE) {
                //友盟自定义事件统计
                UmengManager.getInstance().onEvent(this,
                        "A0513");
            } else {
                UmengManager.getInstance().onEvent(this,
                        "A0514");
            }
            //提交成功
            Toaster.show(R.string.renleria_claim_result_success_hint_message);
            finish();
        } else {
            //提交失败
            Toaster.show(R.string.renleria_claim_result_failed_hint_message);
        }
    }

    /**
     * The dialog is dismissed, the error is logged and a failure message is shown.
     */
    private void onApplyError(Throwable throwable) {
        dismissDialog();
        Log.e("BindDataOperation", "submit failed", throwable);
        Toaster.show(R.string.renleria_claim_result_failed_hint_message);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Returns the field itself, not a copy, so callers see and change the activity's own list.
     */
    public static List getImagePaths(BindDataOperationActivity activity) {
        return activity.imagePaths;
    }

    /**
     * Also returns the live array, which is null until the first submit tap.
     */
    public static String[] getUploadedUrls(BindDataOperationActivity activity) {
        return activity.uploadedUrls;
    }

    /**
     * Static entry point used by the upload callback once every slot is filled.
     */
    public static void submitUploadedImages(BindDataOperationActivity activity, String[] uploadedUrls) {
        activity.submitClaimData(uploadedUrls);
    }

    //--------------------------->  static methods <--------------------------------------------------------------------------------------//

    public static void startBindDataAppealActivity(
            final Context context,
            long sourceUserId,
            long claimUserId) {
        // Appeal launch: sourceUserId becomes user_id and claimUserId becomes bind_user_id, with
        // APPEAL_TYPE as the page type.
        final Intent intent = new Intent(context, BindDataOperationActivity.class);
        intent.putExtra(USER_ID_EXTRA, sourceUserId);
        intent.putExtra(BIND_USER_ID_EXTRA, claimUserId);
        intent.putExtra(AUTH_PAGE_TYPE_EXTRA, APPEAL_TYPE);
        context.startActivity(intent);
    }

    public static void startBindDataAuthActivity(
            final Context context,
            long sourceUserId,
            int claimUserId) {
        // The int claimUserId widens to long, and the hint-dialog flag defaults to false.
        startBindDataAuthActivity(context,
                sourceUserId,
                claimUserId,
                false);
    }

    public static void startBindDataAuthActivity(
            final Context context,
            long sourceUserId,
            long claimUserId,
            boolean showHintDialog) {
        // Claim launch with the same extras plus the hint-dialog flag; CLAIM_TYPE is also what
        // onCreate assumes when the type extra is absent.
        final Intent intent = new Intent(context, BindDataOperationActivity.class);
        intent.putExtra(USER_ID_EXTRA, sourceUserId);
        intent.putExtra(BIND_USER_ID_EXTRA, claimUserId);
        intent.putExtra(AUTH_PAGE_TYPE_EXTRA, CLAIM_TYPE);
        intent.putExtra(SHOW_HINT_DIALOG_EXTRA, showHintDialog);
        context.startActivity(intent);
    }
}
