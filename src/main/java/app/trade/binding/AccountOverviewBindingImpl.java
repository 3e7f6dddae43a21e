/*
 * Connects the account overview layout to its binding. At construction it resolves 25 view slots
 * from the inflated tree, passes 23 of them up to AccountOverviewBinding and keeps the root and
 * one text view itself. The binding holds no variables and observes nothing, so its only state is
 * mDirtyFlags, whose single tested bit 0x1 stands for a full refresh. invalidateAll raises that
 * bit and asks for a rebind, and executeBindings then consumes it and sets localized text on five
 * views. Until invalidateAll is called again, later passes change nothing.
 */
package app.trade.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.trade.R;

public class AccountOverviewBindingImpl extends AccountOverviewBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots 6 through 24 of the bindings array. Slots 0 to 5 (the
        // root, the four labels and mboundView5) have no entry here and are the ones whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        // Each entry ties an id to a slot number. For example, constraintUserAccount maps to 6, so
        // the constructor reads bindings[6] as constraintUserAccount. Changing a number here means
        // changing the matching index in the constructor.
        sViewsWithIds.put(R.id.constraintUserAccount, 6);
        sViewsWithIds.put(R.id.tv_provider_tag, 7);
        sViewsWithIds.put(R.id.tvUserAccount, 8);
        sViewsWithIds.put(R.id.tvIdentity, 9);
        sViewsWithIds.put(R.id.ivAccountDir, 10);
        sViewsWithIds.put(R.id.tvDemo, 11);
        sViewsWithIds.put(R.id.clAccountInfo, 12);
        sViewsWithIds.put(R.id.tvEquity, 13);
        sViewsWithIds.put(R.id.ivEye, 14);
        sViewsWithIds.put(R.id.ivIllustrate, 15);
        sViewsWithIds.put(R.id.ivLine, 16);
        sViewsWithIds.put(R.id.tvPayment, 17);
        sViewsWithIds.put(R.id.tvAllProfit, 18);
        sViewsWithIds.put(R.id.ivDepositBg, 19);
        sViewsWithIds.put(R.id.bottomView, 20);
        sViewsWithIds.put(R.id.magicIndicator, 21);
        sViewsWithIds.put(R.id.mDcContentView, 22);
        sViewsWithIds.put(R.id.mDcLoading, 23);
        sViewsWithIds.put(R.id.viewPager, 24);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 5 is kept in this class rather than in the base class. executeBindings sets its text
     * together with the four base-class labels.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView mboundView5;

    /**
     * The array size 25 is one more than the highest slot index, 24, used in sViewsWithIds and in
     * the constructor below. Adding a slot means raising this count.
     */
    public AccountOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    /**
     * Each base-class argument is cast from the slot that fills the parameter at the same
     * position. For example, bindings[20] becomes bottomView and bindings[1] becomes tvEquityNum.
     * The leading 0 means no observable fields.
     */
    public AccountOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[21]
            , (com.dorvoFen.ui.customview.NumberMediumTextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.dorvoFen.ui.customview.NumberTextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.dorvoFen.ui.customview.NumberMediumTextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of the root, mboundView5 and the four labels, which are the slots
        // missing from sViewsWithIds. The views listed by id are not touched here.
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.belrovio.weight.TypographyTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvClosePosProfit.setTag(null);
        this.tvDeposit.setTag(null);
        this.tvEquityNum.setTag(null);
        this.tvPaymentNum.setTag(null);
        setRootTag(root);
        // This must run after every field is assigned. It replaces the all-ones initial value of
        // mDirtyFlags with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false. With a local field count of 0 there are no observed objects whose
        // changes could reach this method.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding holds no variables, so any variable id set through this method gets false
        // and nothing changes.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means an invalidateAll that arrives
        // during the pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction this block runs only when invalidateAll has set 0x1 again. A pass
        // with no bits set leaves all five views as they are.
        if ((dirtyFlags & 0x1L) != 0) {

            LocalizedTextUtils.setLocalizedText(this.mboundView5, "dc_disconnected_3");
            LocalizedTextUtils.setLocalizedText(this.tvClosePosProfit, "position_pl");
            LocalizedTextUtils.setLocalizedText(this.tvDeposit, "deposit");
            LocalizedTextUtils.setLocalizedText(this.tvEquityNum, "equity");
            LocalizedTextUtils.setLocalizedText(this.tvPaymentNum, "margin_level_after_this_trade");
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending. Right after construction the value is 0x1, so this
        // returns true until the first pass clears it.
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
            // Plain assignment, not OR, is enough because 0x1 is the single bit this class tests.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
