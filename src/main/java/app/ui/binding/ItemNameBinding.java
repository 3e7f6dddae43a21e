package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.f_2;

import com.dorvoFen.R;

public class ItemNameBinding extends ItemNameBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the name text. Slot 0 is the LinearLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemName, 1);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1 so o() returns true until h() clears it. p() resets it to 1.
     */
    public long dirtyFlags = -1;

    public ItemNameBinding(f_2 bindingComponent
        , View root) {
        // Two slots: the root plus the one mapped id.
        this(bindingComponent, root,
            t(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public ItemNameBinding(f_2 bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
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
