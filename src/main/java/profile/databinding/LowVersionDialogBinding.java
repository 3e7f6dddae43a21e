/*
 * Binds the low version dialog. The constructor maps five slots from the view tree, gives four
 * views to LowVersionBindingBase and keeps the root. It then calls invalidateAll(), which
 * schedules a rebind. executeBindings() clears the dirty flag under the lock and sets two
 * localized texts when bit 0 was pending. No variables or observed fields exist, so the texts do
 * not depend on any data.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.profile.R;

public class LowVersionDialogBinding extends LowVersionBindingBase  {

    /**
     * Two id-mapped views take slots 3 and 4; slots 1 and 2 are tagged views and slot 0 is the
     * root, giving the 5 passed below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.tvDes, 4);
    }
    // bit 0: the localized texts still have to be set
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LowVersionDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public LowVersionDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to closeIcon, slot 4 to descriptionText, slot 1 to reminderText and slot 2
        // to goUpdateButton, matching the base constructor's order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tagged views have their binding tags cleared; the close icon and the
        // description were found by id.
        this.reminderText.setTag(null);
        this.goUpdateButton.setTag(null);
        setRootTag(root);
        // Marks bit 0 so the reminder and button texts are set on the first run of executeBindings().
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 is passed up, so no field is observed and no change is
        // reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 comes only from invalidateAll(); nothing else here changes these texts.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.goUpdateButton, "go_update");
            LocalizedTextUtils.setLocalizedText(this.reminderText, "low_version_reminder");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings(); the bit is already set, so that run applies both texts.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings() run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
