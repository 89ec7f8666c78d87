/*
 * Shows a share card for a live room, with the room name, a league logo and a QR code made from a
 * share URL. The user can save the code image or send it to WeChat. initData reads three intent
 * extras and builds the QR bitmap once. Saving runs on ThreadPool, and AppUtils.saveImage reports
 * back through handler with one of two message codes, which close the loading dialog and show a
 * toast. Both save and share refuse to run while qrCodeBitmap is null.
 */
package renleria.live.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.util.DensityUtil;

import com.hjq.toast.Toaster;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.utils.CodeUtils;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.ThreadPool;
import net.renleria.view.CircleImageView;

public class RoomShareActivity extends BaseActivity {

    /**
     * Stays null if the intent was missing or QR creation gave nothing; the click handler checks
     * it before saving or sharing.
     */
    private Bitmap qrCodeBitmap;
    @BindView(R.id.room_share_rel_back)
    public RelativeLayout roomShareRelBack;
    @BindView(R.id.room_share_tv_save)
    public TextView roomShareTvSave;
    @BindView(R.id.room_share_tv_weChat)
    public TextView roomShareTvWeChat;
    @BindView(R.id.room_share_iv_logo)
    public CircleImageView roomShareIvLogo;
    @BindView(R.id.room_share_tv_roomName)
    public TextView roomShareTvRoomName;
    @BindView(R.id.room_share_iv_qrCode)
    public ImageView roomShareIvQrCode;
    @BindView(R.id.room_share_ll_bg)
    public LinearLayout roomShareLlBg;

    /**
     * These two values are passed to AppUtils.saveImage as message codes and must differ, because
     * handler tells success from failure only by msg.what.
     */
    private final int successRequestCode = 1000;
    private final int failRequestCode = 1001;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case successRequestCode:
                    dismissLoadDialog();
                    Toaster.show(R.string.save_success_hint);
                    break;
                case failRequestCode:
                    dismissLoadDialog();
                    Toaster.show(R.string.save_picture_failed);
                    break;
            }
        }
    };


    /**
     * 保存图片
     */
    private void saveQrCodeImage() {
        // Called from a ThreadPool worker, not the main thread; the result comes back only as one
        // of the two messages to handler.
        AppUtils.saveImage(roomShareIvQrCode, this, handler,
                successRequestCode, failRequestCode);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            String leagueLogo = getIntent().getStringExtra("leagueLogo");
            String shareUrl = getIntent().getStringExtra("shareUrl");
            String roomName = getIntent().getStringExtra("roomName");
            // Appends "直播间" unless the name already contains it: "Alpha" shows "Alpha直播间", a name
            // that already contains it is shown unchanged, and a null or empty name shows blank.
            roomShareTvRoomName.setText(TextUtils.isEmpty(roomName) ? "" : roomName.contains("直播间")? roomName : (roomName + "直播间"));
            LogoGlide.league(leagueLogo).into(roomShareIvLogo);
            //logo
            Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_logo_circle);
            // The QR side is 216 dp turned into pixels, so the image size follows screen density;
            // the logo bitmap is passed in alongside the URL.
            qrCodeBitmap = CodeUtils.createQRCode(shareUrl, DensityUtil.dip2px(216), mBitmap);
            roomShareIvQrCode.setImageBitmap(qrCodeBitmap);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_share;
    }

    @OnClick({R.id.room_share_rel_back,R.id.room_share_tv_save, R.id.room_share_tv_weChat,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.room_share_rel_back:
                finish();
                break;
            case R.id.room_share_tv_save:
                if (qrCodeBitmap == null) {
                    Toaster.show("二维码生成失败，请退出重试");
                    return;
                }
                // The dialog stays up until handler receives the success or failure code from the
                // background save.
                showLoadDialog("正在保存中");
                ThreadPool.execute(this::saveQrCodeImage);
                break;
            case R.id.room_share_tv_weChat:
                if (qrCodeBitmap == null) {
                    Toaster.show("二维码生成失败，请退出重试");
                    return;
                }
                UMImage image = new UMImage(this, qrCodeBitmap);
                // The in-memory bitmap is handed to the Umeng ShareAction for the WeChat platform;
                // no result callback is set, so nothing here reacts to the outcome.
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .share();
                break;
            default:
                break;
        }
    }
}
