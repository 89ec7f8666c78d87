/*
 * Connects CreateLiveRoomActivity's annotated fields and handlers to its layout. The constructor
 * looks up each view in the source view, assigns it to the activity field, and attaches click
 * listeners that call onViewClicked and text watchers that call onNameTextChanged or
 * onIntroTextChanged. It keeps its own references to the listened views and watchers so that
 * unbind can detach the same instances and null every field. unbind may run only once.
 */
package renleria.live.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class CreateLiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private CreateLiveRoomActivity target;

  /**
   * Kept with its watcher so that unbind removes the same TextWatcher instance that was added.
   */
  private View nameView;

  private TextWatcher nameTextWatcher;

  private View introView;

  private TextWatcher introTextWatcher;

  /**
   * The click views are kept only so that unbind can clear their listeners.
   */
  private View createView;

  private View chooseAdminView;

  private View liveMonitorView;

  private View userEnterTextView;

  @UiThread
  public CreateLiveRoomActivity_ViewBinding(CreateLiveRoomActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLiveRoomActivity_ViewBinding(final CreateLiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field given in the description
    // string if the id is missing or the view has the wrong type.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_room_create, "field 'tvCreateRoomCreate' and method 'onViewClicked'");
    target.tvCreateRoomCreate = Utils.castView(view, R.id.tv_create_room_create, "field 'tvCreateRoomCreate'", TextView.class);
    createView = view;
    // DebouncingOnClickListener filters repeated clicks before doClick runs; onViewClicked then
    // applies its own 700 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_create_room_name, "field 'etCreateRoomName' and method 'onNameTextChanged'");
    target.etCreateRoomName = Utils.castView(view, R.id.et_create_room_name, "field 'etCreateRoomName'", EditText.class);
    nameView = view;
    // Only onTextChanged is forwarded, passing the full current text; the before and after
    // callbacks deliberately do nothing.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.tvCreateRoomNameCount = Utils.findRequiredViewAsType(source, R.id.tv_create_room_nameCount, "field 'tvCreateRoomNameCount'", TextView.class);
    target.tvCreateRoomMsg = Utils.findRequiredViewAsType(source, R.id.tv_create_room_msg, "field 'tvCreateRoomMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_create_room_intro, "field 'etCreateRoomIntro' and method 'onIntroTextChanged'");
    target.etCreateRoomIntro = Utils.castView(view, R.id.et_create_room_intro, "field 'etCreateRoomIntro'", EditText.class);
    introView = view;
    // Mirrors the name watcher for the intro field and feeds onIntroTextChanged, which updates the
    // intro counter.
    introTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onIntroTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(introTextWatcher);
    target.tvCreateRoomIntroCount = Utils.findRequiredViewAsType(source, R.id.tv_create_room_introCount, "field 'tvCreateRoomIntroCount'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_create_room_chooseAdmin, "field 'tvCreateRoomChooseAdmin' and method 'onViewClicked'");
    target.tvCreateRoomChooseAdmin = Utils.castView(view, R.id.tv_create_room_chooseAdmin, "field 'tvCreateRoomChooseAdmin'", TextView.class);
    chooseAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relCreateRoomLiveAdmin = Utils.findRequiredViewAsType(source, R.id.rel_create_room_liveAdmin, "field 'relCreateRoomLiveAdmin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_create_room_liveMonitor, "field 'relCreateRoomLiveMonitor' and method 'onViewClicked'");
    target.relCreateRoomLiveMonitor = Utils.castView(view, R.id.rel_create_room_liveMonitor, "field 'relCreateRoomLiveMonitor'", RelativeLayout.class);
    liveMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_create_room_userEnterText, "field 'relCreateRoomUserEnterText' and method 'onViewClicked'");
    target.relCreateRoomUserEnterText = Utils.castView(view, R.id.rel_create_room_userEnterText, "field 'relCreateRoomUserEnterText'", RelativeLayout.class);
    userEnterTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llEditRoom is bound without a listener; the activity only holds the reference.
    target.llEditRoom = Utils.findRequiredViewAsType(source, R.id.ll_edit_room, "field 'llEditRoom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLiveRoomActivity target = this.target;
    // Stops a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first, so the guard above fires on any later call.
    this.target = null;

    // Nulls every bound field so the activity no longer holds view references after unbinding.
    target.commonTitleView = null;
    target.tvCreateRoomCreate = null;
    target.etCreateRoomName = null;
    target.tvCreateRoomNameCount = null;
    target.tvCreateRoomMsg = null;
    target.etCreateRoomIntro = null;
    target.tvCreateRoomIntroCount = null;
    target.mSwitch = null;
    target.tvCreateRoomChooseAdmin = null;
    target.relCreateRoomLiveAdmin = null;
    target.relCreateRoomLiveMonitor = null;
    target.relCreateRoomUserEnterText = null;
    target.llEditRoom = null;

    // Removing the listeners matters because each anonymous listener and watcher captures the
    // target activity; detaching them ends the views' references to it.
    createView.setOnClickListener(null);
    createView = null;
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) introView).removeTextChangedListener(introTextWatcher);
    introTextWatcher = null;
    introView = null;
    chooseAdminView.setOnClickListener(null);
    chooseAdminView = null;
    liveMonitorView.setOnClickListener(null);
    liveMonitorView = null;
    userEnterTextView.setOnClickListener(null);
    userEnterTextView = null;
  }
}
