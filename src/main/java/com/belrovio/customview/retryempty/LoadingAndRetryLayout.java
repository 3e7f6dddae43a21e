/*
 * Stacks one content view under optional empty, retry and loading overlays and shows one state at
 * a time. Each setter removes the earlier view of that kind, adds the new one as a child and
 * starts it hidden. The content view is hidden by alpha 0 and placed at child index 0, while the
 * others are hidden with GONE and added after it, so the overlays draw on top. The show methods
 * run switchView directly on the main thread and otherwise post the same switch to the view's
 * queue. A state's view must be set before its show call, because showing a state whose view is
 * null does nothing.
 */
package com.belrovio.customview.retryempty;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import log.Logger;

/**
 * 1. 设置 contentView
 * 2. 设置 retry view
 * 3. 设置 empty view
 * 3. 设置 Loading View
 * 4. 调用 showContent
 * 5. 调用 showRetry
 *
 */
public class LoadingAndRetryLayout extends FrameLayout {
    public Context context;
    public   View contentView ;
    public   View retryView ;
    public   View emptyView ;
    public   View loadingView ;
    /**
     * Built from the constructor's context and used by the layout-id setters to inflate views.
     */
    public LayoutInflater inflater;

    public LoadingAndRetryLayout(Context context) {
        this(context, null);
    }

    public LoadingAndRetryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingAndRetryLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Compares the calling thread's looper with the main one; a thread without a looper gets null
     * and so counts as not main.
     */
    public final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public View getContentView() {
        return contentView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getLoadView() {
        return loadingView;
    }

    public View getRetryView() {
        return retryView;
    }

    public View setContentView(@NonNull View contentView) {
        if (this.contentView != null) {
            Logger.instance.warn("you have already set a retry view and would be instead of this new one.");
        }

        // Removing the old view first keeps at most one content child, and index 0 places it under
        // every overlay added later.
        removeView(this.contentView);
        this.addView(contentView, 0);
        this.contentView = contentView;

        // Alpha rather than visibility hides it, so it keeps taking part in layout and measuring
        // while an overlay covers it.
        this.contentView.setAlpha(0);

        return this.contentView;
    }

    public View setEmptyView(@LayoutRes int retryLayoutId) {
        // Inflates with this layout as parent, so the view gets matching layout params, but with
        // attach false, because the view overload adds it as a child itself.
        return setEmptyView(inflater.inflate(retryLayoutId, this, false));
    }

    public View setEmptyView(@NonNull View emptyView) {
        if (this.emptyView != null) {
            Logger.instance.warn("you have already set a empty view and would be instead of this new one.");
        }

        removeView(this.emptyView);
        this.addView(emptyView);
        this.emptyView = emptyView;

        this.emptyView.setVisibility(GONE);

        return this.emptyView;
    }


    public View setLoadingView(@LayoutRes int retryLayoutId) {
        return setLoadingView(inflater.inflate(retryLayoutId, this, false));
    }

    public View setLoadingView(@NonNull View loadingView) {
        if (this.loadingView != null) {
            Logger.instance.warn("you have already set a empty view and would be instead of this new one.");
        }

        removeView(this.loadingView);
        this.addView(loadingView);
        this.loadingView = loadingView;

        this.loadingView.setVisibility(GONE);

        return this.loadingView;
    }

    public View setRetryView(@LayoutRes int retryLayoutId) {
        return setRetryView(inflater.inflate(retryLayoutId, this, false));
    }

    public View setRetryView(@NonNull View retryView) {
        if (this.retryView != null) {
            Logger.instance.warn("you have already set a retry view and would be instead of this new one.");
        }

        removeView(this.retryView);
        this.addView(retryView);
        this.retryView = retryView;

        this.retryView.setVisibility(GONE);

        return this.retryView;
    }

    public void showContent() {
        if (isMainThread()) {
            switchView(contentView);
        } else {
            // Off the main thread the switch is posted, so it runs later on the main thread rather
            // than before this call returns.
            post(this::doShowContent);
        }
    }

    public void showEmpty() {
        if (isMainThread()) {
            switchView(emptyView);
        } else {
            post(this::doShowEmpty);
        }
    }

    public void showLoading() {
        if (isMainThread()) {
            switchView(loadingView);
        } else {
            post(this::doShowLoading);
        }
    }

    public void showRetry() {
        if (isMainThread()) {
            switchView(retryView);
        } else {
            post(this::doShowRetry);
        }
    }

    private void doShowContent() {
        switchView(contentView);
    }

    private void doShowEmpty() {
        switchView(emptyView);
    }

    private void doShowLoading() {
        switchView(loadingView);
    }

    private void doShowRetry() {
        switchView(retryView);
    }


    /**
     * Shows the given view and hides the other states, and null returns at once. A view that is
     * not the retry, empty or loading view falls to the last branch, which reveals contentView.
     */
    public final void switchView(View view) {
        if (view == null) {
            return;
        }

        if (view == retryView) {
            retryView.setVisibility(VISIBLE);
            if (contentView != null) {
                contentView.setAlpha(0);
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
        } else if (view == emptyView) {
            emptyView.setVisibility(VISIBLE);
            if (retryView != null) {
                retryView.setVisibility(GONE);
            }
            if (contentView != null) {
                contentView.setAlpha(0);
            }
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
        } else if (view == loadingView) {
            // Loading leaves the content alpha as it is, so content shown earlier keeps drawing
            // beneath the loading overlay.
            loadingView.setVisibility(VISIBLE);
            if (retryView != null) {
                retryView.setVisibility(GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
        } else {
            // Content goes back to full alpha and every overlay is hidden, so nothing covers it.
            contentView.setAlpha(1.0f);
            if (retryView != null) {
                retryView.setVisibility(GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }

        }
    }
}
