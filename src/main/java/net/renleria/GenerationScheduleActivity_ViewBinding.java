/*
 * Connects GenerationScheduleActivity's view fields and click handlers to the views in its layout,
 * and undoes that on request. The constructor looks up each id under the given root and casts it
 * to the field's type. For the five clickable rows it also installs a debouncing listener that
 * calls the matching activity method. unbind reverses each step and can run only once.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GenerationScheduleActivity_ViewBinding implements Unbinder {
  private GenerationScheduleActivity target;

  /**
   * Clickable views are kept here, apart from the activity fields, so unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View startTimeView;
  private View gameTimeView;
  private View circulationWayView;
  private View gameDayofweekView;
  private View circulationAritView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public GenerationScheduleActivity_ViewBinding(GenerationScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerationScheduleActivity_ViewBinding(final GenerationScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method so the
    // error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTimeBtn' and method 'startTimePicker'");
    target.startTimeBtn = Utils.castView(view, R.id.start_time, "field 'startTimeBtn'", RelativeLayout.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after a handled one, until the
    // main thread has run its queued work, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTimePicker();
      }
    });
    // Views without a click handler are found and cast in one step.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_time, "field 'gameTimeBtn' and method 'toActivity'");
    target.gameTimeBtn = Utils.castView(view, R.id.game_time, "field 'gameTimeBtn'", RelativeLayout.class);
    gameTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toActivity();
      }
    });
    target.timeSelectView = Utils.findRequiredViewAsType(source, R.id.time_select, "field 'timeSelectView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circulation_way, "field 'circulationWayBtn' and method 'formatWay'");
    target.circulationWayBtn = Utils.castView(view, R.id.circulation_way, "field 'circulationWayBtn'", RelativeLayout.class);
    circulationWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.formatWay();
      }
    });
    target.circulText = Utils.findRequiredViewAsType(source, R.id.circul_text, "field 'circulText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_dayofweek, "field 'gameDayofweekBtn' and method 'gameDayofweek'");
    target.gameDayofweekBtn = Utils.castView(view, R.id.game_dayofweek, "field 'gameDayofweekBtn'", RelativeLayout.class);
    gameDayofweekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameDayofweek();
      }
    });
    target.weekTextView = Utils.findRequiredViewAsType(source, R.id.week_text, "field 'weekTextView'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.schedulTime = Utils.findRequiredViewAsType(source, R.id.schedul_time, "field 'schedulTime'", RecyclerView.class);
    target.mAritText = Utils.findRequiredViewAsType(source, R.id.arit_text, "field 'mAritText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circulation_arit, "field 'mCirculationArit' and method 'arithmetic'");
    target.mCirculationArit = Utils.castView(view, R.id.circulation_arit, "field 'mCirculationArit'", RelativeLayout.class);
    circulationAritView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arithmetic();
      }
    });
  }

  /**
   * Clears target first, so a second call hits the IllegalStateException. It then nulls every view
   * field and listener so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    GenerationScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeBtn = null;
    target.dateTextView = null;
    target.gameTimeBtn = null;
    target.timeSelectView = null;
    target.circulationWayBtn = null;
    target.circulText = null;
    target.gameDayofweekBtn = null;
    target.weekTextView = null;
    target.toolbarTitle = null;
    target.saveBtn = null;
    target.toolbar = null;
    target.schedulTime = null;
    target.mAritText = null;
    target.mCirculationArit = null;

    // Listeners are removed through the saved views because the matching activity fields were
    // already cleared above.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    gameTimeView.setOnClickListener(null);
    gameTimeView = null;
    circulationWayView.setOnClickListener(null);
    circulationWayView = null;
    gameDayofweekView.setOnClickListener(null);
    gameDayofweekView = null;
    circulationAritView.setOnClickListener(null);
    circulationAritView = null;
  }
}
