/*
 * Binds and releases the eight view fields of a SimplePoster. The constructor looks up each view
 * by id in the source view, casts it to the field's type and assigns it to the target. unbind
 * clears the same fields and may run only once per binding; a second call throws
 * IllegalStateException.
 */
package net.renleria.playerposter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.poster.CircleScaleView;

public class SimplePoster_ViewBinding implements Unbinder {
  /**
   * Holds the poster until unbind; null afterwards marks this binding as cleared.
   */
  public SimplePoster target;

  @UiThread
  public SimplePoster_ViewBinding(SimplePoster target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name is only used in that error message.
    target.mSimpleCircleView = Utils.findRequiredViewAsType(source, R.id.poster_simple_circle_view, "field 'mSimpleCircleView'", CircleScaleView.class);
    target.mSimpleScoreTextView = Utils.findRequiredViewAsType(source, R.id.poster_simple_score_text_view, "field 'mSimpleScoreTextView'", TextView.class);
    target.mSimpleTwoPointScoreTextView = Utils.findRequiredViewAsType(source, R.id.poster_simple_two_point_score_text, "field 'mSimpleTwoPointScoreTextView'", TextView.class);
    target.mSimpleTwoPointScoreLabel = Utils.findRequiredViewAsType(source, R.id.poster_simple_two_point_score_label, "field 'mSimpleTwoPointScoreLabel'", TextView.class);
    target.mSimpleThreePointScoreTextView = Utils.findRequiredViewAsType(source, R.id.poster_simple_three_point_score_text, "field 'mSimpleThreePointScoreTextView'", TextView.class);
    target.mSimpleThreePointScoreLabel = Utils.findRequiredViewAsType(source, R.id.poster_simple_three_point_score_label, "field 'mSimpleThreePointScoreLabel'", TextView.class);
    target.mSimpleFtPointScoreTextView = Utils.findRequiredViewAsType(source, R.id.poster_simple_ft_point_score_text, "field 'mSimpleFtPointScoreTextView'", TextView.class);
    target.mSimpleFoulScoreTextView = Utils.findRequiredViewAsType(source, R.id.poster_simple_foul_score_text, "field 'mSimpleFoulScoreTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the poster reachable after this.target is cleared below.
    SimplePoster target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeat call fails the null check above.
    this.target = null;

    // After this the poster's view fields are null, so calling initSimpleData on it would throw.
    target.mSimpleCircleView = null;
    target.mSimpleScoreTextView = null;
    target.mSimpleTwoPointScoreTextView = null;
    target.mSimpleTwoPointScoreLabel = null;
    target.mSimpleThreePointScoreTextView = null;
    target.mSimpleThreePointScoreLabel = null;
    target.mSimpleFtPointScoreTextView = null;
    target.mSimpleFoulScoreTextView = null;
  }
}
