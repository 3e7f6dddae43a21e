/*
 * Holds final references to thirteen views of a screen layout: a TitleBar, two CheckBoxes, three
 * CustomTitleView rows and seven TextViews. A subclass locates each view and passes it through the
 * constructor. In the implementation, only the seven TextViews later receive localized text; the
 * check boxes, rows and title bar get nothing from the binding.
 */
package profile.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.CustomTitleView;
import com.dorvoFen.ui.customview.TitleBar;

public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final TextView accountManagementView;
    /**
     * The binding never changes the checked state of fastTradeCheck or stopProfitCheck; both are
     * located by id and exposed as they are.
     */
    @NonNull
    public final CheckBox fastTradeCheck;
    @NonNull
    public final CheckBox stopProfitCheck;
    /**
     * The three CustomTitleView fields come from id-mapped slots 11 to 13 and receive no text from
     * the binding.
     */
    @NonNull
    public final CustomTitleView clearCacheView;
    @NonNull
    public final TextView fastCloseView;
    @NonNull
    public final TextView quickTradeView;
    @NonNull
    public final TextView aboutUsView;
    @NonNull
    public final TextView helpView;
    @NonNull
    public final CustomTitleView setLanguageView;
    @NonNull
    public final TextView logInformationView;
    @NonNull
    public final TextView notifyView;
    @NonNull
    public final CustomTitleView setVersionView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Argument order is fixed by the subclass's casts from its slot array. Several parameters
     * share the TextView type, so reordering them would still compile but would silently swap
     * views.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView accountManagementView
        , CheckBox fastTradeCheck
        , CheckBox stopProfitCheck
        , CustomTitleView clearCacheView
        , TextView fastCloseView
        , TextView quickTradeView
        , TextView aboutUsView
        , TextView helpView
        , CustomTitleView setLanguageView
        , TextView logInformationView
        , TextView notifyView
        , CustomTitleView setVersionView
        , TitleBar titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountManagementView = accountManagementView;
        this.fastTradeCheck = fastTradeCheck;
        this.stopProfitCheck = stopProfitCheck;
        this.clearCacheView = clearCacheView;
        this.fastCloseView = fastCloseView;
        this.quickTradeView = quickTradeView;
        this.aboutUsView = aboutUsView;
        this.helpView = helpView;
        this.setLanguageView = setLanguageView;
        this.logInformationView = logInformationView;
        this.notifyView = notifyView;
        this.setVersionView = setVersionView;
        this.titleBar = titleBar;
    }
}
