/*
 * Looks up the child views of a video row in a given root view and assigns them to a
 * BaseVideoViewHolder, then sets those fields back to null on unbind. The constructor resolves all
 * eleven fields in one pass. Each lookup throws if its id is absent, and all but one also throw if
 * the view has the wrong class.
 */
package net.renleria.news.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class BaseVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards signals that the bindings were already
   * cleared.
   */
  public BaseVideoViewHolder target;

  @UiThread
  public BaseVideoViewHolder_ViewBinding(BaseVideoViewHolder target, View source) {
    this.target = target;

    // The field name in each message identifies which view failed when a layout does not match.
    target.bMediaTitle = Utils.findRequiredViewAsType(source, R.id.media_title, "field 'bMediaTitle'", TextView.class);
    target.bMediaPic = Utils.findRequiredViewAsType(source, R.id.media_pic, "field 'bMediaPic'", ImageView.class);
    target.bPlayMedia = Utils.findRequiredViewAsType(source, R.id.play_media, "field 'bPlayMedia'", ImageView.class);
    target.bPicMediaShow = Utils.findRequiredViewAsType(source, R.id.pic_media_show, "field 'bPicMediaShow'", RelativeLayout.class);
    target.bAbHomeName = Utils.findRequiredViewAsType(source, R.id.ab_home_name, "field 'bAbHomeName'", TextView.class);
    target.bAbHomeScore = Utils.findRequiredViewAsType(source, R.id.ab_home_score, "field 'bAbHomeScore'", TextView.class);
    target.bAbAwayScore = Utils.findRequiredViewAsType(source, R.id.ab_away_score, "field 'bAbAwayScore'", TextView.class);
    target.bAbAwayName = Utils.findRequiredViewAsType(source, R.id.ab_away_name, "field 'bAbAwayName'", TextView.class);
    target.bAboutSchedule = Utils.findRequiredViewAsType(source, R.id.about_schedule, "field 'bAboutSchedule'", LinearLayout.class);
    target.bVideoLay = Utils.findRequiredViewAsType(source, R.id.video_lay, "field 'bVideoLay'", LinearLayout.class);
      // findRequiredView performs no type cast because mBottomView is declared as a plain View, so
      // only a missing id fails here.
      target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoViewHolder target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are nulled.
    this.target = null;

    target.bMediaTitle = null;
    target.bMediaPic = null;
    target.bPlayMedia = null;
    target.bPicMediaShow = null;
    target.bAbHomeName = null;
    target.bAbHomeScore = null;
    target.bAbAwayScore = null;
    target.bAbAwayName = null;
    target.bAboutSchedule = null;
    target.bVideoLay = null;
      target.mBottomView = null;
  }
}
