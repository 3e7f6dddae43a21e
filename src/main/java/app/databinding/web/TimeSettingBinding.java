/*
 * Binds the time-interval settings panel. Five text views receive localized titles and button
 * labels on each full invalidation. The close icon, the list and the cancel, reset and save
 * containers are found by resource id and passed to TimeSettingBindingBase. Only dirty bit 1
 * exists: invalidateAll sets it, and executeBindings clears it under the lock before writing the
 * texts.
 */
package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.weight.TypographyTextView;
import com.lihang.ShadowLayout;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.web.R;

public class TimeSettingBinding extends TimeSettingBindingBase {
    /**
     * Maps resource ids to slots 6–11 of the 12-slot bindings array; slots 0–5 are the views whose
     * tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView saveText;

    static {
        sViewsWithIds.put(R.id.mClose, 6);
        sViewsWithIds.put(R.id.timeRv, 7);
        sViewsWithIds.put(R.id.cancelLay, 8);
        sViewsWithIds.put(R.id.tradingEditSaveLay, 9);
        sViewsWithIds.put(R.id.resetTimeData, 10);
        sViewsWithIds.put(R.id.saveTimeData, 11);
    }

    public TimeSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    public TimeSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: slot 8 is the cancel container, 2 the editing title, 1 the
        // intervals title, 6 the close icon, 10 and 11 the reset and save containers, 7 the list,
        // and 9 the tradingEditSaveLay layout.
        super(bindingComponent, root, 0, (ShadowLayout) bindings[8], (TextView) bindings[2], (TypographyTextView) bindings[1], (ImageView) bindings[6], (ShadowLayout) bindings[10], (ShadowLayout) bindings[11], (RecyclerView) bindings[7], (LinearLayout) bindings[9]);
        // All bits stay set until invalidateAll below replaces them with 1.
        this.mDirtyFlags = -1L;
        this.editingTitle.setTag(null);
        this.intervalsTitle.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        // Field names are offset from the slots: mboundView2 holds slot 3 (cancel label),
        // mboundView3 holds slot 4 (reset label), and saveText holds slot 5.
        TextView cancelTextView = (TextView) bindings[3];
        this.mboundView2 = cancelTextView;
        cancelTextView.setTag(null);
        TextView resetTextView = (TextView) bindings[4];
        this.mboundView3 = resetTextView;
        resetTextView.setTag(null);
        TextView saveTextView = (TextView) bindings[5];
        this.saveText = saveTextView;
        saveTextView.setTag(null);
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so the labels are rewritten after construction and
        // after each full invalidation, never in between.
        if ((j & 1) != 0) {
            LocalizedTextUtils.setLocalizedText(this.editingTitle, "editing");
            LocalizedTextUtils.setLocalizedText(this.intervalsTitle, "intervals");
            LocalizedTextUtils.setLocalizedText(this.mboundView2, "cancel");
            LocalizedTextUtils.setLocalizedText(this.mboundView3, "reset");
            LocalizedTextUtils.setLocalizedText(this.saveText, "save");
        }
    }
}
