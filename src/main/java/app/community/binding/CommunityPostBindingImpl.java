/*
 * Concrete post-row binding: mapBindings resolves eight slots from the inflated tree, the
 * constructor casts them into the parent's fields and keeps the ConstraintLayout root itself, then
 * schedules a first pass. The layout declares no variables, so each binding pass only clears the
 * pending flag and leaves all view content to calling code.
 */
package app.community.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.roundimage.RoundedImageView;
import com.selraren.community.R;

public class CommunityPostBindingImpl extends CommunityPostBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the root found by its tag rather than by id.
     */
    public final ConstraintLayout rootLayout;

    public CommunityPostBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    public CommunityPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 6 and 7 are the two rounded images, 5 the divider and 1 to 4
        // the texts, reordered to fit the parent's parameter list.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[6], (RoundedImageView) bindings[7], (View) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the tag that let mapBindings find the root.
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
        // Returns false for any id because this binding has no variables to set.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Clearing the flag makes hasPendingBindings false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.ivCommunityOrder, 6);
        sViewsWithIds.put(R.id.ivCommunityPredic, 7);
    }
}
