/*
 * Opens content named by a link. The url extra is URL-decoded first. For type "live", the liveId
 * query parameter is used to fetch live info before opening the live page in the in-app browser.
 * Any other type opens the decoded url directly as a news page. Both paths register share content
 * before starting the browser and finish the activity after it starts.
 */
package net.renleria;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LiveService;
import net.renleria.util.StringUtil;

public class MLinkIntentActivity extends AppCompatBaseActivity {

    public static void startMyLinkIntentActivity(Context context, String type, String url) {
        Intent intent = new Intent(context, MLinkIntentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle saveMyLinkIntentActivity) {
        super.onCreate(saveMyLinkIntentActivity);
        String type =  getIntent().getStringExtra("type");
        String   url = getIntent().getStringExtra("url");
        // An empty or missing url skips all handling.
        if (!TextUtils.isEmpty(url)) {
            try {
                // Decoding errors and failures on the paths below are caught and only printed.
                String encodeUrl = URLDecoder.decode(url, "utf-8");
                if (type.equals("live")) {
                    // For example, a decoded url ending in ?liveId=7 yields "7", and a missing
                    // parameter yields null.
                    String liveId = Uri.parse(encodeUrl).getQueryParameter("liveId");
                    // The weak reference lets the activity be collected if it is destroyed before
                    // the request returns, and the callback checks that it still exists and is not
                    // destroyed; request errors go to ErrorUtil.toast.
                    WeakReference<MLinkIntentActivity> activityRef = new WeakReference<>(this);
                    LiveService.getInstance().getLiveInfo(liveId).subscribe(findLiveCover -> {
                    MLinkIntentActivity activity = activityRef.get();
                    if (activity != null && !activity.isDestroyed()) {
                        activity.openLiveCover(liveId,findLiveCover);
                    }
                    },ErrorUtil::toast);
                } else {
                    ShareContentManager.getInstance().setNews(encodeUrl);
                    startActivity(WebBrowserActivity.newIntent(MLinkIntentActivity.this, encodeUrl, 2, StringUtil.getStringId(R.string.title_activity_blog_detail)));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
    private void openLiveCover(String liveId, FindLiveCover cover) {

        // A null cover opens nothing and does not finish.
        if (cover != null) {
            String title = cover.getTitle();
            ShareContentManager.getInstance().setFindLiveShareInfo(title, 1, cover.getLiveId());
            // The placeholder in the template is replaced with the requested id, not the id held
            // by the cover, and a channel parameter is appended.
            startActivity(WebBrowserActivity.newIntent(this, "http://www.sports.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", liveId + "") + "&chanel=app",3, StringUtil.getStringId(R.string.title_activity_blog_detail)));
            finish();

        }
    }
}
