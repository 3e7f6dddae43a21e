/*
 * Declares typed, final view handles for an account overview layout on top of ViewDataBinding, so
 * callers reach each view without a lookup. It has no bound variables. AccountOverviewBindingImpl
 * finds the views in the inflated tree and passes them to the constructor. Its executeBindings
 * writes text to four of these fields (tvClosePosProfit, tvDeposit, tvEquityNum and tvPaymentNum)
 * and to one view it keeps itself. No code in the binding writes to the other fields.
 */
package app.trade.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvoFen.ui.customview.NumberMediumTextView;
import com.dorvoFen.ui.customview.NumberTextView;

public abstract class AccountOverviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bottomView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAccountInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintUserAccount;
    @NonNull
    public final ImageView ivAccountDir;
    @NonNull
    public final LottieAnimationView ivDepositBg;
    @NonNull
    public final ImageView ivEye;
    @NonNull
    public final ImageView ivIllustrate;
    @NonNull
    public final ImageView ivLine;
    @NonNull
    public final android.widget.LinearLayout mDcContentView;
    @NonNull
    public final ImageView mDcLoading;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final NumberMediumTextView tvAllProfit;
    @NonNull
    public final TextView tvClosePosProfit;
    @NonNull
    public final TextView tvDemo;
    @NonNull
    public final TextView tvDeposit;
    /**
     * tvEquity is a NumberTextView, not a plain TextView, and AccountOverviewBindingImpl never
     * writes to it. The plain tvEquityNum next to it gets localized text on each full refresh.
     */
    @NonNull
    public final NumberTextView tvEquity;
    @NonNull
    public final TextView tvEquityNum;
    @NonNull
    public final TextView tvIdentity;
    @NonNull
    public final NumberMediumTextView tvPayment;
    @NonNull
    public final TextView tvPaymentNum;
    @NonNull
    public final TextView tvProviderTag;
    @NonNull
    public final TextView tvUserAccount;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Parameters are matched by position, so AccountOverviewBindingImpl must cast its slots in
     * exactly this order. Many parameters share a type, so a swap of two of them would compile and
     * store the wrong view. _localFieldCount goes to ViewDataBinding as the number of observed
     * fields, and the subclass passes 0.
     */
    public AccountOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bottomView, androidx.constraintlayout.widget.ConstraintLayout clAccountInfo, androidx.constraintlayout.widget.ConstraintLayout constraintUserAccount, ImageView ivAccountDir, LottieAnimationView ivDepositBg, ImageView ivEye, ImageView ivIllustrate, ImageView ivLine, android.widget.LinearLayout mDcContentView, ImageView mDcLoading, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, NumberMediumTextView tvAllProfit, TextView tvClosePosProfit, TextView tvDemo, TextView tvDeposit, NumberTextView tvEquity, TextView tvEquityNum, TextView tvIdentity, NumberMediumTextView tvPayment, TextView tvPaymentNum, TextView tvProviderTag, TextView tvUserAccount, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.clAccountInfo = clAccountInfo;
        this.constraintUserAccount = constraintUserAccount;
        this.ivAccountDir = ivAccountDir;
        this.ivDepositBg = ivDepositBg;
        this.ivEye = ivEye;
        this.ivIllustrate = ivIllustrate;
        this.ivLine = ivLine;
        this.mDcContentView = mDcContentView;
        this.mDcLoading = mDcLoading;
        this.magicIndicator = magicIndicator;
        this.tvAllProfit = tvAllProfit;
        this.tvClosePosProfit = tvClosePosProfit;
        this.tvDemo = tvDemo;
        this.tvDeposit = tvDeposit;
        this.tvEquity = tvEquity;
        this.tvEquityNum = tvEquityNum;
        this.tvIdentity = tvIdentity;
        this.tvPayment = tvPayment;
        this.tvPaymentNum = tvPaymentNum;
        this.tvProviderTag = tvProviderTag;
        this.tvUserAccount = tvUserAccount;
        this.viewPager = viewPager;
    }
}
