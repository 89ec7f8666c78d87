/*
 * Binds LeagueNameActivity's six view fields and hooks up three callbacks. Text changes in the
 * name field call onTextChanged with the full current text. Clicks on the delete icon and on the
 * submit text both call onViewClicked with the clicked view, which tells them apart by id. The
 * binder saves the listened views and the watcher so that unbind() can detach those listeners
 * after nulling the fields. unbind() is allowed once, and a second call throws.
 */
package net.renleria.admin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

/**
 * <p>设置联赛名称</p>
 */
public class LeagueNameActivity_ViewBinding implements Unbinder {
  private LeagueNameActivity target;

  /**
   * Saved apart from target.etLeagueName because unbind() nulls that field before removing the
   * watcher.
   */
  private View etLeagueNameView;

  /**
   * The same instance must be passed to removeTextChangedListener, because a new watcher would not
   * match.
   */
  private TextWatcher textWatcher;

  private View ivDeleteView;

  private View tvSubmitView;

  @UiThread
  public LeagueNameActivity_ViewBinding(LeagueNameActivity target) {
    // Searches the whole window from its decor view root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueNameActivity_ViewBinding(final LeagueNameActivity target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    View view = Utils.findRequiredView(source, R.id.et_leagueName, "field 'etLeagueName' and method 'onTextChanged'");
    target.etLeagueName = Utils.castView(view, R.id.et_leagueName, "field 'etLeagueName'", EditText.class);
    etLeagueNameView = view;
    // Only onTextChanged forwards, passing the full text after each change; beforeTextChanged and
    // afterTextChanged are no-ops.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.iv_leagueName_delete, "field 'ivLeagueNameDelete' and method 'onViewClicked'");
    target.ivLeagueNameDelete = Utils.castView(view, R.id.iv_leagueName_delete, "field 'ivLeagueNameDelete'", ImageView.class);
    ivDeleteView = view;
    // The clicked view is passed on, so the activity's single onViewClicked can switch on getId()
    // to tell delete from submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two are looked up without listeners, so unbind() only has to null them.
    target.tvLeagueNameCount = Utils.findRequiredViewAsType(source, R.id.tv_leagueName_count, "field 'tvLeagueNameCount'", TextView.class);
    target.tvLeagueNameMsg = Utils.findRequiredViewAsType(source, R.id.tv_leagueName_msg, "field 'tvLeagueNameMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_leagueName_submit, "field 'tvLeagueNameSubmit' and method 'onViewClicked'");
    target.tvLeagueNameSubmit = Utils.castView(view, R.id.tv_leagueName_submit, "field 'tvLeagueNameSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LeagueNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() call fail at the guard above.
    this.target = null;

    target.commonTitleView = null;
    target.etLeagueName = null;
    target.ivLeagueNameDelete = null;
    target.tvLeagueNameCount = null;
    target.tvLeagueNameMsg = null;
    target.tvLeagueNameSubmit = null;

    ((TextView) etLeagueNameView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    etLeagueNameView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
