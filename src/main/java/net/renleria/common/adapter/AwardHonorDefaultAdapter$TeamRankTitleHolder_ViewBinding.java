/*
 * Connects a TeamRankTitleHolder's caption, column label and divider to views found under source,
 * and releases them on unbind. Each lookup throws if its id is missing or has the wrong type. A
 * second unbind finds target already null and throws IllegalStateException.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AwardHonorDefaultAdapter$TeamRankTitleHolder_ViewBinding implements Unbinder {
  private AwardHonorDefaultAdapter.TeamRankTitleHolder target;

  @UiThread
  public AwardHonorDefaultAdapter$TeamRankTitleHolder_ViewBinding(AwardHonorDefaultAdapter.TeamRankTitleHolder target,
      View source) {
    this.target = target;

    target.point_text = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'point_text'", TextView.class);
    target.type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'type_name'", TextView.class);
    // The divider needs no cast because the field is a plain View.
    target.title_diver = Utils.findRequiredView(source, R.id.title_diver, "field 'title_diver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardHonorDefaultAdapter.TeamRankTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point_text = null;
    target.type_name = null;
    target.title_diver = null;
  }
}
