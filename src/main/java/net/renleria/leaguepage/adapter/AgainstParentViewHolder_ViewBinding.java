/*
 * Looks up the holder's five views in source by id, casting each to its field's type, and clears
 * the fields again in unbind. Every lookup is required, so a missing id or a mismatched type
 * throws at bind time. titleDiver uses findRequiredView with no cast because its field is a plain
 * View. Unbinding a second time throws.
 */
package net.renleria.leaguepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AgainstParentViewHolder_ViewBinding implements Unbinder {
  private AgainstParentViewHolder target;

  @UiThread
  public AgainstParentViewHolder_ViewBinding(AgainstParentViewHolder target, View source) {
    this.target = target;

    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'text'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'relativeLayout'", RelativeLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // The description string is only used in the error message if the id is not found.
    target.titleDiver = Utils.findRequiredView(source, R.id.title_diver, "field 'titleDiver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AgainstParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand = null;
    target.text = null;
    target.relativeLayout = null;
    target.count = null;
    target.titleDiver = null;
  }
}
