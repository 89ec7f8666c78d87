/*
 * Unfollow flow with two entry points that share one path: a confirm dialog, then on confirm a
 * progress dialog and an AttentionManager.removeFriend request for userId. Each entry point passes
 * confirmThenCancel a Runnable that updates its own UI, and that Runnable runs only on success.
 * showCancelDialog needs the first constructor and showCancelDialogInPoster needs the second,
 * because each uses fields that only its own constructor sets. Login failures toast and log out,
 * while other failures only toast; every outcome dismisses the progress dialog.
 */
package net.renleria.view.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.manager.AttentionManager;
import net.renleria.manager.LoginManager;
import net.renleria.mvp.customInteface.AttentionInterface;
import net.renleria.network.error.ErrorUtil;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.util.ToastUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.LiveUserInfoPopWindow;

/**
 * 取消关注：先确认，确认后发出取消关注请求，成功时把关注按钮恢复为“未关注”
 */
public class cancelAttentionDialog {

    private final Activity context;
    private final CustomProgressDialog progressDialog;
    private final String userId;
    /**
     * Set only by the live-room constructor.
     */
    private ImageView followImage;
    private LiveUserInfoPopWindow popWindow;
    /**
     * Set only by the poster constructor.
     */
    private TextView attentionView;
    private UserNewInfo userInfo;

    /**
     * 直播间用户信息弹窗里的取消关注
     */
    public cancelAttentionDialog(Activity context, CustomProgressDialog progressDialog, ImageView followImage,
                                 String userId, LiveUserInfoPopWindow popWindow) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.followImage = followImage;
        this.userId = userId;
        this.popWindow = popWindow;
    }

    /**
     * 球员海报页的取消关注
     */
    public cancelAttentionDialog(Activity context, TextView attentionView, UserNewInfo userInfo,
                                 CustomProgressDialog progressDialog, String userId) {
        this.context = context;
        this.attentionView = attentionView;
        this.userInfo = userInfo;
        this.progressDialog = progressDialog;
        this.userId = userId;
    }

    /**
     * 成功后关注图标恢复为未关注，弹窗记为未关注（isFollowed 为 true 时点击即关注）
     */
    public void showCancelDialog() {
        confirmThenCancel(() -> {
            followImage.setImageResource(R.drawable.ic_follow_no);
            if (popWindow != null) {
                popWindow.isFollowed = true;
            }
        });
    }

    /**
     * 成功后按钮文字恢复为 followText，用户信息记为未关注
     */
    public void showCancelDialogInPoster(String followText) {
        confirmThenCancel(() -> {
            attentionView.setText(followText);
            // Full opacity restores the button's normal look.
            attentionView.setAlpha(1.0f);
            if (userInfo != null) {
                userInfo.setFollowed(false);
            }
        });
    }

    private void confirmThenCancel(Runnable onCancelled) {
        OneMessageDialog confirm = new OneMessageDialog(context, "确定不再关注？");
        // The listener is attached right after show; it only has to be in place before the user
        // taps.
        confirm.show();
        confirm.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                progressDialog.show();
                // Registered on the shared manager before removeFriend is called, so it is in
                // place when the result comes back.
                AttentionManager.getInstance().setListener(new AttentionInterface() {
                    @Override
                    public void success() {
                        progressDialog.dismiss();
                        // UI changes run only on success.
                        onCancelled.run();
                    }

                    @Override
                    public void noLogin(String msg) {
                        progressDialog.dismiss();
                        ToastUtil.makeLongText(context, msg);
                        // A login failure shows the message and then logs the user out.
                        LoginManager.getInstance().loginOut(context);
                    }

                    @Override
                    public void exception(Throwable t) {
                        progressDialog.dismiss();
                        ErrorUtil.toast(t);
                    }

                    @Override
                    public void error(String msg) {
                        progressDialog.dismiss();
                        ToastUtil.makeLongText(context, msg);
                    }
                });
                AttentionManager.getInstance().removeFriend(userId);
            }

            // Declining sends no request and changes nothing.
            @Override
            public void negativeClick() {
            }
        });
    }
}
