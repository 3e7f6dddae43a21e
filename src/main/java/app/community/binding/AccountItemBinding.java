/*
 * Abstract data-binding holder for an account list row: it exposes the row's six views as public
 * final fields that adapters reach directly, and leaves the rebind cycle to a concrete subclass
 * that supplies those views in its constructor.
 */
package app.community.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AccountItemBinding extends ViewDataBinding {
    public final TextView accountStatus;
    public final TextView itemAccount;
    public final TextView itemEcn;
    public final TextView itemEquity;
    public final ImageView ivCheckmark;
    public final ConstraintLayout rootLayout;

    /**
     * The super call registers root and the tracked-field count with ViewDataBinding before the
     * views are stored; the view arguments arrive in a different order than the fields are
     * declared, so callers must match them by parameter position.
     */
    public AccountItemBinding(Object bindingComponent, View root, int localFieldCount, TextView accountStatus, ConstraintLayout rootLayout, TextView itemAccount, TextView itemEcn, TextView itemEquity, ImageView ivCheckmark) {
        super(bindingComponent, root, localFieldCount);
        this.accountStatus = accountStatus;
        this.rootLayout = rootLayout;
        this.itemAccount = itemAccount;
        this.itemEcn = itemEcn;
        this.itemEquity = itemEquity;
        this.ivCheckmark = ivCheckmark;
    }
}
