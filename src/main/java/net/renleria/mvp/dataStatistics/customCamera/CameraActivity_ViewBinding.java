/*
 * Binds CameraActivity's views and click handlers in the Butter Knife pattern, which pairs a class
 * with its Target_ViewBinding class when ButterKnife.bind is called. The constructor looks up five
 * views into the activity's public fields, then gives five buttons debouncing listeners that all
 * forward to the activity's single onClick, which switches on the view id. unbind reverses both
 * steps and may run only once.
 */
package net.renleria.mvp.dataStatistics.customCamera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CameraAnimationView;
import net.renleria.view.CustomeBgImageView;

public class CameraActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind clears it and uses null to detect a second call.
     */
    private CameraActivity activity;
    private View backButton;
    private View photoButton;
    private View resetButton;
    private View saveButton;
    private View previewBackButton;

    @UiThread
    public CameraActivity_ViewBinding(CameraActivity target) {
        // The window's decor view serves as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text only names the field in that error.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surface, "field 'mSurfaceView'", SurfaceView.class);
        target.mChoiceLay = Utils.findRequiredViewAsType(source, R.id.camera_choice_lay, "field 'mChoiceLay'", LinearLayout.class);
        target.mUploadLay = Utils.findRequiredViewAsType(source, R.id.camera_upload_lay, "field 'mUploadLay'", LinearLayout.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.camera_bg, "field 'mImageView'", CustomeBgImageView.class);
        target.mStartAnimation = Utils.findRequiredViewAsType(source, R.id.camera_animation_view, "field 'mStartAnimation'", CameraAnimationView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.photographic_back, "method 'onClick'");
        backButton = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photographic, "method 'onClick'");
        photoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_choice, "method 'onClick'");
        this.resetButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view  = Utils.findRequiredView(source, R.id.preview_choice, "method 'onClick'");
        this.saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view   = Utils.findRequiredView(source, R.id.preview_back, "method 'onClick'");
        this.previewBackButton = view;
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
        CameraActivity target = this.activity;
        // A second unbind fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        // Nulling the view fields stops the activity from holding the views after unbinding.
        target.mSurfaceView = null;
        target.mChoiceLay = null;
        target.mUploadLay = null;
        target.mImageView = null;
        target.mStartAnimation = null;

        // Listeners are detached because each anonymous listener holds a reference to the
        // activity.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.photoButton.setOnClickListener(null);
        this.photoButton = null;
        this.resetButton.setOnClickListener(null);
        this.resetButton = null;
        this.saveButton.setOnClickListener(null);
        this.saveButton = null;
        this.previewBackButton.setOnClickListener(null);
        this.previewBackButton = null;
    }

}
