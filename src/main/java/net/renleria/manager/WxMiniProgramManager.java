/*
 * Talks to WeChat through its open SDK, either to open a mini program page or to share one to a
 * friend as a card. Both paths get an API handle registered with the same app id, and both stop
 * with a toast when WeChat is not installed. Sharing then moves to a new thread, where thumbData
 * downloads and shrinks the cover image before the request is sent.
 */
package net.renleria.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.renleria.assistant.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 微信小程序：打开小程序，分享小程序卡片
 */
public class WxMiniProgramManager {

    /**
     * 与 ThirdLoginManager 相同的微信开放平台 AppID
     */
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * 分享卡片封面图的上限（微信要求小于 128KB）
     */
    private static final int THUMB_MAX_BYTES = 128 * 1024;

    /**
     * Creates and registers a fresh handle on each call; nothing is cached between calls.
     */
    private static IWXAPI api(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID);
        api.registerApp(WEIXIN_APP_ID);
        return api;
    }

    /**
     * 打开小程序 userName（原始 id）的 path 页面；miniProgramType 0 正式版、1 开发版、2 体验版
     */
    public static void launchWxMiniProgram(Context context, String userName, String path, int miniProgramType) {
        IWXAPI api = api(context);
        if (!api.isWXAppInstalled()) {
            Toaster.show(R.string.hint_wx_not_installed);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniProgramType;
        api.sendReq(req);
    }

    /**
     * 把小程序页面作为卡片分享给微信好友；封面图先在后台下载
     */
    public static void shareWxMiniProgram(Context context, String title, String miniAppId, String path, String imageUrl, String miniProgramType) {
        final IWXAPI api = api(context);
        if (!api.isWXAppInstalled()) {
            Toaster.show(R.string.hint_wx_not_installed);
            return;
        }
        // The cover image is fetched over the network, which Android does not allow on the main
        // thread, so the whole message is built and sent here.
        new Thread(() -> {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = path;
            miniProgram.userName = miniAppId;
            miniProgram.path = path;
            try {
                // A type string that is not a number, including null, falls back to the release
                // type.
                miniProgram.miniprogramType = Integer.parseInt(miniProgramType);
            } catch (NumberFormatException e) {
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            }
            WXMediaMessage message = new WXMediaMessage(miniProgram);
            message.title = title;
            // A null thumbnail, from an empty URL or from any failure, means the card is sent
            // without a cover.
            message.thumbData = thumbData(imageUrl);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp makes the transaction tag differ from one send to the next.
            req.transaction = "miniProgram" + System.currentTimeMillis();
            req.message = message;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }).start();
    }

    private static byte[] thumbData(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return null;
        try (InputStream in = new URL(imageUrl).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            int quality = 90;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Steps JPEG quality down by 10 until the data fit. For example, 300 KB at 90, 200 KB
            // at 80 and 120 KB at 70 stops at 70. The loop ends at quality 10 whatever the size.
            while (out.size() > THUMB_MAX_BYTES && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
