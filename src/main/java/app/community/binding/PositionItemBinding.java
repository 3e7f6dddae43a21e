/*
 * Abstract data-binding holder for a trading position row: a selection icon plus fourteen text
 * views for account, prices, profit, charges and order details. All are public final fields filled
 * once by the subclass constructor, so adapters write row data into them directly.
 */
package app.community.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PositionItemBinding extends ViewDataBinding {
    public final ImageView ivSelect;
    public final TextView tvAccount;
    public final TextView tvCommission;
    public final TextView tvLimit;
    public final TextView tvLoss;
    public final TextView tvName;
    public final TextView tvNowPrice;
    public final TextView tvOpenPrice;
    public final TextView tvProfit;
    public final TextView tvSide;
    public final TextView tvSize;
    public final TextView tvSwap;
    public final TextView tvTime;
    public final TextView tvType;
    public final TextView tvVolume;

    /**
     * Parameter order differs from field declaration order (tvLimit comes second, tvSize last), so
     * the subclass must pass slots by their position in this list, not by field order.
     */
    public PositionItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivSelect, TextView tvLimit, TextView tvAccount, TextView tvLoss, TextView tvCommission, TextView tvName, TextView tvNowPrice, TextView tvSwap, TextView tvOpenPrice, TextView tvSide, TextView tvProfit, TextView tvTime, TextView tvType, TextView tvVolume, TextView tvSize) {
        super(bindingComponent, root, localFieldCount);
        this.ivSelect = ivSelect;
        this.tvLimit = tvLimit;
        this.tvAccount = tvAccount;
        this.tvLoss = tvLoss;
        this.tvCommission = tvCommission;
        this.tvName = tvName;
        this.tvNowPrice = tvNowPrice;
        this.tvSwap = tvSwap;
        this.tvOpenPrice = tvOpenPrice;
        this.tvSide = tvSide;
        this.tvProfit = tvProfit;
        this.tvTime = tvTime;
        this.tvType = tvType;
        this.tvVolume = tvVolume;
        this.tvSize = tvSize;
    }
}
