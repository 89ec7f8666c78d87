package net.renleria.view.matisse;

import android.app.Activity;
import android.content.Intent;

import net.renleria.assistant.widget.GlideEngine;
import net.renleria.view.matisse.internal.entity.CaptureStrategy;
import net.renleria.view.matisse.internal.entity.SelectionSpec;
import net.renleria.view.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * 链式设置本次选图，forResult 打开选图页
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    /**
     * 只显示所选的一种媒体（图片或视频）
     */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        spec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /**
     * 选中项显示序号
     */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = Math.max(1, maxSelectable);
        return this;
    }

    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    /**
     * 缩略图相对格子的大小（0~1）
     */
    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    /**
     * 允许选择“原图”
     */
    public SelectionCreator originalEnable(boolean enable) {
        spec.originalable = enable;
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /**
     * 打开选图页，结果回到 onActivityResult(requestCode)
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
