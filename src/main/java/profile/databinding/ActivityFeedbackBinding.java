/*
 * Holds typed references to the feedback form's views and the activity variable, which supplies
 * the click handlers for the type row and the submit text. setActivity, or setVariable with the
 * activity id, stores the activity and raises bit 0; invalidateAll raises bit 1. executeBindings
 * takes and clears the flags under the lock, and if either bit was set it installs or removes the
 * two listeners using the activity it read.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;
import com.selraren.profile.activity.FeedBackActivity;

import bindingids.BindingIds;

/**
 * Binding of activity_feedback (titleBar, layoutFeedbackType, tvFeedbackType, etContent, tvContentCount, rvImages,
 * tvImgCount, tvSubmit). Variable activity: the type row opens its type list, the submit button submits.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {

    /**
     * titleBar through tvSubmit take slots 1 to 8; slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.layoutFeedbackType, 2);
        sViewsWithIds.put(R.id.tvFeedbackType, 3);
        sViewsWithIds.put(R.id.etContent, 4);
        sViewsWithIds.put(R.id.tvContentCount, 5);
        sViewsWithIds.put(R.id.rvImages, 6);
        sViewsWithIds.put(R.id.tvImgCount, 7);
        sViewsWithIds.put(R.id.tvSubmit, 8);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @NonNull
    public final android.widget.LinearLayout layoutFeedbackType;
    @NonNull
    public final android.widget.TextView tvFeedbackType;
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.TextView tvContentCount;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImages;
    @NonNull
    public final android.widget.TextView tvImgCount;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @Nullable
    public FeedBackActivity mActivity;
    // bit 0: activity, bit 1: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ActivityFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[1];
        this.layoutFeedbackType = (android.widget.LinearLayout) bindings[2];
        this.tvFeedbackType = (android.widget.TextView) bindings[3];
        this.etContent = (android.widget.EditText) bindings[4];
        this.tvContentCount = (android.widget.TextView) bindings[5];
        this.rvImages = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.tvImgCount = (android.widget.TextView) bindings[7];
        this.tvSubmit = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void setActivity(@Nullable FeedBackActivity activity) {
        // Set before the flag, so the rebind that follows reads this value.
        this.mActivity = activity;
        synchronized(this) {
            // ORs bit 0 in, keeping a pending full rebind: 0x2 after construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public FeedBackActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the activity id is accepted; the cast throws ClassCastException for a value of
        // another type, and other ids return false.
        if (BindingIds.activity == variableId) {
            setActivity((FeedBackActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a full rebind here, since bit 0 belongs to activity.
            mDirtyFlags = 0x2L;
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
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setActivity arriving
            // meanwhile raises a bit that the next rebind handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both listeners capture the same activity; a later setActivity takes effect
        // only after another rebind.
        final FeedBackActivity activity = mActivity;
        // Mask 0x3 covers both bits: flags of 0x1 or 0x2 each pass, while 0 skips the listener
        // setup.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:onClick="@{() -> activity.showFeedbackTypeDialog()}" and "@{() -> activity.submitFeedback()}"
            this.layoutFeedbackType.setOnClickListener(activity == null ? null : v -> activity.showFeedbackTypeDialog());
            // As with the type row, a null activity sets a null listener, so taps on submit do
            // nothing.
            this.tvSubmit.setOnClickListener(activity == null ? null : v -> activity.submitFeedback());
        }
    }
}
