// Stand-in for the XPopup library (XPopupCallback).
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
