package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.web.R;

public class DrawLineListBindingImpl extends DrawLineListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mDrawLineContentView is slot 1 and drawLineRv is slot 2. That is why bindings[2] is
        // passed first, to match rvDrawLine.
        sViewsWithIds.put(R.id.mDrawLineContentView, 1);
        sViewsWithIds.put(R.id.drawLineRv, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DrawLineListBindingImpl(@Nullable androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        // An array length of 3 covers slots 0 to 2.
        this(bindingComponent, root, t(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public DrawLineListBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
