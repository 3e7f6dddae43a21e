/*
 * Holds typed references to the order ticket's views and shows or hides two input rows based on
 * two variables. setOrderMode and setShowStopLimit store a value, set their own dirty bit and
 * schedule a rebind. executeBindings takes and clears all bits under the lock, then changes only
 * the rows whose own bit, or the full-rebind bit, is set. viewModel and dialog are plain fields:
 * setting them marks nothing dirty and no view reads them here, and setVariable refuses every id,
 * so the typed setters are the only way in.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.market.R;
import com.selraren.market.dialog.OpenOrderDialog;
import com.selraren.market.viewmodel.CreateOrderViewModel;

/**
 * Binding of dialog_open_order (the quick order ticket, OpenOrderDialog). Variables: viewModel,
 * dialog, orderMode (1 market order, 2 pending order) and showStopLimit. orderMode 2 shows the
 * pending price row (priceEt, priceRangeTv); showStopLimit true shows the stop limit row
 * (stopLimitPriceEt, stopLimitPriceRangeTv).
 */
public class DialogOpenOrderBinding extends ViewDataBinding {

    /**
     * Ids map to slots 1 to 26 of the array that mapBindings fills; slot 0 is the root, which is
     * not kept in a field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topSpaceView, 1);
        sViewsWithIds.put(R.id.contentLay, 2);
        sViewsWithIds.put(R.id.scrollLay, 3);
        sViewsWithIds.put(R.id.contentScroll, 4);
        sViewsWithIds.put(R.id.orderTypeRg, 5);
        sViewsWithIds.put(R.id.orderTypeRb, 6);
        sViewsWithIds.put(R.id.pendingOrderRb, 7);
        sViewsWithIds.put(R.id.orderWayRv, 8);
        sViewsWithIds.put(R.id.lotsReduceBtn, 9);
        sViewsWithIds.put(R.id.lotsEt, 10);
        sViewsWithIds.put(R.id.lotsAddBtn, 11);
        sViewsWithIds.put(R.id.volumeRangeTv, 12);
        sViewsWithIds.put(R.id.priceEt, 13);
        sViewsWithIds.put(R.id.priceRangeTv, 14);
        sViewsWithIds.put(R.id.stopLimitPriceEt, 15);
        sViewsWithIds.put(R.id.stopLimitPriceRangeTv, 16);
        sViewsWithIds.put(R.id.profitAndLossLay, 17);
        sViewsWithIds.put(R.id.profitAndLossArrow, 18);
        sViewsWithIds.put(R.id.takeProfitSwitch, 19);
        sViewsWithIds.put(R.id.takeProfitEt, 20);
        sViewsWithIds.put(R.id.takeProfitRangeTv, 21);
        sViewsWithIds.put(R.id.stopLossSwitch, 22);
        sViewsWithIds.put(R.id.stopLossEt, 23);
        sViewsWithIds.put(R.id.stopLossRangeTv, 24);
        sViewsWithIds.put(R.id.marginTv, 25);
        sViewsWithIds.put(R.id.marginPercentTv, 26);
    }

    @NonNull
    public final android.view.View topSpaceView;
    @NonNull
    public final android.widget.LinearLayout contentLay;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollLay;
    @NonNull
    public final android.widget.ScrollView contentScroll;
    @NonNull
    public final android.widget.RadioGroup orderTypeRg;
    @NonNull
    public final android.widget.RadioButton orderTypeRb;
    @NonNull
    public final android.widget.RadioButton pendingOrderRb;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView orderWayRv;
    @NonNull
    public final android.widget.ImageView lotsReduceBtn;
    @NonNull
    public final android.widget.EditText lotsEt;
    @NonNull
    public final android.widget.ImageView lotsAddBtn;
    @NonNull
    public final android.widget.TextView volumeRangeTv;
    @NonNull
    public final android.widget.EditText priceEt;
    @NonNull
    public final android.widget.TextView priceRangeTv;
    @NonNull
    public final android.widget.EditText stopLimitPriceEt;
    @NonNull
    public final android.widget.TextView stopLimitPriceRangeTv;
    @NonNull
    public final android.widget.LinearLayout profitAndLossLay;
    @NonNull
    public final android.widget.ImageView profitAndLossArrow;
    @NonNull
    public final android.widget.CheckBox takeProfitSwitch;
    @NonNull
    public final android.widget.EditText takeProfitEt;
    @NonNull
    public final android.widget.TextView takeProfitRangeTv;
    @NonNull
    public final android.widget.CheckBox stopLossSwitch;
    @NonNull
    public final android.widget.EditText stopLossEt;
    @NonNull
    public final android.widget.TextView stopLossRangeTv;
    @NonNull
    public final android.widget.TextView marginTv;
    @NonNull
    public final android.widget.TextView marginPercentTv;

    @Nullable
    public CreateOrderViewModel mViewModel;
    @Nullable
    public OpenOrderDialog mDialog;
    /**
     * Boxed and nullable; null behaves like any value other than 2 and hides the pending price
     * row.
     */
    @Nullable
    public Integer mOrderMode;
    /**
     * Null is treated as false, so the stop limit row stays hidden until true is set.
     */
    @Nullable
    public Boolean mShowStopLimit;

