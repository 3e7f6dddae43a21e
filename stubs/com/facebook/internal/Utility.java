/* Stand-in for the Facebook SDK's internal utilities used by the copied analytics code. */
package com.facebook.internal;

import java.util.HashSet;

import org.json.JSONArray;

public final class Utility {
    public static HashSet<String> convertJSONArrayToHashSet(JSONArray jsonArray) {
        if (jsonArray == null) return null;
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < jsonArray.length(); i++) set.add(jsonArray.optString(i));
        return set;
    }
}
