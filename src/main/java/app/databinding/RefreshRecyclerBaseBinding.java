/*
 * Holds the views of a list screen: a SmartRefreshLayout, a RecyclerView, a content layout and two
 * text views, as public final fields set once through the constructor. It binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView productText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The parameter order mRecyclerView, contentLayout, mSmartRefreshLayout, statusText,
     * productText differs from the field order. statusText and productText are both TextViews, so
     * swapping them compiles without error.
     */
    public RefreshRecyclerBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , RecyclerView mRecyclerView, LinearLayout contentLayout, SmartRefreshLayout mSmartRefreshLayout
        , TextView statusText, TextView productText) {
        super(bindingComponent, root, localFieldCount);
        this.mRecyclerView = mRecyclerView;
        this.contentLayout = contentLayout;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.statusText = statusText;
        this.productText = productText;
    }

}
