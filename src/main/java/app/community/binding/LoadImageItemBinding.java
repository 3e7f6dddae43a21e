/*
 * Concrete binding for an image-loading item layout, extending LoadImageBinding directly rather
 * than through an Impl class. The constructor maps three slots, hands the ImageView and the Lottie
 * animation view to the parent, keeps the ConstraintLayout root, and schedules a first pass; with
 * no variables, the pass only clears the dirty flag.
 */
package app.community.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selraren.community.R;

public class LoadImageItemBinding extends LoadImageBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public LoadImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, located by tag because it has no entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    public LoadImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is R.id.ivBig and slot 1 is R.id.loadImg; they are passed in the order
        // LoadImageBinding's constructor takes them.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (LottieAnimationView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used to find the root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, since the field starts at -1 and
        // invalidateAll sets it to 1.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadImg, 1);
        sViewsWithIds.put(R.id.ivBig, 2);
    }
}
