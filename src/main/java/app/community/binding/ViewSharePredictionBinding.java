/*
 * Makes the five id-carrying views of the share-prediction layout available as public fields so
 * callers fill them directly. Either public constructor has mapBindings sort the views into six
 * slots using sViewsWithIds, and the private constructor copies slots 1 to 5 into the fields while
 * slot 0, the root, is not kept. Afterwards the binding is recorded on the root and one
 * executeBindings pass is scheduled, which only clears the dirty flag.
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
 * Binding of layout view_share_prediction: the views with an id, found once; nothing in it is bound to data.
 */
public class ViewSharePredictionBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings indexes read in the private constructor.
        sViewsWithIds.put(R.id.ivAccuracy, 1);
        sViewsWithIds.put(R.id.tvAccuracy, 2);
        sViewsWithIds.put(R.id.tvProductName, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.tvTotal, 5);
    }

    @NonNull
    public final android.widget.ImageView ivAccuracy;
    @NonNull
    public final android.widget.TextView tvAccuracy;
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTotal;

    public ViewSharePredictionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * For a layout with several top-level views, the first one serves as root; an empty array
     * throws ArrayIndexOutOfBoundsException before any mapping.
     */
    public ViewSharePredictionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots[0], mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }

    private ViewSharePredictionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type under one of these ids makes its cast throw ClassCastException.
        this.ivAccuracy = (android.widget.ImageView) bindings[1];
        this.tvAccuracy = (android.widget.TextView) bindings[2];
        this.tvProductName = (android.widget.TextView) bindings[3];
        this.tvTime = (android.widget.TextView) bindings[4];
        this.tvTotal = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Leaves bit 0 set, so hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @NonNull
    public static ViewSharePredictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_share_prediction, root, attachToRoot);
    }

    @NonNull
    public static ViewSharePredictionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_share_prediction, null, false);
    }

    public static ViewSharePredictionBinding bind(@NonNull View view) {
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
     * All ones until the constructor's invalidateAll sets bit 0; executeBindings then brings it to
     * zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
