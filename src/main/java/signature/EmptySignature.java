/*
 * Key that adds nothing to a digest, shared through the single INSTANCE. Since equals and hashCode
 * are not overridden, an instance equals only itself.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 一个空的实现，它不添加任何数据到给定的 MessageDigest 中。
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * updateDiskCacheKey(MessageDigest messageDigest) 方法是 Key 接口中定义的方法，这里的实现是空的，不做任何操作。
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
