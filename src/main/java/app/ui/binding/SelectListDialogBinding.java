package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.R;

public class SelectListDialogBinding extends CancelListBaseBinding {

    /**
     * Maps layout ids to bindings slots: the list is slot 1 and the cancel text is slot 2. Slot 0
     * is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectRv, 1);
        sViewsWithIds.put(R.id.cancelTv, 2);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1 so o() returns true until h() clears it.
     */
    public long dirtyFlags = -1;

    public SelectListDialogBinding(f_2 bindingComponent
        , View root) {
        // Three slots, 0 to 2. The count must be the highest mapped slot plus one.
        this(bindingComponent, root,
            t(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public SelectListDialogBinding(f_2 bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]
            , (RecyclerView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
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
