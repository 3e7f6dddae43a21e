/*
 * Abstract base that holds a RecyclerView and the SmartRefreshLayout around it. NewsListBinding
 * supplies both views from slots 2 and 1 of its mapped array.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractNewsListBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * The list view comes before the refresh layout here, which is the reverse of their slot
     * numbers in NewsListBinding.
     */
    public AbstractNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
