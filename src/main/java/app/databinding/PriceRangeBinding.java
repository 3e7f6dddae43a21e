/*
 * Binds a price-range settings layout that is inflated as several top-level views. mapBindings
 * scans all the roots into eleven slots: slots 0 to 6 are found by binding tag and slots 7 to 10
 * by ID. TradeSettingsBaseBinding receives the first root and seven views, and this class keeps
 * four text views. One dirty bit, set by invalidateAll, makes the next executeBindings write six
 * localized texts, one to each of three radio buttons and three labels.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.seekbar.SignSeekBar;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

public class PriceRangeBinding extends TradeSettingsBaseBinding {

    /**
     * Slots 7 to 10 are looked up by ID and must match the casts in the three-argument
     * constructor. Slots 0 to 6 are absent and come from binding tags.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.mTimeRG, 7);
        viewIdMap.put(R.id.mNowPriceSeekBar, 8);
        viewIdMap.put(R.id.lowPrice, 9);
        viewIdMap.put(R.id.highPrice, 10);
    }

    public final LinearLayout rootLayout;

    public final TextView lowestPriceText;

    public final TextView highestPriceText;

    public final TextView priceRangeText;

    public long dirtyFlags = -1;

    public PriceRangeBinding(DataBindingComponent bindingContext, View[] roots) {
        // The View[] overload is used because the layout has more than one root. A length of 11
        // covers slots 0 to 10.
        this(bindingContext, roots, ViewDataBinding.mapBindings(bindingContext, roots, 11, null, viewIdMap));
    }

    public PriceRangeBinding(DataBindingComponent bindingContext
            , View[] roots
            , Object[] bindings) {
        // roots[0] becomes the ViewDataBinding root. The radio buttons come from slots 4, 2 and 3
        // in that order, and the seek bar and radio group come from slots 8 and 7.
        super(bindingContext, roots[0], 0
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (SignSeekBar) bindings[8]
            , (RadioGroup) bindings[7]
        );
        // The radio buttons are assigned by the base constructor, so their tags can only be
        // cleared after super returns.
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lowestPriceText = (TextView) bindings[5];
        this.lowestPriceText.setTag(null);
        this.highestPriceText = (TextView) bindings[6];
        this.highestPriceText.setTag(null);
        this.priceRangeText = (TextView) bindings[1];
        this.priceRangeText.setTag(null);
        // Every root, not only the first, is tagged with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Writes the labels only while 0x1 is set. Later executeBindings() calls do nothing until invalidateAll() runs again.
     */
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
        // The flags are copied and cleared under the lock, and the copy is tested outside it. An
        // invalidateAll that arrives after the clear sets 0x1 again and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, a snapshot of 0x1 gives 0x1 & 0x1 = 1, so the texts are written. A snapshot
        // of 0 skips them.
        if ((dirtyFlags & 0x1L ) != 0) {
            LocalizedTextUtils.setLocalizedText(this.firstRadio, "day");
            LocalizedTextUtils.setLocalizedText(this.secondRadio, "five_min");
            LocalizedTextUtils.setLocalizedText(this.thirdRadio, "hour");
            LocalizedTextUtils.setLocalizedText(this.priceRangeText, "price_range");
            LocalizedTextUtils.setLocalizedText(this.lowestPriceText, "lowest_price");
            LocalizedTextUtils.setLocalizedText(this.highestPriceText, "highest_price");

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

    /**
     * Replaces the flags with 0x1 under the lock, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
