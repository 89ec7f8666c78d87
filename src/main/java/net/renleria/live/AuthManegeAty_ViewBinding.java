/*
 * Binds AuthManegeAty's fields to views with Butter Knife: the constructor finds four required
 * views by id, casting each to its field's type, and makes the share layout's debounced clicks
 * call onViewClicked. unbind clears those fields and detaches the listener, and can run only once.
 */
package net.renleria.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class AuthManegeAty_ViewBinding implements Unbinder {
  private AuthManegeAty target;

  private View shareLayView;
  @UiThread
  public AuthManegeAty_ViewBinding(AuthManegeAty target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
    }

  @UiThread
  public AuthManegeAty_ViewBinding(final AuthManegeAty target, View source) {
    this.target = target;


    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    // Kept in a field so unbind can remove the click listener.
    shareLayView = Utils.findRequiredView(source, R.id.share_lay_inaty, "field 'shareLay' and method 'onViewClicked'");
    target.shareLay = Utils.castView(shareLayView, R.id.share_lay_inaty, "field 'shareLay'", LinearLayout.class);
    shareLayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthManegeAty target = this.target;
    // A second unbind fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mSwipeRefreshLayout = null;

    target.shareLay = null;
    target.mListView = null;

    shareLayView.setOnClickListener(null);
    shareLayView = null;

  }
}
