/*
 * Binds a LinearLayout root holding one RecyclerView. mapBindings puts the root in slot 0 and the
 * list, keyed by the selectRv id, in slot 1, and the list is handed to RecyclerBindingBase. With
 * no variables or observed fields, the rebind cycle only sets, reports and clears a dirty flag and
 * never touches the list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.R;

public class SelectRvBinding extends  RecyclerBindingBase{


    public  long mDirtyFlags = -1;

    @NonNull
    public final LinearLayout rootLayout;

    public SelectRvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, 0 for the root and 1 for selectRv; the cast below throws if slot 1 is not a
        // RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2
                , null, sViewsWithIds));
    }

    public SelectRvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectRv, 1);
    }
}
