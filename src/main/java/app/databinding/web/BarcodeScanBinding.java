/*
 * Holds the container, the ivBack and ivChoosePic images, the DecoratedBarcodeView scanner and the
 * tips text view of a scan layout, each assigned once by a subclass's constructor call.
 */
package app.databinding.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class BarcodeScanBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivChoosePic;

    @NonNull
    public final DecoratedBarcodeView barcodeScanner;

    @NonNull
    public final TextView tvScanTips;

    /**
     * The scan title view is not a field here, since the subclass keeps it in its own tvScan
     * field. Code typed against this class reaches only tvScanTips.
     */
    public BarcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clContainer, ImageView ivBack, ImageView ivChoosePic,
        DecoratedBarcodeView barcodeScanner, TextView tvScanTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.ivBack = ivBack;
        this.ivChoosePic = ivChoosePic;
        this.barcodeScanner = barcodeScanner;
        this.tvScanTips = tvScanTips;
    }
}
