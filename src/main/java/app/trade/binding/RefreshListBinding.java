/*
 * Holds four view references, mRvLine, refresh, rv and tvUpdateTime, which RefreshListBindingImpl
 * resolves and passes in. No code in the binding writes to them.
 */
package app.trade.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding extends ViewDataBinding {

    @NonNull
    public final View mRvLine;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final android.widget.TextView tvUpdateTime;

    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, View mRvLine, com.scwang.smart.refresh.layout.SmartRefreshLayout refresh, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvUpdateTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRvLine = mRvLine;
        this.refresh = refresh;
        this.rv = rv;
        this.tvUpdateTime = tvUpdateTime;
    }
}
