/*
 * Binds the main home layout, whose only bound content is eight localized menu texts. The
 * constructor maps 53 slots and passes 47 views to MainHomeBindingBase. It assigns the root and
 * five more text views itself, clears the tags of the root and the eight text views, and calls
 * invalidateAll(). That call sets bit 0 and schedules executeBindings(), which copies and clears
 * the flag under the lock and then sets all eight texts. hasPendingBindings() reports whether any
 * bit is still set.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.profile.R;

/**
 * Binding for the main home layout. Slot 0 is the root and slots 1 to 8 are the eight views whose
 * texts executeBindings() sets. Slots 9 to 52 are found by id only.
 */
public class MainHomeBinding extends MainHomeBindingBase  {

    /**
     * Maps the 44 untagged views to their slots; a view added to the layout without a binding tag
     * needs an entry here and a higher count in mapBindings().
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conHeader, 9);
        sViewsWithIds.put(R.id.ivAvatar, 10);
        sViewsWithIds.put(R.id.tvWelcome, 11);
        sViewsWithIds.put(R.id.setting, 12);
        sViewsWithIds.put(R.id.redDot, 13);
        sViewsWithIds.put(R.id.customer, 14);
        sViewsWithIds.put(R.id.customerRedDot, 15);
        sViewsWithIds.put(R.id.conTop, 16);
        sViewsWithIds.put(R.id.conAccountInfo, 17);
        sViewsWithIds.put(R.id.conAccount, 18);
        sViewsWithIds.put(R.id.tvAccount, 19);
        sViewsWithIds.put(R.id.tvPlatform, 20);
        sViewsWithIds.put(R.id.tvUse, 21);
        sViewsWithIds.put(R.id.tvProviderState, 22);
        sViewsWithIds.put(R.id.tvDemo, 23);
        sViewsWithIds.put(R.id.tvEquity, 24);
        sViewsWithIds.put(R.id.ivEye, 25);
        sViewsWithIds.put(R.id.nstEquity, 26);
        sViewsWithIds.put(R.id.nstAccountBtn, 27);
        sViewsWithIds.put(R.id.conCenterTop, 28);
        sViewsWithIds.put(R.id.conProvider, 29);
        sViewsWithIds.put(R.id.conReport, 30);
        sViewsWithIds.put(R.id.conIB, 31);
        sViewsWithIds.put(R.id.tvGoIB, 32);
        sViewsWithIds.put(R.id.conCenter, 33);
        sViewsWithIds.put(R.id.conTradeMatch, 34);
        sViewsWithIds.put(R.id.tvGoMatch, 35);
        sViewsWithIds.put(R.id.view1, 36);
        sViewsWithIds.put(R.id.conMall, 37);
        sViewsWithIds.put(R.id.view2, 38);
        sViewsWithIds.put(R.id.conActive, 39);
        sViewsWithIds.put(R.id.view3, 40);
        sViewsWithIds.put(R.id.conCard, 41);
        sViewsWithIds.put(R.id.conBottom, 42);
        sViewsWithIds.put(R.id.recyclerOther, 43);
        sViewsWithIds.put(R.id.ivOtherDot1, 44);
        sViewsWithIds.put(R.id.ivOtherDot2, 45);
        sViewsWithIds.put(R.id.banner, 46);
        sViewsWithIds.put(R.id.ivClose, 47);
        sViewsWithIds.put(R.id.conFB, 48);
        sViewsWithIds.put(R.id.floatBanner, 49);
        sViewsWithIds.put(R.id.conFloatBanner, 50);
        sViewsWithIds.put(R.id.tvFloatContent, 51);
        sViewsWithIds.put(R.id.tvFloatBtn, 52);
    }
    // bit 0: the localized texts still have to be set
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These five text views come from tagged slots 3 to 7 and are declared in this class, while
     * contactUsText, forumText and tradeReportText are held by the base.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView ibManagementText;
    /**
     * Slot 4; gets the "up_competition" text.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView competitionText;
    /**
     * Slot 7; gets the "coupons" text.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView couponsText;
    /**
     * Slot 6; gets the "events_center" text.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView eventsCenterText;
    /**
     * Slot 5; gets the "points_store" text.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView pointsStoreText;

    public MainHomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() returns a 53-entry array, and the root lands in slot 0 through its layout
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, null, sViewsWithIds));
    }
    public MainHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow MainHomeBindingBase's parameter order, e.g. slot 46 to bannerView, slot 8
        // to contactUsText, slot 1 to forumText and slot 2 to tradeReportText. A slot whose view
        // has a different type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.belrovio.customview.roundimage.RoundedImageView) bindings[49]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (com.belrovio.weight.TypographyTextView) bindings[27]
            , (com.dorvoFen.ui.customview.NumberSemiBoldTextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.belrovio.weight.TypographyTextView) bindings[19]
            , (com.belrovio.weight.TypographyTextView) bindings[23]
            , (com.belrovio.weight.TypographyTextView) bindings[24]
            , (com.belrovio.weight.TypographyTextView) bindings[52]
            , (com.belrovio.weight.TypographyTextView) bindings[51]
            , (com.belrovio.weight.TypographyTextView) bindings[32]
            , (com.belrovio.weight.TypographyTextView) bindings[35]
            , (com.belrovio.weight.TypographyTextView) bindings[20]
            , (com.belrovio.weight.TypographyTextView) bindings[1]
            , (com.belrovio.weight.TypographyTextView) bindings[22]
            , (com.belrovio.weight.TypographyTextView) bindings[2]
            , (com.belrovio.weight.TypographyTextView) bindings[21]
            , (com.belrovio.weight.TypographyTextView) bindings[11]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[40]
            );
        // These fields belong to this class, so they are assigned after super() returns; each tag
        // is cleared right after its view is stored.
        this.competitionText = (com.belrovio.weight.TypographyTextView) bindings[4];
        this.competitionText.setTag(null);
        this.couponsText = (com.belrovio.weight.TypographyTextView) bindings[7];
        this.couponsText.setTag(null);
        // contactUsText is an inherited field, but it gets a localized text in executeBindings(), so its tag is
        // cleared here like the others.
        this.contactUsText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eventsCenterText = (com.belrovio.weight.TypographyTextView) bindings[6];
        this.eventsCenterText.setTag(null);
        // forumText and tradeReportText were stored by the base constructor from slots 1 and 2, so
        // only their tags are cleared here.
        this.forumText.setTag(null);
        this.ibManagementText = (com.belrovio.weight.TypographyTextView) bindings[3];
        this.ibManagementText.setTag(null);
        this.pointsStoreText = (com.belrovio.weight.TypographyTextView) bindings[5];
        this.pointsStoreText.setTag(null);
        this.tradeReportText.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Marks bit 0 so all eight texts are set on the first run of executeBindings().
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 is passed up, so no field is observed and no change is
        // reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a invalidateAll() call made during the text updates is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each key is passed with its view to LocalizedTextUtils.setLocalizedText; a new localized
        // view needs its key added here and its tag cleared in the constructor.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.competitionText, "up_competition");
            LocalizedTextUtils.setLocalizedText(this.couponsText, "coupons");
            LocalizedTextUtils.setLocalizedText(this.contactUsText, "contact_us");
            LocalizedTextUtils.setLocalizedText(this.eventsCenterText, "events_center");
            LocalizedTextUtils.setLocalizedText(this.forumText, "forum");
            LocalizedTextUtils.setLocalizedText(this.ibManagementText, "ib_management");
            LocalizedTextUtils.setLocalizedText(this.pointsStoreText, "points_store");
            LocalizedTextUtils.setLocalizedText(this.tradeReportText, "tr_trade_report");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings(); the bit is already set, so that run applies all eight
        // texts.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings() run, and again after each
        // invalidateAll().
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
