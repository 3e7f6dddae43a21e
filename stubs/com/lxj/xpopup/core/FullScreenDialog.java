/* Stand-in for XPopup's FullScreenDialog (com.github.li-xiaojun:XPopup is not served): the Dialog
 * that holds a popup outside view mode. The stand-in BasePopupView always uses view mode, so none is
 * made; the type is here for code that reads BasePopupView.dialog. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;

public class FullScreenDialog extends Dialog {
    public FullScreenDialog(Context context) {
        super(context);
    }
}
