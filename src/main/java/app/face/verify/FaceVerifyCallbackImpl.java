/*
 * Implements the face-verification SDK's callback interface by routing each call to one of two app
 * singletons. Captured images and OCR results go into FaceWorkManager's shared verifyData. OSS
 * settings, screen orientation and the UI listener come from AppInstance. Each update overwrites
 * the previous value rather than accumulating.
 */
package app.face.verify;

import com.dtf.face.WorkState;
import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.ui.ToygerLandActivity;
import com.dtf.face.ui.ToygerPortActivity;
import com.dtf.face.verify.IOcrResultCallback;

import face.AppInstance;
import face.FaceWorkManager;

/**
 * 人脸识别回调类
 */
public class FaceVerifyCallbackImpl implements IOcrResultCallback {

    @Override
    public void init() { // 初始化
        // Only the work state is reset here; verifyData keeps whatever earlier calls stored.
        FaceWorkManager.getInstance().setWorkState(WorkState.INIT);
    }

    @Override
    public void updateFrontBitmap(byte[] bytes) {
        FaceWorkManager.getInstance().verifyData.frontBitmap = bytes;
    }

    @Override
    public void updateBackBitmap(byte[] bytes) {
        FaceWorkManager.getInstance().verifyData.backBitmap = bytes;
    }

    @Override
    public void updateOcrInfo(String name, String num) {
        // A new OCRInfo replaces any earlier one rather than being merged with it.
        OCRInfo info = new OCRInfo();
        info.name = name;
        info.num = num;
        FaceWorkManager.getInstance().verifyData.ocrInfo = info;
    }

    @Override
    public boolean needUseOss() {
        return AppInstance.getInstance().needUseOss();
    }

    @Override
    public OSSConfig getOSSConfig() {
        return AppInstance.getInstance().getOssConfig();
    }

    @Override
    public void sendResAndExit(String tokenId) {
        FaceWorkManager.getInstance().sendResAndExit(tokenId, "");
    }

    @Override
    public Class getFaceVerifyClazz() {
        // Landscape mode uses the landscape verification screen
        return AppInstance.getInstance().isLandscape() ? ToygerLandActivity.class : ToygerPortActivity.class;
    }

    @Override
    public IDTUIListener getUiCustomListener() {
        return AppInstance.getInstance().getUiCustomListener();
    }


}
