/*
 * Holds direct references to the nine views of the state layout, so StateLayout can switch between
 * loading, error and content without findViewById. The constructor fills the fields from the slot
 * array that mapBindings builds, then calls invalidateAll, which requests a rebind. Because
 * executeBindings only resets mDirtyFlags, that rebind pass changes no view. No variables or
 * observable fields exist, so setVariable and onFieldChange reject everything.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.R;
import com.lihang.ShadowLayout;

/**
 * Binding for state_layout (StateLayout's loading, error/retry and content layers). The layout has
 * no expressions, so executeBindings writes nothing; every view is found by its id.
 */
public class StateLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is reserved for
        // the root, so the highest slot, 9, makes the array size 10 that the public constructor
        // passes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentContainer, 1);
        sViewsWithIds.put(R.id.loadingLayout, 2);
        sViewsWithIds.put(R.id.errorLayout, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.link, 7);
        sViewsWithIds.put(R.id.mRetryLoadShadowLay, 8);
        sViewsWithIds.put(R.id.mRetryLoad, 9);
    }

    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView link;
    @NonNull
    public final ShadowLayout mRetryLoadShadowLay;
    @NonNull
    public final TextView mRetryLoad;

    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the flags to bit 0.
     */
    private long mDirtyFlags = -1;

    public StateLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private StateLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentContainer = (FrameLayout) bindings[1];
        this.loadingLayout = (LinearLayout) bindings[2];
        this.errorLayout = (LinearLayout) bindings[3];
        this.image = (ImageView) bindings[4];
        this.title = (TextView) bindings[5];
        this.content = (TextView) bindings[6];
        this.link = (TextView) bindings[7];
        this.mRetryLoadShadowLay = (ShadowLayout) bindings[8];
        this.mRetryLoad = (TextView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags under the lock, which makes hasPendingBindings false again; no
        // view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
