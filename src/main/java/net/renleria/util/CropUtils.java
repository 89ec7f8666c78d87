/*
 * Drives a pick, crop and compress flow for images, with state kept in static fields across calls.
 * A caller may first set one-shot overrides (aspect ratio, max size, oval) and a portrait
 * category. It then calls pickFromCamera or pickFromGallery, which build the active CropConfig,
 * clear most overrides and launch the camera or gallery for a result. The host activity must
 * forward onActivityResult to handleResult. handleResult starts a UCrop session whose output path
 * depends on the portrait category, then compresses the cropped file with Luban and reports it to
 * a CropHandler. Starting a second flow before the first finishes overwrites the shared camera
 * URI, crop path and config.
 */
package net.renleria.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.UUID;

import net.renleria.framework.utils.KLog;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.Engine;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.simulation.SimulationSettingActivity;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CropUtils {

    /**
     * 从相机获得图片的路径
     */
    public static String cameraTakePhotoPath;
    /**
     * Type value that makes applyConfigForType apply the avatar crop settings; any other type
     * leaves the config as passed.
     */
    public static final int TYPE_CROP = 1;
    /**
     * Request code for the camera intent; handleResult matches it to start cropping the captured
     * photo.
     */
    public static final int REQUEST_CAMERA_CAPTURE = 3;
    private static final int DEFAULT_RATIO = 1;
    /**
     * One-shot overrides read by applyConfigForType, where null means the defaults apply; the pick
     * methods reset them to null after applying them.
     */
    private static Integer customAspectRatioX = null;
    private static Integer customAspectRatioY = null;
    private static Integer customMaxWidth = null;
    private static Integer customMaxHeight = null;
    private static Boolean customIsOval = null;
    /**
     * Output URI handed to the camera app, kept so handleResult can crop the photo when the camera
     * returns.
     */
    private static Uri cameraTakePhotoUri;
    /**
     * Active settings for the current flow; replaced on every pick call and read by startCrop and
     * handleResult.
     */
    private static CropConfig config = new CropConfig();
    /**
     * File path UCrop writes the crop to; set by createCropOutputUri and read later in
     * handleResult as Luban's input.
     */
    private static String pendingCropPath;
    /**
     * Selects the output folder and file naming in both URI builders, with -1 meaning the default
     * folder. Only setPortraitCatagory changes it, so it carries over from one flow to the next.
     */
    private static int portraitCategory = -1;

    public static int getPortraitCategory() {
        return portraitCategory;
    }

    /**
     * Settings holder with public fields. startCrop reads them when the crop starts, so changes
     * made between the pick and that moment still apply.
     */
    public static class CropConfig {

        public int aspectRatioX = 1;              // 裁剪原图的X轴比例
        public int aspectRatioY = 1;              // 裁剪原图的Y轴比例

        public int maxWidth = 1080;               // 裁剪原图的最大宽度
        public int maxHeight = 1920;              // 裁剪原图的最大高度
        public boolean oval = false;               // 是否椭圆
        //压缩后的质量
        public int compressionQuality = 85;        //图片压缩的质量
        public boolean hideBottomControls = true;  //是否隐藏底部控件
        public boolean showCropGrid = true;        //是否显示裁剪视觉坐标
        public boolean showCropFrame = true;       //是否显示裁剪边框
        @ColorInt
        public int toolbarColor = 0xff2c2c2c;      //裁剪页面顶部背景颜色
        @ColorInt
        public int statusBarColor = 0xff2c2c2c;    //状态栏颜色
        //当支持裁剪图标类型时候用到
        public int portraitCategory;
        public CropConfig() {
        }


        public void setAspectRation(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
        }

        public void setMaxSize(int maxWidth, int maxHeight) {
            this.maxHeight = maxHeight;
            this.maxWidth = maxWidth;
        }
    }

    public static CropConfig getConfig(){
        return config;
    }

    /**
     * Chooses a folder and file name from the portrait category and records the full path in
     * pendingCropPath. It returns that path as a file URI for UCrop's output, or null when the
     * folder is null.
     */
    private static Uri createCropOutputUri() {
        Uri cropUri;
        String dirPath;
        String uriName;
        // UUID names are unique per call, and time-based names repeat only within the same
        // millisecond. Category 2 reuses the engine id, so each crop for that engine overwrites
        // the previous one.
        if (getPortraitCategory() != -1) {
            if (getPortraitCategory() == 2) {
                // Category 2 stores the image under the directory for the engine loaded by the
                // default team id of SimulationSettingActivity.
                Engine currentTeamEngine = MatchBiz.engineDao
                        .load(SimulationSettingActivity.defaultTeamId);
                // 存到当前比赛的对应的版本
                dirPath = DirUtil.getEnginePortraitDir(currentTeamEngine);
                uriName = currentTeamEngine.getEngineId() + ".png";
            } else if (getPortraitCategory() == 59) {
                dirPath = DirUtil.getLeagueBackLogoDir();
                uriName = System.currentTimeMillis() + ".png";
            } else if (getPortraitCategory() == 55) {
                dirPath = DirUtil.getLeagueLogoDir();
                uriName = System.currentTimeMillis() + ".png";
            } else if (getPortraitCategory() == 58) {
                dirPath = DirUtil.getTeamLogoDir();
                uriName = UUID.randomUUID() + ".png";
            } else if (getPortraitCategory() == 0) {
                dirPath = DirUtil.getUserPortraitDir();
                KLog.e("zzz", "DirPath=" + dirPath);
                uriName = System.currentTimeMillis() + ".png";
            } else if (getPortraitCategory() == 60) {
                dirPath = DirUtil.getLeagueLogoDir();
                uriName = UUID.randomUUID() + ".png";
            } else if (getPortraitCategory() == 61) {
                dirPath = DirUtil.getTeamLogoDir();
                uriName = UUID.randomUUID() + ".png";
            } else if (getPortraitCategory() == 62) {
                dirPath = DirUtil.getImgDirPath();
                uriName = UUID.randomUUID() + ".png";
            } else if (getPortraitCategory() == 63) {
                dirPath = DirUtil.getImgDirPath();
                uriName = UUID.randomUUID() + ".png";
            } else {
                //默认的图片保存路径
                dirPath = DirUtil.getImgDirPath();
                uriName = "uploadImage-" + System.currentTimeMillis() + "-" + "uri" + ".png";
            }
        } else {
            // 添加默认的图片保存路径
            dirPath = DirUtil.getImgDirPath();
            uriName = "uploadImage-" + System.currentTimeMillis() + "-" + "uri" + ".png";
        }

        // mkdir creates only the last level; when that fails, mkdirs then creates any missing
        // parents as well.
        if (dirPath != null) {
            File dirPathFile = new File(dirPath);
            if (!dirPathFile.exists()) {
                //若不存在，创建目录，可以在应用启动的时候创建
                dirPathFile.mkdir();
            }
            if (!dirPathFile.exists()) {
                dirPathFile.mkdirs();
            }

            // Folder and name are joined with no separator added, so the file lands inside the
            // folder only when dirPath already ends with one.
            pendingCropPath = dirPath + uriName;
            cropUri = Uri.fromFile(new File(pendingCropPath));
        } else {
            cropUri = null;
        }

        return cropUri;
    }

    /**
     * Builds the path and URI the camera app writes the photo to, using the same category table as
     * createCropOutputUri with "uri.png" suffixes. cameraTakePhotoPath is set in every case.
     */
    private static Uri createCameraOutputUri(Context context) {
        String dirPath = DirUtil.getImgDirPath();
        String fileNmae = "uploadImage-" + System.currentTimeMillis() + "-" + "uri" + ".png";

        if (getPortraitCategory() != -1) {
            if (getPortraitCategory() == 2) {
                // 存到当前比赛的对应的版本
                Engine currentTeamEngine = MatchBiz.engineDao
                        .load(SimulationSettingActivity.defaultTeamId);
                dirPath = DirUtil.getEnginePortraitDir(currentTeamEngine);
                fileNmae = currentTeamEngine.getEngineId() + "uri.png";
            } else if (getPortraitCategory() == 59) {
                dirPath = DirUtil.getLeagueBackLogoDir();
                fileNmae = System.currentTimeMillis() + "uri.png";
            } else if (getPortraitCategory() == 55) {
                dirPath = DirUtil.getLeagueLogoDir();
                fileNmae = System.currentTimeMillis() + "uri.png";
            } else if (getPortraitCategory() == 58) {
                dirPath = DirUtil.getTeamLogoDir();
                fileNmae = UUID.randomUUID() + "uri.png";
            } else if (getPortraitCategory() == 0) {
                dirPath = DirUtil.getUserPortraitDir();
                fileNmae = System.currentTimeMillis() + "uri.png";
            } else if (getPortraitCategory() == 60) {
                dirPath = DirUtil.getLeagueLogoDir();
                fileNmae = UUID.randomUUID() + "uri.png";
            } else if (getPortraitCategory() == 61) {
                dirPath = DirUtil.getTeamLogoDir();
                fileNmae = UUID.randomUUID() + "uri.png";
            } else if (getPortraitCategory() == 62) {
                dirPath = DirUtil.getImgDirPath();
                fileNmae = UUID.randomUUID() + "uri.png";
            } else if (getPortraitCategory() == 63) {
                dirPath = DirUtil.getImgDirPath();
                fileNmae = UUID.randomUUID() + "uri.png";
            } else {
                //默认的图片保存路径
                dirPath = DirUtil.getImgDirPath();
                fileNmae = "uploadImage-" + System.currentTimeMillis() + "-" + "uri" + ".png";
            }
        }

        File outDir = new File(dirPath);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        cameraTakePhotoPath = dirPath + fileNmae;

        File cameraPath = new File(cameraTakePhotoPath);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return createMediaStoreUri(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(context, "net.renleria.assistant.fileProvider", cameraPath);
        } else {
            imageUri = Uri.fromFile(cameraPath);
        }

        return imageUri;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static Uri createMediaStoreUri(Context context) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "");
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "renleria");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");

        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        return uri;
    }

    /**
     * Reads the _data column of the first row matching the selection; returns null when the
     * provider gives no cursor or no rows.
     */
    private static String getDataColumnValue(Context context, Uri uri, String where) {
        String[] projection = {"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection, where, null, null);
        String result = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex("_data"));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * For TYPE_CROP, sets oval, aspect ratio and max size from the overrides, or from defaults of
     * false, 1:1 and 500x500. It also always hides the bottom controls, grid and frame, whatever
     * the passed config held.
     */
    private static void applyConfigForType(int type) {
        switch (type) {
            case TYPE_CROP:

                if (customIsOval != null) {
                    config.oval = customIsOval;
                } else {
                    config.oval = false;
                }

                if (customAspectRatioX != null && customAspectRatioY != null) {
                    config.aspectRatioX = customAspectRatioX;
                    config.aspectRatioY = customAspectRatioY;
                } else {
                    config.aspectRatioX = DEFAULT_RATIO;
                    config.aspectRatioY = DEFAULT_RATIO;
                }

                config.hideBottomControls = true;
                config.showCropGrid = false;
                config.showCropFrame = false;

                // Both sizes must be set for either to take effect. For example, with only
                // setCusMaxWidth(800) called, the height is null and both fall back to 500.
                if (customMaxWidth == null || customMaxHeight == null) {
                    config.maxWidth = 500;
                    config.maxHeight = 500;
                } else {
                    config.maxHeight = customMaxHeight;
                    config.maxWidth = customMaxWidth;
                }

                break;
            default:
                break;
        }

    }

    public static String getCameraTakePhotoPath() {
        return cameraTakePhotoPath;
    }


    public static Uri getCameraTakePhotoUri() {
        return cameraTakePhotoUri;
    }

    /**
     * 通过URI获取图片的path路径
     */
    public static String getFilePathFromUri(Context context, Uri uri) {

        // A null URI gives null. Document URIs from other providers, and schemes other than
        // content and file, give an empty string instead.
        if (uri == null) {
            return null;
        }

        String filePath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids have the form type:id, so "image:42" gives the selection
                    // _id=42 against the external images table.
                    String whereId = MediaStore.Images.Media._ID + "=" + docId.split(":")[1];
                    filePath = getDataColumnValue(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, whereId);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Downloads document ids are parsed as a long here; a non-numeric id makes
                    // Long.valueOf throw NumberFormatException.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    filePath = getDataColumnValue(context, contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                filePath = getDataColumnValue(context, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                filePath = uri.getPath();
            }

        } else {
            // Before KitKat there are no document URIs, so the URI is queried directly.
            filePath = getDataColumnValue(context, uri, null);
        }

        return filePath;
    }

    /**
     * 通过URI获取图片的真实路径
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Requires the query to return a cursor that holds the DATA column; getColumnIndexOrThrow
        // throws IllegalArgumentException when that column is absent. The finally block closes the
        // cursor on every exit path.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Creating the output URI here also sets pendingCropPath, which handleResult later compresses.
     * With freestyle cropping off, the crop box keeps the configured ratio.
     */
    private static void startCrop(Activity activity, Uri sourceUri) {
        UCrop uCrop = UCrop.of(sourceUri, createCropOutputUri());
        uCrop.withAspectRatio(config.aspectRatioX, config.aspectRatioY);
        uCrop.withMaxResultSize(config.maxWidth, config.maxHeight);
        UCrop.Options options = new UCrop.Options();
        // Output is JPEG-encoded at config.compressionQuality, which is 85 unless the caller's
        // config changed it, whatever the file name's extension.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(config.compressionQuality);
        options.setHideBottomControls(config.hideBottomControls);
        options.setShowCropGrid(config.showCropGrid);
        options.setShowCropFrame(config.showCropFrame);
        options.setToolbarColor(config.toolbarColor);
        options.setStatusBarColor(config.statusBarColor);
        options.setToolbarWidgetColor(Color.WHITE);
        options.setFreeStyleCropEnabled(false);
        // Allows only the scale gesture on the first of UCrop's three tabs and no gestures on the
        // other two.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE);
        uCrop.withOptions(options);
        uCrop.start(activity);
    }

    /**
     * Routes activity results: permission codes reopen the picker, the gallery and camera codes
     * start a crop, and the crop code compresses the output and notifies the handler. Non-OK
     * results other than UCrop.RESULT_ERROR, such as a cancel, are ignored.
     */
    public static void handleResult(FragmentActivity context, CropHandler cropHandler, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // After a permission screen returns OK, the permission is checked again and the album
            // or camera is reopened through UserOrPlayerInfoManager.
            if (requestCode == 4096) {   // 读取SDCard的权限
                if (PermissionHelper.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    UserOrPlayerInfoManager.getInstance().pickFromAlbum(context, 1);
                }

            } else if (requestCode == 4097) {    // 相机的权限
                if (PermissionHelper.isPermissionGranted(context, Manifest.permission.CAMERA)) {
                    UserOrPlayerInfoManager.getInstance().pickFromCamera(context, 1);
                }

            } else {
                // Request code 1 is the one pickFromGallery uses. An empty path returns silently,
                // with no toast and no handler call.
                if (requestCode == 1) {
                    String path = getFilePathFromUri(context, data.getData());
                    if (TextUtils.isEmpty(path)) return;
                    File file = new File(path);
                    //兼容android7.0 使用共享文件的形式
                    Uri uri = null;
                    // Re-wraps the resolved file as a FileProvider URI on Android 7 and above
                    // before handing it to UCrop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, "net.renleria.assistant.fileProvider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    if (uri != null) {
                        startCrop(context, uri);
                    } else {
                        Toaster.show("选图失败，请重试");
                    }
                } else if (requestCode == REQUEST_CAMERA_CAPTURE) {
                    //拍照后读取照片的路径
                    startCrop(context, cameraTakePhotoUri);

                } else if (requestCode == UCrop.REQUEST_CROP) {
                    // Luban reads pendingCropPath rather than this URI, so both must refer to the
                    // same crop; the URI only decides whether compression runs.
                    final Uri output = UCrop.getOutput(data);
                    if (output != null) {
                        KLog.e("zzz", "cutPath=" + pendingCropPath);
                        // ignoreBy(2 * 1024) leaves files of 2048 KB or less uncompressed, and the
                        // filter skips empty paths and GIFs. Luban runs asynchronously, so the
                        // handler is called later.
                        Luban.with(context).load(pendingCropPath).ignoreBy(2 * 1024).filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }

                        }).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The handler gets the static portrait category, the compressed
                                // file path, the crop URI and the config's own category, in that
                                // order.
                                KLog.e("zzz", "onSuccess=" + file.getPath());
                                //通知回调
                                cropHandler.handleCropResult(getPortraitCategory(), file.getPath(), output, config.portraitCategory);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A compression failure is reported through handleCropError with
                                // the crop result intent, the same call used for UCrop errors.
                                KLog.e("zzz", "onError=" + throwable.getMessage());
                                throwable.printStackTrace();
                                cropHandler.handleCropError(data);
                            }
                        }).launch();
                    }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {      //  裁剪图片出现错误
            cropHandler.handleCropError(data);
        }
    }

    /**
     * Starts a square 500x500 avatar crop from the camera unless overrides were set first.
     */
    public static void pickAvatarFromCamera(Activity activity) {
        pickFromCamera(activity, null, TYPE_CROP);
    }

    public static void pickAvatarFromGallery(Activity activity) {
        pickFromGallery(activity, null, TYPE_CROP);
    }

    /**
     * The caller's config object becomes the shared config and is then edited in place by
     * applyConfigForType; with null, fresh defaults are used.
     */
    public static void pickFromCamera(Activity context, CropConfig customConfig, int type) {
        if (customConfig != null) {
            config = customConfig;
        } else {
            config = new CropConfig();
        }

        applyConfigForType(type);
        // Overrides are cleared only after being applied, so they affect just this pick. The
        // aspect ratio overrides are not cleared here and carry into the next pick.
        customMaxHeight = customMaxWidth = null;
        customIsOval = null;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Stored statically for handleResult. The read and write grants let the camera app write
        // through a content URI.
        cameraTakePhotoUri = createCameraOutputUri(context);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraTakePhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivityForResult(intent, REQUEST_CAMERA_CAPTURE);
    }

    /**
     * Same setup as pickFromCamera, but it also clears the aspect ratio overrides and opens the
     * image picker with request code 1.
     */
    public static void pickFromGallery(Activity activity, CropConfig customConfig, int type) {
        if (customConfig != null) {
            config = customConfig;
        } else {
            config = new CropConfig();
        }

        applyConfigForType(type);
        customMaxHeight = customMaxWidth = null;
        customAspectRatioX = customAspectRatioY = null;
        customIsOval = null;

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Launches only when some app can handle ACTION_PICK for images; otherwise it only logs,
        // and no result ever arrives.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 1);
        } else {
            CLog.d("croptest", "Can't resolve activity");
        }

    }

    /**
     * Each custom setter stores a one-shot override read by the next pick call.
     * setPortraitCatagory instead keeps its value until it is set again.
     */
    public static void setAspectRatioX(Integer cusRatioX) {
        customAspectRatioX = cusRatioX;
    }

    public static void setAspectRatioY(Integer cusRatioY) {
        customAspectRatioY = cusRatioY;
    }

    public static void setCusMaxHeight(Integer cusMaxHei) {
        customMaxHeight = cusMaxHei;
    }

    public static void setCusMaxWidth(Integer cusMaxLen) {
        customMaxWidth = cusMaxLen;
    }

    public static void setisOval(boolean cusisOval) {
        customIsOval = cusisOval;
    }

    public static void setPortraitCatagory(int portraitCatagory) {
        CropUtils.portraitCategory = portraitCatagory;
    }

    /******************** 通知相关 *********************/
    //裁剪图片的接口回调
    public interface CropHandler {
        /**
         * handleCropResult receives the compressed file after a successful crop. handleCropError
         * receives the result intent after a UCrop error or a failed compression.
         */
        void handleCropResult(int portraitCatagory, String path, Uri contentUri, int config);

        void handleCropError(Intent result);
    }
}
