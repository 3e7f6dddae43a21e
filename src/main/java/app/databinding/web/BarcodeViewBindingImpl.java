package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.journeyapps.barcodescanner.BarcodeView;
import com.selraren.web.CustomViewfinderView;
import com.selraren.web.R;

public class BarcodeViewBindingImpl extends BarcodeViewBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The surface and viewfinder IDs fill slots 1 and 2. Slot 0 is the root.
        sViewsWithIds.put(R.id.zxing_barcode_surface, 1);
        sViewsWithIds.put(R.id.zxing_viewfinder_view, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BarcodeViewBindingImpl(@Nullable androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        // An array length of 3 covers slots 0 to 2.
        this(bindingComponent, root, t(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public BarcodeViewBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (BarcodeView) bindings[1]
            , (CustomViewfinderView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
