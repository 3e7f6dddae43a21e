package app.databinding.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.k_2;

public class FrameBindingImpl extends FrameBinding  {

    public static final SparseIntArray sViewsWithIds;
    // views
    public final android.widget.FrameLayout mboundView0;

    public FrameBindingImpl(f_2 bindingComponent, View root) {
        // Count 1 matches the single slot read, the root FrameLayout at 0. sViewsWithIds maps no
        // child ids.
        this(bindingComponent, root, k_2.t(bindingComponent, root, 1, null, sViewsWithIds));
    }
    public FrameBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        A(root);
        p();
    }

    @Override
    public boolean o() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void p() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        x();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void h() {
        // Nothing to bind, so this just clears the pending flags that o reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = null;
    }
}
