/*
 * Binds a trading strategy layout that has more than one root view. mapBindings walks every root
 * and fills 20 slots: 0 to 10 by tag and 11 to 19 through sViewsWithIds. The constructor casts
 * them into the base class fields and eight fields of its own, clears the tags of the tagged
 * views, tags the roots with this binding and calls invalidateAll. That sets bit 0x1 and asks for
 * a rebind. executeBindings then reads and clears the flags and passes ten text views and radio
 * buttons to LocalizedTextUtils.setLocalizedText with fixed keys. No data variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

@SuppressWarnings("unchecked")
public class TradingStrategyBinding extends TradingStrategyBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 11 to 19 come from ids; the 20 passed to mapBindings is one above slot 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mStrategyRg, 11);
        sViewsWithIds.put(R.id.mContentView, 12);
        sViewsWithIds.put(R.id.mStrategyIcon, 13);
        sViewsWithIds.put(R.id.mStrategyTitle, 14);
        sViewsWithIds.put(R.id.mStrategyTime, 15);
        sViewsWithIds.put(R.id.mStrategyContent, 16);
        sViewsWithIds.put(R.id.mAlternativeStrategy, 17);
        sViewsWithIds.put(R.id.mTechnicalReview, 18);
        sViewsWithIds.put(R.id.mEmptyView, 19);
    }
    // views
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView emptyDataText;
    @NonNull
    public final TextView releaseTimeText;
    @NonNull
    public final TextView tradingStrategyText;
    @NonNull
    public final LinearLayout rootLayout0;
    public final TextView alternativeScenarioText;
    public final TextView preferenceText;
    public final TextView strategyTipsText;

    /**
     * Takes an array of roots. mapBindings searches all of them, so a tagged view may sit under
     * any root.
     */
    public TradingStrategyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 20, null, sViewsWithIds));
    }
    public TradingStrategyBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] goes to ViewDataBinding as the root. The radio buttons come from tagged
        // slots 2, 4 and 3, while the radio group itself is id slot 11.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[17]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[16]
            , (RadioButton) bindings[2]
            , (ImageView) bindings[13]
            , (RadioButton) bindings[4]
            , (RadioGroup) bindings[11]
            , (RadioButton) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            );
        // Tagged slots 0 to 10 each have their tag cleared; the slots found by id, 11 to 19, need
        // none.
        this.intradayRadio.setTag(null);
        this.mediumTermRadio.setTag(null);
        this.shortTermRadio.setTag(null);
        this.rootLayout0 = (LinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        this.tradingStrategyText = (TextView) bindings[1];
        this.tradingStrategyText.setTag(null);
        this.commentText = (TextView) bindings[8];
        this.commentText.setTag(null);
        this.emptyDataText = (TextView) bindings[10];
        this.emptyDataText.setTag(null);
        this.releaseTimeText = (TextView) bindings[5];
        this.releaseTimeText.setTag(null);
        this.alternativeScenarioText = (TextView) bindings[7];
        this.alternativeScenarioText.setTag(null);
        this.preferenceText = (TextView) bindings[6];
        this.preferenceText.setTag(null);
        this.strategyTipsText = (TextView) bindings[9];
        this.strategyTipsText.setTag(null);
        // The array form of setRootTag stores this binding on each root, so it can be found from
        // any of them.
        setRootTag(roots);
        // Must follow every field assignment, because the rebind it schedules touches the text
        // fields.
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used. The constructor's invalidateAll replaces the -1 initial value.
     */
    public long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a concurrent invalidateAll is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass sees 0x1 and sets all ten texts, including those of the three
        // radio buttons. A later pass with flags at 0 changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.commentText, "comment");
            LocalizedTextUtils.setLocalizedText(this.emptyDataText, "data_null");
            LocalizedTextUtils.setLocalizedText(this.releaseTimeText, "release_time");
            LocalizedTextUtils.setLocalizedText(this.alternativeScenarioText, "alternative_scenario");
            LocalizedTextUtils.setLocalizedText(this.preferenceText, "our_preference");
            LocalizedTextUtils.setLocalizedText(this.strategyTipsText, "trading_strategy_tips");
            LocalizedTextUtils.setLocalizedText(this.intradayRadio, "intraday");
            LocalizedTextUtils.setLocalizedText(this.mediumTermRadio, "medium_term");
            LocalizedTextUtils.setLocalizedText(this.shortTermRadio, "short_term");
            LocalizedTextUtils.setLocalizedText(this.tradingStrategyText, "trading_strategy");
        }
    }
}
