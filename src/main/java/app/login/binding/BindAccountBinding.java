/*
 * Binds the bind-account layout: it finds the screen's views, fills the parent's fields with them,
 * and on each binding pass writes localized strings into five text views. A single dirty bit
 * drives this work. The constructor calls invalidateAll, which sets the bit and requests a rebind.
 * executeBindings clears the flags under the lock before applying the text. With no variables or
 * observed fields, the text is only reapplied after another invalidation.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.lihang.ShadowLayout;
import com.selraren.login.R;

public class BindAccountBinding extends AbstractBindAccountBinding {
    /**
     * Maps the resource ids of ivBack, slBind and slRegister to slots 6 to 8 of the bindings
     * array. Slots 0 to 5 hold the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    // views
    public final ConstraintLayout rootLayout;
    public final TextView bindExistingAccountText;

    /**
     * -1 sets every bit, so a new binding reports pending work. The invalidateAll call in the
     * constructor then narrows the flags to bit 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.slBind, 7);
        sViewsWithIds.put(R.id.slRegister, 8);
    }

    public BindAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the length of the bindings array, covering slots 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public BindAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 3 is adText, 6 backIcon, 1 skipText, 5 registerNewAccountText, 7
        // bindSlButton, 8 registerSlButton and 2 bindAccountText. Slots 0 and 4 go to this class's
        // own fields.
        super(bindingComponent, root, 0, (TextView) bindings[3],
                (ImageView) bindings[6], (TextView) bindings[1], (TextView) bindings[5], (ShadowLayout) bindings[7],
                (ShadowLayout) bindings[8], (TextView) bindings[2]);
        this.adText.setTag(null);
        this.skipText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bindExistingAccountText = (TextView) bindings[4];
        this.bindExistingAccountText.setTag(null);
        this.registerNewAccountText.setTag(null);
        this.bindAccountText.setTag(null);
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock. An invalidateAll that runs during this pass
        // then sets the bit again rather than having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only bit invalidateAll sets. Each view gets the localized text looked up by
        // its key.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(adText, "account_opening_ad");
            LocalizedTextUtils.setLocalizedText(skipText, "skip");
            LocalizedTextUtils.setLocalizedText(bindExistingAccountText, "bind_an_existing_account");
            LocalizedTextUtils.setLocalizedText(registerNewAccountText, "register_a_new_account");
            LocalizedTextUtils.setLocalizedText(bindAccountText, "bind_account");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
