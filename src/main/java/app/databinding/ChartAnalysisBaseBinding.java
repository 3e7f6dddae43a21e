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

/**
 * Base for the news analysis layout with bar and pie charts, two lists, stats and a four-option
 * radio group. Every view field is set only from constructor arguments and never reassigned. The
 * presenter is the one field left open to change.
 */
public abstract class ChartAnalysisBaseBinding extends ViewDataBinding {
    public final BarChart barChart;
    public final ImageView ivPie;
    public final RadioButton radioFour;
    public final RadioButton radioOne;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;
    public final LinearLayout llFooter;
    public final LinearLayout llLabel;
    public final LinearLayout llList;
    public final LinearLayout llRadio;
    public final LinearLayout llRadioBody;
    public final LinearLayout llStatBody;
    public final LinearLayout llStats;
    public final LinearLayout llTop;
    public final PieChart pieChart;
    public final RadioGroup radioGroup;
    public final NestedScrollView scrollView;
    public final TextView tvFooter1;
    public final TextView tvFooter2;
    public final TextView tvLabel1;
    public final TextView tvStat;
    public final TextView tvStatFooter;
    public final TextView tvStatTitle;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;
    public final TextView tvValue4;

    public abstract void setPresenter(AnalysisNewsFragment analysisNewsFragment);

    public final ImageView ivStat;
    public final RecyclerView rvList;
    public final RecyclerView rvTop;
    /**
     * Null until a fragment is stored, so anything reading it must allow for null.
     */
    public AnalysisNewsFragment mPresenter;

    /**
     * Takes thirty views in a fixed parameter order that differs from the field order. Many share
     * a type, so a subclass passing them out of order compiles, runs and binds the wrong view to a
     * field.
     */
    public ChartAnalysisBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, BarChart barChart2, RecyclerView rvTop2, LinearLayout llTop2, RecyclerView rvList2, LinearLayout llList2, NestedScrollView scrollView2, TextView tvLabel12, LinearLayout llLabel2, TextView tvValue12, TextView tvValue22, TextView tvValue32, TextView tvValue42, LinearLayout llStats2, TextView tvStat2, ImageView ivStat2, TextView tvStatTitle2, LinearLayout llStatBody2, TextView tvStatFooter2, LinearLayout llFooter2, TextView tvFooter12, TextView tvFooter22, LinearLayout llRadio2, LinearLayout llRadioBody2, RadioGroup radioGroup2, RadioButton radioOne2, RadioButton radioTwo2, RadioButton radioThree2, RadioButton radioFour2, ImageView ivPie2, PieChart pieChart2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart2;
        this.rvTop = rvTop2;
        this.llTop = llTop2;
        this.rvList = rvList2;
        this.llList = llList2;
        this.scrollView = scrollView2;
        this.tvLabel1 = tvLabel12;
        this.llLabel = llLabel2;
        this.tvValue1 = tvValue12;
        this.tvValue2 = tvValue22;
        this.tvValue3 = tvValue32;
        this.tvValue4 = tvValue42;
        this.llStats = llStats2;
        this.tvStat = tvStat2;
        this.ivStat = ivStat2;
        this.tvStatTitle = tvStatTitle2;
        this.llStatBody = llStatBody2;
        this.tvStatFooter = tvStatFooter2;
        this.llFooter = llFooter2;
        this.tvFooter1 = tvFooter12;
        this.tvFooter2 = tvFooter22;
        this.llRadio = llRadio2;
        this.llRadioBody = llRadioBody2;
        this.radioGroup = radioGroup2;
        this.radioOne = radioOne2;
        this.radioTwo = radioTwo2;
        this.radioThree = radioThree2;
        this.radioFour = radioFour2;
        this.ivPie = ivPie2;
        this.pieChart = pieChart2;
    }
}
