/*
 * Binds a layout whose visibility and checked states follow the position variable. setPosition
 * stores the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it unboxes the
 * position and updates the title and group visibility and the checked state of the first two radio
 * buttons. The third and fourth buttons and the pager are found by id and are not bound.
 */
package app.databinding.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.app.R;

public class RadioTabBindingImpl extends RadioTabBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 are found by id. The constructor casts slot 5 to the ViewPager2 and slots 6
        // and 7 to the third and fourth RadioButtons.
        sViewsWithIds.put(R.id.vpGuide, 5);
        sViewsWithIds.put(R.id.rb3, 6);
        sViewsWithIds.put(R.id.rb4, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RadioTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 4 for tagged views and 5 to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public RadioTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Only the root and the four views that executeBindings writes have their tags cleared.
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioGroup.setTag(null);
        this.radioFirst.setTag(null);
        this.radioSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so position can only be set through setPosition.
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
            // Bit 0x2 marks a full rebind and setPosition uses bit 0x1. executeBindings reacts to
            // either through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons remain set until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer Position = mPosition;
        boolean positionNotThree = false;
        boolean positionIsOne = false;
        boolean positionIsThree = false;
        boolean positionIsZero = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // null 位置按 0 处理
            int positionInt = ViewDataBinding.safeUnbox(Position);
            // For position 2, positionNotThree is true and the other three flags are false. The
            // group shows, the title is INVISIBLE, and neither of the first two buttons is
            // checked.
            positionNotThree = positionInt != 3;
            positionIsOne = positionInt == 1;
            positionIsZero = positionInt == 0;
            positionIsThree = positionInt == 3;
            if((dirtyFlags & 0x3L) != 0) {
                if(positionNotThree) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if(((dirtyFlags & 0x3L) != 0)) {
                if(positionIsThree) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 位置为 3 时显示标题并隐藏单选组，否则相反
            this.titleText.setVisibility(positionIsThree?android.view.View.VISIBLE:android.view.View.INVISIBLE);
            this.radioGroup.setVisibility(positionNotThree?android.view.View.VISIBLE:android.view.View.INVISIBLE);
            // Only the first two buttons follow position. At 2 or 3, both are set unchecked here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFirst, positionIsZero);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioSecond, positionIsOne);
        }
    }
}
