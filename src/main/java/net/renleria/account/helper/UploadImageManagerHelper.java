/*
 * Launches media pickers, a gallery-or-camera chooser dialog and a crop screen for image uploads,
 * through a lazily created shared instance. Picker limits, media type and upload metadata live in
 * static fields set by setUploadArgument or the three-argument openMatisse. They are read when the
 * picker is built, so they must be set before the permission grant arrives. Both openMatisse
 * overloads first request storage read/write permission and open a Matisse picker only when all of
 * it is granted; results come back to the activity under mediaRequestCode or imageRequestCode.
 * startUCropActivity chooses a PNG output file and an aspect ratio from the requested size and
 * starts UCrop, recording the output path in currentImagePath.
 */
package net.renleria.account.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.hjq.toast.Toaster;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.List;

import net.renleria.account.dialog.BottomPopupSelectDialog;
import net.renleria.assistant.R;
import net.renleria.assistant.widget.GlideEngine;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.PermissionManager;
import net.renleria.network.pojo.authentication.AuthenticationBottomSection;
import net.renleria.util.AppUtils;
import net.renleria.util.CropUtils;
import net.renleria.util.DirUtil;
import net.renleria.view.matisse.Matisse;
import net.renleria.view.matisse.MimeType;
import net.renleria.view.matisse.internal.entity.CaptureStrategy;

public class UploadImageManagerHelper {

    public static final String leagueLogoType = "leagueLogo";
    public static final String leagueBackType = "leagueBack";
    public static final String teamLogoType = "teamLogo";
    public static final String userHeadPathType = "userHeadPath";
    private static UploadImageManagerHelper instance;
    /**
     * Results from showMediaPicker return under this code and those from showImagePicker under
     * imageRequestCode, so the activity's result handling must check both.
     */
    public static int mediaRequestCode = 224;
    /**
     * Static, so the last value set persists across calls; 4 selects videos in showMediaPicker.
     */
    public static int mediaType;
    public static String currentImagePath = null;
    public static final int imageRequestCode = 223;
    public static int maxSelectable;


    /**
     * The event and size strings are set together by setUploadArgument; the short overload sets
     * all three sizes to empty strings.
     */
    public static String uploadEvent;

    public static String uploadWidth;
    public static String uploadHeight;
    public static String uploadSize;

    /**
     * These static forwarders let the permission callbacks reach the private picker methods.
     */
    public static void pickMediaFor(UploadImageManagerHelper target, Activity activity) {
        target.showMediaPicker(activity);
    }

    public static void pickImagesFor(UploadImageManagerHelper target, Activity activity, int maxSelectable) {
        target.showImagePicker(activity, maxSelectable);
    }


    private void showMediaPicker(Activity activity) {
        // media type 4 selects videos, anything else images
        Matisse.from(activity)
                .choose(mediaType == 4 ? MimeType.ofVideo() : MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(maxSelectable)
                .theme(R.style.Matisse_Dracula)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "net.renleria.assistant.fileProvider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(1.0f)
                .originalEnable(true)
                .imageEngine(new GlideEngine())
                .forResult(mediaRequestCode);
    }

    /**
     * Unlike showMediaPicker, this always shows images, uses smaller 0.8 thumbnails, offers no
     * original-size option and returns under imageRequestCode.
     */
    private void showImagePicker(Activity activity, int maxSelectable) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(maxSelectable)
                .theme(R.style.Matisse_Dracula)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "net.renleria.assistant.fileProvider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .imageEngine(new GlideEngine())
                .forResult(imageRequestCode);
    }


    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized UploadImageManagerHelper getInstance() {
        if (null == instance) {
            instance = new UploadImageManagerHelper();
        }

        return instance;
    }


