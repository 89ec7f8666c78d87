/*
 * Four quarter-turn rotations. fromInt maps exactly 0, 90, 180 and 270 degrees and throws
 * IllegalArgumentException for anything else, including 360 or -90.
 */
package cn.alsafen.liveplus.live;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

    /**
     * 角度转为 Rotation，只接受 0、90、180、270
     */
    public static Rotation fromInt(int rotation) {
        switch (rotation) {
            case 0:
                return NORMAL;
            case 90:
                return ROTATION_90;
            case 180:
                return ROTATION_180;
            case 270:
                return ROTATION_270;
            default:
                // Angles are not normalized first, so callers must reduce them to one of the four
                // values.
                throw new IllegalArgumentException("rotation: " + rotation);
        }
    }
}
