/*
 * Binds the four views of the image-upload screen into the activity's fields and wires its submit
 * button to onUploadImageBtnClick through a debouncing listener. The button view is kept in its
 * own field so that unbind can remove that listener after clearing the activity's fields.
 */
package net.renleria;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class BindDataOperationActivity_ViewBinding implements Unbinder {
  private BindDataOperationActivity target;

  private View submitButtonView;

  @UiThread
  public BindDataOperationActivity_ViewBinding(BindDataOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDataOperationActivity_ViewBinding(final BindDataOperationActivity target,
      View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mUploadGridView = Utils.findRequiredViewAsType(source, R.id.upload_image_grid_view, "field 'mUploadGridView'", GridView.class);
    // findRequiredView needs no cast because the field is a plain View; the description names both
    // the field and the click method for the error message.
    View view = Utils.findRequiredView(source, R.id.upload_image_submit_button, "field 'mUploadSubmitBtn' and method 'onUploadImageBtnClick'");
    target.mUploadSubmitBtn = view;
    submitButtonView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a quick double
    // tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadImageBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDataOperationActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mUploadGridView = null;
    target.mUploadSubmitBtn = null;

    // Removing the listener ends the button's hold on target, which the anonymous listener
    // captured.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
