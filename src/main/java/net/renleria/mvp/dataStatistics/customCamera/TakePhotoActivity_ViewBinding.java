/*
 * Connects TakePhotoActivity to its layout. The constructor looks up five views into the
 * activity's public fields and gives five buttons click listeners that all forward to the
 * activity's single onClick. unbind undoes this, and it can be called only once.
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

public class TakePhotoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    private TakePhotoActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View photographicBackView;
    private View photographicView;
    private View resetChoiceView;
    private View previewChoiceView;
    private View previewBackView;

    @UiThread
    public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws when an id is missing or has the wrong type; the description string
        // names the field or method in that error.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surface, "field 'mSurfaceView'", SurfaceView.class);
        target.mChoiceLay = Utils.findRequiredViewAsType(source, R.id.camera_choice_lay, "field 'mChoiceLay'", LinearLayout.class);
        target.mUploadLay = Utils.findRequiredViewAsType(source, R.id.camera_upload_lay, "field 'mUploadLay'", LinearLayout.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.camera_bg, "field 'mImageView'", CustomeBgImageView.class);
        target.mStartAnimation = Utils.findRequiredViewAsType(source, R.id.camera_animation_view, "field 'mStartAnimation'", CameraAnimationView.class);
        view = Utils.findRequiredView(source, R.id.photographic_back, "method 'onClick'");
        photographicBackView = view;
        // The debouncing listener ignores a click that arrives before an earlier one has been
        // handled on the main loop. This keeps a double tap from, for example, triggering the
        // shutter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photographic, "method 'onClick'");
        photographicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_choice, "method 'onClick'");
        resetChoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.preview_choice, "method 'onClick'");
        previewChoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.preview_back, "method 'onClick'");
        previewBackView = view;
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
        TakePhotoActivity target = this.target;
        // Calling unbind a second time fails here instead of dereferencing the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurfaceView = null;
        target.mChoiceLay = null;
        target.mUploadLay = null;
        target.mImageView = null;
        target.mStartAnimation = null;

        // Detaching the listeners stops the views from keeping the activity reachable after
        // unbinding.
        photographicBackView.setOnClickListener(null);
        photographicBackView = null;
        photographicView.setOnClickListener(null);
        photographicView = null;
        resetChoiceView.setOnClickListener(null);
        resetChoiceView = null;
        previewChoiceView.setOnClickListener(null);
        previewChoiceView = null;
        previewBackView.setOnClickListener(null);
        previewBackView = null;
    }
}
