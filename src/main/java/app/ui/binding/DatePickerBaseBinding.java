/*
 * Abstract data-binding holder for a date picker layout with year, month and day number pickers,
 * start and end time radio buttons in a group, a close icon and a confirm text. The constructor
 * only hands the binding component, root and local-field count to ViewDataBinding and stores each
 * view as a public final; the class holds no picking logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.NumberPicker;

public abstract class DatePickerBaseBinding extends ViewDataBinding {

    public final ImageView closeIcon;
    public final TextView confirmText;
    public final NumberPicker dayPicker;
    public final RadioButton endTimeRadio;
    public final NumberPicker monthPicker;
    public final RadioGroup showTimeGroup;
    public final RadioButton startTimeRadio;
    public final NumberPicker yearPicker;

    public DatePickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon, TextView confirmText, NumberPicker dayPicker
        , RadioButton endTimeRadio, NumberPicker monthPicker, RadioGroup showTimeGroup
        , RadioButton startTimeRadio, NumberPicker yearPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.confirmText = confirmText;
        this.dayPicker = dayPicker;
        this.endTimeRadio = endTimeRadio;
        this.monthPicker = monthPicker;
        this.showTimeGroup = showTimeGroup;
        this.startTimeRadio = startTimeRadio;
        this.yearPicker = yearPicker;
    }
}
