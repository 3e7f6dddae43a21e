/*
 * Builds the dialog's view references from a layout tree. mapBindings fills a four-slot array, and
 * the constructor casts each slot into the base class fields. No variable or observable is bound,
 * so the dirty-flag methods only mark and clear bit 0, which records whether a rebind is pending.
 */
package app.databinding.trade;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selraren.app.R;

public class GuideDialogBindingImpl extends GuideDialogBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root, and title, explain and guideImage go to slots 1, 2 and 3. The
        // constructor reads those slots as tvTitle, tvExplain and ivGuide.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.explain, 2);
        sViewsWithIds.put(R.id.guideImage, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GuideDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public GuideDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes (tvExplain, ivGuide, tvTitle), so the slots are read as 2, 3, 1. A
        // view of another type in a slot makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No text is bound here, so executeBindings() only clears the flags, after which hasPendingBindings() returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
