package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvoFen.R;

public class AreaCodeDialogBinding extends AreaCodeBaseBinding {

    /**
     * Slots 1 to 5 hold the title, close icon, search box, list and loading view. Slot 0 is the
     * root layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.rvAreaCode, 4);
        sViewsWithIds.put(R.id.codeLoadingView, 5);
    }

    public final RelativeLayout rootLayout;
    /**
     * Starts at -1 so o() returns true until h() clears it. p() sets it back to 1.
     */
    public long dirtyFlags = -1;

    public AreaCodeDialogBinding(f_2 bindingComponent
        , View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root,
            t(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public AreaCodeDialogBinding(f_2 bindingComponent, View root
        , Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Each cast must match the
        // view type in that slot.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[5]
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        A(root);
        p();
    }

    @Override
    public void h() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void p() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        x();
    }
}
