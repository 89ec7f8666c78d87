/*
 * Connects the eight views of a league or team row to the holder's fields by id, and clears them
 * again on unbind. The constructor looks up each view in the row view and casts it to the field's
 * type. unbind drops the holder reference before clearing the fields, so a second call fails
 * instead of running again.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class ChoseltsAddRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChoseltsAddRecycleAdapter.ViewHolder target;

    @UiThread
    public ChoseltsAddRecycleAdapter$ViewHolder_ViewBinding(ChoseltsAddRecycleAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type, and
        // the quoted field name goes into that error.
        target.mHomeRecommend = Utils.findRequiredViewAsType(source, R.id.home_recommend, "field 'mHomeRecommend'", TextView.class);
        target.mLeagueIcon = Utils.findRequiredViewAsType(source, R.id.league_icon, "field 'mLeagueIcon'", CircleImageView.class);
        target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'mLeagueName'", TextView.class);
        target.mLeagueFanSchedule = Utils.findRequiredViewAsType(source, R.id.league_fan_schedule, "field 'mLeagueFanSchedule'", TextView.class);
        target.mLeagueApplying = Utils.findRequiredViewAsType(source, R.id.league_applying, "field 'mLeagueApplying'", TextView.class);
        target.mStaticImage = Utils.findRequiredViewAsType(source, R.id.static_image, "field 'mStaticImage'", ImageView.class);
        target.mGameStatic = Utils.findRequiredViewAsType(source, R.id.game_static, "field 'mGameStatic'", TextView.class);
        target.mLeagueAttentionBtn = Utils.findRequiredViewAsType(source, R.id.league_attention_btn, "field 'mLeagueAttentionBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseltsAddRecycleAdapter.ViewHolder target = this.target;
        // Because target is set to null just below, calling unbind a second time ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are cleared, the holder no longer keeps references to the row's views.
        target.mHomeRecommend = null;
        target.mLeagueIcon = null;
        target.mLeagueName = null;
        target.mLeagueFanSchedule = null;
        target.mLeagueApplying = null;
        target.mStaticImage = null;
        target.mGameStatic = null;
        target.mLeagueAttentionBtn = null;
    }
}
