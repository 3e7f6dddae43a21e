/* Stand-in for XPopup's BasePopupView (com.github.li-xiaojun:XPopup is not served): a full-size
 * FrameLayout that show() adds to the window it is opened from (the Activity's, or a dialog over it), over a dimmed background; on the first
 * show it inflates getImplLayoutId() as the popup's content and calls onCreate(). A shown popup takes the
 * focus, so the back key reaches it before the page (it takes the key and dismisses on its release, as
 * XPopup's window would). A tap outside the content, the back key, its Activity's destruction (or
 * dismiss(), or its window going) removes it and calls onDismiss(), then onDestroy() if isDestroyOnDismiss.
 * Like XPopup it is a LifecycleOwner (created on the first show, resumed while shown, destroyed with
 * onDestroy()). It always shows in XPopup's view mode, so `dialog` stays null. A data-binding content layout is
 * inflated bound (DataBindingUtil.getBinding finds it). */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    /** The window XPopup shows a popup in outside view mode; null here (see above). */
    public FullScreenDialog dialog;
    protected LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    View atView;
    int offsetX;
    int offsetY;
    PopupPosition popupPosition;
    private boolean hasShadowBg = true;
    private boolean isDestroyOnDismiss;
    private boolean dismissOnTouchOutside = true;

    private View popupImplView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** A touch outside the content (the content takes its own): a tap closes the popup, whether or not it holds the focus. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    /** Settings from XPopup.Builder. */
    public void configure(View atView, int offsetX, int offsetY, PopupPosition popupPosition,
                          boolean hasShadowBg, boolean isDestroyOnDismiss, boolean dismissOnTouchOutside) {
        this.atView = atView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.popupPosition = popupPosition;
        this.hasShadowBg = hasShadowBg;
        this.isDestroyOnDismiss = isDestroyOnDismiss;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The Activity this popup was created with, or null. */
    protected Activity getActivity() {
        return activityOf(getContext());
    }

    /** The content layout; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** A content taller than this (when > 0) is cut to it. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The view inflated from getImplLayoutId() (null before the first show). */
    public View getPopupImplView() {
        return popupImplView;
    }

    /** Once, on the first show, after the content is inflated and attached. */
    protected void onCreate() {
    }

    /** After each dismiss. */
    protected void onDismiss() {
    }

    /** After a dismiss when the Builder said isDestroyOnDismiss(true). */
    public void onDestroy() {
    }

    /** How the content sits in this full-size view. */
    abstract LayoutParams contentLayoutParams();

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (showing) {
            return this;
        }
        Activity activity = activityOf(getContext());
        if (activity == null || activity.getWindow() == null) {
            Log.w("XPopup", "no Activity to show " + getClass().getName() + " in");
            return this;
        }
        showing = true;
        setBackgroundColor(hasShadowBg ? 0x80000000 : 0);
        topWindowOf(activity).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        if (!created) {
            created = true;
            if (activity instanceof LifecycleOwner) { // the popup goes with its Activity
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                    }
                });
            }
            if (getImplLayoutId() != 0) {
                // a data-binding layout comes bound, so the popup's code finds it with DataBindingUtil.getBinding
                ViewDataBinding bound = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getImplLayoutId(), this, false);
                popupImplView = bound != null ? bound.getRoot() : LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                popupImplView.setClickable(true); // taps on the content do not reach the outside listener
                addView(popupImplView, contentLayoutParams());
            }
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
            for (int i = parent.getChildCount() - 1; i >= 0; i--) { // the popup under it gets the back key again
                if (parent.getChildAt(i) instanceof BasePopupView) {
                    parent.getChildAt(i).requestFocus();
                    break;
                }
            }
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (isDestroyOnDismiss) {
            onDestroy();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    /** The back key: taken while shown, the popup dismisses when it is released. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int max = getMaxHeight();
        if (popupImplView != null && max > 0 && popupImplView.getMeasuredHeight() > max) {
            popupImplView.measure(MeasureSpec.makeMeasureSpec(popupImplView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY));
        }
    }

    /** Its window goes (a dialog closed): the popup goes with it. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showing) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
        }
    }

    /** The window it is opened from: the Activity's, or the last shown dialog over it (XPopup's own window lies above both). */
    private static ViewGroup topWindowOf(Activity activity) {
        ViewGroup top = (ViewGroup) activity.getWindow().getDecorView();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object v : new ArrayList<>((List<?>) views.get(global))) {
                View w = (View) v;
                if (w instanceof ViewGroup && w.isShown() && activityOf(w.getContext()) == activity
                        && w.getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) w.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                    top = (ViewGroup) w;
                }
            }
        } catch (ReflectiveOperationException e) {
            Log.w("XPopup", "no window list", e);
        }
        return top;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
