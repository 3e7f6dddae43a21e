/* Stand-in for XPopup's PopupPosition (com.github.li-xiaojun:XPopup is not served): where an AttachPopupView sits beside its anchor. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
