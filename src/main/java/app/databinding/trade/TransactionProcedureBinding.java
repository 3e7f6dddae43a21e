/*
 * Keeps references to a close image and eleven text views of one layout, handed in once by a
 * subclass through the constructor and final afterwards.
 */
package app.databinding.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TransactionProcedureBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvData;

    @NonNull
    public final TextView tvDeposit;

    @NonNull
    public final TextView tvNow;

    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvPayment;

    @NonNull
    public final TextView tvProducts;

    @NonNull
    public final TextView tvThree;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTrading;

    @NonNull
    public final TextView tvTwo;

    /**
     * The parameters run ivClose, tvOne, tvTwo and tvThree, then the other eight text views, an
     * order unlike the field list. Callers must follow this parameter order. Every argument after
     * the first is a TextView, so a swapped pair compiles without error and puts a view in the
     * wrong field.
     */
    public TransactionProcedureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivClose, TextView tvOne, TextView tvTwo, TextView tvThree,
        TextView tvDeposit, TextView tvPayment, TextView tvAccount, TextView tvData, TextView tvNow,
        TextView tvTitle, TextView tvTrading, TextView tvProducts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvAccount = tvAccount;
        this.tvData = tvData;
        this.tvDeposit = tvDeposit;
        this.tvNow = tvNow;
        this.tvOne = tvOne;
        this.tvPayment = tvPayment;
        this.tvProducts = tvProducts;
        this.tvThree = tvThree;
        this.tvTitle = tvTitle;
        this.tvTrading = tvTrading;
        this.tvTwo = tvTwo;
    }
}
