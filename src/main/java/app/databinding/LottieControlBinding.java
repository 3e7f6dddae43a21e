/*
 * Binds the control layout. mapBindings fills a five-slot array, slot 0 by tag and slots 1 to 4
 * through sViewsWithIds, and the constructor casts the slots into the base class fields and
 * rootLayout. Nothing is bound from data: invalidateAll only marks work as pending and
 * executeBindings only clears it. As a result, hasPendingBindings turns false after one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selraren.market.R;

@SuppressWarnings("unchecked")
public class LottieControlBinding extends LottieControlBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 match the casts in the three-argument constructor. The array size 5 passed
        // to mapBindings must stay one above the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.btnControl, 2);
        sViewsWithIds.put(R.id.tvControlsImg, 3);
        sViewsWithIds.put(R.id.tvControls, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public LottieControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public LottieControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes btnControl, tvContent, tvControls and tvControlsImg (slots 2, 1, 4, 3) in the
        // base constructor's order: controlButton, contentText, controlsText, controlsAnimation.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (LottieAnimationView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // rootLayout was found by its tag, which is cleared here; the views found by id need no
        // clearing.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll sets bit 0x1, and the constructor replaces the -1 from this initializer before
     * it returns.
     */
    public long mDirtyFlags = -1L;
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
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        // nothing is bound in this layout; only the pending state is cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
