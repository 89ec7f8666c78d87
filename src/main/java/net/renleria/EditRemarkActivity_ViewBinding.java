/*
 * Binds EditRemarkActivity's views and forwards text changes in the input field to editChange
 * through a TextWatcher; unbind nulls the fields and removes that watcher. The input view and the
 * watcher are kept in fields so unbind can detach exactly the listener it added. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package net.renleria;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class EditRemarkActivity_ViewBinding implements Unbinder {
  private EditRemarkActivity target;

  private View inputView;

  private TextWatcher textWatcher;

  @UiThread
  public EditRemarkActivity_ViewBinding(EditRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRemarkActivity_ViewBinding(final EditRemarkActivity target, View source) {
    this.target = target;

    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
    View view;
    // The description string names both the field and the method, and appears in the exception
    // thrown if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.input_edit, "field 'input' and method 'editChange'");
    target.input = Utils.castView(view, R.id.input_edit, "field 'input'", EditText.class);
    inputView = view;
    // Only onTextChanged forwards, passing the new text; the before and after callbacks do
    // nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSize = null;
    target.input = null;
    target.toolbarTitle = null;
    target.saveBtn = null;
    target.toolbar = null;

    ((TextView) inputView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    inputView = null;
  }
}
