/*
 * Share handler for a match schedule. When LiveSDK asks to share, it fills the share-content store
 * with the schedule's id, status, team names, scores and match time. It then builds a share image
 * and opens the share window through ShareManager.
 */
package net.renleria.chinaSportLive.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;

import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.util.LogoUrls;

public class SportsLiveShareForSchedule extends ASportLiveShare {
    private Activity activity;
    private Schedule schedule;

    public SportsLiveShareForSchedule(Activity activity, Schedule mSchedule) {
        this.activity = activity;
        this.schedule = mSchedule;
    }

    @Override
    public void share(WeakReference<Context> weakReference) {
        // If the reference has been cleared or holds a non-Activity context, nothing is shared,
        // because null fails the instanceof check.
        Context context = weakReference.get();
        if (context instanceof Activity) {
            activity = (Activity) context;
            // The content is stored before initShare and showShareWindow run, so the window shows
            // this schedule's data; the scores are turned into strings.
            ShareContentManager.getInstance().setScheduleShareInfo(-1, String.valueOf(schedule.getScheduleId())
                    , schedule.getMatchStatus(), schedule.getHomeTeamName(), schedule.getAwayTeamName(),
                    String.valueOf(schedule.getHomeTeamScore()), String.valueOf(schedule.getAwayTeamScore()),
                    schedule.getMatchTime(), false);
            UMImage m;
            // The league emblem URL, passed through LogoUrls.handleImageUrl, is used when it is
            // non-empty; otherwise the app's circular logo is used. A schedule with no league
            // throws NullPointerException here.
            if (!TextUtils.isEmpty(schedule.getLeague().getEmblemUrl()))
                m = new UMImage(activity, LogoUrls.handleImageUrl(schedule.getLeague().getEmblemUrl()));
            else
                m = new UMImage(activity, R.drawable.icon_logo_circle);
            ShareManager.getInstance().initShare(activity, m, null);
            ShareManager.getInstance().showShareWindow(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
