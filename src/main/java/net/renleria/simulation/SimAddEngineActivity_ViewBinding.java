/*
 * Binds SimAddEngineActivity's views, routes list item clicks to chooseEngine, and loads the
 * add-staff string from resources. unbind nulls the views and removes the item listener, and it
 * throws if run a second time.
 */
package net.renleria.simulation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class SimAddEngineActivity_ViewBinding implements Unbinder {
  private SimAddEngineActivity target;

  private View enginesListView;

  @UiThread
  public SimAddEngineActivity_ViewBinding(SimAddEngineActivity target) {
    // The window's decor view is the search root, so this constructor must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimAddEngineActivity_ViewBinding(final SimAddEngineActivity target, View source) {
    this.target = target;

    View view;
    target.ivSQ = Utils.findRequiredViewAsType(source, R.id.ivSQ, "field 'ivSQ'", LinearLayout.class);
    // The list is required; a missing view throws, naming the field and chooseEngine.
    view = Utils.findRequiredView(source, R.id.engines_list, "field 'enginesList' and method 'chooseEngine'");
    target.enginesList = Utils.castView(view, R.id.engines_list, "field 'enginesList'", ListView.class);
    // The list view is kept so unbind can later remove its item click listener.
    enginesListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Parent, row view, position and id are passed through unchanged.
        target.chooseEngine(p0, p1, p2, p3);
      }
    });
    target.choseTitle = Utils.findRequiredViewAsType(source, R.id.chose_title, "field 'choseTitle'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    // The string is resolved through the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.addStuff = res.getString(R.string.tx_add_stuff);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimAddEngineActivity target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSQ = null;
    target.enginesList = null;
    target.choseTitle = null;
    target.toolbarTitle = null;
    target.toolbar = null;

    ((AdapterView<?>) enginesListView).setOnItemClickListener(null);
    enginesListView = null;
  }
}
