/*
 * Abstract base for a sentiment bar that holds a seek bar between a buy-percent and a sell-percent
 * text view. SentimentBinding3 supplies them from slots 6, 5 and 7.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSentimentBinding extends ViewDataBinding {

    public final TextView buyPercentText;

    public final AppCompatSeekBar sentimentBar;

    public final TextView sellPercentText;

    /**
     * The seek bar sits between the two TextViews in this signature, so swapping the buy and sell
     * arguments would still compile.
     */
    public AbstractSentimentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView buyPercentText
        , AppCompatSeekBar sentimentBar
        , TextView sellPercentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyPercentText = buyPercentText;
        this.sentimentBar = sentimentBar;
        this.sellPercentText = sellPercentText;
    }

}
