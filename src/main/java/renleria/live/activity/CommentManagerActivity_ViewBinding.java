/*
 * Assigns CommentManagerActivity's title bar, tab indicator and pager fields from views looked up
 * by id. The lookup runs in the given root, or in the window's decor view when the one-argument
 * constructor is used. unbind clears these fields and may run only once.
 */
package renleria.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class CommentManagerActivity_ViewBinding implements Unbinder {
  private CommentManagerActivity target;

  @UiThread
  public CommentManagerActivity_ViewBinding(CommentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentManagerActivity_ViewBinding(CommentManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type, so the layout must
    // contain all three ids.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentManagerActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
