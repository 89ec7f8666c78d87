/*
 * Binds the title row holder to its single TextView, found by ID in the row view, and nulls that
 * field again on unbind.
 */
package net.renleria.mvp.scheduleIntro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ScheduleIntroAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ScheduleIntroAdapter.TitleViewHolder target;

  @UiThread
  public ScheduleIntroAdapter$TitleViewHolder_ViewBinding(ScheduleIntroAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Throws at construction if the row view has no common_title view of type TextView, so a wrong
    // layout fails when the holder is built.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleIntroAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
