/*
 * Holds a trade-settings layout's title and value labels, three radio buttons, a SignSeekBar and a
 * RadioGroup as final fields, each set once from a constructor argument.
 */
package app.databinding;

import android.view.View;

public abstract class TradeSettingsBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.RadioButton firstRadio;
    public final android.widget.TextView titleLabel;
    public final android.widget.TextView valueLabel;
    public final android.widget.RadioButton secondRadio;
    public final android.widget.RadioButton thirdRadio;
    public final com.dorvoFen.ui.customview.seekbar.SignSeekBar signSeekBar;
    public final android.widget.RadioGroup radioGroup;

    /**
     * Arguments are matched by position in this order, which differs from the field declaration
     * order; titleLabel and valueLabel share a type, as do the three RadioButtons, so swapping
     * them compiles but fills the wrong fields.
     */
    public TradeSettingsBaseBinding(Object boundComponent, View root, int localFieldCount, android.widget.TextView titleLabel, android.widget.TextView valueLabel, android.widget.RadioButton firstRadio, android.widget.RadioButton secondRadio, android.widget.RadioButton thirdRadio, com.dorvoFen.ui.customview.seekbar.SignSeekBar signSeekBar, android.widget.RadioGroup radioGroup) {
        super(boundComponent, root, localFieldCount);
        this.titleLabel = titleLabel;
        this.valueLabel = valueLabel;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.signSeekBar = signSeekBar;
        this.radioGroup = radioGroup;
    }
}
