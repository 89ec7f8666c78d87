/*
 * Fills the view fields of a BaseAlbumViewHolder from an inflated item layout and clears them
 * again. The constructor looks up each field's view by resource id in the source view and assigns
 * it to the target; unbind drops the target and nulls the same fields. The two lists must stay in
 * step: a field added to one and not the other stays set, or is never assigned.
 */
package net.renleria.news.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.TextViewFixTouchConsume;

public class BaseAlbumViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which sets it to null and so marks the binding as
   * cleared.
   */
  public BaseAlbumViewHolder target;

  /**
   * Must run on the UI thread, since it reads the view hierarchy under source.
   */
  @UiThread
  public BaseAlbumViewHolder_ViewBinding(BaseAlbumViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // absent from the layout or the view has another type.
    target.bAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'bAlbumTitle'", TextView.class);
    target.bAlbumContent = Utils.findRequiredViewAsType(source, R.id.album_content, "field 'bAlbumContent'", TextViewFixTouchConsume.class);
    target.bThreePicOne = Utils.findRequiredViewAsType(source, R.id.three_pic_one, "field 'bThreePicOne'", ImageView.class);
    target.bThreePicTwo = Utils.findRequiredViewAsType(source, R.id.three_pic_two, "field 'bThreePicTwo'", ImageView.class);
    target.bThreePicThree = Utils.findRequiredViewAsType(source, R.id.three_pic_three, "field 'bThreePicThree'", ImageView.class);
    // Container fields such as this one are typed as plain View, so findRequiredView is used and
    // no cast check is made.
    target.bThreePic = Utils.findRequiredView(source, R.id.three_pic, "field 'bThreePic'");
    target.bSixPicOne = Utils.findRequiredViewAsType(source, R.id.six_pic_one, "field 'bSixPicOne'", ImageView.class);
    target.bSixPicTwo = Utils.findRequiredViewAsType(source, R.id.six_pic_two, "field 'bSixPicTwo'", ImageView.class);
    target.bSixPicThree = Utils.findRequiredViewAsType(source, R.id.six_pic_three, "field 'bSixPicThree'", ImageView.class);
    target.bSixPic = Utils.findRequiredView(source, R.id.six_pic, "field 'bSixPic'");
    target.bNinePicOne = Utils.findRequiredViewAsType(source, R.id.nine_pic_one, "field 'bNinePicOne'", ImageView.class);
    target.bNinePicTwo = Utils.findRequiredViewAsType(source, R.id.nine_pic_two, "field 'bNinePicTwo'", ImageView.class);
    // The container and the image inside it are bound separately, so each can be changed on its
    // own.
    target.mbNinePicThreeContainer = Utils.findRequiredView(source, R.id.nine_pic_three_container, "field 'mbNinePicThreeContainer'");
    target.bNinePicThree = Utils.findRequiredViewAsType(source, R.id.nine_pic_three, "field 'bNinePicThree'", ImageView.class);
    target.bNinePic = Utils.findRequiredView(source, R.id.nine_pic, "field 'bNinePic'");
    target.bAbHomeName = Utils.findRequiredViewAsType(source, R.id.ab_home_name, "field 'bAbHomeName'", TextView.class);
    target.bAbHomeScore = Utils.findRequiredViewAsType(source, R.id.ab_home_score, "field 'bAbHomeScore'", TextView.class);
    target.bAbAwayScore = Utils.findRequiredViewAsType(source, R.id.ab_away_score, "field 'bAbAwayScore'", TextView.class);
    target.bAbAwayName = Utils.findRequiredViewAsType(source, R.id.ab_away_name, "field 'bAbAwayName'", TextView.class);
    target.bAboutSchedule = Utils.findRequiredViewAsType(source, R.id.about_schedule, "field 'bAboutSchedule'", LinearLayout.class);
    target.bTextMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'bTextMore'", TextView.class);
    target.bAlbumLay = Utils.findRequiredViewAsType(source, R.id.album_lay, "field 'bAlbumLay'", LinearLayout.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAlbumViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a bound holder is never left only partly
    // cleared.
    this.target = null;

    target.bAlbumTitle = null;
    target.bAlbumContent = null;
    target.bThreePicOne = null;
    target.bThreePicTwo = null;
    target.bThreePicThree = null;
    target.bThreePic = null;
    target.bSixPicOne = null;
    target.bSixPicTwo = null;
    target.bSixPicThree = null;
    target.bSixPic = null;
    target.bNinePicOne = null;
    target.bNinePicTwo = null;
    target.mbNinePicThreeContainer = null;
    target.bNinePicThree = null;
    target.bNinePic = null;
    target.bAbHomeName = null;
    target.bAbHomeScore = null;
    target.bAbAwayScore = null;
    target.bAbAwayName = null;
    target.bAboutSchedule = null;
    target.bTextMore = null;
    target.bAlbumLay = null;
    target.mBottomView = null;
  }
}
