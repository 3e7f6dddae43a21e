/*
 * Holds a topic row's count label, name label and SeekBar as final fields, each set once from a
 * constructor argument matched by position, so subclasses must pass the two TextViews in
 * count-then-name order.
 */
package app.databinding;

import android.view.View;

public abstract class TopicItemBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView topicCountLabel;
    public final android.widget.TextView topicNameLabel;
    public final android.widget.SeekBar progressBar;

    public TopicItemBaseBinding(Object boundComponent, View root, int localFieldCount, android.widget.TextView topicCountLabel, android.widget.TextView topicNameLabel, android.widget.SeekBar progressBar) {
        super(boundComponent, root, localFieldCount);
        this.topicCountLabel = topicCountLabel;
        this.topicNameLabel = topicNameLabel;
        this.progressBar = progressBar;
    }
}
