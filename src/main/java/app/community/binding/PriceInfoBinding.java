/*
 * Abstract data-binding holder for a price-information block: an icon, symbol and volume texts,
 * open and market price texts, tp and sl groups (a LinearLayout with a label and a value text
 * each), a further label and a plain View. Every view is a public final field assigned once by the
 * subclass constructor; the class adds no binding logic of its own.
 */
package app.community.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PriceInfoBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final LinearLayout llPriceSide;
    public final LinearLayout llSl;
    public final LinearLayout llTp;
    public final TextView tvLabel;
    public final TextView tvMarketPrice;
    public final TextView tvOpenPrice;
    public final TextView tvPriceTitle;
    public final TextView tvSl;
    public final TextView tvSlValue;
    public final TextView tvSymbol;
    public final TextView tvTp;
    public final TextView tvTpValue;
    public final TextView tvVolume;
    public final View view;

    /**
     * tvLabel, tvTp and tvTpValue come after tvVolume in this list although they are declared
     * earlier; the subclass passes its slots in this order.
     */
    public PriceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, LinearLayout llPriceSide, LinearLayout llSl, LinearLayout llTp, TextView tvMarketPrice, TextView tvOpenPrice, TextView tvPriceTitle, TextView tvSl, TextView tvSlValue, TextView tvSymbol, TextView tvVolume, TextView tvLabel, TextView tvTp, TextView tvTpValue, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.llPriceSide = llPriceSide;
        this.llSl = llSl;
        this.llTp = llTp;
        this.tvMarketPrice = tvMarketPrice;
        this.tvOpenPrice = tvOpenPrice;
        this.tvPriceTitle = tvPriceTitle;
        this.tvSl = tvSl;
        this.tvSlValue = tvSlValue;
        this.tvSymbol = tvSymbol;
        this.tvVolume = tvVolume;
        this.tvLabel = tvLabel;
        this.tvTp = tvTp;
        this.tvTpValue = tvTpValue;
        this.view = view;
    }
}
