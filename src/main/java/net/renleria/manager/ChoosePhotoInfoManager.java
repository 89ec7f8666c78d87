/*
 * Lets the user pick an image for cropping from the album or the camera, asking for runtime
 * permissions first when needed. choicePhoto shows a chooser dialog; each button checks its
 * permissions, requests them through RxPermissions if any are missing, and then calls
 * pickFromAlbum or pickFromCamera. Those methods pass size limits and a category to CropUtils
 * before launching the picker. A denied request shows a reminder dialog instead of picking.
 */
package net.renleria.manager;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.assistant.R;
import net.renleria.util.CropUtils;
import net.renleria.util.PermissionHelper;

public class ChoosePhotoInfoManager {

    public static ChoosePhotoInfoManager instance;

    /**
     * Lazily creates one shared instance; synchronized so two threads cannot both see null and
     * build separate instances.
     */
    public static synchronized ChoosePhotoInfoManager getInstance() {
        if (instance == null) {
            instance = new ChoosePhotoInfoManager();
        }
        return instance;
    }

    /**
     * Delegates with isCustomSize false, so no size limits are set on CropUtils by this call.
     */
    public void choicePhoto(final FragmentActivity activity, final int catagory) {
        choicePhoto(activity,catagory,false);
    }

    /**
     * When isCustomSize is true, a width cap of 520 and a height cap of 400 are set on CropUtils
     * together with the category, all through static setters before the gallery is opened.
     */
    public void pickFromAlbum(Activity activity, int catagory,boolean isCustomSize) {
        if (isCustomSize) {
            CropUtils.setCusMaxHeight(400);
            CropUtils.setCusMaxWidth(520);
        }
        CropUtils.setPortraitCatagory(catagory);
        CropUtils.pickAvatarFromGallery(activity);
    }

    public void pickFromCamera(Activity activity, int catagory,boolean isCustomSize) {
        if (isCustomSize) {
            CropUtils.setCusMaxHeight(400);
            CropUtils.setCusMaxWidth(520);
        }
        CropUtils.setPortraitCatagory(catagory);
        CropUtils.pickAvatarFromCamera(activity);

    }

    public void choicePhoto(final FragmentActivity activity, final int catagory,boolean isCustomSize) {
        UploadImageManagerHelper.getInstance()
                .popupChoicePhotoDialog(activity, new UploadImageManagerHelper.OnImageChooseTypeListener() {

                    @Override
                    public void onAlbumClickListener() {
                        // Album access needs both read and write storage permission; the request
                        // is skipped only when both are already granted.
                        if (PermissionHelper.isPermissionGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                && PermissionHelper.isPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                            pickFromAlbum(activity,catagory,isCustomSize);
                        } else {
                            RxPermissions rxPermissions = new RxPermissions(activity);
                            // The request emits a single true only if every requested permission
                            // is granted, so denying either one shows the storage reminder.
                            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted){
                                            pickFromAlbum(activity,catagory,isCustomSize);
                                        } else {
                                            PermissionHelper.popupRemindDialog(activity, 4096, () -> activity.getResources().getString(R.string.renleria_permission_granted_storage_hint));

                                        }

                                    });
                        }


                    }

                    @Override
                    public void onCameraClickListener() {
                        // Camera access needs only the CAMERA permission; the flow mirrors the
                        // album branch, with its own reminder text and request code.
                        if (PermissionHelper.isPermissionGranted(activity, Manifest.permission.CAMERA)) {
                            pickFromCamera(activity,catagory,isCustomSize);
                        } else {
                            RxPermissions rxPermissions = new RxPermissions(activity);
                            rxPermissions.request(Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            pickFromCamera(activity,catagory,isCustomSize);
                                        } else {
                                            PermissionHelper.popupRemindDialog(activity, 4097, () -> activity.getResources().getString(R.string.renleria_permission_granted_camera_hint));
                                        }
                                    });
                        }

                    }
                });
    }
}
