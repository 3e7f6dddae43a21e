package app.databinding.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.k_2;

import com.selraren.app.R;

public class TabPagerBindingImpl extends TabPagerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpContent, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
    }

    public TabPagerBindingImpl(f_2 bindingComponent, View root) {
        // Count 3 covers slots 0 to 2: the root at 0, then the pager and tabs at 1 and 2 from
        // sViewsWithIds.
        this(bindingComponent, root, k_2.t(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public TabPagerBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.tabContainer.setTag(null);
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
        // There are no expressions to bind, so this only clears the pending flags that o reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
