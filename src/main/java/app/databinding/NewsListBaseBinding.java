/*
 * Holds the seven views of the news list layout as final fields, each set once from a constructor
 * argument, for subclasses such as NewsBinding to fill.
 */
package app.databinding;

import android.view.View;

public abstract class NewsListBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView newsRecyclerView;
    public final android.widget.TextView sourceCountLabel;
    public final android.widget.TextView sourceLabel;
    public final android.widget.TextView moreLink;
    public final android.widget.LinearLayout newsHotLayout;
    public final android.widget.TextView overallMentionsLabel;
    public final android.widget.ImageView sourceImage;

    /**
     * Arguments are matched by position, and several of them share the TextView type, so a caller
     * that swaps two of them still compiles but binds the wrong views; localFieldCount goes
     * straight to ViewDataBinding.
     */
    public NewsListBaseBinding(Object boundComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView newsRecyclerView, android.widget.TextView sourceCountLabel, android.widget.TextView sourceLabel, android.widget.TextView moreLink, android.widget.LinearLayout newsHotLayout, android.widget.TextView overallMentionsLabel, android.widget.ImageView sourceImage) {
        super(boundComponent, root, localFieldCount);
        this.newsRecyclerView = newsRecyclerView;
        this.sourceCountLabel = sourceCountLabel;
        this.sourceLabel = sourceLabel;
        this.moreLink = moreLink;
        this.newsHotLayout = newsHotLayout;
        this.overallMentionsLabel = overallMentionsLabel;
        this.sourceImage = sourceImage;
    }
}
