package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.f_2;

public class TextOnlyBinding extends TextOnlyBaseBinding {

    /**
     * There are no mapped ids. The layout has only its root in slot 0, which doubles as
     * contentText.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = -1;

    public TextOnlyBinding(f_2 bindingComponent
        , View root) {
        // One slot, so bindings[0] is the only entry.
        this(bindingComponent, root,
            t(bindingComponent, root, 1, null, sViewsWithIds));
    }

    public TextOnlyBinding(f_2 bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        contentText.setTag(null);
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
