/*
 * Binds a `LeagueInfoActivity` form screen to its views and releases it again. The constructor
 * finds each required view under a root view and assigns it to an activity field. Row layouts,
 * logo and background images and an add button get debounced click listeners that all call
 * `onViewClicked`. The league-name and sponsor edit fields get text watchers that forward every
 * change to `leagueNameChange` and `sponsorNameChange`. `unbind` clears the activity's fields,
 * then detaches each click listener and watcher using references this object keeps, and throws if
 * it is called twice.
 */
package net.renleria.assistant.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomGridView;

public class LeagueInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by `unbind`, so its null value means the bindings have
   * already been cleared.
   */
  private LeagueInfoActivity target;

  private View emptyView;

  private View logoView;

  private View relLogoView;

  private View backUrlView;

  private View relBackUrlView;

  private View leagueNameView;

  /**
   * The watcher instance is kept because `removeTextChangedListener` must receive the same object
   * that was added, and no other reference to it exists.
   */
  private TextWatcher leagueNameWatcher;

  private View introView;

  private View locationView;

  private View timeView;

  private View sponsorView;

  /**
   * Same role as `leagueNameWatcher`, for the sponsor field.
   */
  private TextWatcher sponsorWatcher;

  private View formatView;

  private View schoolView;

  private View subjectView;

  private View addView;

  private View labelView;

  private View keywordView;

  @UiThread
  public LeagueInfoActivity_ViewBinding(LeagueInfoActivity target) {
    // Lookups start at the decor view, so every id below must be present in the layout set on the
    // window before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueInfoActivity_ViewBinding(final LeagueInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of another class throws
    // `IllegalStateException` at bind time, not later when the field is used.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    // The empty-state view is clickable and sends its clicks to the same `onViewClicked` as the
    // form rows.
    view = Utils.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = Utils.castView(view, R.id.mEmptyView, "field 'mEmptyView'", RenleriaEmptyView.class);
    emptyView = view;
    // Debounced, so a quick second tap that arrives before the listener re-enables itself is
    // dropped and not passed to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves thirteen views, and `p0` is the clicked view, so `onViewClicked` must
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // The logo image and its surrounding `RelativeLayout` row are both clickable, so the handler
    // can receive either id for the same action area.
    view = Utils.findRequiredView(source, R.id.league_info_iv_logo, "field 'leagueInfoIvLogo' and method 'onViewClicked'");
    target.leagueInfoIvLogo = Utils.castView(view, R.id.league_info_iv_logo, "field 'leagueInfoIvLogo'", CircleImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_info_rel_logo, "field 'leagueInfoRelLogo' and method 'onViewClicked'");
    target.leagueInfoRelLogo = Utils.castView(view, R.id.league_info_rel_logo, "field 'leagueInfoRelLogo'", RelativeLayout.class);
    relLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background image and its row follow the same paired pattern as the logo, giving two more
    // ids the handler sees.
    view = Utils.findRequiredView(source, R.id.league_info_iv_backUrl, "field 'leagueInfoIvBackUrl' and method 'onViewClicked'");
    target.leagueInfoIvBackUrl = Utils.castView(view, R.id.league_info_iv_backUrl, "field 'leagueInfoIvBackUrl'", ImageView.class);
    backUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_info_rel_backUrl, "field 'leagueInfoRelBackUrl' and method 'onViewClicked'");
    target.leagueInfoRelBackUrl = Utils.castView(view, R.id.league_info_rel_backUrl, "field 'leagueInfoRelBackUrl'", RelativeLayout.class);
    relBackUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names the text-change method because this view gets a watcher below instead
    // of a click listener.
    view = Utils.findRequiredView(source, R.id.league_info_et_leagueName, "field 'leagueInfoEtLeagueName' and method 'leagueNameChange'");
    target.leagueInfoEtLeagueName = Utils.castView(view, R.id.league_info_et_leagueName, "field 'leagueInfoEtLeagueName'", EditText.class);
    leagueNameView = view;
    // The view is cast to `TextView` before `addTextChangedListener`, which `EditText` inherits.
    // The watcher fires for user typing and for programmatic `setText` alike.
    leagueNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // `p0` is the whole current text, not just the change: typing "a" then "b" calls
        // `leagueNameChange("a")` and then `leagueNameChange("ab")`.
        target.leagueNameChange(p0);
      }

      // Both remaining callbacks are empty, so only the state after each change reaches the
      // activity.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(leagueNameWatcher);
    // The intro text is a plain field, and clicks go through its enclosing row, which is bound
    // just below.
    target.leagueInfoTvIntro = Utils.findRequiredViewAsType(source, R.id.league_info_tv_intro, "field 'leagueInfoTvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.league_info_ll_intro, "field 'leagueInfoLlIntro' and method 'onViewClicked'");
    target.leagueInfoLlIntro = Utils.castView(view, R.id.league_info_ll_intro, "field 'leagueInfoLlIntro'", LinearLayout.class);
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leagueInfoTvLocation = Utils.findRequiredViewAsType(source, R.id.league_info_tv_location, "field 'leagueInfoTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.league_info_ll_location, "field 'leagueInfoLlLocation' and method 'onViewClicked'");
    target.leagueInfoLlLocation = Utils.castView(view, R.id.league_info_ll_location, "field 'leagueInfoLlLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leagueInfoTvTime = Utils.findRequiredViewAsType(source, R.id.league_info_tv_time, "field 'leagueInfoTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.league_info_ll_time, "field 'leagueInfoLlTime' and method 'onViewClicked'");
    target.leagueInfoLlTime = Utils.castView(view, R.id.league_info_ll_time, "field 'leagueInfoLlTime'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same wiring as the league name: every edit, including deleting down to an empty string,
    // calls `sponsorNameChange` with the full text.
    view = Utils.findRequiredView(source, R.id.league_info_et_sponsor, "field 'leagueInfoEtSponsor' and method 'sponsorNameChange'");
    target.leagueInfoEtSponsor = Utils.castView(view, R.id.league_info_et_sponsor, "field 'leagueInfoEtSponsor'", EditText.class);
    sponsorView = view;
    sponsorWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.sponsorNameChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(sponsorWatcher);
    target.leagueInfoTvFormat = Utils.findRequiredViewAsType(source, R.id.league_info_tv_format, "field 'leagueInfoTvFormat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.league_info_ll_format, "field 'leagueInfoLlFormat' and method 'onViewClicked'");
    target.leagueInfoLlFormat = Utils.castView(view, R.id.league_info_ll_format, "field 'leagueInfoLlFormat'", LinearLayout.class);
    formatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leagueInfoTvSchool = Utils.findRequiredViewAsType(source, R.id.league_info_tv_school, "field 'leagueInfoTvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.league_info_ll_school, "field 'leagueInfoLlSchool' and method 'onViewClicked'");
    target.leagueInfoLlSchool = Utils.castView(view, R.id.league_info_ll_school, "field 'leagueInfoLlSchool'", LinearLayout.class);
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain `View` with no cast, so any view class with this id is accepted.
    target.leagueInfoLineSchool = Utils.findRequiredView(source, R.id.league_info_line_school, "field 'leagueInfoLineSchool'");
    view = Utils.findRequiredView(source, R.id.league_info_ll_subject, "field 'leagueInfoLlSubject' and method 'onViewClicked'");
    target.leagueInfoLlSubject = Utils.castView(view, R.id.league_info_ll_subject, "field 'leagueInfoLlSubject'", LinearLayout.class);
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The subject name, grid and "more" container are fields only, with no listener, so `unbind`
    // only nulls them.
    target.leagueInfoTvSubjectName = Utils.findRequiredViewAsType(source, R.id.league_info_tv_subjectName, "field 'leagueInfoTvSubjectName'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", CustomGridView.class);
    target.leagueInfoLlMore = Utils.findRequiredViewAsType(source, R.id.league_info_ll_more, "field 'leagueInfoLlMore'", LinearLayout.class);
    // The add button is the last of the clickable views that share `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.league_info_tv_add, "field 'leagueInfoTvAdd' and method 'onViewClicked'");
    target.leagueInfoTvAdd = Utils.castView(view, R.id.league_info_tv_add, "field 'leagueInfoTvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_info_ll_label, "field 'leagueInfoLlLabel' and method 'onViewClicked'");
    target.leagueInfoLlLabel = Utils.castView(view, R.id.league_info_ll_label, "field 'leagueInfoLlLabel'", LinearLayout.class);
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_info_ll_keyword, "field 'leagueInfoLlKeyword' and method 'onViewClicked'");
    target.leagueInfoLlKeyword = Utils.castView(view, R.id.league_info_ll_keyword, "field 'leagueInfoLlKeyword'", LinearLayout.class);
    keywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueInfoActivity target = this.target;
    // A repeated `unbind` throws here, before any listener removal touches views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, and the listeners are detached afterwards through
    // this object's own view references.
    target.mCommonTitleView = null;
    target.mEmptyView = null;
    target.mScrollView = null;
    target.leagueInfoIvLogo = null;
    target.leagueInfoRelLogo = null;
    target.leagueInfoIvBackUrl = null;
    target.leagueInfoRelBackUrl = null;
    target.leagueInfoEtLeagueName = null;
    target.leagueInfoTvIntro = null;
    target.leagueInfoLlIntro = null;
    target.leagueInfoTvLocation = null;
    target.leagueInfoLlLocation = null;
    target.leagueInfoTvTime = null;
    target.leagueInfoLlTime = null;
    target.leagueInfoEtSponsor = null;
    target.leagueInfoTvFormat = null;
    target.leagueInfoLlFormat = null;
    target.leagueInfoTvSchool = null;
    target.leagueInfoLlSchool = null;
    target.leagueInfoLineSchool = null;
    target.leagueInfoLlSubject = null;
    target.leagueInfoTvSubjectName = null;
    target.mGridView = null;
    target.leagueInfoLlMore = null;
    target.leagueInfoTvAdd = null;
    target.leagueInfoLlLabel = null;
    target.leagueInfoLlKeyword = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture `target` and would otherwise keep the activity reachable from the view.
    emptyView.setOnClickListener(null);
    emptyView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    relLogoView.setOnClickListener(null);
    relLogoView = null;
    backUrlView.setOnClickListener(null);
    backUrlView = null;
    relBackUrlView.setOnClickListener(null);
    relBackUrlView = null;
    ((TextView) leagueNameView).removeTextChangedListener(leagueNameWatcher);
    // The watcher is set to null only after the removal above, which needed this exact instance.
    leagueNameWatcher = null;
    leagueNameView = null;
    introView.setOnClickListener(null);
    introView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    ((TextView) sponsorView).removeTextChangedListener(sponsorWatcher);
    // Same order as the league-name watcher: remove it first, then release both references.
    sponsorWatcher = null;
    sponsorView = null;
    formatView.setOnClickListener(null);
    formatView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    addView.setOnClickListener(null);
    addView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    // The last click listener is detached, and after this every reference held by this object is
    // null.
    keywordView.setOnClickListener(null);
    keywordView = null;
  }
}
