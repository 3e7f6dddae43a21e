/*
 * Holds three static, mutable, process-wide collections, plus a session lookup that always returns
 * null, so callers must cope with having no session.
 */
package app.session;

import com.selraren.business.manager.data.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SessionRegistry {
    public static final HashMap cacheMap = new HashMap<>(0);
    public static final List pendingList = new ArrayList<>();
    public static final List listenerList = new ArrayList<>();

    public static UserInfoManager getCurrentSession() {
        return null;
    }
}
