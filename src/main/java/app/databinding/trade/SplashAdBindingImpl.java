/*
 * Binds a layout with no variables or expressions. The five named views are found by id through
 * sViewsWithIds, and only the root is kept as a tagged view. Construction maps six slots, clears
 * the root's tag and calls invalidateAll, which sets dirty bit 0x1 and requests a rebind.
 * executeBindings only clears that bit.
 */
package app.databinding.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.app.R;

public class SplashAdBindingImpl extends SplashAdBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the constructor casts; for example, slot 1 is passed as
        // ivStart and slot 2 as adImage.
        sViewsWithIds.put(R.id.ivStart, 1);
        sViewsWithIds.put(R.id.ivAdImg, 2);
        sViewsWithIds.put(R.id.mSkip, 3);
        sViewsWithIds.put(R.id.mSkipTime, 4);
        sViewsWithIds.put(R.id.mLookDetail, 5);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;

    public SplashAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public SplashAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.lihang.ShadowLayout) bindings[5]
            , (com.lihang.ShadowLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
