/*
 * Vertex and texture coordinate tables for drawing a full-screen quad. Corners run bottom-left,
 * bottom-right, top-left, top-right. getRotation picks the texture table for a rotation, copies
 * it, and mirrors the copy as requested.
 */
package cn.alsafen.liveplus.live;

/**
 * 绘制用的顶点与纹理坐标：按旋转角度和水平、垂直翻转给出纹理坐标
 */
public class TextureRotationUtil {

    /**
     * Corners in normalized device coordinates, in the same order as each texture table below.
     */
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    public static final float[] TEXTURE_COORDINATES = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Each rotated table changes which texture corner meets each vertex; here the first vertex
     * samples (1,0) instead of (0,0).
     */
    private static final float[] TEXTURE_ROTATED_90 = {
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            0.0f, 1.0f,
    };

    private static final float[] TEXTURE_ROTATED_180 = {
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f,
    };

    private static final float[] TEXTURE_ROTATED_270 = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,
    };

    /**
     * 旋转后的纹理坐标；flipHorizontal 翻转 x，flipVertical 翻转 y
     */
    public static float[] getRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] source;
        // A null rotation throws NullPointerException at this switch; NORMAL takes the default
        // branch.
        switch (rotation) {
            case ROTATION_90:
                source = TEXTURE_ROTATED_90;
                break;
            case ROTATION_180:
                source = TEXTURE_ROTATED_180;
                break;
            case ROTATION_270:
                source = TEXTURE_ROTATED_270;
                break;
            default:
                source = TEXTURE_COORDINATES;
                break;
        }
        // Clone so that flipping never alters the shared static tables.
        float[] coordinates = source.clone();
        for (int i = 0; i < coordinates.length; i += 2) {
            if (flipHorizontal) {
                // Flipping maps u to 1 - u; with ROTATION_90 and flipHorizontal, the first pair
                // (1,0) becomes (0,0).
                coordinates[i] = 1.0f - coordinates[i];
            }
            if (flipVertical) {
                coordinates[i + 1] = 1.0f - coordinates[i + 1];
            }
        }
        return coordinates;
    }
}
