/*
 * Fills and clears the four host and schedule view fields of a HomeScheduleViewHolder. The
 * constructor lets the base binding fill the inherited fields first, then looks up each extra view
 * by id. unbind clears this class's fields and then hands off to the base unbind.
 */
package net.renleria.news.viewholder.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.news.viewholder.BaseScheduleViewHolder_ViewBinding;
import net.renleria.view.CircleImageView;

public class HomeScheduleViewHolder_ViewBinding extends BaseScheduleViewHolder_ViewBinding {
  public HomeScheduleViewHolder target;

  @UiThread
  public HomeScheduleViewHolder_ViewBinding(HomeScheduleViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, so a
    // layout missing any of these ids fails here rather than later in bindData.
    target.hostUserIcon = Utils.findRequiredViewAsType(source, R.id.host_user_icon, "field 'hostUserIcon'", CircleImageView.class);
    target.hostUserName = Utils.findRequiredViewAsType(source, R.id.host_user_name, "field 'hostUserName'", TextView.class);
    target.scheduleLay = Utils.findRequiredViewAsType(source, R.id.schedule_lay, "field 'scheduleLay'", LinearLayout.class);
    target.hostUserLayout = Utils.findRequiredViewAsType(source, R.id.host_user_layout, "field 'hostUserLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeScheduleViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostUserIcon = null;
    target.hostUserName = null;
    target.scheduleLay = null;
    target.hostUserLayout = null;

    super.unbind();
  }
}
