/*
 * Static helpers for screen metrics, system bars and small view changes. The dp and px conversions
 * scale by the display density and round the result. Screen size and ratio come from display
 * metrics or the configuration. The status-bar height is read once from the platform dimension and
 * cached in the two static fields, and the dp getter builds on the px getter. setStatusBarStyle,
 * isScreenRotated and alignViewsToSide catch every Throwable and report it through RecordService
 * instead of throwing.
 */
package app.screenutil;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dtf.face.log.RecordService;

import app.common.ActivityStack;
import face.AppInstance;

public abstract class ScreenUtils {
    /**
     * Cached status-bar height in dp. 0 means not computed yet, so a height that really is 0 is
     * looked up again on every call.
     */
    public static int statusBarDp = 0;

    /**
     * Cached status-bar height in px. getStatusBarHeightPx fills it and getStatusBarHeightDp reads
     * it, with the same 0-means-unset rule.
     */
    public static int statusBarPx = 0;

    /**
     * Adds 0.5 before truncating, which rounds non-negative input to the nearest pixel. For
     * example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28. A null context gives 0.
     */
    public static int dpToPx(Context context, float dp) {
        return context == null ? 0 : (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Configures window flags, system UI visibility and bar colors. When the status bar is not shown,
     * the window goes into sticky immersive fullscreen.
     */
    public static void setStatusBarStyle(Window window, boolean showStatusBar, boolean lightBars,
            boolean fitSystemWindows, boolean transparentBars) {
        boolean transparent;
        // If either lightBars or transparentBars is set, the bars get the transparent color 0
        // below. Only when both are false do they get the fixed opaque color.
        if (!lightBars && !transparentBars) {
            transparent = false;
        } else {
            transparent = true;
        }

        if (window != null) {
            try {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    if (showStatusBar) {
                        // The colors set at the end of this branch only take effect when the
                        // window draws the bar backgrounds and the translucent flags are cleared,
                        // so these flag changes come first.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        // 8208: light status bar and light navigation bar
                        int lightFlags;
                        // Both branches add the light-bar flags only when lightBars is set. They
                        // differ only in the base flag value passed to the decor view, which
                        // fitSystemWindows selects.
                        if (fitSystemWindows) {
                            lightFlags = 0;
                            if (lightBars) {
                                lightFlags = 8208;
                            }

                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | lightFlags);
                        } else {
                            lightFlags = 0;
                            if (lightBars) {
                                lightFlags = 8208;
                            }

                            decorView.setSystemUiVisibility(1280 | lightFlags);
                        }

                        window.setStatusBarColor(transparent ? 0 : -16777216);
                        window.setNavigationBarColor(transparent ? 0 : -16777216);
                    } else {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // In this hidden-bar branch the translucent-status flag is added only when
                        // content should not fit the system windows. Otherwise it is cleared, so a
                        // flag left by an earlier call does not linger.
                        if (!fitSystemWindows) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        }

                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // From Android P on, the window may extend into short-edge display
                        // cutouts. The changed attributes take effect only once they are passed
                        // back through setAttributes.
                        if (sdkInt >= Build.VERSION_CODES.P) {
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            window.setAttributes(attributes);
                        }

                        if (fitSystemWindows) {
                            decorView.setSystemUiVisibility(4356);
                        } else {
                            decorView.setSystemUiVisibility(5380);
                        }

                        window.setStatusBarColor(transparent ? 0 : -16777216);
                        // The navigation color ignores transparentBars and depends only on
                        // lightBars. So transparentBars alone still leaves the navigation bar at
                        // the opaque value.
                        int navigationColor = -16777216;
                        if (lightBars) {
                            navigationColor = -1;
                        }

                        window.setNavigationBarColor(navigationColor);
                    }
                }
            } catch (Throwable e) {
                RecordService.getInstance().recordException(e);
            }
        }

    }

    public static Point getScreenSizeDp(Configuration configuration) {
        Point point = new Point();
        Configuration config = configuration;
        // A null configuration falls back to the application context's current configuration, so
        // the size reflects the orientation at the time of the call.
        if (configuration == null) {
            config = AppInstance.getInstance().getContext().getResources().getConfiguration();
        }

        point.x = config.screenWidthDp;
        point.y = config.screenHeightDp;
        return point;
    }

    public static Point getScreenSizePx(Context context) {
        if (context == null) {
            return new Point(1, 1);
        } else {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            return new Point(widthPixels, heightPixels);
        }
    }

    public static float getScreenRatio(Context context) {
        Point size = getScreenSizePx(context);
        float height = (float) size.y;
        float width = (float) size.x;
        float ratio;
        // The ratio is height over width; for example, 2400 x 1080 px gives about 2.22. A zero
        // width returns 1 instead of dividing by zero, and a null context also gives 1 through the
        // 1 x 1 size.
        if (width == 0.0F) {
            ratio = 1.0F;
        } else {
            ratio = height / width;
        }

        return ratio;
    }

    public static int getStatusBarHeightDp(Context context) {
        // Converted once from the px height. After that the cached value is returned even for a
        // null context. Before any successful call, a null context returns 0.
        if (context != null && statusBarDp == 0) {
            statusBarDp = pxToDp(context, (float) getStatusBarHeightPx(context));
        }

        return statusBarDp;
    }

    public static int getStatusBarHeightPx(Context context) {
        if (context != null && statusBarPx == 0) {
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarPx = context.getResources().getDimensionPixelSize(identifier);
        }

        return statusBarPx;
    }

    /**
     * Compares the current activity's display rotation with the rotation expected for the app's
     * orientation. If there is no current activity, or reading the rotation fails, it returns
     * false, and a failure is recorded as an event with its stack trace.
     */
    public static boolean isScreenRotated() {
        boolean landscape = AppInstance.getInstance().isLandscape();
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        boolean rotated = false;
        if (activity == null) {
            return false;
        } else {
            try {
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // When not landscape, any rotation other than 0 counts as rotated; when landscape,
                // any rotation other than 1 does. For example, rotation 1 gives true when not
                // landscape and false when landscape.
                if (rotation != 0 && !landscape || rotation != 1 && landscape) {
                    rotated = true;
                }

                return rotated;
            } catch (Throwable e) {
                String[] eventArgs = new String[1];
                eventArgs[0] = Log.getStackTraceString(e);
                RecordService.getInstance().recordEvent(4, "errMsg", eventArgs);
                return false;
            }
        }
    }

    /**
     * Inverse of dpToPx with the same +0.5 rounding. For example, 63 px at density 2.625 gives
     * 24.0 + 0.5, so 24. A null context gives 0.
     */
    public static int pxToDp(Context context, float px) {
        return context == null ? 0 : (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Moves views inside a RelativeLayout to the parent's left (alignLeft) or right edge.
     */
    public static void alignViewsToSide(boolean alignLeft, View... views) {
        int count = views.length;

        for (int index = 0; index < count; ++index) {
            View view = views[index];
            if (view != null) {
                try {
                    // Only views whose layout params are RelativeLayout params are moved. Null
                    // views and all other views are skipped.
                    if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        short removedRule;
                        // The rule for the opposite edge is removed before the new one is added,
                        // so a repeated or reversed call never leaves the view anchored to both
                        // edges.
                        if (alignLeft) {
                            removedRule = 11;
                        } else {
                            removedRule = 9;
                        }

                        layoutParams.removeRule(removedRule);
                        int addedRule;
                        if (alignLeft) {
                            addedRule = 9;
                        } else {
                            addedRule = 11;
                        }

                        layoutParams.addRule(addedRule);
                        view.setLayoutParams(layoutParams);
                    }
                } catch (Throwable e) {
                    // A failure on one view is recorded, and the loop goes on with the remaining
                    // views.
                    String[] eventArgs = new String[2];
                    eventArgs[0] = "errMsg";
                    eventArgs[1] = RecordService.getStackTraceString(e);
                    RecordService.getInstance().recordEvent(1, "setLayoutParamsErr", eventArgs);
                }
            }
        }

    }

    public static void setViewRoundCorner(View view, final int radius) {
        // A null view or a negative radius does nothing. A radius of 0 still installs the provider
        // but turns clipping off. A positive radius, in pixels, clips the view to the rounded
        // rect.
        if (view != null && radius >= 0) {
            boolean clip;
            if (radius > 0) {
                clip = true;
            } else {
                clip = false;
            }

            view.setClipToOutline(clip);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View outlineView, Outline outline) {
                    // Width and height are read each time the outline is computed rather than
                    // captured now, so the rect follows the view's size.
                    outline.setRoundRect(0, 0, outlineView.getWidth(), outlineView.getHeight(), (float) radius);
                }
            });
        }

    }

    public static void setViewsVisibility(int visibility, View... views) {
        // Only these three visibility values are applied, and any other value leaves every view
        // unchanged. Null entries are skipped.
        if (visibility == 0 || visibility == 4 || visibility == 8) {
            int count = views.length;

            for (int index = 0; index < count; ++index) {
                View view = views[index];
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }

    }
}
