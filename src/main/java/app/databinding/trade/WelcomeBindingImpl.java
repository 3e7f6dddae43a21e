/*
 * Binds a layout of twelve slots with no variables. The three ImageViews are found by id in slots
 * 9 to 11, while the root and eight TextViews in slots 0 to 8 are tagged views whose tags the
 * constructor clears. invalidateAll sets bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under the lock and, if that bit was set, writes a localized text by string key
 * to each TextView. Nothing else sets the bit, so the texts are rewritten only after another
 * invalidateAll.
 */
package app.databinding.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.app.R;

public class WelcomeBindingImpl extends WelcomeBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the constructor casts, where slot 9 becomes
        // closeButton, 10 iconImage and 11 securityImage.
        sViewsWithIds.put(R.id.ivClose, 9);
        sViewsWithIds.put(R.id.ivIcon, 10);
        sViewsWithIds.put(R.id.ivSecurity, 11);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 8 follow the layout rather than the parent's parameter order. For example,
        // slot 1 is welcomeText and slot 4 is richProductsText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.richProductsText.setTag(null);
        this.convenientFundingText.setTag(null);
        this.quickQuotationText.setTag(null);
        this.professionalServiceText.setTag(null);
        this.loginRegisterText.setTag(null);
        this.regulatoryText.setTag(null);
        this.superviseText.setTag(null);
        this.welcomeText.setTag(null);
        // Stores this binding as the root view's tag before the first rebind is requested.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means an invalidateAll during the text writes
            // leaves bit 0x1 set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Texts are set only when bit 0x1 was pending, which invalidateAll sets during construction.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(richProductsText, "rich_products");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(convenientFundingText, "convenient_funding");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(quickQuotationText, "quick_quotation");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(professionalServiceText, "professional_service");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(loginRegisterText, "login_or_register");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(regulatoryText, "regulatory_safety");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(superviseText, "supervise_slogans");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(welcomeText, "welcome_to_tmgm");
        }
    }
}
