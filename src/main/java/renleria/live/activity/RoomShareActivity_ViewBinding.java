/*
 * Finds the seven views of the room share screen and stores them in RoomShareActivity's fields.
 * Clicks on back, save and WeChat go to onViewClicked, which tells them apart by view id. The
 * three clickable views are fetched first as plain views, cast, stored here and given listeners;
 * the other four are fetched directly by type. unbind works only once: it clears the target
 * reference, sets the seven fields to null and removes the three listeners.
 */
package renleria.live.activity;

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

public class RoomShareActivity_ViewBinding implements Unbinder {
  private RoomShareActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners even after the
   * activity's fields are null.
   */
  private View roomShareRelBackView;

  private View roomShareTvSaveView;

  private View roomShareTvWeChatView;

  @UiThread
  public RoomShareActivity_ViewBinding(RoomShareActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be in
    // place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomShareActivity_ViewBinding(final RoomShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.room_share_rel_back, "field 'roomShareRelBack' and method 'onViewClicked'");
    target.roomShareRelBack = Utils.castView(view, R.id.room_share_rel_back, "field 'roomShareRelBack'", RelativeLayout.class);
    roomShareRelBackView = view;
    // The listener captures target and passes the view on; debouncing filters rapid repeat clicks,
    // so a double tap on save should not start two background saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_share_tv_save, "field 'roomShareTvSave' and method 'onViewClicked'");
    target.roomShareTvSave = Utils.castView(view, R.id.room_share_tv_save, "field 'roomShareTvSave'", TextView.class);
    roomShareTvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_share_tv_weChat, "field 'roomShareTvWeChat' and method 'onViewClicked'");
    target.roomShareTvWeChat = Utils.castView(view, R.id.room_share_tv_weChat, "field 'roomShareTvWeChat'", TextView.class);
    roomShareTvWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views need only a typed lookup; a missing id or a wrong class stops binding
    // with an error that names the field.
    target.roomShareIvLogo = Utils.findRequiredViewAsType(source, R.id.room_share_iv_logo, "field 'roomShareIvLogo'", CircleImageView.class);
    target.roomShareTvRoomName = Utils.findRequiredViewAsType(source, R.id.room_share_tv_roomName, "field 'roomShareTvRoomName'", TextView.class);
    target.roomShareIvQrCode = Utils.findRequiredViewAsType(source, R.id.room_share_iv_qrCode, "field 'roomShareIvQrCode'", ImageView.class);
    target.roomShareLlBg = Utils.findRequiredViewAsType(source, R.id.room_share_ll_bg, "field 'roomShareLlBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomShareActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomShareRelBack = null;
    target.roomShareTvSave = null;
    target.roomShareTvWeChat = null;
    target.roomShareIvLogo = null;
    target.roomShareTvRoomName = null;
    target.roomShareIvQrCode = null;
    target.roomShareLlBg = null;

    // Removing the listeners drops the captured activity reference that each anonymous listener
    // holds.
    roomShareRelBackView.setOnClickListener(null);
    roomShareRelBackView = null;
    roomShareTvSaveView.setOnClickListener(null);
    roomShareTvSaveView = null;
    roomShareTvWeChatView.setOnClickListener(null);
    roomShareTvWeChatView = null;
  }
}
