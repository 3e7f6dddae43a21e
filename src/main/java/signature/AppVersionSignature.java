/*
 * Builds a Glide cache key from the app's version code and caches it per package name.
 * getSignature looks up signatureCache first. On a miss, it builds an ObjectKey from
 * getPackageInfo and versionOf, then uses putIfAbsent so that concurrent callers end up sharing
 * one key.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 用于生成基于应用程序版本代码的签名。
 */
public abstract class AppVersionSignature {
    //  A cache of signatures by package.
    public static final ConcurrentMap signatureCache = new ConcurrentHashMap();

    //获取当前应用程序的包信息。
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return info;
    }

    //返回应用程序的版本代码字符串，如果包信息为 null，则返回一个唯一的 UUID 字符串。
    public static String versionOf(PackageInfo info) {
        // A random UUID when package info is missing means a key created without it matches no key
        // created earlier.
        return info != null
                ? String.valueOf(info.versionCode)
                : UUID.randomUUID().toString(); //获取一个随机的UUID
    }

    //获取与当前应用程序版本相关的签名。它首先检查缓存，如果缓存中没有，则创建一个新的签名并将其存入缓存。
    public static Key getSignature(Context context) {
        //获取包名
        String packageName = context.getPackageName();
        Key result = (Key) signatureCache.get(packageName); //从缓存中重用签名。

        if (result == null) { //没有查到
            result = createSignature(context);
            Key old = (Key) signatureCache.putIfAbsent(packageName, result);
            // Another thread stored a key first. Returning that one keeps every caller on the same
            // instance.
            if (old != null) {
                result = old;
            }
        }

        return result;
    }

    //创建签名的方法，该方法根据应用程序的版本代码生成一个 ObjectKey 对象
    public static Key createSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String version = versionOf(packageInfo);

        return new ObjectKey(version);
    }
}
