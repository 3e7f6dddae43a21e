package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selraren.web.R;

public class IndexNameBindingImpl extends IndexNameBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only indexName is mapped, to slot 1. Slot 0 is the root.
        sViewsWithIds.put(R.id.indexName, 1);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public IndexNameBindingImpl(@Nullable androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        // An array length of 2 covers slots 0 and 1.
        this(bindingComponent, root, t(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public IndexNameBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // A(root) and p() run only after both fields are set.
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
