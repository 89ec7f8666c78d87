/*
 * Bottom popup that shows a user's avatar, name, follow and fan counts and profile text. Tapping
 * the avatar or the info area opens that user's home page. The follow area sends a follow request
 * or opens an unfollow dialog. The constructor builds the whole view and dims the host activity to
 * alpha 0.7, and the dismiss listener restores 1.0. isFollowed selects the follow action: when
 * true a tap calls addFriend, and success sets it to false; when false a tap opens
 * cancelAttentionDialog.
 */
package net.renleria.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.renleria.assistant.R;
import net.renleria.manager.AttentionManager;
import net.renleria.manager.LoginManager;
import net.renleria.mvp.customInteface.AttentionInterface;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.error.ErrorUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.dialog.cancelAttentionDialog;

public class LiveUserInfoPopWindow extends PopupWindow {

    public CircleImageView userIcon;
    public TextView userNameView, userFansView, userInfoView;
    public View contentView;
    public ImageView staticImage;
    public LinearLayout attentionLayout, userInfoLayout;
    public boolean isFollowed;


    /**
     * Refers to this popup so the click lambda can hand it to cancelAttentionDialog.
     */
    public LiveUserInfoPopWindow popWindow;

    /**
     * Undoes the 0.7 window dim applied in the constructor whenever the popup closes.
     */
    public class poponDismissListener implements OnDismissListener {
        public final Activity activity;

        public poponDismissListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            backgroundAlpha(1f, this.activity);
        }
    }

    @SuppressWarnings("deprecation")
    public LiveUserInfoPopWindow(final Activity context,  String userName, String userIcons, String fansNum, String attentionNum, String userInfo, final String userId, String mojor,   boolean isFollowed) {

        // A null or destroyed activity returns at once, leaving the popup without a content view,
        // size or listeners.
        if (context == null || context.isDestroyed() ) return;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.live_user_info_dialog, null);

        this.isFollowed = isFollowed;

        this.popWindow = this;

        // Display width in pixels, later used as the popup width so it spans the screen.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        userIcon = (CircleImageView) contentView.findViewById(R.id.user_icon);
        userNameView = (TextView) contentView.findViewById(R.id.user_name);

        userFansView = (TextView) contentView.findViewById(R.id.user_fans);
        attentionLayout = (LinearLayout) contentView.findViewById(R.id.user_attention);
        userInfoLayout = (LinearLayout) contentView.findViewById(R.id.user_info_lay);
        staticImage = (ImageView) contentView.findViewById(R.id.static_image);

        userInfoView = (TextView) contentView.findViewById(R.id.user_info);


        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, UserHomePageActivity.class);
                // An empty userId puts the string "0" in the extra, while any other value is
                // parsed to a Long. A non-numeric userId makes Long.valueOf throw
                // NumberFormatException here.
                if (TextUtils.isEmpty(userId))
                    intent.putExtra("userId", "0");
                else
                    intent.putExtra("userId", Long.valueOf(userId));
                intent.putExtra("userName",userName);
                context.startActivity(intent);
            }
        });

        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, UserHomePageActivity.class);
                if (TextUtils.isEmpty(userId))
                    intent.putExtra("userId", "0");
                else
                    intent.putExtra("userId", Long.valueOf(userId));
                intent.putExtra("userName",userName);
                context.startActivity(intent);
            }
        });

        // The image URL is this fixed prefix plus userIcons; head_default shows while loading and
        // when loading fails.
        Glide.with(context).
                load("https://avatars.example/official/140_" + userIcons).
                dontAnimate().
                error(R.drawable.head_default).
                placeholder(R.drawable.head_default).
                into(userIcon);

        userNameView.setText(userName);
        userFansView.setText("关注 " + attentionNum + " 粉丝 " + fansNum);
        // The major is prefixed with a " | " separator unless it is null, empty or equal to the
        // string compared here.
        if (mojor==null||mojor.equals("未知星球")||mojor.equals(""))
            userInfoView.setText(userInfo);
        else
            userInfoView.setText(mojor + " | " + userInfo);


        // The ic_followed image is shown when isFollowed is false, the same image that a
        // successful addFriend sets.
        if (!this.isFollowed) {
            staticImage.setImageResource(R.drawable.ic_followed);
        }


        attentionLayout.setOnClickListener(view -> {

            // Only a null userId shows the error toast; an empty one still goes to the server
            // calls.
            if (userId != null) {

                // One non-cancelable progress dialog per tap; the follow callbacks dismiss it, and
                // the other branch passes it to cancelAttentionDialog.
                final CustomProgressDialog popDialog =(CustomProgressDialog) CustomProgressDialog.createDialog(context,false);
                popDialog.setCanceledOnTouchOutside(false);

                if (this.isFollowed) {
                    popDialog.setMessage(context.getString(R.string.addfriend_dialog));
                    popDialog.show();
                    // The listener is registered on the shared AttentionManager before addFriend
                    // is called, so the result of this request reaches this popup. Every callback
                    // dismisses the progress dialog first.
                    AttentionManager.getInstance().setListener(new AttentionInterface() {
                        @Override
                        public void success() {
                            popDialog.dismiss();
                            staticImage.setImageResource(R.drawable.ic_followed);
                            // Flipping the flag routes the next tap to the cancel dialog.
                            LiveUserInfoPopWindow.this.isFollowed = false;
                        }

                        @Override
                        public void error(String msg) {
                            popDialog.dismiss();
                            ToastUtil.makeLongText(context, msg);
                        }

                        @Override
                        public void noLogin(String msg) {
                            popDialog.dismiss();
                            ToastUtil.makeLongText(context, msg);
                            // Besides the message, a noLogin result logs the user out through
                            // LoginManager.
                            LoginManager.getInstance().loginOut(context);
                        }

                        @Override
                        public void exception(Throwable e) {
                            popDialog.dismiss();
                            ErrorUtil.toast(e);
                        }
                    });
                    AttentionManager.getInstance().addFriend(userId);
                } else {
                    new cancelAttentionDialog(context, popDialog, staticImage, userId, popWindow).showCancelDialog();
                }
            } else {
                ToastUtil.makeLongText(context, "用户信息出错");
            }
        });

        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(DisplayUtil.sp2px(context, 120));
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // The dismiss listener restores full opacity whichever way the popup closes, including
        // taps outside it.
        this.setOnDismissListener(new poponDismissListener(context));
        // 刷新状态
        this.update();
        // An empty drawable is set as the background, together with focusable and
        // outside-touchable, so a touch outside the popup dismisses it.
        BitmapDrawable dw = new BitmapDrawable();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The host window is dimmed as soon as the popup is built, before showPopupWindow is
        // called.
        WindowManager.LayoutParams wlBackground = context.getWindow().getAttributes();
        wlBackground.alpha = 0.7f;
        context.getWindow().setAttributes(wlBackground);

        this.setAnimationStyle(R.style.PopInFromBottom);

    }

    public void backgroundAlpha(float bgAlpha, Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Calling this again while the popup is open closes it instead of showing it twice.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {

            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
