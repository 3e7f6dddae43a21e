/*
 * Binds the app update dialog layout and sets three localized texts on it. The two-step
 * constructor maps fifteen slots from the view tree and hands thirteen of them to
 * UpdateDialogBinding. It keeps the root and the download text itself, then calls invalidateAll()
 * to set bit 0 and schedule a rebind. executeBindings() copies and clears the flag under the lock,
 * and when bit 0 was set it applies the texts for the download label and the two buttons.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.profile.R;

/**
 * Binding for the app update dialog. Slot 0 is the root and slots 1 to 3 are the views whose texts
 * executeBindings() sets. Slots 4 to 14 are views found only by id.
 */
public class AppUpdateBinding extends UpdateDialogBinding  {

    /**
     * Each entry pairs a view id with the slot where mapBindings() stores that view; the highest
     * slot, 14, is why 15 is passed below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTopBg, 4);
        sViewsWithIds.put(R.id.ivTop, 5);
        sViewsWithIds.put(R.id.clUpdateContent, 6);
        sViewsWithIds.put(R.id.tvVersion, 7);
        sViewsWithIds.put(R.id.scrollContent, 8);
        sViewsWithIds.put(R.id.tvDes, 9);
        sViewsWithIds.put(R.id.llInstallTips, 10);
        sViewsWithIds.put(R.id.tvInstallTips, 11);
        sViewsWithIds.put(R.id.llProgress, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.ivClose, 14);
    }
    // bit 0: the localized texts still have to be set
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView downloadText;

    public AppUpdateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() places the root at slot 0 and the tagged views at slots 1 to 3, alongside
        // the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public AppUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow UpdateDialogBinding's parameter order, so slots appear out of number
        // order. Slot 6 (clUpdateContent) is cast to LinearLayout and slot 13 to
        // NumberProgressBar, so a layout with other view types at those ids fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.selraren.appupdate.view.NumberProgressBar) bindings[13]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The root and downloadText are declared in this class rather than the superclass, so they
        // are assigned after super() returns.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.downloadText = (android.widget.TextView) bindings[2];
        // Each tagged view has its binding tag cleared once it is stored; negativeButton and
        // positiveButton were stored by the superclass constructor.
        this.downloadText.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        // Marks bit 0 so the localized texts are applied on the first run of executeBindings().
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 is passed up, so no field is observed and no change is
        // reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll() sets bit 0, so the three texts are set once after each invalidateAll() call.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.downloadText, "download");
            LocalizedTextUtils.setLocalizedText(this.negativeButton, "new_versions");
            LocalizedTextUtils.setLocalizedText(this.positiveButton, "go_update");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings(); the bit is already set, so that run applies the texts.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings() run, because the constructor's
        // invalidateAll() replaces the initial -1 with bit 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
