/*
 * Generated ButterKnife binding that finds the name TextView in a search-result row and stores it
 * in the holder's mName field, throwing if the id is missing. unbind clears that field and may run
 * only once, because a second call throws IllegalStateException.
 */
package net.renleria.schedulelive.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AddPlayerFrgmt$SearchPlayerAdapter$VH_ViewBinding implements Unbinder {
  private AddPlayerFrgmt.SearchPlayerAdapter.VH target;

  @UiThread
  public AddPlayerFrgmt$SearchPlayerAdapter$VH_ViewBinding(AddPlayerFrgmt.SearchPlayerAdapter.VH target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPlayerFrgmt.SearchPlayerAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
