/*
 * Builds the profile-completion screen, which shows the current account's head photo, nickname and
 * sex and lets the user change them before finishing. onFinishInflate binds the views, registers
 * this view as the UserOrPlayerInfoManager callback and loads the stored profile, so it must run
 * before any click. Photo picking goes out through the manager, returns via onActivityResult and
 * the crop handler, and the upload then replaces headPath with the uploaded URL. Sex choices come
 * back through callBackInfo. The finish button validates the fields and passes them to the
 * presenter, so setPresenter must be called first. The context must be a FragmentActivity, because
 * it is cast to one.
 */
package net.renleria.mvp.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.publicalbum.FileUtils;
import net.renleria.util.AppUtils;
import net.renleria.util.CropUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.dialog.OneMessageDialog;

public class PerfectInformationView extends LinearLayout implements BaseInterface,
        UserOrPlayerInfoManager.InfoValueInterface {

    @BindView(R.id.exit_back)
    public LinearLayout mExitBack;
    @BindView(R.id.login_user_photo)
    public CircleImageView mUserPhoto;
    @BindView(R.id.edit_background)
    public CircleImageView mBackground;
    @BindView(R.id.edit_user_login_nick_name)
    public EditText mEditNickName;
    @BindView(R.id.tv_user_login_sex)
    public TextView mEditTextSex;
    @BindView(R.id.btn_user_finish)
    public Button mFinish;
    /**
     * Filled from R.array.arr_gender in onFinishInflate; callBackInfo uses the chosen integer as
     * an index into it.
     */
    private String[] sexOptions;
    /**
     * Starts as the stored head path and is replaced by the uploaded image URL; while it is empty,
     * the finish button refuses to submit.
     */
    private String headPath;
    private OneMessageDialog logoutDialog;
    /**
     * Stays null until setPresenter runs; both presenter calls check for null and otherwise do
     * nothing.
     */
    private PerfectInformationPresenter presenter;
    private Context context;

    public PerfectInformationView(Context context) {
        super(context);

        this.context = context;
    }

    public void setUploadUrl(String uploadUrl){
    }

    public PerfectInformationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }


    /**
     * The dialog's confirm button calls finishAndExit, and its cancel button does nothing. Each
     * field is filled only when the stored value is non-empty.
     */
    private void initUserInfo() {
        logoutDialog = new OneMessageDialog(context, StringUtil.getStringId(R.string.logout_hint), StringUtil.getStringId(R.string.logout_content), StringUtil.getStringId(R.string.click_error));
        logoutDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                if(presenter!=null)presenter.finishAndExit();
            }

            @Override
            public void negativeClick() {

            }
        });
        // Loaded here so that a user who already has a photo can finish without uploading a new
        // one.
        headPath = AccountBiz.queryCurrentHeadPath();
        LogoGlide.user(headPath).into(mUserPhoto);

        if (!TextUtils.isEmpty(AccountBiz.queryCurrentUserNickName()))
            mEditNickName.setText(AccountBiz.queryCurrentUserNickName());
        // Only the stored codes "men" and "wo" map to labels; any other code leaves the sex field
        // empty, which blocks finishing.
        if (!TextUtils.isEmpty(AccountBiz.queryCurrentUserSex())) {
            String sex = AccountBiz.queryCurrentUserSex();
            if (TextUtils.equals(sex, "men")) {
                mEditTextSex.setText("男");
            } else if (TextUtils.equals(sex, "wo")) {
                mEditTextSex.setText("女");
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException if a presenter of any other type is passed.
        this.presenter = (PerfectInformationPresenter) presenter;
    }

    @Override
    public void callBackInfo(UserOrPlayerInfoManager.Type type, Object value) {
        if (type == UserOrPlayerInfoManager.Type.SEX && value instanceof Integer) {
            // The integer is used directly as an index; for example, 1 selects the second entry of
            // arr_gender, and a value outside the array throws.
            mEditTextSex.setText(sexOptions[(int) value]);
        }
    }

    /**
     * The cropped local image is shown at once, before the upload ends. headPath and the account
     * photo change only in onComplete, so finishing during an upload submits the previous path.
     */
    private CropUtils.CropHandler cropHandler = new CropUtils.CropHandler() {
        @Override
        public void handleCropResult(int category, String path, Uri uri, int type) {

            /**
             * 显示圆形头像
             */
            LogoGlide.userPath(path).into(mUserPhoto);
            // After a successful upload, the cropped file is deleted, so path must not be reused
            // afterwards.
            QiniuPicUploadService.getInstance().doUploadImage(path,new QiniuPicUploadService.SimpleUploadImgCallback() {
                @Override
                public void onComplete(int index, String imageUrl, String loadUrl) {
                    super.onComplete(index, imageUrl, loadUrl);
                    headPath = imageUrl;
                    AccountBiz.updateUserPhoto(imageUrl);
                    // remove the local cropped file once it is uploaded
                    FileUtils.delFile(path);
                }
            });
        }

        @Override
        public void handleCropError(Intent data) {

        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity has to forward its results here, or crop results never reach
        // cropHandler.
        CropUtils.handleResult((FragmentActivity) context, cropHandler, requestCode, resultCode,
                data);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The registration and the "user" path are set on a shared singleton, so whichever view
        // registers last receives the callbacks.
        UserOrPlayerInfoManager.getInstance().setInfoValueInterface(this);
        UserOrPlayerInfoManager.getInstance().setPath("user");
        // Loaded before any callback can arrive, because callBackInfo indexes this array.
        sexOptions = getResources().getStringArray(R.array.arr_gender);
        // The cursor stays hidden until the nickname field is tapped, which turns it on in
        // onClick.
        mEditNickName.setCursorVisible(false);
        mBackground.setBorderWidth(0);
        initUserInfo();
    }

    @OnClick({R.id.edit_user_login_nick_name, R.id.exit_back, R.id.login_user_photo, R.id.tv_user_login_sex, R.id.btn_user_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_user_photo:
                UserOrPlayerInfoManager.getInstance().choicePhoto((FragmentActivity) context, 1);
                break;
            case R.id.tv_user_login_sex:
                UserOrPlayerInfoManager.getInstance().choiceSex(context);
                break;
            case R.id.btn_user_finish:
                // The checks run in order: nickname (empty or rejected by AppUtils.isAllow), then
                // sex, then photo. Only the first failure is toasted, and the presenter is called
                // only when all three pass.
                if (TextUtils.isEmpty(mEditNickName.getText().toString()) || !AppUtils.isAllow(mEditNickName.getText().toString()) || !(mEditNickName.getText().toString().length() >= 1)) {
                    Toaster.show(R.string.allow_nickname_hint);
                } else if (TextUtils.isEmpty(mEditTextSex.getText())) {
                    Toaster.show(R.string.chose_sex);
                } else if (TextUtils.isEmpty(headPath)){
                    Toaster.show(R.string.toast_upload_icon);
                } else{
                if(presenter!=null)presenter.updateUserNickName(mEditNickName.getText().toString(), mEditTextSex.getText().toString(), headPath);
                }
                break;
            case R.id.exit_back:
                showDialog();
                break;
            case R.id.edit_user_login_nick_name:
                mEditNickName.setCursorVisible(true);
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        if (logoutDialog != null)
            logoutDialog.show();
    }
}
