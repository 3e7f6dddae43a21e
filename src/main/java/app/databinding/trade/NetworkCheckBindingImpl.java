/*
 * Binds a layout of 26 slots that has no variables. Slots 15 to 25 are found by view id through
 * sViewsWithIds, and slots 0 to 14 are the root and fourteen TextViews whose tags the constructor
 * clears. The id-mapped views and slot 14 go to the abstract parent, and the rest stay in this
 * class's own fields. The only dirty bit is 0x1, set by invalidateAll. When it is pending,
 * executeBindings writes a localized text by string key to each of the fourteen TextViews.
 */
package app.databinding.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.app.R;

public class NetworkCheckBindingImpl extends NetworkCheckBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array, and the slot must match the
        // cast in the constructor. For example, R.id.mTitleBar goes to slot 15, which is cast to
        // TitleBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 15);
        sViewsWithIds.put(R.id.checkContentLay, 16);
        sViewsWithIds.put(R.id.checkProgressImg, 17);
        sViewsWithIds.put(R.id.progressTv, 18);
        sViewsWithIds.put(R.id.networkProgress1, 19);
        sViewsWithIds.put(R.id.networkProgress2, 20);
        sViewsWithIds.put(R.id.networkProgress3, 21);
        sViewsWithIds.put(R.id.mNetworkTime, 22);
        sViewsWithIds.put(R.id.networkProgress4, 23);
        sViewsWithIds.put(R.id.checkResultRight, 24);
        sViewsWithIds.put(R.id.checkResultError, 25);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView10;
    public final android.widget.TextView mboundView11;
    public final android.widget.TextView mboundView12;
    public final android.widget.TextView mboundView13;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;
    public final android.widget.TextView mboundView6;
    public final android.widget.TextView mboundView7;
    public final android.widget.TextView mboundView8;
    public final android.widget.TextView mboundView9;

    public NetworkCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is the size of the bindings array: slots 0 to 14 for tagged views plus 15 to 25 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    public NetworkCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. The layout observes no objects, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (com.dorvoFen.ui.customview.TitleBar) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[18]
            );
        // Only the root and the views written in executeBindings get their tags cleared; id-only
        // views are not touched.
        this.startTestingText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding as the root view's tag before the first rebind is requested.
        setRootTag(root);
        // Sets only bit 0x1, so the first executeBindings writes every text once.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable with that id exists; this layout
        // declares none.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means an invalidation that arrives during
            // the text writes sets the flag again. The next pass handles it instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The texts use fixed keys, so they are written only after an invalidation. Passes with no
        // bit set leave the views unchanged.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(startTestingText, "start_testing");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView1, "application_ban_detection");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView10, "enable_network_reminder_1");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView11, "enable_network_reminder_2");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView12, "check_the_wifi");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView13, "check_the_network");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView2, "network_connection_detection");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView3, "network_proxy_detection");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView4, "network_latency_detection");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView5, "results_are_normal");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView6, "switch_network");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView7, "tmgm_network_detection_results");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView8, "network_not_enabled");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(mboundView9, "system_settings_network");
        }
    }
}
