/*
 * Holds final references to a CheckBox and a TextView, handed in once by the subclass constructor.
 */
package profile.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectAllBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox allCheck;
    @NonNull
    public final TextView allTextView;

    /**
     * Stores the two views after ViewDataBinding's constructor has run; neither can be reassigned
     * later.
     */
    public SelectAllBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox allCheck
        , TextView allTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allCheck = allCheck;
        this.allTextView = allTextView;
    }
}
