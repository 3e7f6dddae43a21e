/*
 * Holds the views of a chart page layout as public final fields, so code can reach them without
 * findViewById. A concrete subclass finds the views, casts them and passes them to the single
 * constructor, which stores each one once. No field changes after that. The class binds no data
 * itself: it only carries the view references and the ViewDataBinding setup it hands to super.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.customview.charting.charts.LineChart;

/**
 * Abstract, so only a subclass that knows the layout's slot numbers can build it; ChartPageBinding
 * is that subclass here.
 */
public abstract class ChartPageBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final RelativeLayout chartContainer;
    @NonNull
    public final TextView emptyHintText;
    @NonNull
    public final LineChart mLineChart;
    @NonNull
    public final TextView productsText;
    @NonNull
    public final TextView timeEndText;
    @NonNull
    public final LinearLayout timeSelectLayout;
    @NonNull
    public final TextView timeStartText;
    @NonNull
    public final LinearLayout topFiveLayout;
    @NonNull
    public final RecyclerView topFiveRecycler;
    /**
     * Declared last but assigned fourth; field order has no effect, only the constructor's
     * parameter order matters.
     */
    @NonNull
    public final LinearLayout mContentView;

    /**
     * Parameter order: shareIcon, chartContainer, emptyHintText, mContentView, mLineChart,
     * productsText, timeEndText, timeSelectLayout, timeStartText, topFiveLayout, topFiveRecycler.
     * Subclass casts must follow this order. Same-typed neighbours such as productsText and
     * timeEndText could be swapped without any error.
     */
    public ChartPageBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView shareIcon, RelativeLayout chartContainer, TextView emptyHintText
        , LinearLayout mContentView, LineChart mLineChart, TextView productsText
        , TextView timeEndText, LinearLayout timeSelectLayout, TextView timeStartText
        , LinearLayout topFiveLayout, RecyclerView topFiveRecycler) {
        // Java requires the super call first. It passes localFieldCount to ViewDataBinding as the
        // number of observed local fields; the subclass shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.shareIcon = shareIcon;
        this.chartContainer = chartContainer;
        this.emptyHintText = emptyHintText;
        this.mContentView = mContentView;
        this.mLineChart = mLineChart;
        this.productsText = productsText;
        this.timeEndText = timeEndText;
        this.timeSelectLayout = timeSelectLayout;
        this.timeStartText = timeStartText;
        this.topFiveLayout = topFiveLayout;
        this.topFiveRecycler = topFiveRecycler;
    }

}
