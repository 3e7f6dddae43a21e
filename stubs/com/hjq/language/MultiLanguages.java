/* Stand-in for MultiLanguages (com.github.getActivity:MultiLanguages is not served): the app's chosen
 * locale is kept in SharedPreferences ("language_setting"); attach() and updateAppLanguage() put it into
 * a context's Configuration; a system locale change is reported to the listener. */
package com.hjq.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "language_setting";
    private static Application application;
    private static OnLanguageListener listener;
    private static Locale systemLocale = Locale.getDefault();

    private MultiLanguages() {
    }

    /** inject: also apply the language to each Activity as it is created. */
    public static void init(final Application app, boolean inject) {
        application = app;
        systemLocale = localeOf(Resources.getSystem().getConfiguration());
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale now = localeOf(Resources.getSystem().getConfiguration());
                Locale old = systemLocale;
                if (now != null && !now.equals(old)) {
                    systemLocale = now;
                    if (listener != null) {
                        listener.onSystemLocaleChange(old, now);
                    }
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
        if (inject) {
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { updateAppLanguage(a); }
                @Override public void onActivityStarted(android.app.Activity a) { }
                @Override public void onActivityResumed(android.app.Activity a) { }
                @Override public void onActivityPaused(android.app.Activity a) { }
                @Override public void onActivityStopped(android.app.Activity a) { }
                @Override public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
                @Override public void onActivityDestroyed(android.app.Activity a) { }
            });
        }
        updateAppLanguage(app);
    }

    public static void setOnLanguageListener(OnLanguageListener onLanguageListener) {
        listener = onLanguageListener;
    }

    /** The base context with the app's locale in its Configuration (for attachBaseContext). */
    public static Context attach(Context context) {
        Locale locale = getAppLanguage(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (locale.equals(localeOf(config))) {
            return context;
        }
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /** Puts the app's locale into this context's resources. */
    @SuppressWarnings("deprecation")
    public static void updateAppLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getAppLanguage(context);
        if (!locale.equals(localeOf(config))) {
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /** The locale chosen with setAppLanguage, else the system's. */
    public static Locale getAppLanguage(Context context) {
        SharedPreferences prefs = prefs(context);
        String language = prefs.getString("language", null);
        if (TextUtils.isEmpty(language)) {
            return systemLocale != null ? systemLocale : Locale.getDefault();
        }
        return new Locale(language, prefs.getString("country", ""));
    }

    public static void setAppLanguage(Context context, Locale newLocale) {
        Locale old = getAppLanguage(context);
        prefs(context).edit()
                .putString("language", newLocale.getLanguage())
                .putString("country", newLocale.getCountry())
                .apply();
        updateAppLanguage(context);
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            updateAppLanguage(context.getApplicationContext());
        }
        if (listener != null && !old.equals(newLocale)) {
            listener.onAppLocaleChange(old, newLocale);
        }
    }

    public static boolean equalsLanguage(Locale locale1, Locale locale2) {
        return locale1.getLanguage().equals(locale2.getLanguage());
    }

    public static boolean equalsCountry(Locale locale1, Locale locale2) {
        return equalsLanguage(locale1, locale2) && locale1.getCountry().equals(locale2.getCountry());
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return (application != null ? application : app).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Locale localeOf(Configuration config) {
        return config.getLocales().isEmpty() ? null : config.getLocales().get(0);
    }
}
