/*
 * Binds a sentiment analysis layout: it sets localized texts on ten text views and hooks five of
 * them to click callbacks that open a dialog through the presenter. mapBindings fills 29 slots: 0
 * to 10 are not listed in sViewsWithIds, and 11 to 28 come from its ids. The constructor spreads
 * those slots between AnalysisDashboardBinding and its own fields. Texts and listeners are bound
 * only when the full-rebind bit is set, and setPresenter just stores the presenter, which
 * onCallbackClick reads at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.charting.charts.LineChart;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;
import com.selraren.market.weight.AnalysisCustomDashboardView;
import com.selraren.market.fragment.EmotionAnalysisFragment;
import bindingids.BindingIds;
import callback.ClickCallback;

public class SentimentBinding extends AnalysisDashboardBinding implements ClickCallback.Listener {
    /**
     * Each wraps this binding with its own source id (1 to 5) and is created once, so re-running
     * executeBindings() attaches the same listener objects again.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    /**
     * Bit 1 marks a presenter change and bit 2 a full rebind. Starting at -1 sets both, so the
     * first executeBindings() binds everything.
     */
    public long dirtyFlags = -1;
    /**
     * These nine views come from slots 1 to 9. Together with slot 10 (tvEmpty) they are the views
     * executeBindings() writes to.
     */
    public final TextView tvConfidence;
    public final TextView tvHistory;
    public final TextView tvNegative;
    public final TextView tvNeutral;
    public final TextView tvPositive;
    public final TextView tvScore;
    public final TextView tvSignal;
    public final TextView tvSubjectivity;
    public final TextView tvNoData;
    /**
     * Maps 18 layout ids to slots 11 to 28; these views get a stored reference, but
     * executeBindings() never touches them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mContentView, 11);
        sViewsWithIds.put(R.id.mEmotionSignLay, 12);
        sViewsWithIds.put(R.id.emotionalLab, 13);
        sViewsWithIds.put(R.id.emotionalTime, 14);
        sViewsWithIds.put(R.id.emotionalImg, 15);
        sViewsWithIds.put(R.id.mEmotionalScoreLay, 16);
        sViewsWithIds.put(R.id.emotionalScoreLab, 17);
        sViewsWithIds.put(R.id.emotionalScoreDashView, 18);
        sViewsWithIds.put(R.id.mConfidenceLay, 19);
        sViewsWithIds.put(R.id.confidenceLabel, 20);
        sViewsWithIds.put(R.id.confidenceIdImg, 21);
        sViewsWithIds.put(R.id.mSubjectLay, 22);
        sViewsWithIds.put(R.id.subjectLabel, 23);
        sViewsWithIds.put(R.id.subjectScore, 24);
        sViewsWithIds.put(R.id.subjectImg, 25);
        sViewsWithIds.put(R.id.historyLay, 26);
        sViewsWithIds.put(R.id.sentimentHistoryChart, 27);
        sViewsWithIds.put(R.id.mNoDataLay, 28);
    }

    public SentimentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    public SentimentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not by index. For example,
        // slot 0, the root NestedScrollView, becomes scrollView, and slot 10 becomes tvEmpty.
        super(bindingComponent, root, 0, (ImageView) bindings[21], (TextView) bindings[20], (ImageView) bindings[15], (TextView) bindings[13], (AnalysisCustomDashboardView) bindings[18], (TextView) bindings[17], (TextView) bindings[14], (LinearLayout) bindings[26], (LinearLayout) bindings[19], (LinearLayout) bindings[11], (LinearLayout) bindings[12], (LinearLayout) bindings[16], (NestedScrollView) bindings[0], (TextView) bindings[10], (LinearLayout) bindings[28], (LinearLayout) bindings[22], (LineChart) bindings[27], (ImageView) bindings[25], (TextView) bindings[23], (TextView) bindings[24]);
        this.scrollView.setTag(null);
        this.tvEmpty.setTag(null);
        this.tvSignal = (TextView) bindings[1];
        this.tvSignal.setTag(null);
        this.tvScore = (TextView) bindings[2];
        this.tvScore.setTag(null);
        this.tvConfidence = (TextView) bindings[3];
        this.tvConfidence.setTag(null);
        this.tvSubjectivity = (TextView) bindings[4];
        this.tvSubjectivity.setTag(null);
        this.tvHistory = (TextView) bindings[5];
        this.tvHistory.setTag(null);
        this.tvNegative = (TextView) bindings[6];
        this.tvNegative.setTag(null);
        this.tvNeutral = (TextView) bindings[7];
        this.tvNeutral.setTag(null);
        this.tvPositive = (TextView) bindings[8];
        this.tvPositive.setTag(null);
        this.tvNoData = (TextView) bindings[9];
        this.tvNoData.setTag(null);
        setRootTag(root);
        // The number given to each listener is the sourceId that onCallbackClick receives. It must match
        // the view the listener is attached to in executeBindings().
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback5 = new ClickCallback(this, 5);
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback2 = new ClickCallback(this, 2);
        // Runs after the five callbacks are assigned, so executeBindings() never attaches a null
        // listener.
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit and drops any pending presenter bit, which executeBindings() does not act on
     * anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, including the presenter's, so the presenter can be set only
     * through setPresenter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Overwrites the flags rather than ORing them: a pending value of 1 from setPresenter becomes
     * 2, and requestRebind() then schedules the pass that applies it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * True for any nonzero value, so a pending presenter bit alone reports work even though
     * executeBindings() would do nothing with it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        // Copies and clears the flags in one locked step, so a flag raised during the pass is not
        // wiped and instead triggers its own later pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Texts and click listeners are bound only after a full invalidation
        if ((dirtyFlags2 & 2) != 0) {
            // On the first pass the flags are -1, and -1 & 2 is 2, so everything is bound. After
            // only setPresenter the flags are 1, and 1 & 2 is 0, so nothing changes.
            LocalizedTextUtils.setLocalizedText(this.tvEmpty, "go_browse");
            LocalizedTextUtils.setLocalizedText(this.tvSignal, "sentiment_signal");
            // Listener ids follow the view: tvSignal 1, tvScore 2, tvConfidence 3, tvSubjectivity
            // 4, tvHistory 5. tvEmpty, tvNegative, tvNeutral, tvPositive and tvNoData get text
            // only.
            this.tvSignal.setOnClickListener(this.mCallback1);
            LocalizedTextUtils.setLocalizedText(this.tvScore, "sentiment_score");
            this.tvScore.setOnClickListener(this.mCallback2);
            LocalizedTextUtils.setLocalizedText(this.tvConfidence, "confidence_index");
            this.tvConfidence.setOnClickListener(this.mCallback3);
            LocalizedTextUtils.setLocalizedText(this.tvSubjectivity, "subjectivity_str");
            this.tvSubjectivity.setOnClickListener(this.mCallback4);
            LocalizedTextUtils.setLocalizedText(this.tvHistory, "sentiment_history");
            this.tvHistory.setOnClickListener(this.mCallback5);
            LocalizedTextUtils.setLocalizedText(this.tvNegative, "negative");
            LocalizedTextUtils.setLocalizedText(this.tvNeutral, "neutral");
            LocalizedTextUtils.setLocalizedText(this.tvPositive, "positive");
            LocalizedTextUtils.setLocalizedText(this.tvNoData, "no_data");
        }
    }

    /**
     * Only bit 1 is raised, and executeBindings() ignores it. The listeners pick up the new presenter when
     * clicked.
     */
    @Override
    public void setPresenter(EmotionAnalysisFragment Presenter) {
        // Stored first, so a click handled after this line already reaches the new presenter.
        this.mPresenter = Presenter;
        synchronized (this) {
            // ORed in, so a pending full-rebind bit survives: 2 becomes 3.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.presenter);
        // Schedules a pass that, when only bit 1 is set, just clears the flags.
        super.requestRebind();
    }

    /**
     * Maps each source id to showTypeDialog with the same number, reading mPresenter at click
     * time, and ignores ids outside 1 to 5. For example, tapping tvConfidence sends id 3 and calls
     * showTypeDialog(3).
     */
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            EmotionAnalysisFragment presenter = this.mPresenter;
                            // A null presenter makes the click do nothing, and the same check
                            // guards each id.
                            if (presenter != null) {
                                presenter.showTypeDialog(5);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    EmotionAnalysisFragment presenter2 = this.mPresenter;
                    if (presenter2 != null) {
                        presenter2.showTypeDialog(4);
                    }
                } else {
                    EmotionAnalysisFragment presenter3 = this.mPresenter;
                    if (presenter3 != null) {
                        presenter3.showTypeDialog(3);
                    }
                }
            } else {
                EmotionAnalysisFragment presenter4 = this.mPresenter;
                if (presenter4 != null) {
                    presenter4.showTypeDialog(2);
                }
            }
        } else {
            EmotionAnalysisFragment presenter5 = this.mPresenter;
            if (presenter5 != null) {
                presenter5.showTypeDialog(1);
            }
        }
    }
}
