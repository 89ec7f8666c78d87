package net.renleria.search.viewholder;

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

/**
 * Fills the nine view fields of a BaseTeamViewHolder from its row view by resource id, and nulls
 * them all on unbind. Every lookup is required, so the row layout must contain each id with a view
 * of the matching class. Otherwise construction throws, naming the field. The binding keeps the
 * holder only until unbind. A second unbind throws because that reference is then null.
 */
public class BaseTeamViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this.
   */
  private BaseTeamViewHolder viewHolder;

  @UiThread
  public BaseTeamViewHolder_ViewBinding(BaseTeamViewHolder target, View source) {
    this.viewHolder = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // class given; the quoted field name goes into that message.
    target.mHomeRecommend = Utils.findRequiredViewAsType(source, R.id.home_recommend, "field 'mHomeRecommend'", TextView.class);
    target.mLeagueIcon = Utils.findRequiredViewAsType(source, R.id.league_icon, "field 'mLeagueIcon'", CircleImageView.class);
    target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'mLeagueName'", TextView.class);
    target.mLeagueFanSchedule = Utils.findRequiredViewAsType(source, R.id.league_fan_schedule, "field 'mLeagueFanSchedule'", TextView.class);
    target.mLeagueApplying = Utils.findRequiredViewAsType(source, R.id.league_applying, "field 'mLeagueApplying'", TextView.class);
    target.mStaticImage = Utils.findRequiredViewAsType(source, R.id.static_image, "field 'mStaticImage'", ImageView.class);
    target.mGameStatic = Utils.findRequiredViewAsType(source, R.id.game_static, "field 'mGameStatic'", TextView.class);
    target.mLeagueAttentionBtn = Utils.findRequiredViewAsType(source, R.id.league_attention_btn, "field 'mLeagueAttentionBtn'", LinearLayout.class);
    // This id comes from the com.lxj.xpopup R class, not the app's, so the row layout must use
    // that library id.
    target.mLayout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTeamViewHolder target = viewHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails the null check above.
    viewHolder = null;

    target.mHomeRecommend = null;
    target.mLeagueIcon = null;
    target.mLeagueName = null;
    target.mLeagueFanSchedule = null;
    target.mLeagueApplying = null;
    target.mStaticImage = null;
    target.mGameStatic = null;
    target.mLeagueAttentionBtn = null;
    target.mLayout = null;
  }
}
