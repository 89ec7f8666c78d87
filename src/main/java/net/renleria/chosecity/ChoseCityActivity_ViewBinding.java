/*
 * Fills the activity's annotated fields by looking up four required views under a root view and
 * reading three string resources from that root's resources. The one-argument constructor uses the
 * window's decor view as the root. unbind clears only the view references.
 */
package net.renleria.chosecity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChoseCityActivity_ViewBinding implements Unbinder {
  private ChoseCityActivity target;

  @UiThread
  public ChoseCityActivity_ViewBinding(ChoseCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseCityActivity_ViewBinding(ChoseCityActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error message if the view is
    // missing or has the wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.autoLocation = Utils.findRequiredViewAsType(source, R.id.auto_location, "field 'autoLocation'", TextView.class);
    Resources res = source.getContext().getResources();
    target.strPostive = res.getString(R.string.text_positive);
    target.strLocating = res.getString(R.string.text_locating);
    target.strAutoFailed = res.getString(R.string.text_location_failed);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseCityActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.cityList = null;
    target.toolbar = null;
    target.autoLocation = null;
  }
}
