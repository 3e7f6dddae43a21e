/*
 * Holds the views of one shortcut cell once it is inflated. The public constructor has mapBindings
 * find the root and the three views listed in sViewsWithIds, and the second constructor casts each
 * array slot to its view type. invalidateAll marks the binding dirty and requests a rebind.
 * executeBindings only clears that mark, and setVariable and onFieldChange return false for every
 * id.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

/**
 * Binding of item_common_functions_new (one shortcut cell of the profile page): click area, icon
 * and name. The layout has no binding expressions.
 */
public class ItemCommonFunctionsNewBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the bindings array: 1 to 3 for these views and 0 for the
        // root, which is why 4 is passed to mapBindings.
        sViewsWithIds.put(R.id.clickView, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.functionNameView, 3);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout clickView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView functionNameView;
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to bit 0; any
     * nonzero value means a rebind is pending.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public ItemCommonFunctionsNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public ItemCommonFunctionsNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickView = (LinearLayout) bindings[1];
        this.iconView = (ImageView) bindings[2];
        this.functionNameView = (TextView) bindings[3];
        // Ties the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observed local fields, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
