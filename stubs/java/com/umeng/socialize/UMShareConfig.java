// Stand-in for Umeng share's UMShareConfig (com.umeng.socialize): options of the platforms' sign-in.
// The platforms are not rebuilt (see UMShareAPI), so the options change nothing.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        return this;
    }

    public UMShareConfig setSinaAuthType(int authType) {
        return this;
    }
}
