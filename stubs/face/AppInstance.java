/* Stand-in for the dtf face-verification SDK's app singleton (the native face SDK can't run here): keeps the context and the options it is given. */
package face;

import android.content.Context;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.OSSConfig;

public class AppInstance {
    private static final AppInstance INSTANCE = new AppInstance();

    private Context context;
    private boolean landscape;
    private OSSConfig ossConfig;
    private IDTUIListener uiCustomListener;

    public static AppInstance getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean needUseOss() {
        return ossConfig != null;
    }

    public OSSConfig getOssConfig() {
        return ossConfig;
    }

    public IDTUIListener getUiCustomListener() {
        return uiCustomListener;
    }
}
