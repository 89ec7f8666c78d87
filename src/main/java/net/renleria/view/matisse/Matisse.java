package net.renleria.view.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.renleria.view.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 选图入口：Matisse.from(activity).choose(...)...forResult(requestCode)，
 * 在 onActivityResult 中用 obtainResult / obtainPathResult 取出选中的图片
 */
public final class Matisse {

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    /**
     * 选中项的 Uri；没有结果时为空列表
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = data == null ? null : data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }

    /**
     * 选中项的文件路径；没有结果时为空列表
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> result = data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return result == null ? new ArrayList<>() : result;
    }
}
