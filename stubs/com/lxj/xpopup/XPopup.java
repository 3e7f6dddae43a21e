/* Stand-in for XPopup's entry point (com.github.li-xiaojun:XPopup is not served): the Builder only
 * hands its settings to the popup given to asCustom(); popup.show() then shows it. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * The Builder only records settings, and asCustom() copies them onto the popup in one configure
 * call; the context given to the Builder is not kept.
 */
public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private View atView;
        private int offsetX;
        private int offsetY;
        private PopupPosition popupPosition;
        private boolean hasShadowBg = true;
        private boolean isDestroyOnDismiss;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public Builder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            this.popupPosition = popupPosition;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** No blur here. */
        public Builder hasBlurBg(boolean hasBlurBg) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** The popup always covers the whole decor view, status bar included. */
        public Builder hasStatusBar(boolean hasStatusBar) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.configure(atView, offsetX, offsetY, popupPosition, hasShadowBg, isDestroyOnDismiss, dismissOnTouchOutside);
            return popupView;
        }
    }
}
