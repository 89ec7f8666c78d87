/*
 * Finds the eight views of the Wi-Fi setup screen and stores them in WifiConfigActivity's fields.
 * Clicks on mLlCopy and mTvNext go to the activity's single onViewClicked. Those two views are
 * also kept here so their listeners can be removed later. unbind must be called only once, after
 * which every field and listener set here is null.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class WifiConfigActivity_ViewBinding implements Unbinder {
  private WifiConfigActivity target;

  /**
   * Kept separately from the target's fields so the listeners can still be detached after those
   * fields are set to null.
   */
  private View mLlCopyView;

  private View mTvNextView;

  @UiThread
  public WifiConfigActivity_ViewBinding(WifiConfigActivity target) {
    // Looks views up across the whole window, which requires the activity's content view to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiConfigActivity_ViewBinding(final WifiConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    // The lookup and the cast are split because the same view instance is both stored for unbind
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.mLlCopy, "field 'mLlCopy' and method 'onViewClicked'");
    target.mLlCopy = Utils.castView(view, R.id.mLlCopy, "field 'mLlCopy'", LinearLayout.class);
    mLlCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, so the activity has to branch on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvNext, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.mTvNext, "field 'mTvNext'", TextView.class);
    mTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched by type alone; a missing id or a mismatched class fails with
    // a message naming the field.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.mTvTip, "field 'mTvTip'", TextView.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.mTvPwd, "field 'mTvPwd'", TextView.class);
    target.mIvBgTip = Utils.findRequiredViewAsType(source, R.id.mIvBgTip, "field 'mIvBgTip'", ImageView.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.mLlPwd, "field 'mLlPwd'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiConfigActivity target = this.target;
    // Throws on a repeat call, since target was set to null by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mLlCopy = null;
    target.mTvNext = null;
    target.mTvTip = null;
    target.mTvPwd = null;
    target.mIvBgTip = null;
    target.mLlPwd = null;
    target.mTvTitle = null;

    // Each listener captures the activity, so detaching it is what stops the view keeping the
    // activity reachable.
    mLlCopyView.setOnClickListener(null);
    mLlCopyView = null;
    mTvNextView.setOnClickListener(null);
    mTvNextView = null;
  }
}
