/* Stand-in for the dtf face-verification SDK's OCR/verify callback that the app implements. */
package com.dtf.face.verify;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.OSSConfig;

public interface IOcrResultCallback {
    void init();

    void updateFrontBitmap(byte[] bytes);

    void updateBackBitmap(byte[] bytes);

    void updateOcrInfo(String name, String num);

    boolean needUseOss();

    OSSConfig getOSSConfig();

    void sendResAndExit(String tokenId);

    Class getFaceVerifyClazz();

    IDTUIListener getUiCustomListener();
}
