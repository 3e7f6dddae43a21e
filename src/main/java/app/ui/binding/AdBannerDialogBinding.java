/*
 * Concrete binding for the banner dialog. The two-argument constructor has mapBindings walk the
 * root into a 3-slot array, and the array constructor casts each slot into the base fields. No
 * variables or observable fields are bound, so the dirty flag is the only state: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the instance
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.dorvoFen.R;
import com.youth.banner.Banner;

public class AdBannerDialogBinding extends AdBannerBaseBinding {

    /**
     * Id-to-slot map for mapBindings: the banner goes to slot 1 and the close button to slot 2.
     * Slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adBanner, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
    }

    /**
     * Starts at -1 so hasPendingBindings() returns true until executeBindings() clears it.
     */
    public long dirtyFlags = -1;

    public AdBannerDialogBinding(DataBindingComponent bindingComponent
        , View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public AdBannerDialogBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (Banner) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]);
        // Clears the tag mapBindings used to find the root layout, and setRootTag then registers
        // this binding on the root. invalidateAll replaces the initial -1 with 1 and requests the
        // first pass.
        rootLayout.setTag(null);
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
