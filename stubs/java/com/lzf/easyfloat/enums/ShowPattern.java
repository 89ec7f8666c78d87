// Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat.enums): when a float window is on screen.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** Only while one of the app's activities is in the foreground. */
    FOREGROUND
}
