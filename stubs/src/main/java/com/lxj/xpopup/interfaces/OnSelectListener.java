// Stand-in for the XPopup library (OnSelectListener).
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
