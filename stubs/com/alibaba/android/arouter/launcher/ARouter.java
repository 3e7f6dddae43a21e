/* Stand-in for ARouter's runtime (arouter-api needs the arouter-compiler classes and a dex scan at
 * init, neither of which a JVM has): the route table is read once from the @Route and @Interceptor
 * annotations of the class files on the class path (see ClassAnnotations). build(path) gives a
 * Postcard; navigation runs the interceptors in priority order, then starts the Activity, or returns
 * a new Fragment or the single IProvider instance; inject() fills @Autowired fields from the extras. */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();

    private static Context appContext;
    /** Path to route; read once per class loader. */
    private static Map<String, RouteMeta> routes;
    /** Interceptor classes, lowest priority first. */
    private static List<Class<?>> interceptorTypes;
    private static List<IInterceptor> interceptors;
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    private static final Map<Class<?>, Map<String, Map<String, Object>>> autowiredFields = new HashMap<>();

    private ARouter() {
    }

    public static synchronized void init(Application application) {
        appContext = application;
        // services and interceptors are created again for the new Application
        providers.clear();
        interceptors = null;
    }

    /**
     * Unlike ARouter, whose getInstance() throws an InitException until init() has run, this stub
     * always returns its instance, and context() falls back to the current Application when init()
     * was skipped.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public synchronized void destroy() {
        providers.clear();
        interceptors = null;
    }

    public Postcard build(String path) {
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            throw new IllegalArgumentException("ARouter::Extract the default group failed, the path must be like /group/name: " + path);
        }
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    /** The IProvider whose class implements or extends service (one instance per class), or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        // ARouter finds a service by its class name in a provider index built at compile time;
        // this stub instead returns the first provider route whose class is assignable to service,
        // so when two providers match, which one comes back depends on hash-map order.
        for (RouteMeta meta : table().values()) {
            if (meta.getType() == RouteType.PROVIDER && service.isAssignableFrom(meta.getDestination())) {
                return (T) provider(meta.getDestination(), context(null));
            }
        }
        return null;
    }

    /** What Postcard.navigation(...) calls; requestCode < 0 means startActivity. */
    public Object navigation(Context mContext, final Postcard postcard, final int requestCode, final NavigationCallback callback) {
        final Context context = context(mContext);
        RouteMeta meta = table().get(postcard.getPath());
        if (meta == null) {
            // When no callback is given, ARouter hands a lost postcard to a DegradeService if one
            // exists; this stub only logs it.
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        postcard.setExtra(meta.getExtra());
        postcard.setPriority(meta.getPriority());
        postcard.setName(meta.getName());
        if (callback != null) {
            callback.onFound(postcard);
        }
        switch (meta.getType()) {
            case PROVIDER:
                return provider(meta.getDestination(), context);
            case FRAGMENT:
                return fragment(postcard);
            case ACTIVITY:
                // ARouter skips the interceptors for a postcard marked greenChannel() and runs
                // them on a thread pool, bounded by the postcard's timeout; this stub runs them
                // for every Activity route, on the calling thread, with no timeout.
                intercept(0, postcard, context, requestCode, callback);
                return null;
            default:
                return null;
        }
    }

    public void inject(Object thiz) {
        Bundle extras = null;
        if (thiz instanceof Activity) {
            extras = ((Activity) thiz).getIntent().getExtras();
        } else {
            try {
                extras = (Bundle) thiz.getClass().getMethod("getArguments").invoke(thiz);
            } catch (ReflectiveOperationException | ClassCastException ignored) {
                // not a Fragment: only services can be injected
            }
        }
        for (Class<?> type = thiz.getClass(); type != null && !isFrameworkClass(type.getName()); type = type.getSuperclass()) {
            for (Map.Entry<String, Map<String, Object>> e : autowired(type).entrySet()) {
                try {
                    Field field = type.getDeclaredField(e.getKey());
                    Object name = e.getValue().get("name");
                    String key = name == null || "".equals(name) ? field.getName() : (String) name;
                    Object value;
                    if (IProvider.class.isAssignableFrom(field.getType())) {
                        value = name == null || "".equals(name) ? navigation(field.getType()) : build(key).navigation();
                    } else {
                        value = extras == null || !extras.containsKey(key) ? null : convert(extras.get(key), field.getType());
                    }
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(thiz, value);
                    }
                } catch (ReflectiveOperationException | RuntimeException ex) {
                    Log.w(TAG, "inject " + type.getName() + "." + e.getKey() + " failed", ex);
                }
            }
        }
    }

    // ---- internals ----

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.") || name.startsWith("kotlin.");
    }

    private static Context context(Context given) {
        if (given != null) {
            return given;
        }
        if (appContext == null) {
            try { // an app that skipped init(): the current Application (also under Robolectric)
                appContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
                // stays null
            }
        }
        if (appContext == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return appContext;
    }

    private static synchronized Map<String, RouteMeta> table() {
        if (routes == null) {
            ClassLoader loader = ARouter.class.getClassLoader();
            Map<String, RouteMeta> table = new HashMap<>();
            List<Object[]> found = new ArrayList<>();
            for (ClassAnnotations a : ClassAnnotations.scan(loader)) {
                Class<?> type;
                try {
                    type = Class.forName(a.className, false, loader);
                } catch (ClassNotFoundException | LinkageError e) {
                    Log.w(TAG, "cannot load " + a.className, e);
                    continue;
                }
                Map<String, Object> route = a.onClass.get(ClassAnnotations.ROUTE);
                if (route != null) {
                    String path = (String) route.get("path");
                    RouteMeta meta = RouteMeta.build(typeOf(type), type, path, groupOf(path, route),
                            intValue(route.get("priority"), -1), intValue(route.get("extras"), Integer.MIN_VALUE));
                    meta.setName((String) route.get("name"));
                    table.put(path, meta);
                }
                Map<String, Object> interceptor = a.onClass.get(ClassAnnotations.INTERCEPTOR);
                if (interceptor != null && IInterceptor.class.isAssignableFrom(type)) {
                    found.add(new Object[]{intValue(interceptor.get("priority"), 0), type});
                }
            }
            // ARouter rejects two interceptors that share a priority; this stable sort keeps both,
            // in scan order.
            found.sort((x, y) -> Integer.compare((Integer) x[0], (Integer) y[0]));
            interceptorTypes = new ArrayList<>();
            for (Object[] f : found) {
                interceptorTypes.add((Class<?>) f[1]);
            }
            routes = table;
        }
        return routes;
    }

    private static String groupOf(String path, Map<String, Object> route) {
        Object group = route.get("group");
        return group != null && !"".equals(group) ? (String) group : path.substring(1, Math.max(1, path.indexOf('/', 1)));
    }

    private static int intValue(Object value, int fallback) {
        return value instanceof Integer ? (Integer) value : fallback;
    }

    private static RouteType typeOf(Class<?> type) {
        if (Activity.class.isAssignableFrom(type)) {
            return RouteType.ACTIVITY;
        }
        if (IProvider.class.isAssignableFrom(type)) {
            return RouteType.PROVIDER;
        }
        for (Class<?> k = type; k != null; k = k.getSuperclass()) {
            if (k.getName().equals("androidx.fragment.app.Fragment") || k.getName().equals("android.app.Fragment")) {
                return RouteType.FRAGMENT;
            }
        }
        return RouteType.UNKNOWN;
    }

    private static synchronized Map<String, Map<String, Object>> autowired(Class<?> type) {
        Map<String, Map<String, Object>> fields = autowiredFields.get(type);
        if (fields == null) {
            fields = ClassAnnotations.of(type).autowired;
            autowiredFields.put(type, fields);
        }
        return fields;
    }

    private static synchronized IProvider provider(Class<?> type, Context context) {
        IProvider provider = providers.get(type);
        if (provider == null) {
            try {
                provider = (IProvider) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ARouter::Init provider failed: " + type.getName(), e);
            }
            providers.put(type, provider);
            provider.init(context);
        }
        return provider;
    }

    private static synchronized List<IInterceptor> interceptors(Context context) {
        if (interceptors == null) {
            table();
            List<IInterceptor> list = new ArrayList<>();
            for (Class<?> type : interceptorTypes) {
                list.add((IInterceptor) provider(type, context));
            }
            interceptors = list;
        }
        return interceptors;
    }

    private static Object fragment(Postcard postcard) {
        try {
            Object fragment = postcard.getDestination().getDeclaredConstructor().newInstance();
            fragment.getClass().getMethod("setArguments", Bundle.class).invoke(fragment, postcard.getExtras());
            return fragment;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Fetch fragment instance error", e);
            return null;
        }
    }

    /** Interceptors run one after another on the calling thread; the last onContinue starts the Activity. */
    private void intercept(final int index, final Postcard postcard, final Context context,
                           final int requestCode, final NavigationCallback callback) {
        List<IInterceptor> list = interceptors(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (index >= list.size()) {
            startActivity(postcard, context, requestCode, callback);
            return;
        }
        list.get(index).process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard p) {
                intercept(index + 1, p != null ? p : postcard, context, requestCode, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                postcard.setTag(exception);
                if (callback != null) {
                    callback.onInterrupt(postcard);
                }
            }
        });
    }

    private static void startActivity(final Postcard postcard, final Context context, final int requestCode,
                                      final NavigationCallback callback) {
        // ARouter also sets the postcard's action, passes its options bundle and applies its enter
        // and exit animations; this stub does none of these.
        final Intent intent = new Intent(context, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = () -> {
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            if (callback != null) {
                callback.onArrival(postcard);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    /** An extra as the field's type: numbers and booleans may arrive as strings (deep-link query values). */
    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return value;
        }
        String text = String.valueOf(value);
        try {
            if (boxed == Integer.class) return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text.trim());
            if (boxed == Long.class) return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text.trim());
            if (boxed == Double.class) return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(text.trim());
            if (boxed == Float.class) return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(text.trim());
            if (boxed == Short.class) return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(text.trim());
            if (boxed == Byte.class) return value instanceof Number ? ((Number) value).byteValue() : Byte.valueOf(text.trim());
            if (boxed == Boolean.class) return Boolean.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return boxed == String.class ? text : null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
