/* Stand-in for the Flutter loader (no Flutter engine here): maps an app asset to its key inside the flutter_assets folder. */
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
    public void startInitialization(Context applicationContext) {
    }

    public String getLookupKeyForAsset(String asset) {
        return "flutter_assets/" + asset;
    }
}
