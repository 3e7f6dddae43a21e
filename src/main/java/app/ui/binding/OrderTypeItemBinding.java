package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.f_2;

import com.dorvoFen.R;
import com.lihang.ShadowLayout;

public class OrderTypeItemBinding extends OrderTypeBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 are the icon, name, description and radio button. Slot 0 is the
        // ShadowLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderTypeIcon, 1);
        sViewsWithIds.put(R.id.orderTypeName, 2);
        sViewsWithIds.put(R.id.orderTypeDec, 3);
        sViewsWithIds.put(R.id.orderTypeSelect, 4);
    }

    public long dirtyFlags = -1;

    public OrderTypeItemBinding(f_2 bindingComponent
        , View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root,
            t(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public OrderTypeItemBinding(f_2 bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (RadioButton) bindings[4]
            , (ShadowLayout) bindings[0]);
        // rootLayout was already assigned from slot 0 by the base constructor.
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
