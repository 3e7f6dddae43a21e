/* Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide is not served): UI only, so nothing is drawn, and this is never called. */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
