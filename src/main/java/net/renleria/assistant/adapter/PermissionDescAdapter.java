/*
 * Builds a rationale list from Android permission strings, giving each row a title and a
 * description that are looked up by two parallel switches. Paired permissions share the same text:
 * fine and coarse location give identical rows, and so do read and write storage. Camera and
 * microphone each have their own text, and any other permission falls back to a generic line.
 */
package net.renleria.assistant.adapter;

import android.Manifest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PermissionDescAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PermissionDescAdapter(@Nullable List<String> data) {
        super(R.layout.item_permission_desc, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String permission) {
        // Both lookups switch on the string, so a null entry in the list throws
        // NullPointerException during binding.
        helper.setText(R.id.tvTitle, getPermissionTitle(permission));
        helper.setText(R.id.tvDesc, getPermissionDesc(permission));
    }

    private String getPermissionTitle(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位权限使用说明";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "读写存储权限使用说明";
            case Manifest.permission.CAMERA:
                return "相机权限使用说明";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风权限使用说明";
            default:
                return "权限使用说明";
        }
    }

    /**
     * Keep its cases in step with getPermissionTitle; a permission added to only one switch gets a
     * specific title over the generic description, or the reverse.
     */
    private String getPermissionDesc(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "“赛事助手”需要申请定位权限，以便在判断用户所在的地区信息，在赛事报名、赛事观看时会使用";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "“赛事助手”需要申请读写设备的照片及文件权限，用户读取/写入图片、文件等功能";
            case Manifest.permission.CAMERA:
                return "“赛事助手”需要申请相机权限，以便通过摄像头获取图片、视频，在直播录像、更换头像、录入球员图片、报名的场景下会使用";
            case Manifest.permission.RECORD_AUDIO:
                return "“赛事助手”需要申请麦克风权限，以便在视频录制时获取现场声音，在直播、球局录制的场景下会使用";
            default:
                return "权限使用说明";
        }
    }
}
