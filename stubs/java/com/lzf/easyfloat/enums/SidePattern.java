// Stand-in for EasyFloat's SidePattern (com.lzf.easyfloat.enums): where a float window goes after it is dragged.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /** To the nearer of the left and right edges. */
    RESULT_HORIZONTAL
}
