/*
 * Four push bit-rate presets, lowest first; {600, 1024}, for example, gives 600 × 1024 = 614400
 * bps.
 */
package cn.alsafen.liveplus;

public class Consts {

    /**
     * 推流码率档位 {kbps, 1024}，两项相乘为码率（bps）
     */
    public static final int[][] LIVE_BIT_RATE = {
            {400, 1024},
            {600, 1024},
            {800, 1024},
            {1000, 1024}
    };
}
