/*
 * Data binding class for layout activity_forum_release_self: the constructor finds the text field,
 * image list, title bar and release text through mapBindings, and the static inflate and bind
 * methods go through DataBindingUtil for that layout. No variables exist, so setVariable accepts
 * none and executeBindings only resets the dirty flag.
 */
package app.community.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selraren.community.R;

/**
 * Binding of layout activity_forum_release_self: the views with an id, found once; nothing in it is bound to data.
 */
public class ActivityForumReleaseSelfBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slot 0 stays for the root, which has no
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etContent, 1);
        sViewsWithIds.put(R.id.rvImages, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.tvRelease, 4);
    }

    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImages;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvRelease;

    public ActivityForumReleaseSelfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root and four views with ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityForumReleaseSelfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.etContent = (android.widget.EditText) bindings[1];
        this.rvImages = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[3];
        this.tvRelease = (android.widget.TextView) bindings[4];
        // Tags the root so a later DataBindingUtil.bind on it returns this instance.
        setRootTag(root);
        // Queues a first pass, which for this layout only clears the dirty flag.
        invalidateAll();
    }

    @NonNull
    public static ActivityForumReleaseSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_forum_release_self, root, attachToRoot);
    }

    @NonNull
    public static ActivityForumReleaseSelfBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_forum_release_self, null, false);
    }

    public static ActivityForumReleaseSelfBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only from invalidateAll until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The all-ones start value is replaced by 1 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
