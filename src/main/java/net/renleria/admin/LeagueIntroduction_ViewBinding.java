/*
 * Wires a LeagueIntroduction's view fields to the views found under a root view, and connects two
 * callbacks. Clicks on the save button call the target's no-argument onClick(), and each edit of
 * the input field calls editChange with the field's full current text. The binder keeps its own
 * references to those two views and to the watcher, so unbind() can detach exactly the listeners
 * it attached and then null every bound field. unbind() may run only once, because a second call
 * throws.
 */
package net.renleria.admin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LeagueIntroduction_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a repeated unbind() is detected.
   */
  private LeagueIntroduction target;

  /**
   * Held apart from target.saveBtn because unbind() nulls the target's fields before it detaches
   * the click listener.
   */
  private View saveBtnView;

  private View inputEditView;

  /**
   * removeTextChangedListener matches by instance, so the very watcher that was added must be kept
   * for unbind() to remove it.
   */
  private TextWatcher editTextWatcher;

  @UiThread
  public LeagueIntroduction_ViewBinding(LeagueIntroduction target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueIntroduction_ViewBinding(final LeagueIntroduction target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch fails here at bind time and never leaves a null field.
    target.homeNameTitle = Utils.findRequiredViewAsType(source, R.id.home_name_title, "field 'homeNameTitle'", TextView.class);
    target.scoreTitle = Utils.findRequiredViewAsType(source, R.id.score_title, "field 'scoreTitle'", TextView.class);
    target.awayTeamTitle = Utils.findRequiredViewAsType(source, R.id.away_team_title, "field 'awayTeamTitle'", TextView.class);
    target.scheduleTitleLay = Utils.findRequiredViewAsType(source, R.id.schedule_title_lay, "field 'scheduleTitleLay'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.comfirBtn = Utils.findRequiredViewAsType(source, R.id.comfir_btn, "field 'comfirBtn'", Button.class);
    View view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    // Rapid repeat taps are suppressed before the target's onClick() is reached; the clicked view
    // is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.shareLay = Utils.findRequiredViewAsType(source, R.id.share_lay, "field 'shareLay'", LinearLayout.class);
    target.printLay = Utils.findRequiredViewAsType(source, R.id.print_lay, "field 'printLay'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.input_edit, "field 'inputEdit' and method 'editChange'");
    target.inputEdit = Utils.castView(view, R.id.input_edit, "field 'inputEdit'", EditText.class);
    inputEditView = view;
    // Only onTextChanged forwards, passing the whole text after the change rather than just the
    // changed range; the other two callbacks do nothing.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.editChange(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
  }

  @CallSuper
  @Override
  public void unbind() {
    LeagueIntroduction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the guard above.
    this.target = null;

    target.homeNameTitle = null;
    target.scoreTitle = null;
    target.awayTeamTitle = null;
    target.scheduleTitleLay = null;
    target.toolbarTitle = null;
    target.comfirBtn = null;
    target.saveBtn = null;
    target.shareLay = null;
    target.printLay = null;
    target.toolbar = null;
    target.inputEdit = null;

    // The listeners are detached through the saved views, since the matching target fields were
    // nulled just above.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    ((TextView) inputEditView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    inputEditView = null;
  }
}
