/*
 * Binds the news section layout, which has no variables, and fills three labels with localized
 * strings. The constructors map the inflated tree into a nine-slot array, give slots 2 to 8 to
 * NewsListBaseBinding and keep slots 0 and 1 here. The constructor's invalidateAll sets bit 0x1
 * and requests a rebind, and executeBindings applies the three texts whenever that bit is set.
 */
package app.databinding;

import android.view.View;

import com.selraren.market.R;

public class NewsBinding extends NewsListBaseBinding {

    /**
     * Only the views without binding expressions are listed, which are slots 4 to 8; slots 1 to 3
     * are the labels that receive text. For example, R.id.mSourceCount maps to slot 6, which is
     * passed on as sourceCountLabel.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.newsHotLay, 4);
        sViewsWithIds.put(R.id.mSourceLabel, 5);
        sViewsWithIds.put(R.id.mSourceCount, 6);
        sViewsWithIds.put(R.id.sourceImg, 7);
        sViewsWithIds.put(R.id.mNewsRv, 8);
    }

    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView1;

    public NewsBinding(androidx.databinding.DataBindingComponent boundComponent, View root) {
        this(boundComponent, root, androidx.databinding.ViewDataBinding.mapBindings(boundComponent, root, 9, null, sViewsWithIds));
    }
    public NewsBinding(androidx.databinding.DataBindingComponent boundComponent, View root, Object[] bindings) {
        super(boundComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            );
        Object temp;
        temp = bindings[0];
        this.mboundView0 = (android.widget.LinearLayout) temp;
        this.mboundView0.setTag(null);
        temp = bindings[1];
        this.mboundView1 = (android.widget.TextView) temp;
        this.mboundView1.setTag(null);
        // moreLink and overallMentionsLabel live in the base class but get their text here, so
        // their binding tags are cleared too.
        this.moreLink.setTag(null);
        this.overallMentionsLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, and the views are updated outside it;
        // an invalidateAll that arrives during the update sets the bit again and schedules another
        // pass, so no request is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The texts are re-applied only after invalidateAll, because nothing else in this class
        // sets bit 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.mboundView1, "news_featured");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.moreLink, "more");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.overallMentionsLabel, "overall_mentions");
        }
    }

}
