/*
 * Holds typed references to the account details screen's views and passes the data binding
 * lifecycle on to the included header binding. The public two-argument constructor has the library
 * walk the inflated tree into a six-slot array, indexed through sViewsWithIds, and the
 * three-argument constructor casts each slot into a field. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own flag first and then delegate to header, so
 * scheduling or running bindings here also covers the header.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

/**
 * Binding of activity_account_details: title bar, pull-to-refresh layout, the account card (header, an included binding), the transaction-type tabs (magicIndicator) and their pages (vpAccountDetails). The layout has no binding expressions of its own.
 */
public class AccountDetailsBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root view, so the highest slot, 5, gives an array size of 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.magicIndicator, 3);
        sViewsWithIds.put(R.id.vpAccountDetails, 4);
        sViewsWithIds.put(R.id.header, 5);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpAccountDetails;
    @NonNull
    public final LayoutAccountDetailsHeaderBinding header;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public AccountDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public AccountDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried in the inflated layout before setRootTag stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[1];
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2];
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3];
        this.vpAccountDetails = (androidx.viewpager2.widget.ViewPager2) bindings[4];
        // The header is an included layout, so its view is wrapped in its own binding instead of
        // being cast, and setContainedBinding ties that binding's lifecycle to this one.
        this.header = new LayoutAccountDetailsHeaderBinding(bindingComponent, (View) bindings[5]);
        setContainedBinding(this.header);
        setRootTag(root);
        // Must run after header is assigned, because invalidateAll calls header.invalidateAll.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here, even when this binding's own
        // flag is zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in this same pass, since this layout sets no values
        // of its own.
        executeBindingsOn(header);
    }
}
