/*
 * Connects CommonLocInfoAty to its layout. The constructor looks up the edit box and the
 * auto-location text by id, sends taps on that text to ResponseWithAutoLoc, and loads the confirm
 * icon and three strings from resources. unbind later clears the view fields and the click
 * listener.
 */
package net.renleria;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class CommonLocInfoAty_ViewBinding implements Unbinder {
  private CommonLocInfoAty target;

  private View viewAutoLocation;

  @UiThread
  public CommonLocInfoAty_ViewBinding(CommonLocInfoAty target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonLocInfoAty_ViewBinding(final CommonLocInfoAty target, View source) {
    this.target = target;

    View view;
    target.etLoc = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLoc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auto_location, "field 'tvAutoLoc' and method 'ResponseWithAutoLoc'");
    target.tvAutoLoc = Utils.castView(view, R.id.auto_location, "field 'tvAutoLoc'", TextView.class);
    viewAutoLocation = view;
    // Debounced listener: a rapid double tap leads to a single ResponseWithAutoLoc call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ResponseWithAutoLoc();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.icPostive = ContextCompat.getDrawable(context, R.drawable.abs__ic_cab_done_holo_dark);
    target.strPostive = res.getString(R.string.text_positive);
    target.strLocating = res.getString(R.string.text_locating);
    target.strAutoFailed = res.getString(R.string.text_location_failed);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonLocInfoAty target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work; the string
    // and drawable fields stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoc = null;
    target.tvAutoLoc = null;

    viewAutoLocation.setOnClickListener(null);
    viewAutoLocation = null;
  }
}
