/*
 * Holds final references to a row's ConstraintLayout root, a TextView and an ImageView, passed
 * once through the constructor by the subclass.
 */
package profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TopicItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView topicView;
    @NonNull
    public final ImageView checkImage;

    /**
     * rootLayout is exposed from this base class, so code typed against TopicItemBinding can reach
     * the root container directly.
     */
    public TopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView topicView
        , ImageView checkImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.topicView = topicView;
        this.checkImage = checkImage;
    }
}
