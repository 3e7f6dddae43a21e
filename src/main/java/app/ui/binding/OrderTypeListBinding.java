package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.R;

public class OrderTypeListBinding extends ListBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list is slot 1. Slot 0 is the root, passed to the base as rootLayout.
        sViewsWithIds.put(R.id.orderTypeRv, 1);
    }

    /**
     * Starts at -1 so o() returns true until h() clears it.
     */
    public long dirtyFlags = -1;

    public OrderTypeListBinding(f_2 bindingComponent
        , View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root,
            t(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public OrderTypeListBinding(f_2 bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]
            , (RecyclerView) bindings[1]);
        rootLayout.setTag(null);
        A(root);
        p();
    }

    @Override
    public void h() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void p() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        x();
    }
}
