/* Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide is not served): UI only, so nothing is drawn: the guide counts as shown and removed at once. */
package com.app.hubert.guide.core;

public class Controller {
    private final Builder builder;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        showing = true;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        remove();
    }

    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
