/*
 * Declares the view references and the presenter slot for a sentiment dashboard screen, as an
 * abstract ViewDataBinding base. A subclass inflates the layout, picks each view out of the mapped
 * bindings and hands them to the constructor. The constructor stores them in public final fields
 * for callers to read. The presenter is the only mutable state: subclasses store it in mPresenter
 * through setPresenter, and getPresenter reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.charting.charts.LineChart;
import com.selraren.market.fragment.EmotionAnalysisFragment;
import com.selraren.market.weight.AnalysisCustomDashboardView;

public abstract class AnalysisDashboardBinding extends ViewDataBinding {
    /**
     * This class never sets it, so it stays null until a subclass's setPresenter runs, and readers
     * must allow for null.
     */
    public EmotionAnalysisFragment mPresenter;
    public final AnalysisCustomDashboardView dashboardView;
    public final LinearLayout mNoDataLay;
    public final LinearLayout mEmotionalScoreLay;
    public final LinearLayout historyLay;
    public final LinearLayout mEmotionSignLay;
    public final LinearLayout mSubjectLay;
    public final LinearLayout mConfidenceLay;
    public final LinearLayout mContentView;
    public final LineChart sentimentHistoryChart;
    public final ImageView ivArrow;
    public final ImageView ivBadge;
    public final ImageView ivIcon;
    public final NestedScrollView scrollView;
    public final TextView tvBottom;
    public final TextView tvDetail;
    public final TextView tvEmpty;
    public final TextView tvFooter;
    public final TextView tvSubtitle;
    public final TextView tvSummary;
    public final TextView tvTitle;

    /**
     * Each subclass decides how storing the presenter affects its pending bindings.
     */
    public abstract void setPresenter(EmotionAnalysisFragment emotionAnalysisFragment);

    /**
     * Returns the field as it stands, which is null before any presenter has been set.
     */
    public EmotionAnalysisFragment getPresenter() {
        return mPresenter;
    }

    /**
     * Parameters arrive in a different order from the field declarations, and many share a type. A
     * subclass that passes two TextViews or two LinearLayouts in swapped positions still compiles,
     * but wires the wrong view to the field.
     */
    public AnalysisDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon2, TextView tvTitle2, ImageView ivArrow2, TextView tvSubtitle2, AnalysisCustomDashboardView dashboardView2, TextView tvSummary2, TextView tvDetail2, LinearLayout historyLay2, LinearLayout mConfidenceLay2, LinearLayout mContentView2, LinearLayout mEmotionSignLay2, LinearLayout mEmotionalScoreLay2, NestedScrollView scrollView2, TextView tvEmpty2, LinearLayout mNoDataLay2, LinearLayout mSubjectLay2, LineChart sentimentHistoryChart2, ImageView ivBadge2, TextView tvBottom2, TextView tvFooter2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon2;
        this.tvTitle = tvTitle2;
        this.ivArrow = ivArrow2;
        this.tvSubtitle = tvSubtitle2;
        this.dashboardView = dashboardView2;
        this.tvSummary = tvSummary2;
        this.tvDetail = tvDetail2;
        this.historyLay = historyLay2;
        this.mConfidenceLay = mConfidenceLay2;
        this.mContentView = mContentView2;
        this.mEmotionSignLay = mEmotionSignLay2;
        this.mEmotionalScoreLay = mEmotionalScoreLay2;
        this.scrollView = scrollView2;
        this.tvEmpty = tvEmpty2;
        this.mNoDataLay = mNoDataLay2;
        this.mSubjectLay = mSubjectLay2;
        this.sentimentHistoryChart = sentimentHistoryChart2;
        this.ivBadge = ivBadge2;
        this.tvBottom = tvBottom2;
        this.tvFooter = tvFooter2;
    }
}
