/* Stand-in for the dtf face-verification SDK's work manager (the native face SDK can't run here): keeps the state, the captured data and the result it is given. */
package face;

import com.dtf.face.WorkState;
import com.dtf.face.network.model.OCRInfo;

public class FaceWorkManager {
    private static final FaceWorkManager INSTANCE = new FaceWorkManager();

    public static class VerifyData {
        public byte[] frontBitmap;
        public byte[] backBitmap;
        public OCRInfo ocrInfo;
    }

    public final VerifyData verifyData = new VerifyData();
    private WorkState workState;
    private String resultToken;

    public static FaceWorkManager getInstance() {
        return INSTANCE;
    }

    public void setWorkState(WorkState workState) {
        this.workState = workState;
    }

    public void sendResAndExit(String tokenId, String message) {
        resultToken = tokenId;
    }
}
