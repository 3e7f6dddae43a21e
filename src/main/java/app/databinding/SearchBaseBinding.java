/*
 * Declares an abstract ViewDataBinding that holds a filter text field, a clear icon and a results
 * list, each set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.weight.inputfilters.FilterEditText;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final FilterEditText etFilter;
    public final ImageView ivClear;
    public final RecyclerView rvResults;

    /**
     * The three views are stored in parameter order and never reassigned, because the fields are
     * final.
     */
    public SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FilterEditText etFilter2, ImageView ivClear2, RecyclerView rvResults2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFilter = etFilter2;
        this.ivClear = ivClear2;
        this.rvResults = rvResults2;
    }
}
