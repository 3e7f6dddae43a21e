/*
 * Abstract data-binding holder for the area-code picker layout. The constructor passes the binding
 * component, root and local-field count to ViewDataBinding and keeps the loading animation, search
 * field, close icon, code list and title as public finals.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AreaCodeBaseBinding extends ViewDataBinding {

    public final LottieAnimationView loadingView;
    public final EditText searchEdit;
    public final ImageView closeIcon;
    public final RecyclerView areaCodeList;
    public final TextView titleText;

    public AreaCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView loadingView, EditText searchEdit, ImageView closeIcon
        , RecyclerView areaCodeList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.searchEdit = searchEdit;
        this.closeIcon = closeIcon;
        this.areaCodeList = areaCodeList;
        this.titleText = titleText;
    }
}