    /**
     * This uses whatever static maxSelectable and mediaType were last set. A partial grant shows a
     * toast, and a denial does nothing further.
     */
    public void openMatisse(final Activity activity) {
        PermissionManager.getInstance().requestPermission(activity, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean isAllGranted) {
                if (isAllGranted) {
                    pickMediaFor(UploadImageManagerHelper.this, activity);
                } else {
                    Toaster.show(R.string.renleria_permission_granted_storage_hint);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean doNotAskAgain) {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void pickFromCamera(Activity activity) {
        CropUtils.pickFromCamera(activity, null, 0);
    }

    public void pickFromGallery(Activity activity) {
        CropUtils.pickFromGallery(activity, null, 0);
    }

    public void popupChoicePhotoDialog(final Activity activity, final OnImageChooseTypeListener listener) {

        // Section 0 is the gallery and section 1 the camera. The callback treats position 0 as
        // album and any other position as camera.
        AuthenticationBottomSection[] sections = new AuthenticationBottomSection[2];
        sections[0] = new AuthenticationBottomSection(0, activity.getResources().getString(R.string.alert_item_gallery));
        sections[1] = new AuthenticationBottomSection(1, activity.getResources().getString(R.string.alert_item_camera));
        BottomPopupSelectDialog dialog = new BottomPopupSelectDialog(activity, sections, (position) -> {
            if (position == 0) {
                // With a null listener the choice is simply dropped.
                if (null == listener) return;
                listener.onAlbumClickListener();
            } else {
                if (null == listener) return;
                listener.onCameraClickListener();
            }
        });
        dialog.show();

    }

    public void setUploadArgument(int maxSelectable, int mediaType, String event) {
        setUploadArgument(maxSelectable, mediaType, event, "", "", "");
    }

    /**
     * These assignments go to static fields through the instance, so every getInstance caller
     * shares them.
     */
    public void setUploadArgument(int maxSelectable, int mediaType, String event, String width, String height, String size) {
        this.maxSelectable = maxSelectable;
        this.mediaType = mediaType;
        uploadEvent = event;
        uploadWidth = width;
        uploadHeight = height;
        uploadSize = size;
    }

    public void startUCropActivity(final Activity activity, Uri uri, int imgWidth, int imgHeight, float aspectRatioX, float aspectRatioY) {
        // The file name is "uploadImage-<current millis>-uri.png" and is appended to the directory
        // path as is. A new name per call avoids overwriting an earlier crop.
        String path = DirUtil.getImgDirPath();
        String call = "uploadImage" + "-" + System.currentTimeMillis() + "-uri.png";
        File fL = new File(path);
        // If the single-level mkdir fails, mkdirs retries and also creates any missing parent
        // directories.
        if (!fL.exists()) {
            fL.mkdir();
        }
        if (!fL.exists()) {
            fL.mkdirs();
        }
        currentImagePath = path + call;
        Uri uriCrop = Uri.fromFile(new File(currentImagePath));

        KLog.e("zzz", "UCrop width===" + imgWidth);
        KLog.e("zzz", "UCrop height===" + imgHeight);
        // The ratio defaults to 1:1, and the first matching size wins, testing width or height.
        // For example, 243 wide gives 1.8:1, 117 gives 6.4:1, and 108x792 gives 1:1.2 because the
        // 108 test comes first.
        float ratioX = 1;
        float ratioY = 1;
        if (imgWidth == 108 || imgHeight == 108) {
            ratioY = 1.2f;
        } else if (imgWidth == 792 || imgHeight == 792) {
            ratioY = 1.3f;
        } else if (imgWidth == 243 || imgHeight == 243) {
            ratioX = 1.8f;
        } else if (imgWidth == 117 || imgHeight == 117) {
            ratioX = 6.4f;
        }
        int maxWidth = imgWidth;
        int maxHeight = imgHeight;
        // Only a width of 117 swaps the result limits. For example, 117x750 becomes a maximum of
        // 750x117, wide like its 6.4:1 ratio.
        if (maxWidth == 117) {
            maxHeight = maxWidth;
            maxWidth = imgHeight;
        }
        // Explicit ratios override the size-based choice only when both are nonzero; passing 0 for
        // either keeps the derived ratio.
        if (aspectRatioX != 0 && aspectRatioY != 0) {
            ratioX = aspectRatioX;
            ratioY = aspectRatioY;
        }
        UCrop uc = UCrop.of(uri, uriCrop);
        uc.withAspectRatio(ratioX, ratioY);
        uc.withMaxResultSize(maxWidth, maxHeight);
        // The output is lossless PNG. The dimmed layer is drawn as a circle only when imgWidth is
        // 600. Only scaling is allowed on the first tab and no gestures on the others, with
        // free-style cropping off so the ratio stays fixed.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(true);
        options.setShowCropGrid(true);
        options.setShowCropFrame(true);
        options.setCircleDimmedLayer(imgWidth == 600);
        options.setToolbarColor(AppUtils.getColor(R.color.home_tab));
        options.setStatusBarColor(AppUtils.getColor(R.color.home_tab));
        options.setToolbarWidgetColor(Color.WHITE);
        options.setFreeStyleCropEnabled(false);
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE);
        uc.withOptions(options);
        uc.start(activity);
    }

    /**
     * This stores the statics first, but the grant callback passes the parameter maxSelectable
     * straight to the image picker, which always shows images whatever mediaType is.
     */
    public void openMatisse(final Activity activity, int maxSelectable, int mediaType) {
        this.maxSelectable = maxSelectable;
        this.mediaType = mediaType;

        PermissionManager.getInstance().requestPermission(activity, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean isAllGranted) {
                if (isAllGranted) {
                    pickImagesFor(UploadImageManagerHelper.this, activity, maxSelectable);
                } else {
                    Toaster.show(R.string.renleria_permission_granted_storage_hint);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean doNotAskAgain) {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Called from popupChoicePhotoDialog: album for the first section, camera for any other.
     */
    public interface OnImageChooseTypeListener {
        void onCameraClickListener();

        void onAlbumClickListener();
    }
}
