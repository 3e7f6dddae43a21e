/*
 * Wraps an inflated scan layout: mapBindings fills seven slots, the constructor casts them into
 * fields, and executeBindings hands both text views their keys through LocalizedTextUtils when bit
 * 0 of the dirty flags is set. invalidateAll sets that bit and asks the base class for a rebind.
 * The texts are therefore applied after construction and again after every later invalidateAll
 * call.
 */
package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.web.R;

public class BarcodeScanBindingImpl extends BarcodeScanBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // View IDs fill slots 3 to 6. Slots 1 and 2, tvScan and tvScanTips, are not in the map and
        // are filled from the views' binding tags, which the constructor then clears with
        // setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.ic_back, 5);
        sViewsWithIds.put(R.id.iv_choose_pic, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvScan;

    public BarcodeScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public BarcodeScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base class's parameter order: 4 for the container, 5 for ivBack, 6
        // for ivChoosePic, 3 for the scanner and 2 for the tips text.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (DecoratedBarcodeView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvScan must be assigned here, before invalidateAll() marks the texts for executeBindings() to set.
        this.tvScan = (TextView) bindings[1];
        this.tvScan.setTag(null);
        this.tvScanTips.setTag(null);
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A invalidateAll() call after the copy sets bit 0
        // again, so that refresh is kept for the next executeBindings().
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0 is used. After invalidateAll the flags equal 1, so both texts are set. After
        // the clear they equal 0, and a second call sets nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.tvScan, "scan");
            LocalizedTextUtils.setLocalizedText(this.tvScanTips, "scan_tips");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
