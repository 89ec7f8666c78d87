/*
 * Connects a ScreeningLeagueLinearLayout to the views inside a source view. The constructor looks
 * up each view by id, stores it in a field of the target, and gives five clickable views debounced
 * listeners that all call target.choiceType, so one method handles every filter tap by checking
 * which view it received. unbind undoes this: it clears the target's fields, removes the five
 * listeners and drops its own view references. unbind works once, after construction; a second
 * call throws.
 */
package net.renleria.mvp.screeningLeague;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

/**
 * Holds the layout until unbind, and a null target marks the binding as already cleared.
 */
public class ScreeningLeagueLinearLayout_ViewBinding implements Unbinder {
  public ScreeningLeagueLinearLayout target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners after the
   * target's fields are nulled.
   */
  public View searchLayoutView;

  public View countryLayoutView;

  public View typeLayoutView;

  public View backgroundView;

  public View eventInView;

  @UiThread
  public ScreeningLeagueLinearLayout_ViewBinding(ScreeningLeagueLinearLayout target) {
    // Searches the layout's own view tree, so the layout itself must contain every bound id.
    this(target, target);
  }

  @UiThread
  public ScreeningLeagueLinearLayout_ViewBinding(final ScreeningLeagueLinearLayout target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is looked up and cast in two steps because the same instance is also stored for
    // setting and later removing its listener.
    view = Utils.findRequiredView(source, R.id.schedule_search, "field 'mSearchLayout' and method 'choiceType'");
    target.mSearchLayout = Utils.castView(view, R.id.schedule_search, "field 'mSearchLayout'", LinearLayout.class);
    searchLayoutView = view;
    // Butterknife's debouncing listener drops rapid repeat taps, so choiceType is not run twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceType(v);
      }
    });
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.choice_all_country, "field 'mCountry'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.choice_all_type, "field 'mType'", TextView.class);
    target.mCountryIcon = Utils.findRequiredViewAsType(source, R.id.country_icon, "field 'mCountryIcon'", ImageView.class);
    target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choice_country_layout, "field 'mCountryLayout' and method 'choiceType'");
    target.mCountryLayout = Utils.castView(view, R.id.choice_country_layout, "field 'mCountryLayout'", LinearLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_type_layout, "field 'mTypeLayout' and method 'choiceType'");
    target.mTypeLayout = Utils.castView(view, R.id.choice_type_layout, "field 'mTypeLayout'", LinearLayout.class);
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceType(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.league_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    // The gray background also calls choiceType, so tapping outside an open filter is handled by
    // the same method.
    view = Utils.findRequiredView(source, R.id.gray_layout, "field 'mBackgroundView' and method 'choiceType'");
    target.mBackgroundView = Utils.castView(view, R.id.gray_layout, "field 'mBackgroundView'", TextView.class);
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceType(v);
      }
    });
    // This id comes from the com.lxj.xpopup library's R class rather than the app's, so the layout
    // must use a view with that library's id.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.event_in, "field 'mEventIn' and method 'choiceType'");
    target.mEventIn = Utils.castView(view, R.id.event_in, "field 'mEventIn'", TextView.class);
    eventInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceType(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningLeagueLinearLayout target = this.target;
    // The target is cleared just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mSearchLayout = null;
    target.mCountry = null;
    target.mType = null;
    target.mCountryIcon = null;
    target.mTypeIcon = null;
    target.mCountryLayout = null;
    target.mTypeLayout = null;
    target.mRecyclerView = null;
    target.mWoaoEmptyView = null;
    target.mBackgroundView = null;
    target.mCoordinatorLayout = null;
    target.mRefresh = null;
    target.mEventIn = null;

    // Removing the listeners releases the anonymous classes, which keep a reference to the layout.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    eventInView.setOnClickListener(null);
    eventInView = null;
  }
}
