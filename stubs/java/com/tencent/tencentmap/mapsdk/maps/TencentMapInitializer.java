// Stand-in for the one class of the Tencent map SDK that the served version (4.3.9.9) lacks:
// TencentMapInitializer, where the app records the user's privacy consent. The served SDK's own
// classes (TencentSearch, LatLng, ...) are used as they are.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapInitializer {

    private static volatile boolean agreePrivacy;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}
