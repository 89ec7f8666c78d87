/*
 * Connects a TeamTrainView's layout to its fields and handlers, and undoes that connection on
 * unbind. The constructor looks up each required view in the source by id, casts it to the field's
 * widget type and stores it on the target. Eight clickable views get a debouncing listener that
 * calls choiceView: add player, both team edit fields, both choice buttons, finish, back and start
 * live. The two edit fields also get a TextWatcher that passes the finished text to onEditTeamA or
 * onEditTeamB. The clickable views and watchers are also kept here so unbind can detach them, and
 * unbind works once only.
 */
package net.renleria.mvp.train.team.choicePlayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.R;

public class TeamTrainView_ViewBinding implements Unbinder {
  /**
   * The object being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TeamTrainView target;

  /**
   * Each view field keeps the view a click listener went on, because back and start live have no
   * field on the target and the target's fields are cleared before the listeners are removed.
   */
  private View viewAddPlayer;

  private View viewEditTeamA;

  /**
   * Kept so unbind can remove this exact watcher instance, since removing a listener needs the
   * same object that was added.
   */
  private TextWatcher viewEditTeamATextWatcher;

  private View viewEditTeamB;

  private TextWatcher viewEditTeamBTextWatcher;

  private View viewBtnA;

  private View viewBtnB;

  private View viewFinishChoice;

  private View viewBack;

  private View viewStartLive;

  /**
   * Uses the target as its own view root, which works because TeamTrainView is passed where a View
   * is expected.
   */
  @UiThread
  public TeamTrainView_ViewBinding(TeamTrainView target) {
    this(target, target);
  }

  @UiThread
  public TeamTrainView_ViewBinding(final TeamTrainView target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, net.renleria.assistant.R.id.add_player, "field 'mAddPlayer' and method 'choiceView'");
    target.mAddPlayer = Utils.castView(view, net.renleria.assistant.R.id.add_player, "field 'mAddPlayer'", ImageView.class);
    viewAddPlayer = view;
    // The debouncing listener filters rapid repeated clicks before calling choiceView with the
    // clicked view, so one handler serves all eight views by telling them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    // This edit field is bound three ways: as a field, as a click target and as a text source.
    view = Utils.findRequiredView(source, net.renleria.assistant.R.id.edit_team_train_a, "field 'mEditTeamA', method 'choiceView', and method 'onEditTeamA'");
    target.mEditTeamA = Utils.castView(view, net.renleria.assistant.R.id.edit_team_train_a, "field 'mEditTeamA'", EditText.class);
    viewEditTeamA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    // The before and on-change callbacks are empty, and only afterTextChanged forwards anything,
    // once per edit: typing "ab" calls onEditTeamA with "a" and then "ab". The cast to TextView
    // below holds because EditText extends TextView.
    viewEditTeamATextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam passes the Editable as the CharSequence that onEditTeamA takes, and names both
        // methods if the cast fails.
        target.onEditTeamA(Utils.castParam(p0, "afterTextChanged", 0, "onEditTeamA", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(viewEditTeamATextWatcher);
    view = Utils.findRequiredView(source, net.renleria.assistant.R.id.edit_team_train_b, "field 'mEditTeamB', method 'choiceView', and method 'onEditTeamB'");
    target.mEditTeamB = Utils.castView(view, net.renleria.assistant.R.id.edit_team_train_b, "field 'mEditTeamB'", EditText.class);
    viewEditTeamB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    viewEditTeamBTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEditTeamB(Utils.castParam(p0, "afterTextChanged", 0, "onEditTeamB", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(viewEditTeamBTextWatcher);
    // The list and the views bound at 142 and 143 are display-only and get no listeners.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.team_train_player_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, net.renleria.assistant.R.id.btn_team_train_choice_a, "field 'mBtnA' and method 'choiceView'");
    target.mBtnA = Utils.castView(view, net.renleria.assistant.R.id.btn_team_train_choice_a, "field 'mBtnA'", Button.class);
    viewBtnA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, net.renleria.assistant.R.id.btn_team_train_choice_b, "field 'mBtnB' and method 'choiceView'");
    target.mBtnB = Utils.castView(view, net.renleria.assistant.R.id.btn_team_train_choice_b, "field 'mBtnB'", Button.class);
    viewBtnB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, net.renleria.assistant.R.id.btn_team_train_finish, "field 'mFinishChoice' and method 'choiceView'");
    target.mFinishChoice = Utils.castView(view, net.renleria.assistant.R.id.btn_team_train_finish, "field 'mFinishChoice'", Button.class);
    viewFinishChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.team_train_no_player_hint, "field 'mEmptyView'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.team_train_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    // Back and start live are bound only for clicks, so their views live only in this object's
    // fields.
    view = Utils.findRequiredView(source, net.renleria.assistant.R.id.back, "method 'choiceView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, net.renleria.assistant.R.id.start_live, "method 'choiceView'");
    viewStartLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceView(p0);
      }
    });
  }

  /**
   * Reads and clears the target first, so a second call throws instead of touching views that were
   * already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamTrainView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops the target from holding views after unbinding.
    target.mTitle = null;
    target.mAddPlayer = null;
    target.mEditTeamA = null;
    target.mEditTeamB = null;
    target.mRecyclerView = null;
    target.mBtnA = null;
    target.mBtnB = null;
    target.mFinishChoice = null;
    target.mEmptyView = null;
    target.mBottomLayout = null;

    // Detaching each listener stops the views from reaching the target through the anonymous
    // listener classes.
    viewAddPlayer.setOnClickListener(null);
    viewAddPlayer = null;
    // The watcher is removed with the stored instance before that reference is cleared; clearing
    // it first would make the removal impossible.
    viewEditTeamA.setOnClickListener(null);
    ((TextView) viewEditTeamA).removeTextChangedListener(viewEditTeamATextWatcher);
    viewEditTeamATextWatcher = null;
    viewEditTeamA = null;
    viewEditTeamB.setOnClickListener(null);
    ((TextView) viewEditTeamB).removeTextChangedListener(viewEditTeamBTextWatcher);
    viewEditTeamBTextWatcher = null;
    viewEditTeamB = null;
    viewBtnA.setOnClickListener(null);
    viewBtnA = null;
    viewBtnB.setOnClickListener(null);
    viewBtnB = null;
    viewFinishChoice.setOnClickListener(null);
    viewFinishChoice = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStartLive.setOnClickListener(null);
    viewStartLive = null;
  }
}
