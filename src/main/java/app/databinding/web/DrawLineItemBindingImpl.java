package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selraren.web.R;

public class DrawLineItemBindingImpl extends DrawLineItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // drawLineIcon fills slot 1 and drawLineName fills slot 2. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawLineIcon, 1);
        sViewsWithIds.put(R.id.drawLineName, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DrawLineItemBindingImpl(@Nullable androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        // An array length of 3 covers slots 0 to 2.
        this(bindingComponent, root, t(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public DrawLineItemBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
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
        // No text is bound here, so h() only clears the flags, after which o() returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
