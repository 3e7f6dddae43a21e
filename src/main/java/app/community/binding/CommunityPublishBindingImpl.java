/*
 * Ties the community publish layout's views to a CommunityPublishActivity. The constructor has
 * mapBindings fill 15 view slots, passes the id-found views to the superclass, keeps the root and
 * two tagged views itself, and builds two click callbacks. setActivity stores the activity and
 * requests a rebind, while executeBindings attaches the callbacks only when the full-pass bit is
 * set. A click ends in onCallbackClick, which uses whatever activity is set at that moment, and
 * the dirty flags are only touched inside synchronized blocks on this binding.
 */
package app.community.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.charting.charts.LineChart;
import com.belrovio.customview.klineview.view.KLineChartView;
import com.selraren.community.R;
import com.selraren.community.activity.CommunityPublishActivity;

import bindingids.BindingIds;
import callback.ClickCallback;

public class CommunityPublishBindingImpl extends CommunityPublishBinding implements ClickCallback.Listener {
    /**
     * Maps each layout id to its slot in the bindings array, which mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Bit 1 marks a new activity and bit 2 a full pass; it starts with all bits set until the
     * constructor's invalidateAll narrows it to 2.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots 0 to 2 are the root and the two views bound by tag; 3 to 14 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.viewLine, 5);
        sViewsWithIds.put(R.id.predictStatus, 6);
        sViewsWithIds.put(R.id.mKlineView, 7);
        sViewsWithIds.put(R.id.mOrderLay, 8);
        sViewsWithIds.put(R.id.mDynamicOrderLay, 9);
        sViewsWithIds.put(R.id.symbolName, 10);
        sViewsWithIds.put(R.id.symbolLots, 11);
        sViewsWithIds.put(R.id.symbolProfit, 12);
        sViewsWithIds.put(R.id.mLineChart, 13);
        sViewsWithIds.put(R.id.mContentImg, 14);
    }

    public CommunityPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private CommunityPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout or a ClassCastException is
        // thrown; zero is passed as the count of observed fields since none is watched.
        super(bindingComponent, root, 0, (LineChart) bindings[13], (FrameLayout) bindings[8], (TextView) bindings[3], (View) bindings[5], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[4], (ImageView) bindings[14], (LinearLayout) bindings[9], (KLineChartView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        this.setRootTag(root);
        // Id 1 closes the page, id 2 publishes; see onCallbackClick.
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        // Sets bit 2 and schedules the first executeBindings, which is the pass that attaches the
        // click listeners.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the activity variable is accepted: a value of another type throws
        // ClassCastException, and any other id returns false to say it was ignored.
        if (variableId == BindingIds.activity) {
            setActivity((CommunityPublishActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable CommunityPublishActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            // executeBindings tests only bit 2, so the rebind this triggers changes no view and
            // just clears the flags.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.activity);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setActivity arriving mid-pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The listeners read mActivity at click time, so they are set once on the full pass.
        if ((2L & dirtyFlags) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback1);
            this.mboundView2.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from setActivity or invalidateAll until the next executeBindings clears
            // the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * 1 closes the page and 2 publishes (submitContentImage). A null activity makes the click a
     * no-op.
     */
    @Override
    public final void onCallbackClick(int callbackId, View view) {
        // Read once into a local so the null check and the call use the same activity even if
        // setActivity runs in between.
        CommunityPublishActivity activity = this.mActivity;
        if (activity == null) {
            return;
        }
        if (callbackId == 1) {
            activity.finish();
        } else if (callbackId == 2) {
            activity.submitContentImage();
        }
    }
}
