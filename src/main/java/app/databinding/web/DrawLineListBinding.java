/*
 * Holds the content LinearLayout and the RecyclerView of a draw-line list, both final and assigned
 * once by a subclass constructor.
 */
package app.databinding.web;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DrawLineListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RecyclerView rvDrawLine;

    /**
     * The RecyclerView comes first in the parameters, even though llContent is declared first as a
     * field.
     */
    public DrawLineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvDrawLine, LinearLayout llContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDrawLine = rvDrawLine;
        this.llContent = llContent;
    }
}
