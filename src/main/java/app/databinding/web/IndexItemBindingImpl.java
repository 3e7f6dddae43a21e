package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lihang.ShadowLayout;
import com.selraren.web.R;

public class IndexItemBindingImpl extends IndexItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // indexItemView fills slot 1 and indexName fills slot 2. Slot 0 is the root.
        sViewsWithIds.put(R.id.indexItemView, 1);
        sViewsWithIds.put(R.id.indexName, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public IndexItemBindingImpl(@Nullable androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        // An array length of 3 covers slots 0 to 2.
        this(bindingComponent, root, t(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public IndexItemBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // A(root) and p() run only after every field is set.
        A(root);
        p();
    }

    @Override
    public void p() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        x();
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
    public void h() {
        // No text is bound here, so h() only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
