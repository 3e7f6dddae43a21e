/*
 * Holds a title bar and a fragment container for a layout that binds nothing else. Both fields are
 * set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dorvoFen.ui.customview.TitleBar;

public abstract class SimpleTitleBarBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Stores both views after passing the component, root and field count to ViewDataBinding.
     */
    public SimpleTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentContainer
        , TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.titleBar = titleBar;
    }

}
