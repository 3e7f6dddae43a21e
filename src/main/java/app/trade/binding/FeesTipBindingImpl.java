/*
 * Binds a five-slot fees tip layout to TradeItemBinding. It passes the title text view at slot 3
 * and the tipImg image at slot 4 to the parent, and keeps the root and two text views itself.
 * There are no variables, so invalidateAll sets bit 0x1 and the next executeBindings gives title,
 * otherFeesText and feesTipText localized text from fixed keys, then clears the bit. The image
 * receives nothing from this binding.
 */
package app.trade.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.trade.R;

public class FeesTipBindingImpl extends TradeItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tipImg is the only view found by id, at slot 4. Slots 1 to 3 are the three text views
        // this class writes, and slot 0 is the root.
        sViewsWithIds.put(R.id.tipImg, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.belrovio.weight.TypographyTextView otherFeesText;
    @NonNull
    public final com.belrovio.weight.TypographyTextView feesTipText;

    public FeesTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public FeesTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the title text view and the image in that order. title
        // comes from bindings[3] and is read back below through this.title.
        super(bindingComponent, root, 0
            , (com.belrovio.weight.TypographyTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // title belongs to the parent class, but its tag is cleared here like those of the other
        // views this binding writes.
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otherFeesText = (com.belrovio.weight.TypographyTextView) bindings[1];
        this.otherFeesText.setTag(null);
        this.feesTipText = (com.belrovio.weight.TypographyTextView) bindings[2];
        this.feesTipText.setTag(null);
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor's invalidateAll and any later call both set 0x1, so every full refresh
        // rewrites all three texts. A pass without that bit writes none of them.
        if ((dirtyFlags & 0x1L) != 0) {

            LocalizedTextUtils.setLocalizedText(this.title, "got_it");
            LocalizedTextUtils.setLocalizedText(this.otherFeesText, "other_fees");
            LocalizedTextUtils.setLocalizedText(this.feesTipText, "other_fees_tip");
        }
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
