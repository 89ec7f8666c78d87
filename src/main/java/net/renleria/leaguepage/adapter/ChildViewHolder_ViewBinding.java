/*
 * Binds all 18 view fields of a ChildViewHolder to views found under source by id, and sets them
 * back to null in unbind. findRequiredViewAsType checks each view against the field's class, so a
 * missing id or a wrong widget type in the layout throws at bind time. The error names the field
 * through the description string. childeDiver and lastItem use the uncast lookup because their
 * fields are plain Views. No listeners are attached here; the click listener on ranContent is set
 * in bindView, so unbind only clears fields.
 */
package net.renleria.leaguepage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class ChildViewHolder_ViewBinding implements Unbinder {
  private ChildViewHolder target;

  @UiThread
  public ChildViewHolder_ViewBinding(ChildViewHolder target, View source) {
    this.target = target;

    // The two title and two content layouts are all bound at once; bindView then shows one of each
    // pair according to the league format.
    target.llTitle5Lay = Utils.findRequiredViewAsType(source, R.id.title_5v5, "field 'llTitle5Lay'", LinearLayout.class);
    target.llTitle3Lay = Utils.findRequiredViewAsType(source, R.id.title_3v3, "field 'llTitle3Lay'", LinearLayout.class);
    target.content5Lay = Utils.findRequiredViewAsType(source, R.id.content_5v5, "field 'content5Lay'", LinearLayout.class);
    target.content3Lay = Utils.findRequiredViewAsType(source, R.id.content_3v3, "field 'content3Lay'", LinearLayout.class);
    target.ranContentTitle = Utils.findRequiredViewAsType(source, R.id.ran_content_title, "field 'ranContentTitle'", LinearLayout.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", TextView.class);
    target.teamIcon = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'teamIcon'", CircleImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.winText = Utils.findRequiredViewAsType(source, R.id.win_text, "field 'winText'", TextView.class);
    target.mScoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'mScoreText'", TextView.class);
    target.mMeanPoint = Utils.findRequiredViewAsType(source, R.id.mean_point, "field 'mMeanPoint'", TextView.class);
    target.outcome_rate = Utils.findRequiredViewAsType(source, R.id.percent_text, "field 'outcome_rate'", TextView.class);
    target.margin_points = Utils.findRequiredViewAsType(source, R.id.margin_points, "field 'margin_points'", TextView.class);
    target.pointText = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'pointText'", TextView.class);
    target.ranContent = Utils.findRequiredViewAsType(source, R.id.ran_content, "field 'ranContent'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // Plain View lookup, with no type check needed.
    target.childeDiver = Utils.findRequiredView(source, R.id.childe_diver, "field 'childeDiver'");
    target.lastItem = Utils.findRequiredView(source, R.id.last_item, "field 'lastItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildViewHolder target = this.target;
    // Setting target to null first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the holder's references to its views; using any of them
    // afterwards will hit null.
    target.llTitle5Lay = null;
    target.llTitle3Lay = null;
    target.content5Lay = null;
    target.content3Lay = null;
    target.ranContentTitle = null;
    target.rankText = null;
    target.teamIcon = null;
    target.teamName = null;
    target.winText = null;
    target.mScoreText = null;
    target.mMeanPoint = null;
    target.outcome_rate = null;
    target.margin_points = null;
    target.pointText = null;
    target.ranContent = null;
    target.container = null;
    target.childeDiver = null;
    target.lastItem = null;
  }
}
