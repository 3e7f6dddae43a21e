package com.selraren.web

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView

/**
 * The scanner's viewfinder in custom_barcode_scanner (zxing_viewfinder_view), over the camera
 * preview (BarcodeView): the library's frame, mask and laser.
 */
class CustomViewfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs)
