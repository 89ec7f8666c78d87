// Stand-in for XPopup's OnCancelListener (com.lxj.xpopup.interfaces): the cancel button of a confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
