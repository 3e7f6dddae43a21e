/*
 * Keeps a default cache-path template and an optional custom directory in static fields, reachable
 * through the shared instance.
 */
package app.storage;

public final class CacheDirHolder {
    public static final CacheDirHolder instance = new CacheDirHolder();
    public static String defaultCacheDirTemplate = "/storage/emulated/0/Android/data/%s/cache";
    public static String customCacheDir;

    /**
     * Returns the template with %s still unfilled; callers must format it themselves.
     */
    public final String getDefaultCacheDir() {
        return defaultCacheDirTemplate;
    }

    public final String getCustomCacheDir() {
        return customCacheDir;
    }

    public final void setCustomCacheDir(String str) {
        customCacheDir = str;
    }
}
