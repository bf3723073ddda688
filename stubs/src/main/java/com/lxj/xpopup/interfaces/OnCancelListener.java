// Stand-in for the XPopup library (OnCancelListener).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
