/*
 * Abstract data-binding holder for a community header layout with a user name, two star icons,
 * three content texts, a statistic-period label and a list container. Each view is a public final
 * field filled once by the subclass constructor, so callers read and populate them directly; this
 * class holds no binding logic.
 */
package app.community.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CommunityHeaderBinding extends ViewDataBinding {
    public final ConstraintLayout clRootView;
    public final ImageView ivStarL;
    public final ImageView ivStarR;
    public final LinearLayout llHeader;
    public final LinearLayout llTop;
    public final RecyclerView rvTop;
    public final TextView tvContentA;
    public final TextView tvContentB;
    public final TextView tvContentC;
    public final TextView tvStatisticPeriod;
    public final TextView tvUserName;

    /**
     * Stores the views exactly as passed; the subclass decides which mapped slot feeds each
     * parameter, and localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    public CommunityHeaderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clRootView, ImageView ivStarL, ImageView ivStarR, LinearLayout llHeader, LinearLayout llTop, RecyclerView rvTop, TextView tvContentA, TextView tvContentB, TextView tvContentC, TextView tvStatisticPeriod, TextView tvUserName) {
        super(bindingComponent, root, localFieldCount);
        this.clRootView = clRootView;
        this.ivStarL = ivStarL;
        this.ivStarR = ivStarR;
        this.llHeader = llHeader;
        this.llTop = llTop;
        this.rvTop = rvTop;
        this.tvContentA = tvContentA;
        this.tvContentB = tvContentB;
        this.tvContentC = tvContentC;
        this.tvStatisticPeriod = tvStatisticPeriod;
        this.tvUserName = tvUserName;
    }
}
