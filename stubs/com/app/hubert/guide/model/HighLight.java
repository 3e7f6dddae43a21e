/* Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide is not served): UI only, so nothing is drawn. */
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape {
        ROUND_RECTANGLE
    }
}
