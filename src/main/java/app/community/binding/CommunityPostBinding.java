/*
 * Abstract data-binding holder for a community post row: header, name, time and content texts, a
 * divider view and two rounded images, each kept as a public final field that a subclass fills
 * once in its constructor.
 */
package app.community.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.roundimage.RoundedImageView;

public abstract class CommunityPostBinding extends ViewDataBinding {
    public final RoundedImageView ivCommunityOrder;
    public final RoundedImageView ivCommunityPredict;
    public final View line;
    public final TextView tvContent;
    public final TextView tvHeader;
    public final TextView tvName;
    public final TextView tvTime;

    /**
     * The divider is typed as a plain View, so any view class in the layout fits that slot.
     */
    public CommunityPostBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView ivCommunityOrder, RoundedImageView ivCommunityPredict, View line, TextView tvContent, TextView tvHeader, TextView tvName, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivCommunityOrder = ivCommunityOrder;
        this.ivCommunityPredict = ivCommunityPredict;
        this.line = line;
        this.tvContent = tvContent;
        this.tvHeader = tvHeader;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }
}
