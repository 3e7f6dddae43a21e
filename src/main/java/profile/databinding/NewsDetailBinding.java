/*
 * Binds an eleven-slot screen layout holding a TitleBar, several TextViews, an ImageView and a
 * RecyclerView, and fills three labels with localized text. The public constructor maps views by
 * id into slots 4 to 10 and by binding tag into slots 0 to 3. The array constructor hands eight
 * views to NewsDetailBindingBase, keeps the root and two labels itself, clears the tags and calls
 * invalidateAll. executeBindings consumes the pending flag, and if bit 0 was set it writes the
 * keys published_by, tc_disclaimer and related_products.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.ui.customview.TitleBar;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.profile.R;

public class NewsDetailBinding extends NewsDetailBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids cover slots 4 to 10; slots 0 to 3 have no entry and are found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsDetailTitle, 4);
        sViewsWithIds.put(R.id.newsTitle, 5);
        sViewsWithIds.put(R.id.tvPublished, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.ivNews, 8);
        sViewsWithIds.put(R.id.newsContent, 9);
        sViewsWithIds.put(R.id.productRv, 10);
    }
    // all bits set: every binding is pending
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * publishedByView and tcDisclaimerView live only in this class, so code holding a
     * NewsDetailBindingBase reference cannot reach them.
     */
    @NonNull
    public final TextView publishedByView;
    @NonNull
    public final TextView tcDisclaimerView;

    public NewsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots span indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));

    }
    public NewsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes slots in its own parameter order, not slot order; a view
        // whose type differs from its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TitleBar) bindings[4]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.publishedByView = (TextView) bindings[1];
        this.publishedByView.setTag(null);
        this.tcDisclaimerView = (TextView) bindings[2];
        this.tcDisclaimerView.setTag(null);
        // relatedProducts is inherited from the base class; its tag is cleared here like the other
        // tag-mapped labels.
        this.relatedProducts.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the scheduled rebind finds all three label views
        // assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L, which is all ones, with bit 0, the only bit
                // executeBindings tests.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and resets the flags as one locked step, so a concurrent invalidateAll is never
        // lost: it is either seen in this snapshot or triggers another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                    // Example: the first pass after construction has flags of 1, so all three
                    // labels get text; a later pass with no invalidateAll in between finds 0 and
                    // leaves them as they are.
                    LocalizedTextUtils.setLocalizedText(this.publishedByView, "published_by");
                    LocalizedTextUtils.setLocalizedText(this.tcDisclaimerView, "tc_disclaimer");
                    LocalizedTextUtils.setLocalizedText(this.relatedProducts, "related_products");
        }
    }
}
