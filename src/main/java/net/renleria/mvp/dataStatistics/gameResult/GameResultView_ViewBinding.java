/*
 * Binds the game result screen's views and string resources into a GameResultView's fields, and
 * routes clicks on seven of those views to the target's onClick. The constructor looks up each
 * view by resource id inside source and casts it. For each clickable view it also keeps the view
 * in a private field, so that unbind can later detach that view's listener. unbind clears the
 * target's view fields, removes the seven listeners and drops the kept views. It works once; a
 * second call throws. The strings are read once from the source context's resources, and unbind
 * does not clear them.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.view.StopMobileViewPager;

public class GameResultView_ViewBinding implements Unbinder {
  /**
   * The bound target. The constructor sets it and unbind nulls it first, which is how unbind
   * detects that it is being called a second time.
   */
  private GameResultView gameResultView;

  /**
   * Keeps the raw view found for help_lay so unbind can still remove its click listener after the
   * target's own field has been nulled. The six fields below do the same for their own ids.
   */
  private View helpLayView;

  private View uploadLayOnlyView;

  private View tvHomeScoreView;

  private View tvAwayScoreView;

  private View tvCancelView;

  private View tvEndGameView;

  private View ivSignNameView;

  /**
   * Passes the target as both the binding target and the search root, so every id is looked up
   * inside the target's own view hierarchy.
   */
  @UiThread
  public GameResultView_ViewBinding(GameResultView target) {
    this(target, target);
  }

  /**
   * Each lookup goes through ButterKnife's Utils, which throws if the id is missing from source or
   * the view has another type. The exception message names the field, so the layout and these
   * fields must stay in step.
   */
  @UiThread
  public GameResultView_ViewBinding(final GameResultView target, View source) {
    this.gameResultView = target;

    // view is reused for each clickable id: it is found once, cast into the target field, kept for
    // unbind, and then given a listener.
    View view;
    target.partAndSumHome = Utils.findRequiredViewAsType(source, R.id.partAndSum_home, "field 'partAndSumHome'", LinearLayout.class);
    target.partAndSumAway = Utils.findRequiredViewAsType(source, R.id.partAndSum_away, "field 'partAndSumAway'", LinearLayout.class);
    target.homeScore = Utils.findRequiredViewAsType(source, R.id.home_score, "field 'homeScore'", TextView.class);
    target.awayScore = Utils.findRequiredViewAsType(source, R.id.away_score, "field 'awayScore'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help_lay, "field 'helpLay' and method 'onClick'");
    target.helpLay = Utils.castView(view, R.id.help_lay, "field 'helpLay'", LinearLayout.class);
    helpLayView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just dispatched,
    // so a double tap does not run onClick twice. The clicked View is passed on, so onClick can
    // tell the seven sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_lay_only, "field 'uploadLayOnly' and method 'onClick'");
    target.uploadLayOnly = Utils.castView(view, R.id.upload_lay_only, "field 'uploadLayOnly'", LinearLayout.class);
    uploadLayOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mMagicIndicator2 = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'mMagicIndicator2'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.game_result_view_pager, "field 'mViewPager'", StopMobileViewPager.class);
    target.tvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_homeTeamName, "field 'tvHomeTeamName'", TextView.class);
    target.tvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.tv_awayTeamName, "field 'tvAwayTeamName'", TextView.class);
    target.titleBar_partAndSum = Utils.findRequiredViewAsType(source, R.id.partAndSum, "field 'titleBar_partAndSum'", LinearLayout.class);
    target.llPartResult = Utils.findRequiredViewAsType(source, R.id.ll_part_result, "field 'llPartResult'", LinearLayout.class);
    target.llResultTip = Utils.findRequiredViewAsType(source, R.id.ll_result_tip, "field 'llResultTip'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_homeScore, "field 'tvHomeScore' and method 'onClick'");
    target.tvHomeScore = Utils.castView(view, R.id.tv_homeScore, "field 'tvHomeScore'", TextView.class);
    tvHomeScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_awayScore, "field 'tvAwayScore' and method 'onClick'");
    target.tvAwayScore = Utils.castView(view, R.id.tv_awayScore, "field 'tvAwayScore'", TextView.class);
    tvAwayScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endGame, "field 'tvEndGame' and method 'onClick'");
    target.tvEndGame = Utils.castView(view, R.id.tv_endGame, "field 'tvEndGame'", TextView.class);
    tvEndGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_name, "field 'ivSignName' and method 'onClick'");
    target.ivSignName = Utils.castView(view, R.id.iv_sign_name, "field 'ivSignName'", ImageView.class);
    ivSignNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // These strings come from the source view's context, so they follow that context's
    // configuration. They are plain values that unbind leaves in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tx_score = res.getString(R.string.tx_score);
    target.tx_faul = res.getString(R.string.tx_faul);
    target.tx_pause = res.getString(R.string.tx_pause);
    target.part5 = res.getString(R.string.tx_part5);
    target.part6 = res.getString(R.string.tx_part6);
    target.labelSum = res.getString(R.string.label_total);
    target.HAO = res.getString(R.string.text_player_number);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameResultView target = this.gameResultView;
    // A second unbind fails here, because the first call has already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the guard above even if
    // this one stopped partway.
    this.gameResultView = null;

    target.partAndSumHome = null;
    target.partAndSumAway = null;
    target.homeScore = null;
    target.awayScore = null;
    target.toolbarTitle = null;
    target.helpLay = null;
    target.uploadLayOnly = null;
    target.toolbar = null;
    target.mMagicIndicator2 = null;
    target.mViewPager = null;
    target.tvHomeTeamName = null;
    target.tvAwayTeamName = null;
    target.titleBar_partAndSum = null;
    target.llPartResult = null;
    target.llResultTip = null;
    target.llBottom = null;
    target.llScore = null;
    target.tvHomeScore = null;
    target.tvAwayScore = null;
    target.tvCancel = null;
    target.tvEndGame = null;
    target.ivSignName = null;

    // Removing each listener drops the anonymous listener's reference to target, so a view that
    // outlives the binding does not keep the target reachable.
    helpLayView.setOnClickListener(null);
    helpLayView = null;
    uploadLayOnlyView.setOnClickListener(null);
    uploadLayOnlyView = null;
    tvHomeScoreView.setOnClickListener(null);
    tvHomeScoreView = null;
    tvAwayScoreView.setOnClickListener(null);
    tvAwayScoreView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvEndGameView.setOnClickListener(null);
    tvEndGameView = null;
    ivSignNameView.setOnClickListener(null);
    ivSignNameView = null;
  }
}
