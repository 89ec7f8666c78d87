/*
 * Assigns the ad row's name, description and picture views from a root view to a HomeAdHolder and
 * sets them to null on unbind. Each lookup throws if its id is missing or the view has the wrong
 * type.
 */
package net.renleria.news.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class HomeAdHolder_ViewBinding implements Unbinder {
  public HomeAdHolder target;

  @UiThread
  public HomeAdHolder_ViewBinding(HomeAdHolder target, View source) {
    this.target = target;

    target.mAdName = Utils.findRequiredViewAsType(source, R.id.home_item_ad_name, "field 'mAdName'", TextView.class);
    target.mAdDescribe = Utils.findRequiredViewAsType(source, R.id.home_item_ad_describe, "field 'mAdDescribe'", TextView.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.home_item_ad_picture, "field 'mPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdHolder target = this.target;
    // unbind works once per binding; a second call throws because target was set to null on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdName = null;
    target.mAdDescribe = null;
    target.mPicture = null;
  }
}
