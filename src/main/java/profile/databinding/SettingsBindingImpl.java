/*
 * Maps a fourteen-slot hierarchy into the base fields and fills seven TextViews with localized
 * text. Slots 0 to 7 (the root and the seven labels) are reached through binding tags, and slots 8
 * to 13 through ids. The constructor clears the tags on the tag-mapped views, keeps the root
 * locally and calls invalidateAll. executeBindings takes and resets the flags, and if bit 0 was
 * set it applies one string key to each label; without variables or observable fields, the labels
 * refresh only after another invalidateAll.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.CustomTitleView;
import com.dorvoFen.ui.customview.TitleBar;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.profile.R;

public class SettingsBindingImpl extends SettingsBinding {

    /**
     * Ids cover only slots 8 to 13; the seven labels and the root have no entry and are found by
     * their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleSetup, 8);
        sViewsWithIds.put(R.id.cbFastTrade, 9);
        sViewsWithIds.put(R.id.cbStopProfit, 10);
        sViewsWithIds.put(R.id.setLanguage, 11);
        sViewsWithIds.put(R.id.clearCache, 12);
        sViewsWithIds.put(R.id.setVersion, 13);
    }
    @NonNull
    public final LinearLayout rootLayout;
    // all bits set: every binding is pending
    public long dirtyFlags = 0xffffffffffffffffL;

    public SettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots span indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));

    }
    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order: slot 1 feeds accountManagementView, 2
        // quickTradeView, 3 fastCloseView, 4 notifyView, 5 logInformationView, 6 helpView and 7
        // aboutUsView.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[10]
            , (CustomTitleView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (CustomTitleView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (CustomTitleView) bindings[13]
            , (TitleBar) bindings[8]
            );
        // Tags are cleared on exactly the eight tag-mapped views, the seven labels and the root,
        // each after its reference is stored.
        this.accountManagementView.setTag(null);
        this.fastCloseView.setTag(null);
        this.quickTradeView.setTag(null);
        // The root is assigned in the middle of the tag resets; the order is valid because
        // rootLayout is set just before its own setTag call.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aboutUsView.setTag(null);
        this.helpView.setTag(null);
        this.logInformationView.setTag(null);
        this.notifyView.setTag(null);
        setRootTag(root);
        // Runs last, because the rebind it schedules writes to all seven label fields.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 replaces the initial all-ones value and is the only flag executeBindings
                // tests.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset happen under the lock, so a concurrent invalidateAll is not lost: a
        // bit set after the reset survives and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                    // Example: after construction the flags are 1, so 1 & 1 is nonzero and all
                    // seven setLocalizedText calls run, with keys account_management through
                    // notify_set. On a pass with flags of 0, none run and the labels keep their
                    // text.
                    LocalizedTextUtils.setLocalizedText(this.accountManagementView, "account_management");
                    LocalizedTextUtils.setLocalizedText(this.fastCloseView, "fast_close");
                    LocalizedTextUtils.setLocalizedText(this.quickTradeView, "quick_trade");
                    LocalizedTextUtils.setLocalizedText(this.aboutUsView, "about_us");
                    LocalizedTextUtils.setLocalizedText(this.helpView, "help");
                    LocalizedTextUtils.setLocalizedText(this.logInformationView, "log_information");
                    LocalizedTextUtils.setLocalizedText(this.notifyView, "notify_set");
        }
    }
}
