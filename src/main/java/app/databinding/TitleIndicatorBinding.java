/*
 * Binds a layout holding a title bar, a MagicIndicator and a ViewPager2, with no variables and no
 * expressions. The constructors map the tree into a four-slot array, pass slots 1 to 3 to
 * AbstractTabBinding and keep slot 0 as the root LinearLayout. The dirty-flag methods take part in
 * the rebind cycle, but executeBindings only clears the flags.
 */
package app.databinding;

import android.view.View;

import com.selraren.market.R;

public class TitleIndicatorBinding extends AbstractTabBinding {

    /**
     * R.id.mTitleBar maps to slot 1, which is cast to TitleBar as the second superclass argument;
     * the casts follow AbstractTabBinding's parameter order, not slot order.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 1);
        sViewsWithIds.put(R.id.mMagicIndicator, 2);
        sViewsWithIds.put(R.id.mViewPager2, 3);
    }

    // views
    public final android.widget.LinearLayout mboundView0;

    public TitleIndicatorBinding(androidx.databinding.DataBindingComponent boundComponent, View root) {
        this(boundComponent, root, androidx.databinding.ViewDataBinding.mapBindings(boundComponent, root, 4, null, sViewsWithIds));
    }
    public TitleIndicatorBinding(androidx.databinding.DataBindingComponent boundComponent, View root, Object[] bindings) {
        super(boundComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (com.dorvoFen.ui.customview.TitleBar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        Object temp;
        temp = bindings[0];
        this.mboundView0 = (android.widget.LinearLayout) temp;
        this.mboundView0.setTag(null);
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
        // Nothing is bound, so a pass only resets the flags, and hasPendingBindings then returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
