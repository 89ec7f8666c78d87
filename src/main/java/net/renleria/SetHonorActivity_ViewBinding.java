/*
 * Binds each view field of SetHonorActivity to its layout view by id and clears those fields again
 * on unbind. ButterKnife.bind in the activity's onCreate creates this class, and after that the
 * fields can be read.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.EmptyRecyclerView;
import net.renleria.view.WoaoEmptyView;

public class SetHonorActivity_ViewBinding implements Unbinder {
  private SetHonorActivity target;

  @UiThread
  public SetHonorActivity_ViewBinding(SetHonorActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHonorActivity_ViewBinding(SetHonorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The error message
    // names the field.
    target.titleTips = Utils.findRequiredViewAsType(source, R.id.toolbar_title_icon_tips, "field 'titleTips'", ImageView.class);
    target.addLay = Utils.findRequiredViewAsType(source, R.id.add_lay, "field 'addLay'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.awardsList = Utils.findRequiredViewAsType(source, R.id.awards_list, "field 'awardsList'", EmptyRecyclerView.class);
    target.sortLay = Utils.findRequiredViewAsType(source, R.id.sort_lay, "field 'sortLay'", LinearLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHonorActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleTips = null;
    target.addLay = null;
    target.toolbar = null;
    target.awardsList = null;
    target.sortLay = null;
    target.saveBtn = null;
    target.hintText = null;
    target.mEmptyView = null;
  }
}
