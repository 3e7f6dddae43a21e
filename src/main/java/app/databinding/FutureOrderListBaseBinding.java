/*
 * Holds the six views of the future-order list layout as final fields, each set once from a
 * constructor argument, so the subclass decides which mapped view fills which field.
 */
package app.databinding;

import android.view.View;

public abstract class FutureOrderListBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView futureOrderRecyclerView;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView increaseLabel;
    public final android.widget.TextView lotsLabel;
    public final android.widget.TextView orderPriceLabel;
    public final android.widget.TextView orderTypeLabel;

    /**
     * Arguments are stored by position, and localFieldCount is forwarded to ViewDataBinding
     * unchanged; FutureOrderBinding passes 0.
     */
    public FutureOrderListBaseBinding(Object boundComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView futureOrderRecyclerView, android.widget.LinearLayout contentLayout, android.widget.TextView increaseLabel, android.widget.TextView lotsLabel, android.widget.TextView orderPriceLabel, android.widget.TextView orderTypeLabel) {
        super(boundComponent, root, localFieldCount);
        this.futureOrderRecyclerView = futureOrderRecyclerView;
        this.contentLayout = contentLayout;
        this.increaseLabel = increaseLabel;
        this.lotsLabel = lotsLabel;
        this.orderPriceLabel = orderPriceLabel;
        this.orderTypeLabel = orderTypeLabel;
    }
}
