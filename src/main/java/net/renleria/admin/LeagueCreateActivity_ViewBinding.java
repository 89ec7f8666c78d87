/*
 * Connects the layout of LeagueCreateActivity to that activity's fields and handlers through
 * ButterKnife helpers. The constructor looks up each required view under a root view and stores it
 * on the activity. For the clickable rows and buttons it also keeps a private reference and
 * installs a listener that forwards each click to the single onViewClicked method, so the activity
 * can tell the sources apart only by the View it receives. The intro edit text instead forwards
 * afterTextChanged to onAfterChange. unbind reverses all of this once: it clears the activity
 * fields, detaches every listener and forgets the private references, and a second call throws.
 */
package net.renleria.admin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomGridView;

/**
 * Holds the bound activity and every view that received a listener, because unbind needs those
 * exact views, and the exact watcher instance, to detach them; plain lookups without listeners are
 * not kept here.
 */
public class LeagueCreateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses the null value as its
   * already-cleared marker.
   */
  private LeagueCreateActivity target;
  /**
   * Each of these fields holds a view whose listener is set in the constructor; each stays
   * non-null until unbind, which calls setOnClickListener(null) on it before dropping the
   * reference.
   */
  private View viewTvLeagueNext;
  private View viewRelLeagueHead;
  private View viewRelLeagueName;
  private View viewRelLeagueLocation;
  private View viewRelLeagueType;
  private View viewRelLeagueSchool;
  private View viewRelLeagueStartDate;
  private View viewRelLeagueEndDate;
  private View viewRelLeagueFormat;
  private View viewRelLeagueOrganization;
  private View viewTvOtherPrevious;
  private View viewTvOtherCreate;
  private View viewTvMatchInfoPrevious;
  private View viewTvMatchInfoNext;
  private View viewEtMatchInfoIntro;
  /**
   * Kept so unbind can pass the same instance to removeTextChangedListener; a freshly created
   * TextWatcher would not match, and the original would stay attached.
   */
  private TextWatcher etMatchInfoIntroTextWatcher;
  private View viewTvMatchInfoAdd;

  /**
   * Uses the activity window's decor view as the search root, so any id in the whole window
   * hierarchy can be found; the activity's content view must already be set, or the required
   * lookups below fail.
   */
  @UiThread public LeagueCreateActivity_ViewBinding(LeagueCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written against source; the first missing id or mismatched type stops the
   * constructor with an exception whose message names the field from its description string, and
   * later fields stay unassigned.
   */
  @UiThread public LeagueCreateActivity_ViewBinding(final LeagueCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast: the view must exist under source and be an
    // instance of the given class, here CommonTitleView.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.includeLeagueCreate = Utils.findRequiredViewAsType(source, R.id.include_league_create, "field 'includeLeagueCreate'", RelativeLayout.class);
    target.includeLeagueOther = Utils.findRequiredViewAsType(source, R.id.include_league_other, "field 'includeLeagueOther'", RelativeLayout.class);
    target.includeMathInfo = Utils.findRequiredViewAsType(source, R.id.include_mathInfo, "field 'includeMathInfo'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvCountNodeTwo = Utils.findRequiredViewAsType(source, R.id.tv_count_node_two, "field 'tvCountNodeTwo'", TextView.class);
    target.tvCountNodeThree = Utils.findRequiredViewAsType(source, R.id.tv_count_node_three, "field 'tvCountNodeThree'", TextView.class);
    target.tvNodeMatch = Utils.findRequiredViewAsType(source, R.id.tv_node_match, "field 'tvNodeMatch'", TextView.class);
    target.tvNodeOther = Utils.findRequiredViewAsType(source, R.id.tv_node_other, "field 'tvNodeOther'", TextView.class);
    // Clickable views take two steps: findRequiredView for the raw View, then castView for the
    // typed field, so the same object can also be kept in viewTvLeagueNext for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_league_next, "field 'tvLeagueNext' and method 'onViewClicked'");
    target.tvLeagueNext = Utils.castView(view, R.id.tv_league_next, "field 'tvLeagueNext'", TextView.class);
    viewTvLeagueNext = view;
    // DebouncingOnClickListener passes a click on to doClick only when no earlier click is still
    // being debounced, so quick repeated taps reach onViewClicked once; every clickable view here
    // calls that same method, so p0 is the only way to tell which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLeagueHead = Utils.findRequiredViewAsType(source, R.id.iv_league_head, "field 'ivLeagueHead'", CircleImageView.class);
    // Same two-step pattern as above; the CircleImageView bound just before is a separate field
    // with no listener, so only the surrounding row receives taps.
    view = Utils.findRequiredView(source, R.id.rel_league_head, "field 'relLeagueHead' and method 'onViewClicked'");
    target.relLeagueHead = Utils.castView(view, R.id.rel_league_head, "field 'relLeagueHead'", RelativeLayout.class);
    viewRelLeagueHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_league_name, "field 'relLeagueName' and method 'onViewClicked'");
    target.relLeagueName = Utils.castView(view, R.id.rel_league_name, "field 'relLeagueName'", RelativeLayout.class);
    viewRelLeagueName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeagueName = Utils.findRequiredViewAsType(source, R.id.tv_league_name, "field 'tvLeagueName'", TextView.class);
    target.tvLeagueLocation = Utils.findRequiredViewAsType(source, R.id.tv_league_location, "field 'tvLeagueLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_league_location, "field 'relLeagueLocation' and method 'onViewClicked'");
    target.relLeagueLocation = Utils.castView(view, R.id.rel_league_location, "field 'relLeagueLocation'", RelativeLayout.class);
    viewRelLeagueLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeagueType = Utils.findRequiredViewAsType(source, R.id.tv_league_type, "field 'tvLeagueType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_league_type, "field 'relLeagueType' and method 'onViewClicked'");
    target.relLeagueType = Utils.castView(view, R.id.rel_league_type, "field 'relLeagueType'", RelativeLayout.class);
    viewRelLeagueType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeagueSchool = Utils.findRequiredViewAsType(source, R.id.tv_league_school, "field 'tvLeagueSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_league_school, "field 'relLeagueSchool' and method 'onViewClicked'");
    target.relLeagueSchool = Utils.castView(view, R.id.rel_league_school, "field 'relLeagueSchool'", RelativeLayout.class);
    viewRelLeagueSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no type check, since only findRequiredView is used; any view
    // class under this id is accepted.
    target.viewLeagueSchoolLine = Utils.findRequiredView(source, R.id.view_league_school_line, "field 'viewLeagueSchoolLine'");
    target.tvLeagueStartDate = Utils.findRequiredViewAsType(source, R.id.tv_league_startDate, "field 'tvLeagueStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_league_startDate, "field 'relLeagueStartDate' and method 'onViewClicked'");
    target.relLeagueStartDate = Utils.castView(view, R.id.rel_league_startDate, "field 'relLeagueStartDate'", RelativeLayout.class);
    viewRelLeagueStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeagueEndDate = Utils.findRequiredViewAsType(source, R.id.tv_league_endDate, "field 'tvLeagueEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_league_endDate, "field 'relLeagueEndDate' and method 'onViewClicked'");
    target.relLeagueEndDate = Utils.castView(view, R.id.rel_league_endDate, "field 'relLeagueEndDate'", RelativeLayout.class);
    viewRelLeagueEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeagueFormat = Utils.findRequiredViewAsType(source, R.id.tv_league_format, "field 'tvLeagueFormat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_league_format, "field 'relLeagueFormat' and method 'onViewClicked'");
    target.relLeagueFormat = Utils.castView(view, R.id.rel_league_format, "field 'relLeagueFormat'", RelativeLayout.class);
    viewRelLeagueFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without any listener; changes to this text reach the activity only when it reads the
    // field itself.
    target.etLeagueUserName = Utils.findRequiredViewAsType(source, R.id.et_league_userName, "field 'etLeagueUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rel_league_organization, "field 'relLeagueOrganization' and method 'onViewClicked'");
    target.relLeagueOrganization = Utils.castView(view, R.id.rel_league_organization, "field 'relLeagueOrganization'", RelativeLayout.class);
    viewRelLeagueOrganization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.etSubjectName = Utils.findRequiredViewAsType(source, R.id.et_subject_name, "field 'etSubjectName'", EditText.class);
    target.ivSubjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_subject_arrow, "field 'ivSubjectArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_previous, "field 'tvOtherPrevious' and method 'onViewClicked'");
    target.tvOtherPrevious = Utils.castView(view, R.id.tv_other_previous, "field 'tvOtherPrevious'", TextView.class);
    viewTvOtherPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_create, "field 'tvOtherCreate' and method 'onViewClicked'");
    target.tvOtherCreate = Utils.castView(view, R.id.tv_other_create, "field 'tvOtherCreate'", TextView.class);
    viewTvOtherCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check box, agreement text, recycler view and scroll view are lookup-only bindings; no
    // listener is set on them in this class.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.tvOtherAgreement = Utils.findRequiredViewAsType(source, R.id.tv_other_agreement, "field 'tvOtherAgreement'", TextView.class);
    target.mLabelRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLabelRecyclerView, "field 'mLabelRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_matchInfo_previous, "field 'tvMatchInfoPrevious' and method 'onViewClicked'");
    target.tvMatchInfoPrevious = Utils.castView(view, R.id.tv_matchInfo_previous, "field 'tvMatchInfoPrevious'", TextView.class);
    viewTvMatchInfoPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_matchInfo_next, "field 'tvMatchInfoNext' and method 'onViewClicked'");
    target.tvMatchInfoNext = Utils.castView(view, R.id.tv_matchInfo_next, "field 'tvMatchInfoNext'", TextView.class);
    viewTvMatchInfoNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMatchInfoSponsorName = Utils.findRequiredViewAsType(source, R.id.et_matchInfo_sponsorName, "field 'etMatchInfoSponsorName'", EditText.class);
    // The intro field is the one text binding: its description names onAfterChange rather than
    // onViewClicked, and it is kept in viewEtMatchInfoIntro so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.et_matchInfo_intro, "field 'etMatchInfoIntro' and method 'onAfterChange'");
    target.etMatchInfoIntro = Utils.castView(view, R.id.et_matchInfo_intro, "field 'etMatchInfoIntro'", EditText.class);
    viewEtMatchInfoIntro = view;
        // Only afterTextChanged forwards anything; the two other callbacks are empty.
        // onAfterChange therefore receives the whole Editable after each edit, including edits
        // made by code such as setText, not only typing.
        etMatchInfoIntroTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etMatchInfoIntroTextWatcher);
    // Bound after the watcher is attached; nothing in this constructor changes the intro text, so
    // the watcher cannot fire before this counter field is assigned.
    target.tvMatchInfoIntroCount = Utils.findRequiredViewAsType(source, R.id.tv_matchInfo_introCount, "field 'tvMatchInfoIntroCount'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", CustomGridView.class);
    target.llMoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_more_info, "field 'llMoreInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_matchInfo_add, "field 'tvMatchInfoAdd' and method 'onViewClicked'");
    target.tvMatchInfoAdd = Utils.castView(view, R.id.tv_matchInfo_add, "field 'tvMatchInfoAdd'", TextView.class);
    viewTvMatchInfoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May run at most once; afterwards the activity's bound fields are null and none of the tracked
   * views call back into it.
   */
  @Override
  @CallSuper public void unbind() {
    LeagueCreateActivity target = this.target;
    // A second call finds target null and throws IllegalStateException, so callers must not unbind
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before any other field is touched.
    this.target = null;

    // Activity code that runs after unbind sees these fields as null and has to check before using
    // them.
    target.commonTitleView = null;
    target.includeLeagueCreate = null;
    target.includeLeagueOther = null;
    target.includeMathInfo = null;
    target.mProgressBar = null;
    target.tvCountNodeTwo = null;
    target.tvCountNodeThree = null;
    target.tvNodeMatch = null;
    target.tvNodeOther = null;
    target.tvLeagueNext = null;
    target.ivLeagueHead = null;
    target.relLeagueHead = null;
    target.relLeagueName = null;
    target.tvLeagueName = null;
    target.tvLeagueLocation = null;
    target.relLeagueLocation = null;
    target.tvLeagueType = null;
    target.relLeagueType = null;
    target.tvLeagueSchool = null;
    target.relLeagueSchool = null;
    target.viewLeagueSchoolLine = null;
    target.tvLeagueStartDate = null;
    target.relLeagueStartDate = null;
    target.tvLeagueEndDate = null;
    target.relLeagueEndDate = null;
    target.tvLeagueFormat = null;
    target.relLeagueFormat = null;
    target.etLeagueUserName = null;
    target.relLeagueOrganization = null;
    target.llAuth = null;
    target.etSubjectName = null;
    target.ivSubjectArrow = null;
    target.tvOtherPrevious = null;
    target.tvOtherCreate = null;
    target.mCheckBox = null;
    target.tvOtherAgreement = null;
    target.mLabelRecyclerView = null;
    target.mScrollView = null;
    target.tvMatchInfoPrevious = null;
    target.tvMatchInfoNext = null;
    target.etMatchInfoSponsorName = null;
    target.etMatchInfoIntro = null;
    target.tvMatchInfoIntroCount = null;
    target.mGridView = null;
    target.llMoreInfo = null;
    target.tvMatchInfoAdd = null;

    // The anonymous listeners capture target, so detaching them stops a view that outlives the
    // activity from keeping the activity reachable through its listener.
    viewTvLeagueNext.setOnClickListener(null);
    viewTvLeagueNext = null;
    viewRelLeagueHead.setOnClickListener(null);
    viewRelLeagueHead = null;
    viewRelLeagueName.setOnClickListener(null);
    viewRelLeagueName = null;
    viewRelLeagueLocation.setOnClickListener(null);
    viewRelLeagueLocation = null;
    viewRelLeagueType.setOnClickListener(null);
    viewRelLeagueType = null;
    viewRelLeagueSchool.setOnClickListener(null);
    viewRelLeagueSchool = null;
    viewRelLeagueStartDate.setOnClickListener(null);
    viewRelLeagueStartDate = null;
    viewRelLeagueEndDate.setOnClickListener(null);
    viewRelLeagueEndDate = null;
    viewRelLeagueFormat.setOnClickListener(null);
    viewRelLeagueFormat = null;
    viewRelLeagueOrganization.setOnClickListener(null);
    viewRelLeagueOrganization = null;
    viewTvOtherPrevious.setOnClickListener(null);
    viewTvOtherPrevious = null;
    viewTvOtherCreate.setOnClickListener(null);
    viewTvOtherCreate = null;
    viewTvMatchInfoPrevious.setOnClickListener(null);
    viewTvMatchInfoPrevious = null;
    viewTvMatchInfoNext.setOnClickListener(null);
    viewTvMatchInfoNext = null;
    ((TextView) viewEtMatchInfoIntro).removeTextChangedListener(etMatchInfoIntroTextWatcher);
    // Dropped only after removeTextChangedListener has used it; nulling it first would pass null
    // and leave the original watcher attached.
    etMatchInfoIntroTextWatcher = null;
    viewEtMatchInfoIntro = null;
    // Last tracked view; after this every private reference is null, as is target.
    viewTvMatchInfoAdd.setOnClickListener(null);
    viewTvMatchInfoAdd = null;
  }
}
