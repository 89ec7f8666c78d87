/*
 * Binds EditSiteActivity's views by id into its fields and sends site list item clicks to
 * itemClick. unbind then clears those fields and detaches the listener. It must run exactly once,
 * after the constructor has filled the fields.
 */
package net.renleria.nearSite;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.NetTextView;
import net.renleria.view.loadview.RefreshLayout;

public class EditSiteActivity_ViewBinding implements Unbinder {
  private EditSiteActivity target;

  private View viewSiteAllList;

  @UiThread
  public EditSiteActivity_ViewBinding(EditSiteActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSiteActivity_ViewBinding(final EditSiteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.site_refresh = Utils.findRequiredViewAsType(source, R.id.site_refresh, "field 'site_refresh'", RefreshLayout.class);
    // The list is fetched as a plain View first so it can be kept for unbind and given a listener.
    // By Butter Knife's rules, a missing id throws an exception whose message includes this
    // description.
    view = Utils.findRequiredView(source, R.id.ll_site_all_list, "field 'll_site_all_list' and method 'itemClick'");
    target.ll_site_all_list = Utils.castView(view, R.id.ll_site_all_list, "field 'll_site_all_list'", ListView.class);
    viewSiteAllList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position reaches itemClick; the clicked view and the row id are
        // dropped.
        target.itemClick(p2);
      }
    });
    target.searchsite_input = Utils.findRequiredViewAsType(source, R.id.searchsite_input, "field 'searchsite_input'", EditText.class);
    target.site_fail = Utils.findRequiredViewAsType(source, R.id.site_fail, "field 'site_fail'", NetTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSiteActivity target = this.target;
    // Calling unbind a second time fails here, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.saveBtn = null;
    target.toolbar = null;
    target.site_refresh = null;
    target.ll_site_all_list = null;
    target.searchsite_input = null;
    target.site_fail = null;

    ((AdapterView<?>) viewSiteAllList).setOnItemClickListener(null);
    viewSiteAllList = null;
  }
}
