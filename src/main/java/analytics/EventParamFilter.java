/*
 * Strips the parameter keys named in the fetched app settings' banned-parameter list from event
 * Bundles. initialize fetches the list through fetchBlockedParams, which parses it and stores the
 * result in the shared static blockedParams. It then sets enabled only when that set is non-empty.
 * removeBlockedParams deletes each of those keys from a Bundle while enabled is true. Every method
 * first asks CrashShieldHandler whether this class or instance is marked as crashing and returns
 * early if so; any Throwable goes to handleThrowable instead of propagating.
 */
package analytics;

import android.os.Bundle;

import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

/**
 * 提供了识别并移除标记为"blocked"的参数的功能。
 */
public final class EventParamFilter {

    // 静态变量：用于存储被阻止的参数名称的HashSet和一个布尔标志来指示功能是否启用。
    public static HashSet blockedParams = new HashSet();
    /**
     * Stays false until initialize finds at least one blocked name, and while it is false
     * removeBlockedParams leaves bundles untouched.
     */
    public static boolean enabled;

    public static final EventParamFilter INSTANCE = new EventParamFilter();


    /**
     * 初始化：获取被阻止的参数列表，列表非空时启用过滤。
     */
    public static final void initialize() {
        if (CrashShieldHandler.isObjectCrashing(EventParamFilter.class)) {
            return;
        }
        try {
            // Once enabled is true, later calls skip the fetch, so a non-empty list is loaded at
            // most once. An empty result leaves enabled false, and the next call fetches again.
            if (!enabled) {
                INSTANCE.fetchBlockedParams();
                enabled = !blockedParams.isEmpty();
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, EventParamFilter.class);
        }
    }

    /**
     * 这个方法从一个Bundle中移除参数。如果启用了参数过滤功能并且Bundle不为空，则遍历blocked的参数列表并从Bundle中移除相应的键值对。
     */
    public static final void removeBlockedParams(Bundle bundle) {
        if (CrashShieldHandler.isObjectCrashing(EventParamFilter.class)) {
            return;
        }
        try {
            //当布尔值enabled为True(开启状态)并且参数不为空,进行后面的移除操作
            if (enabled) {
                if (bundle != null) {
                    Iterator it = blockedParams.iterator();
                    //遍历blockedParams中的键名并删除bundle中的对应数据
                    while (it.hasNext()) {
                        // Removing a key the bundle does not contain has no effect, so the loop
                        // runs over every blocked name without checking whether it is present.
                        bundle.remove((String) it.next());
                    }
                }
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, EventParamFilter.class);
        }
    }

    /**
     * 从应用设置中获取被阻止的参数列表，并将其存储到blockedParams集合中
     */
    public final void fetchBlockedParams() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            com.facebook.internal.FetchedAppSettings fetchedApplicationData = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false);
            // When no settings come back, blockedParams keeps whatever it held before.
            if (fetchedApplicationData != null) {
                blockedParams = parseParams(fetchedApplicationData.getBannedParams());
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }


    //parseParams是解析参数的。这个方法使用h_2类的m方法尝试将JSONArray解析为HashSet<String>。如果解析失败，则返回一个空的HashSet。
    public final HashSet parseParams(JSONArray jSONArray) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }
        try {
            HashSet hashSet;
            try {
                // A null result and any Exception from the conversion both become an empty set, so
                // this method returns null only from its crash-shield branches.
                hashSet = Utility.convertJSONArrayToHashSet(jSONArray);
                if (hashSet == null) {
                    hashSet = new HashSet();
                }
            } catch (Exception e) {
                hashSet = new HashSet();
            }
            return hashSet;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return null;
        }
    }

}
