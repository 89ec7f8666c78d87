/*
 * Binds EditTipActivity's views, forwards input text changes to editChange and save-button clicks
 * to onClick, and undoes both in unbind. The input view, its watcher and the save view are kept in
 * fields so unbind can remove exactly those listeners. unbind clears target first, so a second
 * call throws IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class EditTipActivity_ViewBinding implements Unbinder {
  private EditTipActivity target;

  private View inputView;

  private TextWatcher textWatcher;

  private View saveView;

  @UiThread
  public EditTipActivity_ViewBinding(EditTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTipActivity_ViewBinding(final EditTipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.input_edit, "field 'inputEdit' and method 'editChange'");
    target.inputEdit = Utils.castView(view, R.id.input_edit, "field 'inputEdit'", EditText.class);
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
    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEdit = null;
    target.textSize = null;
    target.toolbarTitle = null;
    target.saveBtn = null;
    target.toolbar = null;

    ((TextView) inputView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    inputView = null;

    // Clearing the click listener drops the listener's reference to target, and further clicks no
    // longer call onClick.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
