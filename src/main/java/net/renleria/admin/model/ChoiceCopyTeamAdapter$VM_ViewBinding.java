/*
 * Butter Knife binding for ChoiceCopyTeamAdapter.VM: the constructor looks up five views in the
 * row layout and writes them into the holder's public fields, and unbind clears them again.
 * Utils.findRequiredViewAsType throws if an id is missing or a view has the wrong type, so the
 * layout and the holder must stay in step.
 */
package net.renleria.admin.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChoiceCopyTeamAdapter$VM_ViewBinding implements Unbinder {
  private ChoiceCopyTeamAdapter.VM target;

  @UiThread
  public ChoiceCopyTeamAdapter$VM_ViewBinding(ChoiceCopyTeamAdapter.VM target,
      View source) {
    this.target = target;

    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.join_team_name, "field 'mTeamName'", TextView.class);
    target.mPlayNum = Utils.findRequiredViewAsType(source, R.id.team_play_number, "field 'mPlayNum'", TextView.class);
    target.mChocieIcon = Utils.findRequiredViewAsType(source, R.id.choice_join_team, "field 'mChocieIcon'", ImageView.class);
    target.mHonor = Utils.findRequiredViewAsType(source, R.id.join_team_honor, "field 'mHonor'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCopyTeamAdapter.VM target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamName = null;
    target.mPlayNum = null;
    target.mChocieIcon = null;
    target.mHonor = null;
    target.mRelativeLayout = null;
  }
}
