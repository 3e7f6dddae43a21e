package app.community.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.charting.charts.LineChart;
import com.belrovio.customview.klineview.view.KLineChartView;
import com.selraren.community.activity.CommunityPublishActivity;

/**
 * Binding of layout activity_community_publish: the tag and text of the post, the prediction's
 * K-line chart (z) with its status (M), and the shared order's picture (x) taken from its layout
 * (y: symbol, volume, profit and the order chart A).
 */
public abstract class CommunityPublishBinding extends ViewDataBinding {
    public final LineChart A;
    public final View B;
    public final TextView H;
    public final View L;
    public final TextView M;
    public final TextView Q;
    public final TextView S;
    public final TextView V;
    public final TextView W;
    public final ImageView x;
    public final LinearLayout y;
    public final KLineChartView z;

    /**
     * Set through setActivity and may be null; the click handlers then do nothing.
     */
    @Nullable
    public CommunityPublishActivity mActivity;

    public CommunityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, LineChart A, View B, TextView H, View L, TextView M, TextView Q, TextView S, TextView V, TextView W, ImageView x, LinearLayout y, KLineChartView z) {
        super(_bindingComponent, _root, _localFieldCount);
        this.A = A;
        this.B = B;
        this.H = H;
        this.L = L;
        this.M = M;
        this.Q = Q;
        this.S = S;
        this.V = V;
        this.W = W;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public abstract void setActivity(@Nullable CommunityPublishActivity activity);
}
