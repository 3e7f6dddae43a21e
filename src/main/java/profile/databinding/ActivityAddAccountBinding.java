/*
 * Holds typed references to the add-account form's views plus the homonymInfo variable, a
 * HomonymInfo the screen can set and read back. The constructor fills the view fields from the
 * array mapBindings builds using the id table, then marks everything dirty. setHomonymInfo stores
 * the value and requests a rebind, but executeBindings writes nothing to the views, so changing
 * the value alters no view here.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

/**
 * Binding of activity_add_account (the add-account form: the six selectors, submit and the title bar; the homonymInfo variable holds the account-creation options the form is filled from).
 */
public class ActivityAddAccountBinding extends ViewDataBinding {

    /**
     * View id to bindings-array slot: slots 1 to 8 in put order, with slot 0 being the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectAgent, 1);
        sViewsWithIds.put(R.id.selectCurrency, 2);
        sViewsWithIds.put(R.id.selectLever, 3);
        sViewsWithIds.put(R.id.selectNode, 4);
        sViewsWithIds.put(R.id.selectPlatform, 5);
        sViewsWithIds.put(R.id.selectType, 6);
        sViewsWithIds.put(R.id.submit, 7);
        sViewsWithIds.put(R.id.titleBar, 8);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.dorvoFen.ui.customview.SelectTextView selectAgent;
    @NonNull
    public final com.dorvoFen.ui.customview.SelectTextView selectCurrency;
    @NonNull
    public final com.dorvoFen.ui.customview.SelectTextView selectLever;
    @NonNull
    public final com.dorvoFen.ui.customview.SelectTextView selectNode;
    @NonNull
    public final com.dorvoFen.ui.customview.SelectTextView selectPlatform;
    @NonNull
    public final com.dorvoFen.ui.customview.SelectTextView selectType;
    @NonNull
    public final android.widget.TextView submit;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @Nullable
    protected com.selraren.business.bean.HomonymInfo mHomonymInfo;
    // bit 0: everything still has to be bound; bit 1: homonymInfo changed
    public long mDirtyFlags = -1L;

    public ActivityAddAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * Each cast must match the widget class the layout declares at that slot, or construction
     * fails with ClassCastException.
     */
    public ActivityAddAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectAgent = (com.dorvoFen.ui.customview.SelectTextView) bindings[1];
        this.selectCurrency = (com.dorvoFen.ui.customview.SelectTextView) bindings[2];
        this.selectLever = (com.dorvoFen.ui.customview.SelectTextView) bindings[3];
        this.selectNode = (com.dorvoFen.ui.customview.SelectTextView) bindings[4];
        this.selectPlatform = (com.dorvoFen.ui.customview.SelectTextView) bindings[5];
        this.selectType = (com.dorvoFen.ui.customview.SelectTextView) bindings[6];
        this.submit = (android.widget.TextView) bindings[7];
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void setHomonymInfo(@Nullable com.selraren.business.bean.HomonymInfo homonymInfo) {
        // Stored before the flag is raised, so the rebind that requestRebind leads to sees the new
        // value.
        this.mHomonymInfo = homonymInfo;
        synchronized(this) {
            // ORs in bit 1 so a pending full rebind is kept: 0x1 after construction becomes 0x3.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public com.selraren.business.bean.HomonymInfo getHomonymInfo() {
        // Returns the last value passed to setHomonymInfo, or null if none was.
        return mHomonymInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, homonymInfo included, so generic variable setters cannot set
        // it; only setHomonymInfo does.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the full-rebind bit alone, dropping a pending homonymInfo bit.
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
        // No view text or state depends on the layout's variables, so there is nothing to set.
        synchronized(this) {
            // Clears both bits, so hasPendingBindings is false until the next invalidateAll or
            // setHomonymInfo.
            mDirtyFlags = 0;
        }
    }
}
