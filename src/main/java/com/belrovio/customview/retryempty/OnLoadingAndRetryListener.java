package com.belrovio.customview.retryempty;

import android.view.View;

import com.belrovio.R;

/**
 * What a LoadingAndRetryManager asks of its screen: the retry action (required), optional set-up of
 * the empty and loading views, and the layouts of the three state views.
 */
public abstract class OnLoadingAndRetryListener {

    /** Attach the retry action to the retry view. */
    public abstract void setRetryEvent(View retryView);

    public void setEmptyEvent(View emptyView) {
    }

    public void setLoadingEvent(View loadingView) {
    }

    public int generateRetryLayoutId() {
        return R.layout.view_empty;
    }

    public int generateEmptyLayoutId() {
        return R.layout.view_empty;
    }

    public int generateLoadingLayoutId() {
        return R.layout.custom_loading;
    }
}
