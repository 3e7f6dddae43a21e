/*
 * Abstract base for a quote list screen that holds a frame, a RecyclerView and three header text
 * views. QuoteListBinding fills them from slots 4, 5, 3, 1 and 2 of its mapped array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractQuoteListBinding extends ViewDataBinding {

    public final TextView buyText;

    public final TextView changeText;

    public final FrameLayout frameLayout;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final TextView sellText;

    /**
     * The parameter order, with the frame first and then the list, buy, change and sell, differs
     * from the order in which the fields are declared; callers must follow this signature.
     */
    public AbstractQuoteListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , TextView buyText
        , TextView changeText
        , TextView sellText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.buyText = buyText;
        this.changeText = changeText;
        this.sellText = sellText;
    }

}
