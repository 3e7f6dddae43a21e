/*
 * Shows an order's fees. A confirm button and fixed labels get localized text, and the commission,
 * swap and taxes value views show strings read from an OrderInfo model. Two dirty bits drive the
 * updates: 0x1 is raised by setOrderInfo and refreshes only the three values, while 0x2 is raised
 * by invalidateAll and refreshes labels and values together. executeBindings takes a snapshot of
 * the bits, reads the model once into locals and then writes the views. mOrderInfo, declared in
 * OrderInfoBinding, is the state shared between the setter and the pass.
 */
package app.trade.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.business.bean.OrderInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingids.BindingIds;

public class OrderFeesBindingImpl extends OrderInfoBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The map is null because the constructor reads all ten slots, 0 to 9, without any id
        // entries. A view looked up by id would need this map created.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.belrovio.weight.TypographyTextView otherFeesText;
    @NonNull
    public final com.belrovio.weight.TypographyTextView feesFormulaText;
    @NonNull
    public final com.belrovio.weight.TypographyTextView commissionLabel;
    @NonNull
    public final com.belrovio.weight.TypographyTextView commissionValue;
    @NonNull
    public final com.belrovio.weight.TypographyTextView swapLabel;
    @NonNull
    public final com.belrovio.weight.TypographyTextView swapValue;
    @NonNull
    public final com.belrovio.weight.TypographyTextView taxesLabel;
    @NonNull
    public final com.belrovio.weight.TypographyTextView taxesValue;

    public OrderFeesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 10 matches slots 0 through 9. confirmButton sits in the last slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public OrderFeesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives only confirmButton. The other eight views are kept as fields of this
        // class.
        super(bindingComponent, root, 0
            , (com.belrovio.weight.TypographyTextView) bindings[9]
            );
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otherFeesText = (com.belrovio.weight.TypographyTextView) bindings[1];
        this.otherFeesText.setTag(null);
        this.feesFormulaText = (com.belrovio.weight.TypographyTextView) bindings[2];
        this.feesFormulaText.setTag(null);
        this.commissionLabel = (com.belrovio.weight.TypographyTextView) bindings[3];
        this.commissionLabel.setTag(null);
        this.commissionValue = (com.belrovio.weight.TypographyTextView) bindings[4];
        this.commissionValue.setTag(null);
        this.swapLabel = (com.belrovio.weight.TypographyTextView) bindings[5];
        this.swapLabel.setTag(null);
        this.swapValue = (com.belrovio.weight.TypographyTextView) bindings[6];
        this.swapValue.setTag(null);
        this.taxesLabel = (com.belrovio.weight.TypographyTextView) bindings[7];
        this.taxesLabel.setTag(null);
        this.taxesValue = (com.belrovio.weight.TypographyTextView) bindings[8];
        this.taxesValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setOrderInfo(@Nullable OrderInfo OrderInfo) {
        // The field is written before the bit is raised, so the pass that sees 0x1 reads this
        // model. Null is accepted, and executeBindings() then passes null to all three value views.
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged with BindingIds.orderInfo tells observers of this binding that the
        // variable changed. requestRebind schedules the pass that consumes 0x1.
        notifyPropertyChanged(BindingIds.orderInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false even for orderInfo, so a model reaches this binding only through
        // setOrderInfo and never through a setVariable call by id.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderInfoTaxes = null;
        java.lang.String orderInfoCommission = null;
        // The model is read into a local once, so all three getters below use the same object even
        // if setOrderInfo replaces the field during the pass.
        OrderInfo OrderInfo = mOrderInfo;
        java.lang.String orderInfoSwap = null;

        // 0x3 covers both bits. With only 0x1 set, as after setOrderInfo, the values are read
        // again but the labels are skipped. With only 0x2 set, as after invalidateAll, both
        // happen.
        if ((dirtyFlags & 0x3L) != 0) {



                // Before any setOrderInfo call mOrderInfo is null. The first pass, triggered by
                // the constructor's invalidateAll with 0x2, therefore skips the getters and leaves
                // all three strings null.
                if (OrderInfo != null) {
                    // read OrderInfo.commission
                    orderInfoCommission = OrderInfo.getCommission();
                    // read OrderInfo.swap
                    orderInfoSwap = OrderInfo.getSwap();
                    // read OrderInfo.taxes
                    orderInfoTaxes = OrderInfo.getTaxes();
                }
        }
        // The labels depend on no model data, so they refresh only on 0x2 from invalidateAll.
        // setOrderInfo alone never rewrites them.
        if ((dirtyFlags & 0x2L) != 0) {

            LocalizedTextUtils.setLocalizedText(this.confirmButton, "confirm");
            LocalizedTextUtils.setLocalizedText(this.otherFeesText, "other_fees");
            LocalizedTextUtils.setLocalizedText(this.feesFormulaText, "fees_formula");
            LocalizedTextUtils.setLocalizedText(this.commissionLabel, "commission");
            LocalizedTextUtils.setLocalizedText(this.swapLabel, "swap");
            LocalizedTextUtils.setLocalizedText(this.taxesLabel, "taxes");
        }
        // Uses the same 0x3 test as the read step, so the values are written exactly in the passes
        // where they were read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.commissionValue, orderInfoCommission);
            TextViewBindingAdapter.setText(this.swapValue, orderInfoSwap);
            TextViewBindingAdapter.setText(this.taxesValue, orderInfoTaxes);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 rather than 0x1 because the labels need it, and the 0x3 tests still cover
            // the values, so this one bit refreshes everything. The assignment drops a pending
            // 0x1, which changes nothing because 0x2 also reads the model again. It also replaces
            // the all-ones initial value during construction.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
