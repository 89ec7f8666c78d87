/*
 * Lets the signed-in user view and edit their profile: it loads the profile into the avatar,
 * nickname and real-name views, saves a changed nickname, and replaces the avatar. Changing the
 * avatar is a chain of steps: changeUserIcon opens the picker, onActivityResult sends the pick to
 * cropping, then the crop result goes through compressImage, uploadUserIcon and finally
 * updateUserHeadPath. Every step checks the shared UploadImageManagerHelper.uploadEvent, so the
 * chain only goes on while that value is still "userHeadPath". originalNickName is written by
 * fillUserInfo and read by the text watcher to decide whether the title bar shows the save text. A
 * successful save of either field posts "user_info_has_changed" on the EventBus.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.UserUpdateParam;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.network.Account;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.UserService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.UploadUser;
import net.renleria.publicalbum.FileUtils;
import net.renleria.usermainpage.UserEditInfo;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.MMKVUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.matisse.Matisse;
import net.renleria.view.popup.CommonCenterPop;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @describe 用户信息界面
 */
public class AssistantUserInfoActivity extends BaseActivity {

    @BindView(R.id.assistant_account_info_title_view)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.assistant_account_user_icon)
    public CircleImageView mUserIconView;
    @BindView(R.id.assistant_account_user_nick)
    public EditText mNickNameView;
    @BindView(R.id.assistant_account_real_name)
    public TextView mUserRealNameView;
    @BindString(R.string.renleria_common_save_text)
    public String mCommonSaveText;
    /**
     * Nickname as last loaded from the server; an empty or null value is stored as "" so it can be
     * compared directly with the EditText's text.
     */
    private String originalNickName;

    /**
     * Static entry point used by the compression callback; it forwards to uploadUserIcon on the
     * given instance.
     */
    public static void startIconUpload(AssistantUserInfoActivity context, String path) {
        context.uploadUserIcon(path);
    }

    /**
     * Static entry point used by the upload callback; it forwards the uploaded file name to
     * updateUserHeadPath.
     */
    public static void saveHeadPath(AssistantUserInfoActivity context, String path) {
        context.updateUserHeadPath(path);
    }

    /**
     * Compresses the picked image with Luban and, on success, hands the compressed file's path on
     * to the upload step. If compression fails the chain stops with a toast and no upload happens.
     */
    private void compressImage(String mImagePath) {
        // Files smaller than 2 * 1024 KB are not compressed. The filter also skips empty paths and
        // ".gif" files, in any letter case, so those are not re-encoded.
        Luban
                .with(this) // Context
                .load(mImagePath) // 传入要压缩的图片
                .ignoreBy(2 * 1024)
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() { // 设置回调
                    @Override
                    public void onStart() {

                        // 压缩开始前调用，可以在方法内启动 loading UI
                        KLog.e("zzz", "onStart=");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        KLog.e("zzz", "onSuccess=" + file.getPath());
                        // The compressed copy is uploaded, not the original; onUploadSuccess
                        // deletes that copy afterwards.
                        startIconUpload(AssistantUserInfoActivity.this, file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("zzz", "onError=" + e.getMessage());
                        // 当压缩过程出现问题时调用
                        Toaster.show("图片上传失败，请重试");
                    }
                }).launch();    //启动压缩

    }

    /**
     * Fetches the profile for the current Account.uid(). The blocking dialog is dismissed in both
     * the success handler and the error handler.
     */
    private void loadUserInfo() {
        showDialog();
        UserService.getInstance()
                .getUserEditInfo(String.valueOf(Account.uid()))
                .subscribe(
                        this::onUserInfoLoaded,
                        this::onUserInfoError
                );
    }

    private void onUserInfoLoaded(UserEditInfo userEditInfo) {
        dismissDialog();
        // A null result only dismisses the dialog and leaves the views as they were.
        if (userEditInfo != null) {
            fillUserInfo(userEditInfo);
        }
    }

    private void onUserInfoError(Throwable e) {
        dismissDialog();
        ErrorUtil.toast(e);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveNickName();
    }

    /**
     * Code 200 notifies listeners and closes the screen. Code 626 shows a dialog that cannot be
     * dismissed, which does the same once confirmed. Any other code shows the server message, or a
     * fallback text if the message is null.
     */
    private void onUpdateResponse(RestCodeResponse restCodeResponse) {
        dismissLoadDialog();
        if (restCodeResponse.getCode() == 200) {
            EventBus.getDefault().post(new CommonEventBusEvent("user_info_has_changed"));
            finish();
        } else if (restCodeResponse.getCode() == 626) {
            showRelogDialog(restCodeResponse.getMessage());
        } else {
            Toaster.show(restCodeResponse.getMessage() != null ? restCodeResponse.getMessage() : "修改失败，请重试");
        }
    }

    public static void startAssistantUserInfoActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AssistantUserInfoActivity.class);
        context.startActivity(intent);
    }

    private void onUpdateError(Throwable e) {
        dismissLoadDialog();
        Toaster.show("修改失败，请重试");
    }

    private void fillUserInfo(UserEditInfo userEditInfo) {
        LogoGlide.user(userEditInfo.getHeadPath()).into(mUserIconView);
        // originalNickName must be set before setText below, because setText fires
        // onUserNickTextChanged. Example: the server sends nickname "Ann", originalNickName
        // becomes "Ann", the watcher then compares "Ann" with "Ann", and the save text stays
        // hidden.
        originalNickName = TextUtils.isEmpty(userEditInfo.getUserNickName()) ? "" : userEditInfo.getUserNickName();
        if (TextUtils.isEmpty(userEditInfo.getUserNickName())) {
            mNickNameView.setText(null);
        } else {
            mNickNameView.setText(userEditInfo.getUserNickName());
        }
        if (TextUtils.isEmpty(userEditInfo.getUserName())) {
            mUserRealNameView.setText(null);
        } else {
            mUserRealNameView.setText(userEditInfo.getUserName());
        }
    }


    private void showRelogDialog(String message) {
        CommonCenterPop commonCenterPop = new CommonCenterPop(this, true, message, StringUtil.getStringId(R.string.i_know)) {
            @Override
            public void sureClick() {
                dismiss();
                EventBus.getDefault().post(new CommonEventBusEvent("user_info_has_changed"));
                AssistantUserInfoActivity.this.finish();
            }
        };

        new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(commonCenterPop)
                .show();

    }

    /**
     * Stores the uploaded image name as the new head path. On code 200 it posts the change event
     * and shows a toast but keeps the screen open, unlike a nickname save.
     */
    private void updateUserHeadPath(String headPath) {
        UploadUser uploadUser = new UploadUser();
        uploadUser.setHeadPath(headPath);
        UserService.getInstance()
                .updaterUserInfo(uploadUser)
                .subscribe(
                        restCodeResponse -> {
                            if (restCodeResponse.getCode() == 200) {
                                EventBus.getDefault().post(new CommonEventBusEvent("user_info_has_changed"));
                                Toaster.show(R.string.upload_pic_success);
                            } else {
                                Toaster.show(restCodeResponse.getMessage() != null ? restCodeResponse.getMessage() : "修改失败，请重试");
                            }
                        },
                        e -> {
                            Toaster.show("修改失败，请重试");
                        }
                );
    }


    private void saveNickName() {
        // Sends the update only when the text is non-empty and AppUtils.isAllow accepts it;
        // otherwise it shows the allowed-nickname hint and makes no request.
        if (!TextUtils.isEmpty(mNickNameView.getText().toString()) && AppUtils.isAllow(mNickNameView.getText().toString()) && mNickNameView.getText().toString().length() >= 1) {
            showLoadDialog();
            UserUpdateParam param = new UserUpdateParam();
            param.setUserNickName(mNickNameView.getText().toString());
            UserService.getInstance()
                    .updateUserInfoNew(GsonUtil.toJson(param))
                    .subscribe(
                            this::onUpdateResponse,
                            this::onUpdateError
                    );
        } else {
            Toaster.show(R.string.allow_nickname_hint);
        }
    }


    /**
     * Shows the chosen image in the avatar view at once, before the upload finishes. Failure and
     * completion handling run through runOnUiThread because they dismiss the dialog and show
     * toasts.
     */
    private void uploadUserIcon(String path) {
        showLoadDialog("上传中");
        LogoGlide.userPath(path).into(mUserIconView);
        QiniuPicUploadService.getInstance().doUploadImage(path, new QiniuPicUploadService.SimpleUploadImgCallback() {
            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                dismissLoadDialog();
                Toaster.show("图片上传失败，请重试");
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                runOnUiThread(() -> onUploadFailure());
            }

            @Override
            public void onComplete(int suc, String name, String url) {
                super.onComplete(suc, name, url);
                runOnUiThread(() -> onUploadSuccess(name, path));
            }

            private void onUploadFailure() {
                dismissLoadDialog();
                Toaster.show("图片上传失败");
            }

            // Only the `name` returned by the upload is saved as the head path; `url` is not used
            // here. The local compressed file is deleted only on this path, so it is kept if the
            // upload fails.
            private void onUploadSuccess(String name, String path) {
                dismissLoadDialog();
                if (UploadImageManagerHelper.uploadEvent.equals("userHeadPath")) {
                    saveHeadPath(AssistantUserInfoActivity.this, name);
                    FileUtils.delFile(path);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_account_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Listeners are wired before loadUserInfo, so the back and save actions work while the
        // profile is still loading.
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        mCommonTitleView.setRightTextViewClickListener(this::onSaveClick);
        loadUserInfo();
    }

    @OnClick(R.id.assistant_account_user_icon)
    public void changeUserIcon() {
        // Sets the shared uploadEvent tag that onActivityResult and the upload callback later
        // check. Without it, the picked image would be ignored.
        UploadImageManagerHelper.getInstance().setUploadArgument(1,0,"userHeadPath");
        UploadImageManagerHelper.getInstance().openMatisse(this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored at every step.
        if (resultCode == RESULT_OK&&data!=null) {
            if (requestCode == UploadImageManagerHelper.mediaRequestCode) {
                if (UploadImageManagerHelper.uploadEvent.equals("userHeadPath")) {
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    // Only the first selected Uri is cropped; the other arguments (500, 500, 1, 1)
                    // go straight to the helper.
                    UploadImageManagerHelper.getInstance().startUCropActivity(this, mSelected.get(0), 500, 500, 1, 1);
                }
            }else  if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    if (UploadImageManagerHelper.uploadEvent.equals("userHeadPath")) {
                        // The crop output Uri is only checked for null; the image that gets
                        // compressed is the path held in
                        // UploadImageManagerHelper.currentImagePath.
                        compressImage(UploadImageManagerHelper.currentImagePath);
                    }
                }
            }
        }
    }


    @OnTextChanged(R.id.assistant_account_user_nick)
    public void onUserNickTextChanged() {
        // Hides the save text while the field matches the loaded nickname and shows it after any
        // edit, including edits that undo a change back to the original.
        if (TextUtils.equals(originalNickName, mNickNameView.getText().toString())) {
            mCommonTitleView.setRightText(null);
        } else {
            mCommonTitleView.setRightText(mCommonSaveText);
        }
    }

    @OnClick(R.id.llResetStatisticsVersion)
    public void resetStatisticsVersion() {
        // Overwrites the "statistics_version" key in MMKV with an empty string.
        MMKVUtil.put("statistics_version", "");
        Toaster.show("重置成功");
    }
}
