/*
 * Binds every view field of a DetailPoster, plus its throw format string, from one source view,
 * and unbind drops those view references again. It has no superclass binding, so it implements
 * Unbinder directly and handles every field of DetailPoster itself.
 */
package net.renleria.playerposter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.poster.CircleScaleView;

public class DetailPoster_ViewBinding implements Unbinder {
  /**
   * This is held until unbind, and null afterwards marks the binding as cleared.
   */
  public DetailPoster target;

  /**
   * This must run on the UI thread. Each findRequiredViewAsType throws if source lacks the id or
   * the view has another type, so one missing id stops the binding with later fields left unset.
   */
  @UiThread
  public DetailPoster_ViewBinding(DetailPoster target, View source) {
    this.target = target;

    target.mScoreCircleView = Utils.findRequiredViewAsType(source, R.id.poster_detail_score_circle, "field 'mScoreCircleView'", CircleScaleView.class);
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.poster_detail_score_text_view, "field 'mScoreTextView'", TextView.class);
    target.mReboundTextView = Utils.findRequiredViewAsType(source, R.id.poster_detail_rebound_text, "field 'mReboundTextView'", TextView.class);
    target.mAssistantTextView = Utils.findRequiredViewAsType(source, R.id.poster_detail_assistant_text, "field 'mAssistantTextView'", TextView.class);
    target.mStealTextView = Utils.findRequiredViewAsType(source, R.id.poster_detail_steal_text, "field 'mStealTextView'", TextView.class);
    target.mBlocksShotTextView = Utils.findRequiredViewAsType(source, R.id.poster_detail_block_shot_text, "field 'mBlocksShotTextView'", TextView.class);
    target.mPosterTwoPointLabelTextView = Utils.findRequiredViewAsType(source, R.id.poster_two_pointer_label_text_view, "field 'mPosterTwoPointLabelTextView'", TextView.class);
    target.mTwoPointProgressBar = Utils.findRequiredViewAsType(source, R.id.poster_two_pointer_progress_bar, "field 'mTwoPointProgressBar'", ProgressBar.class);
    target.mTwoPointThrowTextView = Utils.findRequiredViewAsType(source, R.id.poster_two_pointer_throw_text, "field 'mTwoPointThrowTextView'", TextView.class);
    target.mTwoPointPercentTextView = Utils.findRequiredViewAsType(source, R.id.poster_two_pointer_percent_text, "field 'mTwoPointPercentTextView'", TextView.class);
    target.mPosterThreePointLabelTextView = Utils.findRequiredViewAsType(source, R.id.poster_three_pointer_label_text_view, "field 'mPosterThreePointLabelTextView'", TextView.class);
    target.mThreePointProgressBar = Utils.findRequiredViewAsType(source, R.id.poster_three_pointer_progress_bar, "field 'mThreePointProgressBar'", ProgressBar.class);
    target.mThreePointThrowTextView = Utils.findRequiredViewAsType(source, R.id.poster_three_pointer_throw_text, "field 'mThreePointThrowTextView'", TextView.class);
    target.mThreePointPercentTextView = Utils.findRequiredViewAsType(source, R.id.poster_three_pointer_percent_text, "field 'mThreePointPercentTextView'", TextView.class);
    target.mFreeThrowProgressBar = Utils.findRequiredViewAsType(source, R.id.poster_free_throw_pointer_progress_bar, "field 'mFreeThrowProgressBar'", ProgressBar.class);
    target.mFreeThrowTextView = Utils.findRequiredViewAsType(source, R.id.poster_free_throw_pointer_throw_text, "field 'mFreeThrowTextView'", TextView.class);
    target.mFreeThrowPercentTextView = Utils.findRequiredViewAsType(source, R.id.poster_free_throe_pointer_percent_text, "field 'mFreeThrowPercentTextView'", TextView.class);
    // The format string is read from the source view's context resources, so it follows that
    // context's configuration at bind time.
    target.mThrowFormatString = source.getContext().getResources().getString(R.string.renleria_common_throw_format_string);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPoster target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are nulled so the DetailPoster no longer holds the poster layout.
    // mThrowFormatString is a String rather than a view and is left set.
    target.mScoreCircleView = null;
    target.mScoreTextView = null;
    target.mReboundTextView = null;
    target.mAssistantTextView = null;
    target.mStealTextView = null;
    target.mBlocksShotTextView = null;
    target.mPosterTwoPointLabelTextView = null;
    target.mTwoPointProgressBar = null;
    target.mTwoPointThrowTextView = null;
    target.mTwoPointPercentTextView = null;
    target.mPosterThreePointLabelTextView = null;
    target.mThreePointProgressBar = null;
    target.mThreePointThrowTextView = null;
    target.mThreePointPercentTextView = null;
    target.mFreeThrowProgressBar = null;
    target.mFreeThrowTextView = null;
    target.mFreeThrowPercentTextView = null;
  }
}
