package net.renleria.view.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import net.renleria.assistant.widget.GlideEngine;
import net.renleria.view.matisse.MimeType;

import java.util.Set;

/**
 * 本次选图的设置（由 SelectionCreator 填写，选图页读取）
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean showSingleMediaType;
    public boolean countable;
    public int maxSelectable = 1;
    public int themeId;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public boolean originalable;
    public GlideEngine imageEngine;

    private static SelectionSpec instance = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    /**
     * 开始新的一次选图时清空上次的设置
     */
    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }
}
