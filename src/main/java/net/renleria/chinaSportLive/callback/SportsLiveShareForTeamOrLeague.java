/*
 * Share handler for a team or league live. On a share request it stores the live title and id in
 * the share-content store, then opens the share window with the app's circular logo as the image.
 */
package net.renleria.chinaSportLive.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;

import net.renleria.assistant.R;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;

public class SportsLiveShareForTeamOrLeague extends ASportLiveShare {
    private Activity activity;
    private String mLiveTitle;
    private int mLiveId;

    public SportsLiveShareForTeamOrLeague(Activity activity, String liveTitle,int liveId) {
        this.activity = activity;
        this.mLiveTitle = liveTitle;
        this.mLiveId = liveId;
    }

    /**
     * Lets the caller change the id after construction; the next share call uses the latest value.
     */
    public void setShareLiveId(int mLiveId) {
        this.mLiveId = mLiveId;
    }

    @Override
    public void share(WeakReference<Context> weakReference) {
        Context context = weakReference.get();
        // Nothing happens when the reference is cleared or does not hold an Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
            ShareContentManager.getInstance().setFindLiveShareInfo(mLiveTitle,1,mLiveId);

            UMImage m = new UMImage(activity,R.drawable.icon_logo_circle);
            ShareManager.getInstance().initShare(activity, m, null);
            ShareManager.getInstance().showShareWindow(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
