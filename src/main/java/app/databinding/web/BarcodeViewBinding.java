/*
 * Keeps the BarcodeView and CustomViewfinderView of a scanner layout as final fields, set once by
 * a subclass through the constructor and read directly by calling code.
 */
package app.databinding.web;

import android.view.View;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.BarcodeView;
import com.selraren.web.CustomViewfinderView;

public abstract class BarcodeViewBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final BarcodeView barcodeView;

    @NonNull
    public final CustomViewfinderView viewfinderView;

    public BarcodeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BarcodeView barcodeView, CustomViewfinderView viewfinderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeView = barcodeView;
        this.viewfinderView = viewfinderView;
    }
}
