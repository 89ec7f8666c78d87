// Stand-in for the GDT ads SDK's ADSize (com.qq.e.ads.nativ): the size asked for a native ad. The ad
// stand-in serves no ad, so the size is not used.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
