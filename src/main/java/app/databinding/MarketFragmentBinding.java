/*
 * Binds the market home fragment layout. mapBindings fills a 37-slot array: slots 0 to 5 are
 * absent from the ID table and are found through binding tags, and slots 6 to 36 come from the
 * table below. Most slots go to HomeBaseBinding and a few are kept here. No variables or
 * observable fields are bound. A single dirty bit makes one pass write five localized labels, and
 * every pass also runs the included binding when one exists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.belrovio.weight.TypographyTextView;
import com.belrovio.weight.UnicornTextSwitcher;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;
import com.selraren.market.weight.HomeAdDialogView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketFragmentBinding extends HomeBaseBinding {

    /**
     * Each view ID maps to its slot in the array that mapBindings returns. These numbers are the
     * indices the constructor casts from, so a slot changed here must also change there.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.networkErrorLay, 6);
        viewIdMap.put(R.id.llAccount, 7);
        viewIdMap.put(R.id.tvName, 8);
        viewIdMap.put(R.id.llOperation, 9);
        viewIdMap.put(R.id.ivSearch, 10);
        viewIdMap.put(R.id.ivService, 11);
        viewIdMap.put(R.id.tvServiceCircle, 12);
        viewIdMap.put(R.id.ivMessage, 13);
        viewIdMap.put(R.id.tvMsgCountCircle, 14);
        viewIdMap.put(R.id.tvMsgCount, 15);
        viewIdMap.put(R.id.mAppBarLayout, 16);
        viewIdMap.put(R.id.ctbLayout, 17);
        viewIdMap.put(R.id.viewStubGuide, 18);
        viewIdMap.put(R.id.flBanner, 19);
        viewIdMap.put(R.id.bottomContentView, 20);
        viewIdMap.put(R.id.llSwitcher, 21);
        viewIdMap.put(R.id.textSwitcher, 22);
        viewIdMap.put(R.id.adLine, 23);
        viewIdMap.put(R.id.tabMarket, 24);
        viewIdMap.put(R.id.mLoadErrorLay, 25);
        viewIdMap.put(R.id.failImg, 26);
        viewIdMap.put(R.id.mGetNetWorkHelp, 27);
        viewIdMap.put(R.id.viewPagerContent, 28);
        viewIdMap.put(R.id.viewPager, 29);
        viewIdMap.put(R.id.mDcContentView, 30);
        viewIdMap.put(R.id.mDcLoading, 31);
        viewIdMap.put(R.id.ivDrag, 32);
        viewIdMap.put(R.id.floatingImg, 33);
        viewIdMap.put(R.id.floatingClose, 34);
        viewIdMap.put(R.id.whiteMask, 35);
        viewIdMap.put(R.id.mAdDialogView, 36);
    }

    public final FrameLayout rootFrame;

    public final TextView viewHelpText;

    public final TextView noNetworkText;

    public final TypographyTextView disconnectedText;

    /**
     * Starts with every bit set. The constructor's invalidateAll() replaces it with 0x1 before the first executeBindings().
     */
    public long dirtyFlags = -1;

    /**
     * The size of 37 covers slots 0 through 36, the highest value in viewIdMap. The null argument
     * means mapBindings resolves no included layouts itself.
     */
    public MarketFragmentBinding(DataBindingComponent bindingContext, View root) {
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 37, null, viewIdMap));
    }

    public MarketFragmentBinding(DataBindingComponent bindingContext
            , View root
            , Object[] bindings) {
        // Each slot is cast to the type the HomeBaseBinding constructor expects at that position,
        // so a wrong index fails here with a ClassCastException or binds the wrong view. Slot 18
        // holds a ViewStub and is wrapped in a ViewStubProxy before it is passed. A local field
        // count of 0 means no observable fields are tracked.
        super(bindingContext, root, 0
            , (View) bindings[23]
            , (LinearLayout) bindings[20]
            , (CollapsingToolbarLayout) bindings[17]
            , (ImageView) bindings[26]
            , (Banner) bindings[19]
            , (ImageView) bindings[34]
            , (ImageView) bindings[33]
            , (RelativeLayout) bindings[32]
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[21]
            , (HomeAdDialogView) bindings[36]
            , (AppBarLayout) bindings[16]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[30]
            , (ImageView) bindings[31]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (MagicIndicator) bindings[24]
            , (UnicornTextSwitcher) bindings[22]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (ViewPager2) bindings[29]
            , (FrameLayout) bindings[28]
            , new ViewStubProxy((ViewStub) bindings[18])
            , (View) bindings[35]
        );
        // After the base call returns, the binding tags on the tag-mapped views are cleared. That
        // covers titleLabel and signalLabel from the base, plus slots 0, 2, 3 and 5 kept here.
        this.titleLabel.setTag(null);
        this.signalLabel.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.noNetworkText = (TextView) bindings[2];
        this.noNetworkText.setTag(null);
        this.viewHelpText = (TextView) bindings[3];
        this.viewHelpText.setTag(null);
        this.disconnectedText = (TypographyTextView) bindings[5];
        this.disconnectedText.setTag(null);
        // This links includedBinding back to this binding before invalidateAll schedules the first
        // pass, which reads includedBinding.getBinding().
        this.includedBinding.setContainingBinding(this);
        // This attaches the binding to the root view so the binding can be found from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings() writes all the localized texts.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so nothing set through this generic entry point
        // reaches the views.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step, and the copy is then used outside
        // the lock. An invalidateAll that lands after the clear sets 0x1 again and schedules a new
        // pass, so the request is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll() sets 0x1, so these labels are written on the first pass and after each invalidateAll()
        // call, not on every executeBindings().
        if ((dirtyFlags & 0x1L ) != 0) {
            // Keys go to LocalizedTextUtils, which performs the lookup. For example, after the
            // constructor the snapshot is 0x1, 0x1 & 0x1 is nonzero, and all five labels are
            // written once.
            LocalizedTextUtils.setLocalizedText(this.titleLabel, "data_loading");
            LocalizedTextUtils.setLocalizedText(this.signalLabel, "refresh");
            LocalizedTextUtils.setLocalizedText(this.noNetworkText, "sc_no_network");
            LocalizedTextUtils.setLocalizedText(this.viewHelpText, "sc_view_help");
            LocalizedTextUtils.setLocalizedText(this.disconnectedText, "dc_disconnected_1");

        }
        // The included binding is executed on every pass, whether or not this binding's flags were
        // set. It is skipped when includedBinding.getBinding() returns null.
        if (includedBinding.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(includedBinding.getBinding());
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x1 rather than OR-ing it, so any other pending bits are dropped before requestRebind() is
     * called.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released, and the flag is already set when the
        // scheduled pass reads it.
        requestRebind();
    }
}
