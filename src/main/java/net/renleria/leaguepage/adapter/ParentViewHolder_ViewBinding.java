/*
 * Connects a ParentViewHolder to its layout. The constructor looks up each view by id in source
 * and stores it in the matching public field, and unbind clears those fields again.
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

public class ParentViewHolder_ViewBinding implements Unbinder {
  private ParentViewHolder target;

  @UiThread
  public ParentViewHolder_ViewBinding(ParentViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'text'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'relativeLayout'", RelativeLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.titleDiver = Utils.findRequiredView(source, R.id.title_diver, "field 'titleDiver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentViewHolder target = this.target;
    // Copying and clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand = null;
    target.text = null;
    target.relativeLayout = null;
    target.count = null;
    target.titleDiver = null;
  }
}
