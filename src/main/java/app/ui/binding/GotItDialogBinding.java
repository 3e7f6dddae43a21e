/*
 * Concrete binding for the got-it dialog, which shows a fixed block of localized text. mapBindings
 * fills a 12-slot array from the root. The array constructor casts it into the base fields and the
 * nine text views kept here. Each pass with the flag set sets every text, including the got-it
 * button, from a localization key. invalidateAll raises the flag and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dorvoFen.R;
import com.dorvoFen.utils.LocalizedTextUtils;

public class GotItDialogBinding extends GotItBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the close icon is found by id, at slot 11. Slots 0 to 10 hold the root and the ten
        // text views, which are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeDialog, 11);
    }

    public final LinearLayout rootLayout;
    public final TextView unableText;
    public final TextView followingText;
    public final TextView checkText;
    public final TextView ensureText;
    public final TextView connectedText;
    public final TextView betweenText;
    public final TextView checkIfText;
    public final TextView tryRefreshingText;
    public final TextView deviceText;
    /**
     * Starts at -1, so hasPendingBindings is true before the first pass. The constructor's
     * invalidateAll sets it to 1 right away.
     */
    public long dirtyFlags = -1;

    public GotItDialogBinding(DataBindingComponent bindingComponent
        , View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    public GotItDialogBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // Slot 11 is the close icon and slot 10 the got-it text. Slots 1 to 9 fill the text fields
        // below, in order.
        super(bindingComponent, root, 0, (ImageView) bindings[11]
            , (TextView) bindings[10]);
        // Each view found through a tag has its binding tag cleared once it is assigned, so no tag
        // stays on the views.
        gotItText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        unableText = (TextView) bindings[1];
        unableText.setTag(null);
        followingText = (TextView) bindings[2];
        followingText.setTag(null);
        checkText = (TextView) bindings[3];
        checkText.setTag(null);
        ensureText = (TextView) bindings[4];
        ensureText.setTag(null);
        connectedText = (TextView) bindings[5];
        connectedText.setTag(null);
        betweenText = (TextView) bindings[6];
        betweenText.setTag(null);
        checkIfText = (TextView) bindings[7];
        checkIfText.setTag(null);
        tryRefreshingText = (TextView) bindings[8];
        tryRefreshingText.setTag(null);
        deviceText = (TextView) bindings[9];
        deviceText.setTag(null);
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
        // The flags are copied and cleared under the lock, and the texts are set outside it. A invalidateAll()
        // that runs meanwhile leaves the flags at 1, so the next executeBindings() runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is the only flag. When it is set, all ten texts are rewritten, so calling
        // invalidateAll and letting the pass run refreshes the whole dialog.
        if ((dirtyFlags & 0x1) != 0) {

            LocalizedTextUtils.setLocalizedText(gotItText,"got_it");
            LocalizedTextUtils.setLocalizedText(unableText,"sc_unable");
            LocalizedTextUtils.setLocalizedText(followingText,"sc_following");
            LocalizedTextUtils.setLocalizedText(checkText,"sc_check");
            LocalizedTextUtils.setLocalizedText(ensureText,"sc_ensure");
            LocalizedTextUtils.setLocalizedText(connectedText,"sc_connected");
            LocalizedTextUtils.setLocalizedText(betweenText,"sc_between");
            LocalizedTextUtils.setLocalizedText(checkIfText,"sc_check_if");
            LocalizedTextUtils.setLocalizedText(tryRefreshingText,"sc_try_refreshing");
            LocalizedTextUtils.setLocalizedText(deviceText,"sc_device");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, and true again after each
            // invalidateAll.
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
