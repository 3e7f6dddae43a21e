/*
 * Holds the home screen's views as 33 final fields so callers reach them without looking them up;
 * a subclass supplies every view through one constructor call. Several constructor parameters are
 * stored under fields with other names, so a parameter's name does not tell which field its view
 * ends up in. The includedBinding field wraps a ViewStub, and its inner binding exists only after
 * that stub has been inflated.
 */
package app.databinding;

import android.view.View;

public abstract class HomeBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final com.youth.banner.Banner flBanner;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.LinearLayout bottomLayout;
    public final android.view.View whiteMask;
    public final android.widget.LinearLayout networkErrorLay;
    public final android.widget.ImageView closeIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout;
    public final android.widget.TextView tvMsgCount;
    public final android.widget.FrameLayout viewPagerContent;
    public final android.widget.ImageView headerImage;
    public final com.selraren.market.weight.HomeAdDialogView homeAdDialog;
    public final androidx.databinding.ViewStubProxy includedBinding;
    public final com.belrovio.weight.UnicornTextSwitcher textSwitcher;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.TextView tvServiceCircle;
    public final android.widget.RelativeLayout ivDrag;
    public final net.lucode.hackware.magicindicator.MagicIndicator tabMarket;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView menuIcon;
    public final android.widget.LinearLayout topContainer;
    public final android.widget.LinearLayout mDcContentView;
    public final android.widget.ImageView newsIcon;
    public final android.widget.LinearLayout mLoadErrorLay;
    public final android.widget.TextView tvMsgCountCircle;
    public final android.widget.ImageView rightIcon;
    public final android.widget.LinearLayout marketLayout;
    public final android.view.View adLine;
    public final android.widget.TextView signalLabel;
    public final android.widget.ImageView shareIcon;
    public final android.widget.LinearLayout llSwitcher;
    public final android.widget.TextView tvName;
    public final android.widget.TextView titleLabel;

    /**
     * Arguments are matched by position, and their order differs from the field declaration order;
     * a caller must follow this parameter list, because swapping two views of the same type
     * compiles and silently puts each into the other's field.
     */
    public HomeBaseBinding(Object boundComponent, View root, int localFieldCount, android.view.View backgroundView, android.widget.LinearLayout topContainer, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, android.widget.ImageView headerImage, com.youth.banner.Banner adBanner, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, android.widget.RelativeLayout overlayLayout, android.widget.ImageView closeIcon, android.widget.ImageView shareIcon, android.widget.ImageView menuIcon, android.widget.LinearLayout bottomLayout, androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout, android.widget.LinearLayout tabLayout, com.selraren.market.weight.HomeAdDialogView homeAdDialog, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.TextView titleLabel, android.widget.LinearLayout newsLayout, android.widget.ImageView newsIcon, android.widget.LinearLayout marketLayout, android.widget.LinearLayout signalLayout, android.widget.TextView signalLabel, android.widget.LinearLayout calendarLayout, net.lucode.hackware.magicindicator.MagicIndicator indicator, com.belrovio.weight.UnicornTextSwitcher noticeSwitcher, android.widget.TextView firstLabel, android.widget.TextView secondLabel, android.widget.TextView thirdLabel, android.widget.TextView fourthLabel, androidx.viewpager2.widget.ViewPager2 viewPager, android.widget.FrameLayout fragmentContainer, androidx.databinding.ViewStubProxy includedBinding, android.view.View bottomDivider) {
        super(boundComponent, root, localFieldCount);
        // The backgroundView argument lands in adLine, the first of several renamed assignments:
        // adBanner goes to flBanner, overlayLayout to ivDrag, tabLayout to llSwitcher and
        // newsLayout to mDcContentView.
        this.adLine = backgroundView;
        this.topContainer = topContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.headerImage = headerImage;
        this.flBanner = adBanner;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.ivDrag = overlayLayout;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.menuIcon = menuIcon;
        this.bottomLayout = bottomLayout;
        this.contentConstraintLayout = contentConstraintLayout;
        this.llSwitcher = tabLayout;
        this.homeAdDialog = homeAdDialog;
        this.appBarLayout = appBarLayout;
        this.titleLabel = titleLabel;
        this.mDcContentView = newsLayout;
        this.newsIcon = newsIcon;
        this.marketLayout = marketLayout;
        // The signalLayout argument fills mLoadErrorLay, and calendarLayout, two assignments
        // further on, fills networkErrorLay.
        this.mLoadErrorLay = signalLayout;
        this.signalLabel = signalLabel;
        this.networkErrorLay = calendarLayout;
        // The indicator argument becomes tabMarket and noticeSwitcher becomes textSwitcher.
        this.tabMarket = indicator;
        this.textSwitcher = noticeSwitcher;
        // The four generic label parameters map in order: firstLabel to tvMsgCount, secondLabel to
        // tvMsgCountCircle, thirdLabel to tvName and fourthLabel to tvServiceCircle.
        this.tvMsgCount = firstLabel;
        this.tvMsgCountCircle = secondLabel;
        this.tvName = thirdLabel;
        this.tvServiceCircle = fourthLabel;
        this.viewPager = viewPager;
        // fragmentContainer is stored as viewPagerContent; likewise, bottomDivider becomes
        // whiteMask.
        this.viewPagerContent = fragmentContainer;
        this.includedBinding = includedBinding;
        this.whiteMask = bottomDivider;
    }
}
