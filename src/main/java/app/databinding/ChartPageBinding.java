/*
 * Binds the chart page layout. A static table maps view ids to slot numbers,
 * ViewDataBinding.mapBindings fills a 20-slot array from the root view, and the three-argument
 * constructor casts each slot into the base class's fields and this class's own. The constructor
 * ends with invalidateAll, which sets bit 0x1 of mDirtyFlags and asks for a rebind.
 * executeBindings later reads and clears that flag and, when it was set, passes five text views to
 * LocalizedTextUtils.setLocalizedText with fixed string keys. No variables or observable fields
 * are bound, so setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.customview.charting.charts.LineChart;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

public class ChartPageBinding extends ChartPageBaseBinding  {

    /**
     * Slots 0 to 5 are found by tag, and slots 6 to 19 by id. The mapBindings size of 20 must stay
     * one above slot 19.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads. The key is the layout id and the value is the slot
        // index that mapBindings writes that view into.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mContentView, 6);
        sViewsWithIds.put(R.id.mTimeSelect, 7);
        sViewsWithIds.put(R.id.mTimeStartSelect, 8);
        sViewsWithIds.put(R.id.mTimeEndSelect, 9);
        sViewsWithIds.put(R.id.ivShare, 10);
        sViewsWithIds.put(R.id.kLineContentView, 11);
        sViewsWithIds.put(R.id.mLineChart, 12);
        sViewsWithIds.put(R.id.mTopFiveLay, 13);
        sViewsWithIds.put(R.id.mTopFivePrediction, 14);
        sViewsWithIds.put(R.id.calcLayout, 15);
        sViewsWithIds.put(R.id.lotsView, 16);
        sViewsWithIds.put(R.id.resultText, 17);
        sViewsWithIds.put(R.id.loginLayout, 18);
        sViewsWithIds.put(R.id.calculateButton, 19);
    }
    // views
    @NonNull
    public final TextView accuracyText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout rootLayout;
    public final TextView topFiveTitleText;
    // the profit calculator's views (PredictionPriceInfoFragment)
    @NonNull
    public final LinearLayout calcLayout;
    @NonNull
    public final TextView lotsView;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final TextView calculateButton;

    /**
     * mapBindings walks root once and returns the slot array, then this delegates to the casting
     * constructor. A slot whose view is not found stays null, and the cast passes that null on.
     */
    public ChartPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    /**
     * Slot numbers in these casts must match sViewsWithIds and the layout's tags. A wrong index
     * only shows up as a ClassCastException at runtime, and only when the two view types differ.
     */
    public ChartPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (LineChart) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[13]
            , (RecyclerView) bindings[14]
            );
        // Views found by tag have that tag cleared after lookup. Views found by id, slots 6 to 19
        // such as calcLayout, carry no binding tag, so they get no setTag(null).
        this.emptyHintText.setTag(null);
        this.productsText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accuracyText = (TextView) bindings[2];
        this.accuracyText.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.topFiveTitleText = (TextView) bindings[5];
        this.topFiveTitleText.setTag(null);
        this.calcLayout = (LinearLayout) bindings[15];
        this.lotsView = (TextView) bindings[16];
        this.resultText = (TextView) bindings[17];
        this.loginLayout = (LinearLayout) bindings[18];
        this.calculateButton = (TextView) bindings[19];
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Called last, so every field is assigned before a rebind can run. It also overwrites the
        // -1 that mDirtyFlags holds from its initializer.
        invalidateAll();
    }

    /**
     * Pending-work bits guarded by this object's lock; only bit 0x1 is used. The initializer runs
     * after super returns and before the rest of the constructor body, so -1 lasts only until
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no field is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so a generic setVariable call reports that the variable was not
        // used.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which gives the same result here because 0x1 is the only
            // bit in use.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has work to do. Once executeBindings clears the
            // flags, this returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means an invalidateAll that arrives while
            // the texts are being set marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x1, so all five texts are set. A second
        // executeBindings with no invalidateAll in between sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.accuracyText, "accuracy");
            LocalizedTextUtils.setLocalizedText(this.countText, "count");
            LocalizedTextUtils.setLocalizedText(this.emptyHintText, "data_null");
            LocalizedTextUtils.setLocalizedText(this.topFiveTitleText, "predicting_products_top");
            LocalizedTextUtils.setLocalizedText(this.productsText, "all_products");
        }
    }
}
