/*
 * Binds a star row layout that takes no variables: three ids go to slots 1 to 3 and the root
 * ConstraintLayout to slot 0. The constructor passes these views up to StarItemBaseBinding. The
 * dirty-flag methods do no binding; they set, test and clear dirtyFlags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.market.R;

public class StarItemBinding extends StarItemBaseBinding {
    /**
     * All bits are set at first, so hasPendingBindings() is true until the first executeBindings().
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivStar, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvIncrease, 3);
    }

    public StarItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public StarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed as slots 1, 3, 2 to fit the base parameters ivStar, tvIncrease, tvName, so
        // tvIncrease gets slot 3 and tvName gets slot 2, as mapped above.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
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

    /**
     * Sets a single bit and schedules a rebind; the pass it triggers only clears the flag, because
     * nothing is bound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
