/*
 * Connects SharePosterFragment's view fields and click handler to an inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it, and attaches
 * debounced click listeners to the save and share containers that both call onViewClicked. unbind
 * reverses this by nulling every bound field and detaching both listeners. Binding must finish
 * before the fragment touches any bound field, and each binding can be released only once.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

import renleria.live.widget.RoundImageView;

public class SharePosterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target marks the binding as already
   * released.
   */
  private SharePosterFragment target;

  /**
   * Kept so unbind can remove the click listener from the save container.
   */
  private View saveView;

  /**
   * Kept so unbind can remove the click listener from the share container.
   */
  private View shareView;

  @UiThread
  public SharePosterFragment_ViewBinding(final SharePosterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message; the view is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.left_page_ll_save, "field 'leftPageLlSave' and method 'onViewClicked'");
    target.leftPageLlSave = Utils.castView(view, R.id.left_page_ll_save, "field 'leftPageLlSave'", LinearLayout.class);
    saveView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked,
    // which also applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share container is bound the same way and routed to the same handler, which tells the
    // two apart by view id.
    view = Utils.findRequiredView(source, R.id.left_page_ll_share, "field 'leftPageLlShare' and method 'onViewClicked'");
    target.leftPageLlShare = Utils.castView(view, R.id.left_page_ll_share, "field 'leftPageLlShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener; each must exist in the layout with a compatible type,
    // or binding fails.
    target.leftPageTvLeagueName = Utils.findRequiredViewAsType(source, R.id.left_page_tv_leagueName, "field 'leftPageTvLeagueName'", TextView.class);
    target.leftPageIvHomeLogo = Utils.findRequiredViewAsType(source, R.id.left_page_iv_home_logo, "field 'leftPageIvHomeLogo'", CircleImageView.class);
    target.leftPageIvAwayLogo = Utils.findRequiredViewAsType(source, R.id.left_page_iv_away_logo, "field 'leftPageIvAwayLogo'", CircleImageView.class);
    target.leftPageTvHomeName = Utils.findRequiredViewAsType(source, R.id.left_page_tv_home_name, "field 'leftPageTvHomeName'", TextView.class);
    target.leftPageTvAwayName = Utils.findRequiredViewAsType(source, R.id.left_page_tv_away_name, "field 'leftPageTvAwayName'", TextView.class);
    target.leftPageTvScdTime = Utils.findRequiredViewAsType(source, R.id.left_page_tv_scd_time, "field 'leftPageTvScdTime'", TextView.class);
    target.leftPageTvScdLocation = Utils.findRequiredViewAsType(source, R.id.left_page_tv_scd_location, "field 'leftPageTvScdLocation'", TextView.class);
    target.leftPageIvScdAppLogo = Utils.findRequiredViewAsType(source, R.id.left_page_iv_scd_appLogo, "field 'leftPageIvScdAppLogo'", ImageView.class);
    target.leftPageIvScdQrCode = Utils.findRequiredViewAsType(source, R.id.left_page_iv_scd_qrCode, "field 'leftPageIvScdQrCode'", RoundImageView.class);
    target.leftPageLlScdBg = Utils.findRequiredViewAsType(source, R.id.left_page_ll_scd_bg, "field 'leftPageLlScdBg'", LinearLayout.class);
    target.mRelLeftLogo = Utils.findRequiredViewAsType(source, R.id.mRelLeftLogo, "field 'mRelLeftLogo'", RelativeLayout.class);
    target.mIvLogoLeft1 = Utils.findRequiredViewAsType(source, R.id.mIvLogoLeft1, "field 'mIvLogoLeft1'", CircleImageView.class);
    target.mIvLogoLeft2 = Utils.findRequiredViewAsType(source, R.id.mIvLogoLeft2, "field 'mIvLogoLeft2'", CircleImageView.class);
    target.mIvLogoLeft3 = Utils.findRequiredViewAsType(source, R.id.mIvLogoLeft3, "field 'mIvLogoLeft3'", CircleImageView.class);
    target.mRelLogoLeftNumBg = Utils.findRequiredViewAsType(source, R.id.mRelLogoLeftNumBg, "field 'mRelLogoLeftNumBg'", RelativeLayout.class);
    target.mTvLogoLeftNum = Utils.findRequiredViewAsType(source, R.id.mTvLogoLeftNum, "field 'mTvLogoLeftNum'", TextView.class);
    target.mRelRightLogo = Utils.findRequiredViewAsType(source, R.id.mRelRightLogo, "field 'mRelRightLogo'", RelativeLayout.class);
    target.mIvLogoRight1 = Utils.findRequiredViewAsType(source, R.id.mIvLogoRight1, "field 'mIvLogoRight1'", CircleImageView.class);
    target.mIvLogoRight2 = Utils.findRequiredViewAsType(source, R.id.mIvLogoRight2, "field 'mIvLogoRight2'", CircleImageView.class);
    target.mIvLogoRight3 = Utils.findRequiredViewAsType(source, R.id.mIvLogoRight3, "field 'mIvLogoRight3'", CircleImageView.class);
    target.mRelLogoRightNumBg = Utils.findRequiredViewAsType(source, R.id.mRelLogoRightNumBg, "field 'mRelLogoRightNumBg'", RelativeLayout.class);
    target.mTvLogoRightNum = Utils.findRequiredViewAsType(source, R.id.mTvLogoRightNum, "field 'mTvLogoRightNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePosterFragment target = this.target;
    // A second call throws, so callers must unbind each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the guard above.
    this.target = null;

    target.leftPageLlSave = null;
    target.leftPageLlShare = null;
    target.leftPageTvLeagueName = null;
    target.leftPageIvHomeLogo = null;
    target.leftPageIvAwayLogo = null;
    target.leftPageTvHomeName = null;
    target.leftPageTvAwayName = null;
    target.leftPageTvScdTime = null;
    target.leftPageTvScdLocation = null;
    target.leftPageIvScdAppLogo = null;
    target.leftPageIvScdQrCode = null;
    target.leftPageLlScdBg = null;
    target.mRelLeftLogo = null;
    target.mIvLogoLeft1 = null;
    target.mIvLogoLeft2 = null;
    target.mIvLogoLeft3 = null;
    target.mRelLogoLeftNumBg = null;
    target.mTvLogoLeftNum = null;
    target.mRelRightLogo = null;
    target.mIvLogoRight1 = null;
    target.mIvLogoRight2 = null;
    target.mIvLogoRight3 = null;
    target.mRelLogoRightNumBg = null;
    target.mTvLogoRightNum = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
