package signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

/**
 * 根据当前的 UI 模式（例如，明亮或夜晚模式）和一个基础的 Key 来生成缓存签名。
 */
public final class UiModeSignature implements Key {
    /**
     * When built by fromContext this holds only the night-mode bits, for example 0x20 for night or
     * 0x10 for day.
     */
    public final int uiMode; //存储着当前的 UI 模式（如夜晚模式 UI_MODE_NIGHT_YES 和明亮模式 UI_MODE_NIGHT_NO）的标识
    public final Key delegate;

    //初始化 uiMode 和 delegate 成员变量。
    public UiModeSignature(int uiMode, Key delegate) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    /**
     * 静态方法，用于从提供的 Context 创建 UiModeSignature 实例。
     */
    public static Key fromContext(Context context) {
        Key appVersionSignature = AppVersionSignature.getSignature(context);
        //通过 context.getResources().getConfiguration().uiMode 获取当前的 UI 模式。它与 0x30 进行位与操作，只保留 UI 模式相关的位。
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, appVersionSignature);
    }

    /**
     * updateDiskCacheKey(MessageDigest messageDigest) 方法用于更新消息摘要，包括基础签名和 UI 模式标识。
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Order matters: the delegate's bytes go first, then the mode as 4 big-endian bytes.
        // Swapping them changes every digest.
        delegate.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
    }

    /**
     * equals(Object o) 方法用于比较两个 UiModeSignature 对象是否相等。
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            // Must stay consistent with hashCode, since both depend only on uiMode and delegate.
            return uiMode == other.uiMode && delegate.equals(other.delegate);
        }
        return false;
    }

    /**
     * 哈希代码是通过 Util.hashCode(delegate, uiMode) 方法计算得到的。
     */
    @Override
    public int hashCode() {
        return Util.hashCode(delegate, uiMode);
    }
}
