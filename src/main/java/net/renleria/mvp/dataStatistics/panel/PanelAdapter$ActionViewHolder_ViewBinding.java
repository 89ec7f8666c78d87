/*
 * Looks up each view of a panel action cell by id and stores it in the matching holder field. The
 * quoted name appears in the error thrown when a required view is missing or has the wrong type.
 * unbind clears every field and drops the target, so calling it a second time throws.
 */
package net.renleria.mvp.dataStatistics.panel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class PanelAdapter$ActionViewHolder_ViewBinding implements Unbinder {
  private PanelAdapter.ActionViewHolder target;

  @UiThread
  public PanelAdapter$ActionViewHolder_ViewBinding(PanelAdapter.ActionViewHolder target,
      View source) {
    this.target = target;

    // The LinearLayout and TextView lookups are type-checked; the four line views are stored as
    // plain View objects.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.panel_background, "field 'mBackground'", LinearLayout.class);
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.panel_action_name, "field 'mActionName'", TextView.class);
    target.mLineRight = Utils.findRequiredView(source, R.id.panel_line_right, "field 'mLineRight'");
    // The left line view is stored in the field mLeft, not in a field named like the other lines.
    target.mLeft = Utils.findRequiredView(source, R.id.panel_line_left, "field 'mLeft'");
    target.mLineBottom = Utils.findRequiredView(source, R.id.panel_line_bottom, "field 'mLineBottom'");
    target.mLineTop = Utils.findRequiredView(source, R.id.panel_line_top, "field 'mLineTop'");
    target.mActionHint = Utils.findRequiredViewAsType(source, R.id.panel_action_hint, "field 'mActionHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanelAdapter.ActionViewHolder target = this.target;
    // The target is cleared before the fields are cleared, so a repeated unbind fails here instead
    // of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mActionName = null;
    target.mLineRight = null;
    target.mLeft = null;
    target.mLineBottom = null;
    target.mLineTop = null;
    target.mActionHint = null;
  }
}
