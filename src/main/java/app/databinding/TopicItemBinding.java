/*
 * Binds a topic list row that has no variables or expressions. mapBindings fills a four-slot
 * array, slots 1 to 3 go to TopicItemBaseBinding, and slot 0 stays here as the root LinearLayout.
 * executeBindings only clears the dirty flags, and nothing in this class writes to the row's
 * views.
 */
package app.databinding;

import android.view.View;

import com.selraren.market.R;

public class TopicItemBinding extends TopicItemBaseBinding {

    /**
     * R.id.itemTopicCount maps to slot 3, which the constructor passes first as topicCountLabel;
     * slot 1 (R.id.itemTopicName) becomes topicNameLabel, and slot 2 becomes the progressBar
     * SeekBar.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemTopicName, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.itemTopicCount, 3);
    }

    // views
    public final android.widget.LinearLayout mboundView0;

    public TopicItemBinding(androidx.databinding.DataBindingComponent boundComponent, View root) {
        this(boundComponent, root, androidx.databinding.ViewDataBinding.mapBindings(boundComponent, root, 4, null, sViewsWithIds));
    }
    public TopicItemBinding(androidx.databinding.DataBindingComponent boundComponent, View root, Object[] bindings) {
        super(boundComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.SeekBar) bindings[2]
            );
        Object temp;
        temp = bindings[0];
        this.mboundView0 = (android.widget.LinearLayout) temp;
        this.mboundView0.setTag(null);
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
                // Replaces whatever flags were set with bit 0x1 and schedules a pass;
                // hasPendingBindings stays true until that pass clears the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
