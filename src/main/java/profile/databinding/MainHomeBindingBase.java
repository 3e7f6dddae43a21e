/*
 * Holds final references to 47 views of the main home layout, so callers reach them as fields. The
 * constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores each view in parameter order. MainHomeBinding fills the views from its slot array. Of
 * these views, MainHomeBinding's executeBindings() sets texts only on contactUsText, forumText and
 * tradeReportText.
 */
package profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Abstract, so a subclass supplies executeBindings(), invalidateAll() and the other binding hooks.
 */
public abstract class MainHomeBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Slot 46 in MainHomeBinding, found by id banner.
     */
    @NonNull
    public final com.youth.banner.Banner bannerView;
    /**
     * Slot 18, found by id conAccount.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accountContainer;
    /**
     * Slot 17, found by id conAccountInfo.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accountInfoContainer;
    /**
     * Slot 39, found by id conActive.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout activeContainer;
    /**
     * Slot 42, found by id conBottom.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomContainer;
    /**
     * Slot 41, found by id conCard.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardContainer;
    /**
     * Slot 33, found by id conCenter.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout centerContainer;
    /**
     * Slot 28, found by id conCenterTop.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout centerTopContainer;
    /**
     * Slot 48, found by id conFB.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fbContainer;
    /**
     * Slot 50, found by id conFloatBanner.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout floatBannerContainer;
    /**
     * Slot 9, found by id conHeader.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    /**
     * Slot 31, found by id conIB.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ibContainer;
    /**
     * Slot 37, found by id conMall.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mallContainer;
    /**
     * Slot 29, found by id conProvider.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout providerContainer;
    /**
     * Slot 30, found by id conReport.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reportContainer;
    /**
     * Slot 16, found by id conTop.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topContainer;
    /**
     * Slot 34, found by id conTradeMatch.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tradeMatchContainer;
    /**
     * Tagged slot 8; MainHomeBinding sets its "contact_us" text and clears its tag.
     */
    @NonNull
    public final android.widget.TextView contactUsText;
    /**
     * Slot 14, found by id customer.
     */
    @NonNull
    public final android.widget.ImageView customerIcon;
    /**
     * Slot 15, found by id customerRedDot.
     */
    @NonNull
    public final android.widget.ImageView customerRedDotIcon;
    /**
     * Slot 49, found by id floatBanner.
     */
    @NonNull
    public final com.belrovio.customview.roundimage.RoundedImageView floatBannerImage;
    /**
     * Slot 10, found by id ivAvatar and cast to TextView.
     */
    @NonNull
    public final android.widget.TextView avatarText;
    /**
     * Slot 47, found by id ivClose and cast to ConstraintLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout closeContainer;
    /**
     * Slot 25, found by id ivEye.
     */
    @NonNull
    public final android.widget.ImageView eyeIcon;
    /**
     * Slot 44, found by id ivOtherDot1.
     */
    @NonNull
    public final android.widget.ImageView otherDot1Icon;
    /**
     * Slot 45, found by id ivOtherDot2.
     */
    @NonNull
    public final android.widget.ImageView otherDot2Icon;
    /**
     * Slot 27, found by id nstAccountBtn.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView accountButtonText;
    /**
     * Slot 26, found by id nstEquity.
     */
    @NonNull
    public final com.dorvoFen.ui.customview.NumberSemiBoldTextView equityText;
    /**
     * Slot 43, found by id recyclerOther.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView otherRecycler;
    /**
     * Slot 13, found by id redDot.
     */
    @NonNull
    public final android.widget.ImageView redDotIcon;
    /**
     * Slot 12, found by id setting.
     */
    @NonNull
    public final android.widget.ImageView settingIcon;
    /**
     * Slot 19, found by id tvAccount.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView accountText;
    /**
     * Slot 23, found by id tvDemo.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView demoText;
    /**
     * Slot 24, found by id tvEquity.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView equityLabelText;
    /**
     * Slot 52, found by id tvFloatBtn.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView floatBtnText;
    /**
     * Slot 51, found by id tvFloatContent.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView floatContentText;
    /**
     * Slot 32, found by id tvGoIB.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView goIbText;
    /**
     * Slot 35, found by id tvGoMatch.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView goMatchText;
    /**
     * Slot 20, found by id tvPlatform.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView platformText;
    /**
     * Tagged slot 1; MainHomeBinding sets its "forum" text and clears its tag.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView forumText;
    /**
     * Slot 22, found by id tvProviderState.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView providerStateText;
    /**
     * Tagged slot 2; MainHomeBinding sets its "tr_trade_report" text and clears its tag.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView tradeReportText;
    /**
     * Slot 21, found by id tvUse.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView useText;
    /**
     * Slot 11, found by id tvWelcome.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView welcomeText;
    /**
     * Slot 36, found by id view1.
     */
    @NonNull
    public final android.view.View view1Divider;
    /**
     * Slot 38, found by id view2.
     */
    @NonNull
    public final android.view.View view2Divider;
    /**
     * Slot 40, found by id view3.
     */
    @NonNull
    public final android.view.View view3Divider;

    /**
     * The parameter order must match the casts in MainHomeBinding's constructor, since every view
     * parameter is a distinct position. Swapping two parameters of the same type still compiles
     * and runs, but it leaves the fields pointing at the wrong views.
     */
    public MainHomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner bannerView
        , androidx.constraintlayout.widget.ConstraintLayout accountContainer
        , androidx.constraintlayout.widget.ConstraintLayout accountInfoContainer
        , androidx.constraintlayout.widget.ConstraintLayout activeContainer
        , androidx.constraintlayout.widget.ConstraintLayout bottomContainer
        , androidx.constraintlayout.widget.ConstraintLayout cardContainer
        , androidx.constraintlayout.widget.ConstraintLayout centerContainer
        , androidx.constraintlayout.widget.ConstraintLayout centerTopContainer
        , androidx.constraintlayout.widget.ConstraintLayout fbContainer
        , androidx.constraintlayout.widget.ConstraintLayout floatBannerContainer
        , androidx.constraintlayout.widget.ConstraintLayout headerContainer
        , androidx.constraintlayout.widget.ConstraintLayout ibContainer
        , androidx.constraintlayout.widget.ConstraintLayout mallContainer
        , androidx.constraintlayout.widget.ConstraintLayout providerContainer
        , androidx.constraintlayout.widget.ConstraintLayout reportContainer
        , androidx.constraintlayout.widget.ConstraintLayout topContainer
        , androidx.constraintlayout.widget.ConstraintLayout tradeMatchContainer
        , android.widget.TextView contactUsText
        , android.widget.ImageView customerIcon
        , android.widget.ImageView customerRedDotIcon
        , com.belrovio.customview.roundimage.RoundedImageView floatBannerImage
        , android.widget.TextView avatarText
        , androidx.constraintlayout.widget.ConstraintLayout closeContainer
        , android.widget.ImageView eyeIcon
        , android.widget.ImageView otherDot1Icon
        , android.widget.ImageView otherDot2Icon
        , com.belrovio.weight.TypographyTextView accountButtonText
        , com.dorvoFen.ui.customview.NumberSemiBoldTextView equityText
        , androidx.recyclerview.widget.RecyclerView otherRecycler
        , android.widget.ImageView redDotIcon
        , android.widget.ImageView settingIcon
        , com.belrovio.weight.TypographyTextView accountText
        , com.belrovio.weight.TypographyTextView demoText
        , com.belrovio.weight.TypographyTextView equityLabelText
        , com.belrovio.weight.TypographyTextView floatBtnText
        , com.belrovio.weight.TypographyTextView floatContentText
        , com.belrovio.weight.TypographyTextView goIbText
        , com.belrovio.weight.TypographyTextView goMatchText
        , com.belrovio.weight.TypographyTextView platformText
        , com.belrovio.weight.TypographyTextView forumText
        , com.belrovio.weight.TypographyTextView providerStateText
        , com.belrovio.weight.TypographyTextView tradeReportText
        , com.belrovio.weight.TypographyTextView useText
        , com.belrovio.weight.TypographyTextView welcomeText
        , android.view.View view1Divider
        , android.view.View view2Divider
        , android.view.View view3Divider
    ) {
        // MainHomeBinding passes a local field count of 0, so ViewDataBinding observes no fields
        // for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.accountContainer = accountContainer;
        this.accountInfoContainer = accountInfoContainer;
        this.activeContainer = activeContainer;
        this.bottomContainer = bottomContainer;
        this.cardContainer = cardContainer;
        this.centerContainer = centerContainer;
        this.centerTopContainer = centerTopContainer;
        this.fbContainer = fbContainer;
        this.floatBannerContainer = floatBannerContainer;
        this.headerContainer = headerContainer;
        this.ibContainer = ibContainer;
        this.mallContainer = mallContainer;
        this.providerContainer = providerContainer;
        this.reportContainer = reportContainer;
        this.topContainer = topContainer;
        this.tradeMatchContainer = tradeMatchContainer;
        this.contactUsText = contactUsText;
        this.customerIcon = customerIcon;
        this.customerRedDotIcon = customerRedDotIcon;
        this.floatBannerImage = floatBannerImage;
        this.avatarText = avatarText;
        this.closeContainer = closeContainer;
        this.eyeIcon = eyeIcon;
        this.otherDot1Icon = otherDot1Icon;
        this.otherDot2Icon = otherDot2Icon;
        this.accountButtonText = accountButtonText;
        this.equityText = equityText;
        this.otherRecycler = otherRecycler;
        this.redDotIcon = redDotIcon;
        this.settingIcon = settingIcon;
        this.accountText = accountText;
        this.demoText = demoText;
        this.equityLabelText = equityLabelText;
        this.floatBtnText = floatBtnText;
        this.floatContentText = floatContentText;
        this.goIbText = goIbText;
        this.goMatchText = goMatchText;
        this.platformText = platformText;
        this.forumText = forumText;
        this.providerStateText = providerStateText;
        this.tradeReportText = tradeReportText;
        this.useText = useText;
        this.welcomeText = welcomeText;
        this.view1Divider = view1Divider;
        this.view2Divider = view2Divider;
        this.view3Divider = view3Divider;
    }

}
