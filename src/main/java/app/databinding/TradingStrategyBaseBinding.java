/*
 * Holds the views of a trading strategy screen as public final fields. These are a radio group
 * with three radio buttons, strategy text views, an icon, and content and empty layouts. A
 * subclass fills them once through the constructor; this class binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TradingStrategyBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RadioButton intradayRadio;
    @NonNull
    public final RadioButton mediumTermRadio;
    @NonNull
    public final RadioGroup strategyRadioGroup;
    @NonNull
    public final RadioButton shortTermRadio;
    @NonNull
    public final TextView strategyTimeText;
    @NonNull
    public final TextView strategyTitleText;
    @NonNull
    public final TextView technicalReviewText;
    @NonNull
    public final TextView alternativeStrategyText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView strategyContentText;
    @NonNull
    public final ImageView strategyIcon;

    /**
     * The twelve parameters come in an order that differs from the field order. The last three,
     * strategyTimeText, strategyTitleText and technicalReviewText, are adjacent TextViews, so a
     * swap among them compiles without error.
     */
    public TradingStrategyBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView alternativeStrategyText, LinearLayout contentLayout, LinearLayout emptyLayout
        , TextView strategyContentText, RadioButton intradayRadio, ImageView strategyIcon
        , RadioButton mediumTermRadio, RadioGroup strategyRadioGroup, RadioButton shortTermRadio
        , TextView strategyTimeText, TextView strategyTitleText, TextView technicalReviewText) {
        // ViewDataBinding receives a single root view; the subclass with several roots passes its
        // first one.
        super(bindingComponent, root, localFieldCount);
        this.intradayRadio = intradayRadio;
        this.mediumTermRadio = mediumTermRadio;
        this.strategyRadioGroup = strategyRadioGroup;
        this.shortTermRadio = shortTermRadio;
        this.strategyTimeText = strategyTimeText;
        this.strategyTitleText = strategyTitleText;
        this.technicalReviewText = technicalReviewText;
        this.alternativeStrategyText = alternativeStrategyText;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.strategyContentText = strategyContentText;
        this.strategyIcon = strategyIcon;
    }

}