    /** 0x1 orderMode, 0x2 showStopLimit, 0x4 full rebind. */
    private long mDirtyFlags = -1L;

    public DialogOpenOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: slot 0 for the root and 1 to 26 for the views in sViewsWithIds, with
        // marginPercentTv last.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private DialogOpenOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topSpaceView = (android.view.View) bindings[1];
        this.contentLay = (android.widget.LinearLayout) bindings[2];
        this.scrollLay = (androidx.core.widget.NestedScrollView) bindings[3];
        this.contentScroll = (android.widget.ScrollView) bindings[4];
        this.orderTypeRg = (android.widget.RadioGroup) bindings[5];
        this.orderTypeRb = (android.widget.RadioButton) bindings[6];
        this.pendingOrderRb = (android.widget.RadioButton) bindings[7];
        this.orderWayRv = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.lotsReduceBtn = (android.widget.ImageView) bindings[9];
        this.lotsEt = (android.widget.EditText) bindings[10];
        this.lotsAddBtn = (android.widget.ImageView) bindings[11];
        this.volumeRangeTv = (android.widget.TextView) bindings[12];
        this.priceEt = (android.widget.EditText) bindings[13];
        this.priceRangeTv = (android.widget.TextView) bindings[14];
        this.stopLimitPriceEt = (android.widget.EditText) bindings[15];
        this.stopLimitPriceRangeTv = (android.widget.TextView) bindings[16];
        this.profitAndLossLay = (android.widget.LinearLayout) bindings[17];
        this.profitAndLossArrow = (android.widget.ImageView) bindings[18];
        this.takeProfitSwitch = (android.widget.CheckBox) bindings[19];
        this.takeProfitEt = (android.widget.EditText) bindings[20];
        this.takeProfitRangeTv = (android.widget.TextView) bindings[21];
        this.stopLossSwitch = (android.widget.CheckBox) bindings[22];
        this.stopLossEt = (android.widget.EditText) bindings[23];
        this.stopLossRangeTv = (android.widget.TextView) bindings[24];
        this.marginTv = (android.widget.TextView) bindings[25];
        this.marginPercentTv = (android.widget.TextView) bindings[26];
        setRootTag(root);
        // Overwrites the initial -1 with the full-rebind bit 0x4, so the first executeBindings
        // runs both visibility branches while both variables are still null and hides all four
        // views.
        invalidateAll();
    }

    public void setViewModel(@Nullable CreateOrderViewModel viewModel) {
        // Only stores the reference, with no dirty bit and no rebind, because executeBindings does
        // not read it.
        this.mViewModel = viewModel;
    }

    @Nullable
    public CreateOrderViewModel getViewModel() {
        return mViewModel;
    }

    public void setDialog(@Nullable OpenOrderDialog dialog) {
        this.mDialog = dialog;
    }

    @Nullable
    public OpenOrderDialog getDialog() {
        return mDialog;
    }

    public void setOrderMode(@Nullable Integer orderMode) {
        // The value is written before the bit is set, so the rebind triggered by the bit reads the
        // new value.
        this.mOrderMode = orderMode;
        synchronized (this) {
            // ORed in rather than assigned, so a showStopLimit change or full rebind that is
            // already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls made before then are handled in one pass.
        super.requestRebind();
    }

    @Nullable
    public Integer getOrderMode() {
        return mOrderMode;
    }

    public void setShowStopLimit(@Nullable Boolean showStopLimit) {
        this.mShowStopLimit = showStopLimit;
        synchronized (this) {
            // Bit 0x2 selects only the stop limit branch. For example, setShowStopLimit(true)
            // alone gives dirtyFlags 0x2, and 0x2 & 0x5 is 0, so the price row is left alone.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public Boolean getShowStopLimit() {
        return mShowStopLimit;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, including those of viewModel and dialog, so setting a
        // variable by id stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x4 alone makes both branches of executeBindings run, so the
            // other bits are not needed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one synchronized block means a setter called after the read
            // sets its bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        // 0x5 covers orderMode plus full rebind. For example, after setOrderMode(2), dirtyFlags is
        // 0x1, 0x1 & 0x5 is 0x1, and priceEt and priceRangeTv become VISIBLE; with orderMode 1 or
        // null they become GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            // The null check comes first because comparing with the int 2 unboxes mOrderMode.
            int pendingVisibility = mOrderMode != null && mOrderMode == 2 ? View.VISIBLE : View.GONE;
            this.priceEt.setVisibility(pendingVisibility);
            this.priceRangeTv.setVisibility(pendingVisibility);
        }
        // 0x6 covers showStopLimit plus full rebind; a change to orderMode alone (0x1) skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {
            // Boolean.TRUE.equals gives false for both null and false, so either one hides the
            // row.
            int stopLimitVisibility = Boolean.TRUE.equals(mShowStopLimit) ? View.VISIBLE : View.GONE;
            this.stopLimitPriceEt.setVisibility(stopLimitVisibility);
            this.stopLimitPriceRangeTv.setVisibility(stopLimitVisibility);
        }
    }
}
