/*
 * Finds the toolbar, title and phone input views in a given view tree and assigns them to the
 * activity, wires the apply button to onApplyClick, and loads the title string. unbind clears the
 * views and detaches the click listener.
 */
package net.renleria.account.aty;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AuthenticationParentAffectionActivity_ViewBinding implements Unbinder {
  private AuthenticationParentAffectionActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View applyView;

  @UiThread
  public AuthenticationParentAffectionActivity_ViewBinding(
      AuthenticationParentAffectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationParentAffectionActivity_ViewBinding(final AuthenticationParentAffectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mPhoneEditTextView = Utils.findRequiredViewAsType(source, R.id.affection_parent_phone_edit_text, "field 'mPhoneEditTextView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.affection_search_to_apply_be_child, "method 'onApplyClick'");
    applyView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });

    Resources res = source.getContext().getResources();
    target.mAffectionTitleStr = res.getString(R.string.renleria_affection_bind_parent_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationParentAffectionActivity target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mPhoneEditTextView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
