/*
 * Connects an AwardsAdapter.TitleViewHolder's title to the group_name view under source and nulls
 * it on unbind. The lookup throws if that view is missing or is not a TextView. Only the first
 * unbind succeeds; a later call throws IllegalStateException.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AwardsAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private AwardsAdapter.TitleViewHolder target;

  @UiThread
  public AwardsAdapter$TitleViewHolder_ViewBinding(AwardsAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardsAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
