/*
 * Holds the time settings panel's view references for TimeSettingBinding; each one is final and
 * assigned once in the constructor.
 */
package app.databinding.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.weight.TypographyTextView;
import com.lihang.ShadowLayout;

public abstract class TimeSettingBindingBase extends ViewDataBinding {
    public final ShadowLayout cancelLayout;
    public final ImageView closeImage;
    public final LinearLayout editSaveLayout;
    public final TextView editingTitle;
    public final TypographyTextView intervalsTitle;
    public final ShadowLayout resetLayout;
    public final ShadowLayout saveLayout;
    public final RecyclerView timeRecyclerView;

    /**
     * Parameters are positional and don't follow the field order: editingText comes second and
     * intervalsText third, matching slots 2 and 1 in the subclass call. The three ShadowLayouts
     * share a type, so swapping cancelLay, resetLay or saveLay would compile but bind the wrong
     * container.
     */
    public TimeSettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout cancelLay, TextView editingText, TypographyTextView intervalsText, ImageView closeIcon, ShadowLayout resetLay, ShadowLayout saveLay, RecyclerView recyclerView, LinearLayout timeSettingSaveEditLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelLayout = cancelLay;
        this.editingTitle = editingText;
        this.intervalsTitle = intervalsText;
        this.closeImage = closeIcon;
        this.resetLayout = resetLay;
        this.saveLayout = saveLay;
        this.timeRecyclerView = recyclerView;
        this.editSaveLayout = timeSettingSaveEditLayout;
    }
}
