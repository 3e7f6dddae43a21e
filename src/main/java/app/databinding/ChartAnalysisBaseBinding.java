/*
 * Declares the view references for a news analysis screen, as an abstract ViewDataBinding base: a
 * bar chart, a pie chart, two lists, a radio group with its buttons, and several layouts and
 * texts. A subclass maps the inflated layout and passes each view to the constructor, which copies
 * them into public final fields. The only mutable state is the presenter, and storing it through
 * setPresenter is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.customview.charting.charts.BarChart;
import com.belrovio.customview.charting.charts.PieChart;
import com.selraren.market.fragment.AnalysisNewsFragment;

public abstract class ChartAnalysisBaseBinding extends ViewDataBinding {
    public final BarChart historyChart;
    public final ImageView ivPie;
    /**
     * Each button is kept in its own field next to radioGroup. The constructor takes them in the
     * order radioFifteen, radioFive, radioFiveHour, radioOne, which is not the order declared
     * here, so callers must follow the parameter list.
     */
    public final RadioButton radioOne;
    public final RadioButton radioFifteen;
    public final RadioButton radioFiveHour;
    public final RadioButton radioFive;
    public final LinearLayout newsHotLay;
    public final LinearLayout mNoDataLay;
    public final LinearLayout mContentView;
    public final LinearLayout newsMentionHistoryLay;
    public final LinearLayout newsSourceLay;
    public final LinearLayout newsEmotionLay;
    public final LinearLayout newsChoiceLay;
    public final LinearLayout hotTopicLay;
    public final PieChart sourcePieChart;
    public final RadioGroup radioGroup;
    public final NestedScrollView mScrollView;
    public final TextView tvFooter1;
    public final TextView tvFooter2;
    public final TextView tvLabel1;
    public final TextView tvStat;
    public final TextView tvStatFooter;
    public final TextView newsEmotionLab;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;
    public final TextView tvValue4;

    /**
     * This class never writes presenter itself, so how a subclass stores it, and whether it
     * rebinds, is up to that subclass.
     */
    public abstract void setPresenter(AnalysisNewsFragment analysisNewsFragment);

    public final ImageView ivStat;
    public final RecyclerView rvList;
    public final RecyclerView rvTop;
    /**
     * Not final and not set by the constructor, so it holds null until setPresenter or another
     * writer assigns it, and anything reading it must check for null.
     */
    public AnalysisNewsFragment presenter;

    /**
     * Takes the views by position. Several parameters share a type (TextView, LinearLayout,
     * RecyclerView, RadioButton), so swapping two of the same type compiles and silently binds the
     * wrong view.
     */
    public ChartAnalysisBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, BarChart historyChart2, RecyclerView rvTop2, LinearLayout hotTopicLay2, RecyclerView rvList2, LinearLayout mContentView2, NestedScrollView mScrollView2, TextView tvLabel12, LinearLayout mNoDataLay2, TextView tvValue12, TextView tvValue22, TextView tvValue32, TextView tvValue42, LinearLayout newsChoiceLay2, TextView tvStat2, ImageView ivStat2, TextView newsEmotionLab2, LinearLayout newsEmotionLay2, TextView tvStatFooter2, LinearLayout newsHotLay2, TextView tvFooter12, TextView tvFooter22, LinearLayout newsMentionHistoryLay2, LinearLayout newsSourceLay2, RadioGroup radioGroup2, RadioButton radioFifteen2, RadioButton radioFive2, RadioButton radioFiveHour2, RadioButton radioOne2, ImageView ivPie2, PieChart sourcePieChart2) {
        // Hands the binding component, root view and local field count to ViewDataBinding before
        // any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.historyChart = historyChart2;
        this.rvTop = rvTop2;
        this.hotTopicLay = hotTopicLay2;
        this.rvList = rvList2;
        this.mContentView = mContentView2;
        this.mScrollView = mScrollView2;
        this.tvLabel1 = tvLabel12;
        this.mNoDataLay = mNoDataLay2;
        this.tvValue1 = tvValue12;
        this.tvValue2 = tvValue22;
        this.tvValue3 = tvValue32;
        this.tvValue4 = tvValue42;
        this.newsChoiceLay = newsChoiceLay2;
        this.tvStat = tvStat2;
        this.ivStat = ivStat2;
        this.newsEmotionLab = newsEmotionLab2;
        this.newsEmotionLay = newsEmotionLay2;
        this.tvStatFooter = tvStatFooter2;
        this.newsHotLay = newsHotLay2;
        this.tvFooter1 = tvFooter12;
        this.tvFooter2 = tvFooter22;
        this.newsMentionHistoryLay = newsMentionHistoryLay2;
        this.newsSourceLay = newsSourceLay2;
        this.radioGroup = radioGroup2;
        this.radioFifteen = radioFifteen2;
        this.radioFive = radioFive2;
        this.radioFiveHour = radioFiveHour2;
        this.radioOne = radioOne2;
        this.ivPie = ivPie2;
        this.sourcePieChart = sourcePieChart2;
    }
}
