/* Stand-in for XPopup's AttachPopupView (com.github.li-xiaojun:XPopup is not served): the content sits
 * beside the Builder's atView (below it unless popupPosition says otherwise), moved by offsetX/offsetY. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Lays the content out in onLayout at the anchor's window position minus this view's own position.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupImplView();
        if (content == null || atView == null) {
            return;
        }
        int[] anchor = new int[2];
        int[] self = new int[2];
        atView.getLocationInWindow(anchor);
        getLocationInWindow(self);
        int ax = anchor[0] - self[0];
        int ay = anchor[1] - self[1];
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x;
        int y;
        // The content is never flipped or kept inside the screen, unlike XPopup, which moves it to
        // the side that has room.
        PopupPosition position = popupPosition != null ? popupPosition : PopupPosition.Bottom;
        switch (position) {
            case Left: x = ax - w; y = ay; break;
            case Right: x = ax + atView.getWidth(); y = ay; break;
            case Top: x = ax; y = ay - h; break;
            default: x = ax; y = ay + atView.getHeight(); break;
        }
        x += offsetX;
        y += offsetY;
        content.layout(x, y, x + w, y + h);
    }
}
