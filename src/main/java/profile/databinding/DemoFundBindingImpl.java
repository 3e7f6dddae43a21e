/*
 * Maps a ten-slot view hierarchy onto the form binding and fills four labels with localized text.
 * The public constructor collects views by id and by binding tag, and the array constructor casts
 * them into base-class and local fields, clears the tags and calls invalidateAll. invalidateAll
 * sets bit 0 and requests a rebind. executeBindings takes and clears the flags, and if bit 0 was
 * set it applies the keys cancel, confirm, demo_add_fund and demo_enter_amount. No variables or
 * observable fields exist, so the text is reapplied only after another invalidateAll.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.profile.R;

public class DemoFundBindingImpl extends DemoFundBinding {

    /**
     * Ids cover slots 5 to 9. Slots 1 to 4 are the tagged text views that receive localized text,
     * and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slFund, 5);
        sViewsWithIds.put(R.id.etFund, 6);
        sViewsWithIds.put(R.id.tvError, 7);
        sViewsWithIds.put(R.id.slCancel, 8);
        sViewsWithIds.put(R.id.slConfirm, 9);
    }
    /**
     * The root container in slot 0, which this subclass keeps itself.
     */
    @NonNull
    public final ShadowLayout rootLayout;
    /**
     * cancelView and confirmView exist only in this subclass, so code typed against
     * DemoFundBinding cannot reach these two text views.
     */
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView confirmView;
    // all bits set: every binding is pending
    public long dirtyFlags = 0xffffffffffffffffL;

    public DemoFundBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots span indices 0 to 9, the largest index used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));

    }
    public DemoFundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[6]
            , (ShadowLayout) bindings[8]
            , (ShadowLayout) bindings[9]
            , (ShadowLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ShadowLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared on every tag-mapped view (slots 0 to 4) once its reference is stored;
        // id-mapped views are left alone.
        this.cancelView = (TextView) bindings[3];
        this.cancelView.setTag(null);
        this.confirmView = (TextView) bindings[4];
        this.confirmView.setTag(null);
        this.addFundView.setTag(null);
        this.enterAmountView.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, because the rebind it schedules writes to
        // cancelView, confirmView, addFundView and enterAmountView.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; zero local fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 replaces the initial all-ones value and is the single bit executeBindings
                // checks.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset happen under the lock. An invalidateAll that races with this method
        // either lands before the snapshot and is handled now, or lands after the reset and
        // schedules a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                    // A single bit guards all four labels, so they are always set together. For
                    // example, flags of 1 give 1 & 1 = 1 and four setLocalizedText calls; flags of
                    // 0 give none.
                    LocalizedTextUtils.setLocalizedText(this.cancelView, "cancel");
                    LocalizedTextUtils.setLocalizedText(this.confirmView, "confirm");
                    LocalizedTextUtils.setLocalizedText(this.addFundView, "demo_add_fund");
                    LocalizedTextUtils.setLocalizedText(this.enterAmountView, "demo_enter_amount");
        }
    }
}
