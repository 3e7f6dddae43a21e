/*
 * Builds the push dialog binding from a 14-slot bindings array and fills six text views with
 * localized text. With no variables or observable fields, the only pending work comes from
 * invalidateAll. The constructor calls invalidateAll, so the texts are applied on the first
 * binding pass and again only after a later invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

public class PushDialogBindingImpl extends PushDialogBinding {

    /**
     * Slots 7 to 13 belong to views located by id. Slot 0 is the root, and slots 1 to 6 are the
     * six text views written in executeBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivTopBg, 7);
        sViewsWithIds.put(R.id.ivLogo, 8);
        sViewsWithIds.put(R.id.tvPushTitle, 9);
        sViewsWithIds.put(R.id.ivClose, 10);
        sViewsWithIds.put(R.id.slOpenAll, 11);
        sViewsWithIds.put(R.id.tvOpenAll, 12);
        sViewsWithIds.put(R.id.slOpenPoint, 13);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView pushNowText;
    @NonNull
    public final TextView pushKeyText;

    /**
     * Replaced by 0x1 in the constructor's invalidateAll before any pass can read it.
     */
    public long mDirtyFlags = -1L;

    public PushDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array of 14 entries, covering indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    /**
     * Passes views to the base in its parameter order. It keeps the root and the two text views
     * the base does not declare, then clears the tags of every view that receives text.
     */
    public PushDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.lihang.ShadowLayout) bindings[11]
            , (com.lihang.ShadowLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pushNowText = (android.widget.TextView) bindings[3];
        this.pushNowText.setTag(null);
        this.pushKeyText = (android.widget.TextView) bindings[5];
        this.pushKeyText.setTag(null);
        this.keyContentText.setTag(null);
        this.pushMessageText.setTag(null);
        this.pushCheckText.setTag(null);
        this.pushEnableText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observed fields exist, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The snapshot and clear happen under the lock, so an invalidateAll during the pass schedules
     * another pass rather than being wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

            // Each call sets one view's text through LocalizedTextUtils from a fixed string name.
            // Adding a text view here also needs its tag cleared in the constructor.
            LocalizedTextUtils.setLocalizedText(this.pushNowText, "push_now");
            LocalizedTextUtils.setLocalizedText(this.pushKeyText, "push_key");
            LocalizedTextUtils.setLocalizedText(this.keyContentText, "key_content");
            LocalizedTextUtils.setLocalizedText(this.pushMessageText, "push_mess");
            LocalizedTextUtils.setLocalizedText(this.pushCheckText, "push_check");
            LocalizedTextUtils.setLocalizedText(this.pushEnableText, "push_enable");
        }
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

    /**
     * Bit 0x1 is the only bit executeBindings reads.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
