/*
 * Concrete binding for the date picker dialog. mapBindings fills a 10-slot array from the root.
 * The array constructor casts the slots into the base fields and the two views kept here. Whenever
 * the copied flags have bit 0x1 set, executeBindings sets localized texts on the confirm view and
 * the title view. invalidateAll sets that bit and asks for a rebind, so each new pass rewrites
 * both texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belrovio.customview.NumberPicker;
import com.belrovio.weight.TypographyTextView;
import com.dorvoFen.R;
import com.dorvoFen.utils.LocalizedTextUtils;

public class DatePickerDialogBinding extends DatePickerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Only views without binding expressions are found by id, at slots 3 to 9. The root layout
        // (slot 0), the title text (slot 1) and the confirm text (slot 2) are found through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeView, 3);
        sViewsWithIds.put(R.id.mShowTimeRG, 4);
        sViewsWithIds.put(R.id.mStartTime, 5);
        sViewsWithIds.put(R.id.mEndTime, 6);
        sViewsWithIds.put(R.id.mYearPicker, 7);
        sViewsWithIds.put(R.id.mMonthPicker, 8);
        sViewsWithIds.put(R.id.mDayPicker, 9);
    }

    public final LinearLayout rootLayout;
    public final TypographyTextView selectTimeText;
    /**
     * Starts at -1 so hasPendingBindings() returns true until executeBindings() clears it.
     */
    public long dirtyFlags = -1;

    public DatePickerDialogBinding(DataBindingComponent bindingComponent
        , View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public DatePickerDialogBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (NumberPicker) bindings[9]
            , (RadioButton) bindings[6]
            , (NumberPicker) bindings[8]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[5]
            , (NumberPicker) bindings[7]);
        // confirmText, the root layout and selectTimeText were found through binding tags, which
        // are cleared here after lookup.
        confirmText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectTimeText = (TypographyTextView) bindings[1];
        this.selectTimeText.setTag(null);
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
        // Copies and clears the flags under the lock, then sets the texts outside it. A concurrent
        // invalidateAll() therefore still triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the copied flags are 1, so 1 & 0x1 is nonzero and both
        // texts are set. A repeat call with no invalidate in between copies 0 and skips them.
        if ((dirtyFlags & 0x1) != 0) {

            LocalizedTextUtils.setLocalizedText(confirmText,"confirm");
            LocalizedTextUtils.setLocalizedText(selectTimeText,"select_time");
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
