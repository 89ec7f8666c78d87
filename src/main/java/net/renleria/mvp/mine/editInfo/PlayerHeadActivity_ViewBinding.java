/*
 * Binds PlayerHeadActivity's toolbar title, toolbar and photo fields by id, and routes clicks on
 * the photo and the upload button to its onClick. The one-argument constructor looks views up in
 * the window's decor view. The click listeners are debounced, so rapid repeat clicks are dropped.
 * unbind nulls the fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package net.renleria.mvp.mine.editInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class PlayerHeadActivity_ViewBinding implements Unbinder {
  private PlayerHeadActivity activity;

  private View photoView;

  private View uploadView;

  @UiThread
  public PlayerHeadActivity_ViewBinding(PlayerHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerHeadActivity_ViewBinding(final PlayerHeadActivity target, View source) {
    this.activity = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // This one view is both the mPhoto field and a click source, so it is found once, then cast,
    // and kept in photoView.
    view = Utils.findRequiredView(source, R.id.iv_head_photo, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = Utils.castView(view, R.id.iv_head_photo, "field 'mPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The upload button has no field on the activity. photoView and uploadView are kept only so
    // that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerHeadActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mPhoto = null;

    photoView.setOnClickListener(null);
    photoView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
