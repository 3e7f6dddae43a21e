/* Stand-in for the dtf face-verification SDK's work manager (the native face SDK can't run here): keeps the state, the captured data and the result it is given;
 * gives the device data the server's verify start needs (getMetaInfos) and records a verification's start (verify), which opens the capture screen that the callback names. */
package face;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dtf.face.WorkState;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.verify.IOcrResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceWorkManager {
    private static final FaceWorkManager INSTANCE = new FaceWorkManager();
    private static final String SDK_VERSION = "stand-in-1.0";

    public static class VerifyData {
        public byte[] frontBitmap;
        public byte[] backBitmap;
        public OCRInfo ocrInfo;
    }

    public final VerifyData verifyData = new VerifyData();
    private WorkState workState;
    private String resultToken;
    private String certifyId;
    private IOcrResultCallback callback;

    public static FaceWorkManager getInstance() {
        return INSTANCE;
    }

    /** The device data (JSON) that the app sends to its server to start a verification. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("apdidToken", "").put("appName", context.getPackageName()).put("appVersion", "")
                    .put("bioMetaInfo", SDK_VERSION + ":" + Build.MODEL).put("deviceModel", Build.MODEL).put("deviceType", "android")
                    .put("osVersion", Build.VERSION.RELEASE).put("sdkVersion", SDK_VERSION).put("securityVersion", "")
                    .put("voiceSdkVersion", "").put("zimVer", SDK_VERSION).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the verification that the server issued as [certifyId]: the callback is told, then its capture screen opens. */
    public void verify(Context context, String certifyId, IOcrResultCallback callback) {
        this.certifyId = certifyId;
        this.callback = callback;
        callback.init();
        context.startActivity(new Intent(context, callback.getFaceVerifyClazz()).putExtra("certifyId", certifyId));
    }

    public String getCertifyId() {
        return certifyId;
    }

    public WorkState getWorkState() {
        return workState;
    }

    public void setWorkState(WorkState workState) {
        this.workState = workState;
    }

    public void sendResAndExit(String tokenId, String message) {
        resultToken = tokenId;
    }
}
