/* Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide is not served): UI only, so nothing is drawn, and this is never called. */
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
