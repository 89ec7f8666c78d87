/*
 * Binds the title view, record list and empty view of AssistantWithDrawRecordActivity by id from
 * the given source view, and loads the formatted label string into its field. unbind clears the
 * three view fields and the target, so a second call throws; the string field is left set.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class AssistantWithDrawRecordActivity_ViewBinding implements Unbinder {
  private AssistantWithDrawRecordActivity target;

  @UiThread
  public AssistantWithDrawRecordActivity_ViewBinding(AssistantWithDrawRecordActivity target) {
    // Uses the window's decor view as the lookup root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantWithDrawRecordActivity_ViewBinding(AssistantWithDrawRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.with_draw_record_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mWithDrawListView = Utils.findRequiredViewAsType(source, R.id.assistant_with_draw_list, "field 'mWithDrawListView'", RecyclerView.class);
    target.mWithDrawEmptyView = Utils.findRequiredView(source, R.id.assistant_with_draw_empty_view, "field 'mWithDrawEmptyView'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mHasWithDrawFormatText = res.getString(R.string.renleria_common_has_with_draw_money_info_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantWithDrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mWithDrawListView = null;
    target.mWithDrawEmptyView = null;
  }
}
