/*
 * Binds the group_name text view of a ChoicePopupAdapter title row to the holder's title field,
 * and on unbind nulls that field so the holder no longer keeps the view.
 */
package net.renleria.mvp.screeningLeague;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChoicePopupAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ChoicePopupAdapter.TitleViewHolder target;

  @UiThread
  public ChoicePopupAdapter$TitleViewHolder_ViewBinding(ChoicePopupAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicePopupAdapter.TitleViewHolder target = this.target;
    // Unbinding twice throws, as the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
