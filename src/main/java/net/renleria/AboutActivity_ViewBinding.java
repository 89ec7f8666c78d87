/*
 * Wires AboutActivity's annotated fields. It looks up the version label and list inside a root
 * view, forwards list item clicks to settingItemClicked with the clicked position, and loads the
 * color and string resources. unbind clears the view fields and the click listener once; a second
 * call throws.
 */
package net.renleria;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after target.list has been
   * nulled.
   */
  private View listView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw when the id is absent, naming the field in the message.
    target.tvVerName = Utils.findRequiredViewAsType(source, R.id.tvVerName, "field 'tvVerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list, "field 'list' and method 'settingItemClicked'");
    target.list = Utils.castView(view, R.id.list, "field 'list'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the clicked view and row id are dropped.
        target.settingItemClicked(p2);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the source view's context; unbind leaves these color and string values in place.
    target.orange = ContextCompat.getColor(context, R.color.renleria_orange);
    target.aboutRenleria = res.getString(R.string.tx_about_renleria);
    target.sinaWeibo = res.getString(R.string.tx_sina_weibo);
    target.officialWebsite = res.getString(R.string.tx_official_website);
    target.wxServiceAccount = res.getString(R.string.tx_wx_service_account);
    target.hint_wxServiceAccCopied = res.getString(R.string.hint_wx_service_acc_copied);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerName = null;
    target.list = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
