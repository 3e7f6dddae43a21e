package com.belrovio.customview.retryempty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Puts a view into a LoadingAndRetryLayout, in the view's place in its parent, and switches
 * between the content and the loading, empty and retry states. The state views come from the
 * listener's layouts (view_empty for empty and retry, custom_loading for loading unless the
 * listener gives others); setRetryEvent gets the retry view to attach the retry action.
 */
public class LoadingAndRetryManager {

    public final LoadingAndRetryLayout loadingAndRetryLayout;

    public LoadingAndRetryManager(@NonNull View content, @NonNull OnLoadingAndRetryListener listener) {
        loadingAndRetryLayout = new LoadingAndRetryLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(loadingAndRetryLayout, index, params);
        }
        loadingAndRetryLayout.setContentView(content);
        View retryView = loadingAndRetryLayout.setRetryView(listener.generateRetryLayoutId());
        View emptyView = loadingAndRetryLayout.setEmptyView(listener.generateEmptyLayoutId());
        View loadingView = loadingAndRetryLayout.setLoadingView(listener.generateLoadingLayoutId());
        listener.setRetryEvent(retryView);
        listener.setEmptyEvent(emptyView);
        listener.setLoadingEvent(loadingView);
    }

    /** Wraps content (a view already in its parent) and returns the manager. */
    public static LoadingAndRetryManager generate(@NonNull View content, @NonNull OnLoadingAndRetryListener listener) {
        return new LoadingAndRetryManager(content, listener);
    }

    public void showContent() {
        loadingAndRetryLayout.showContent();
    }

    public void showEmpty() {
        loadingAndRetryLayout.showEmpty();
    }

    public void showLoading() {
        loadingAndRetryLayout.showLoading();
    }

    public void showRetry() {
        loadingAndRetryLayout.showRetry();
    }
}
