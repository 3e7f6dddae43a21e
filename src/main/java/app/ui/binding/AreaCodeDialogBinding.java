/*
 * Concrete binding for the area-code dialog. mapBindings fills a 6-slot array from the root view
 * using sViewsWithIds. The array constructor casts the slots into the base fields plus the root
 * layout kept here. No variables or observable fields are bound, so a binding pass only clears the
 * pending flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvoFen.R;

public class AreaCodeDialogBinding extends AreaCodeBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 are found by id. Slot 0 is the root layout, which is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.rvAreaCode, 4);
        sViewsWithIds.put(R.id.codeLoadingView, 5);
    }

    public final RelativeLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings() returns true until executeBindings() clears it. invalidateAll() sets it back to 1.
     */
    public long dirtyFlags = -1;

    public AreaCodeDialogBinding(DataBindingComponent bindingComponent
        , View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public AreaCodeDialogBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // The slots map to the constructor parameters out of order: 5 is the loading view, 3 the
        // search field, 2 the close icon, 4 the list and 1 the title.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[5]
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root layout's binding tag is cleared before setRootTag records this binding on the
        // root view. invalidateAll then sets the flag to 1 and schedules the first pass.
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
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
