/*
 * Binds a market-sentiment layout with no variables and sets three labels to localized strings.
 * The constructors map the tree into an eight-slot array: slots 0 and 1 become this class's root
 * and title fields, and the rest go to AbstractStatusBinding. The constructor's invalidateAll sets
 * bit 0x1, and each executeBindings pass that sees the bit rewrites the three texts.
 */
package app.databinding;

import android.view.View;

import com.selraren.market.R;

public class SentimentBinding2 extends AbstractStatusBinding {

    /**
     * Slots 4 to 7 are found by id, while slots 0 to 3 are the views with binding tags. For
     * example, R.id.emotionalImg maps to slot 7, which is cast to ImageView as the second
     * superclass argument.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mEmotionSignLay, 4);
        sViewsWithIds.put(R.id.emotionalLab, 5);
        sViewsWithIds.put(R.id.emotionalTime, 6);
        sViewsWithIds.put(R.id.emotionalImg, 7);
    }

    // views
    public final android.widget.LinearLayout mRootLayout;
    public final android.widget.TextView mMarketSentimentTitle;

    public SentimentBinding2(androidx.databinding.DataBindingComponent boundComponent, View root) {
        this(boundComponent, root, androidx.databinding.ViewDataBinding.mapBindings(boundComponent, root, 8, null, sViewsWithIds));
    }
    public SentimentBinding2(androidx.databinding.DataBindingComponent boundComponent, View root, Object[] bindings) {
        // The casts follow AbstractStatusBinding's parameter order, not slot order; the 0 declares
        // no observable fields.
        super(boundComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        Object temp;
        // titleText and timeText belong to the superclass and get localized text, so their
        // tags are cleared as well.
        this.titleText.setTag(null);
        temp = bindings[0];
        this.mRootLayout = (android.widget.LinearLayout) temp;
        this.mRootLayout.setTag(null);
        temp = bindings[1];
        this.mMarketSentimentTitle = (android.widget.TextView) temp;
        this.mMarketSentimentTitle.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock lets an invalidateAll that arrives
        // mid-pass set the bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Apart from invalidateAll, only the all-ones field initializer sets this bit, and that
        // value is replaced before the constructor returns.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.titleText, "sentiment_signal");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.mMarketSentimentTitle, "market_sentiment");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.timeText, "more");
        }
    }

}
