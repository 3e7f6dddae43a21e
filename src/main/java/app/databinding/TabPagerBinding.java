/*
 * Binds a tabbed pager layout that takes no variables: five ids go to slots 1 to 5 and the root
 * ConstraintLayout to slot 0. The constructor casts these views and passes them up to
 * TabPagerBaseBinding. invalidateAll, hasPendingBindings and executeBindings move dirtyFlags
 * between 1 and 0 under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;
import com.selraren.market.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TabPagerBinding extends TabPagerBaseBinding {
    /**
     * All bits are set initially, so hasPendingBindings() stays true until executeBindings() clears it.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The view with id mTitleBar is later cast to ConstraintLayout and stored as titleLayout.
        sparseIntArray.put(R.id.mTitleBar, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.slTab, 3);
        sViewsWithIds.put(R.id.magicIndicator, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 2, 1, 4, 3, 5 to fit the base order ivClose, titleLayout, magicIndicator,
        // shadowTab, viewPager.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (MagicIndicator) bindings[4], (ShadowLayout) bindings[3], (ViewPager2) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once its reference has been captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 and requests a rebind, whose pass resets it to 0.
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
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
