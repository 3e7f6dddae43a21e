/*
 * Data binding class for the forum-release screen: the constructor looks up the root, text field,
 * title bar, release text and a view stub through mapBindings, and the static inflate and bind
 * methods go through DataBindingUtil for that layout. With no layout variables, setVariable
 * accepts none and executeBindings only clears the dirty flag.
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
 * Binding of layout activity_forum_release: the views with an id, found once; nothing in it is bound to data.
 */
public class ActivityForumReleaseBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array; slot 0 holds the root, which is read directly
        // below.
        sViewsWithIds.put(R.id.etContent, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.tvRelease, 3);
        sViewsWithIds.put(R.id.vsPrediction, 4);
    }

    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvRelease;
    @NonNull
    public final androidx.databinding.ViewStubProxy vsPrediction;

    public ActivityForumReleaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityForumReleaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etContent = (android.widget.EditText) bindings[1];
        // The root is exposed as rootLayout, so the layout's top view must be a LinearLayout or
        // this cast fails.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[2];
        this.tvRelease = (android.widget.TextView) bindings[3];
        // Wrapping the stub lets callers inflate it later and reach the inflated view or its
        // binding through the proxy.
        this.vsPrediction = new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4]);
        // With this binding as container, a binding made for the inflated stub uses this one's
        // binding component.
        this.vsPrediction.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and queues a rebind, which here only clears the flag.
        invalidateAll();
    }

    @NonNull
    public static ActivityForumReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_forum_release, root, attachToRoot);
    }

    @NonNull
    public static ActivityForumReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_forum_release, null, false);
    }

    public static ActivityForumReleaseBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false: no variable id belongs to this layout.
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
     * Starts as all ones; invalidateAll in the constructor sets it to 1 and executeBindings clears
     * it, so hasPendingBindings turns false after the first binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
