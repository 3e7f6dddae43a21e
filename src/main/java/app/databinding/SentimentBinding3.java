/*
 * Binds a trading-sentiment block that is inflated as several top-level views. mapBindings scans
 * every root into eight slots: slots 0 to 4 are found by binding tag and slots 5 to 7 by ID. The
 * seek bar and the two percent texts go to AbstractSentimentBinding, and this class keeps four
 * label views. One dirty bit, set by invalidateAll, makes the next executeBindings write those
 * four labels.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

public class SentimentBinding3 extends AbstractSentimentBinding  {

    /**
     * Slots 5 to 7 are looked up by ID and must match the casts in the three-argument constructor.
     * Slots 0 to 4 come from binding tags.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.linkProgressBar, 5);
        viewIdMap.put(R.id.buyPercent, 6);
        viewIdMap.put(R.id.sellPercent, 7);
    }

    public final LinearLayout rootLayout;

    public final TextView tradingSentimentTipsText;

    public final TextView sellText;

    /**
     * This buy label is separate from the inherited buyPercentText. Only this label receives
     * localized text here.
     */
    public final TextView buyText;

    public final TextView tradingSentimentText;

    public long dirtyFlags = -1;

    public SentimentBinding3(DataBindingComponent bindingContext, View[] roots) {
        // The View[] overload is needed because the layout has more than one root. A length of 8
        // covers slots 0 to 7.
        this(bindingContext, roots, ViewDataBinding.mapBindings(bindingContext, roots, 8, null, viewIdMap));
    }

    public SentimentBinding3(DataBindingComponent bindingContext
            , View[] roots
            , Object[] bindings) {
        // roots[0] becomes the ViewDataBinding root. The base constructor takes the buy percent
        // from slot 6, the bar from slot 5 and the sell percent from slot 7.
        super(bindingContext, roots[0], 0
            , (TextView) bindings[6]
            , (AppCompatSeekBar) bindings[5]
            , (TextView) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buyText = (TextView) bindings[2];
        this.buyText.setTag(null);
        this.sellText = (TextView) bindings[3];
        this.sellText.setTag(null);
        this.tradingSentimentText = (TextView) bindings[1];
        this.tradingSentimentText.setTag(null);
        this.tradingSentimentTipsText = (TextView) bindings[4];
        this.tradingSentimentTipsText.setTag(null);
        // Every root is tagged with this binding, not only the first.
        setRootTag(roots);
        // This runs last so the first scheduled pass sees all four label fields assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, because the local field count is 0 and no observable is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, since this binding accepts none.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, then tested outside it. An
        // invalidateAll that arrives after the clear sets 0x1 again and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, a snapshot of 0x1 writes all four labels, and a snapshot of 0 writes none.
        if ((dirtyFlags & 0x1L ) != 0) {
            LocalizedTextUtils.setLocalizedText(this.buyText, "buy_01");
            LocalizedTextUtils.setLocalizedText(this.sellText, "sell_01");
            LocalizedTextUtils.setLocalizedText(this.tradingSentimentText, "trading_sentiment");
            LocalizedTextUtils.setLocalizedText(this.tradingSentimentTipsText, "trading_sentiment_tips");

        }
    }
    @Override
    public boolean hasPendingBindings() {
        // The read is locked like the writes, because Java does not guarantee that a long is read
        // atomically otherwise.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The value is assigned, not OR-ed; with one bit in use, the result is the same.
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
