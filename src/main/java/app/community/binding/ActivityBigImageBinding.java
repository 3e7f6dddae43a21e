/*
 * Data binding class for the big-image screen: the constructor locates the three views with ids
 * through mapBindings and keeps them in final fields, and the static inflate and bind methods go
 * through DataBindingUtil for that layout. The layout has no variables, so setVariable accepts
 * none and executeBindings only clears the dirty flag.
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
 * Binding of layout activity_big_image: the views with an id, found once; nothing in it is bound to data.
 */
public class ActivityBigImageBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root,
        // which gets no field here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.downLoad, 1);
        sViewsWithIds.put(R.id.tvIndex, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    @NonNull
    public final android.widget.ImageView downLoad;
    @NonNull
    public final android.widget.TextView tvIndex;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public ActivityBigImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three views with ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityBigImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched, so onFieldChange never has
        // work.
        super(bindingComponent, root, 0);
        this.downLoad = (android.widget.ImageView) bindings[1];
        this.tvIndex = (android.widget.TextView) bindings[2];
        this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[3];
        // Tags the root so DataBindingUtil.bind on that view returns this binding rather than a
        // new one.
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind; executeBindings then only resets it.
        invalidateAll();
    }

    @NonNull
    public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_big_image, root, attachToRoot);
    }

    @NonNull
    public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_big_image, null, false);
    }

    public static ActivityBigImageBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
     * All ones until the constructor's invalidateAll sets it to 1; executeBindings brings it to 0,
     * which hasPendingBindings reports as nothing pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
