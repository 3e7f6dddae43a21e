package signature;

import java.security.MessageDigest;

/**
 * 一个空的实现，它不添加任何数据到给定的 MessageDigest 中。
 */
public final class EmptySignature implements u3.b_2 {
    /**
     * equals is not overridden, so equality is identity; share this instance to keep keys
     * comparable.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * b(MessageDigest messageDigest) 方法是 u3.b_2 接口中定义的方法，这里的实现是空的，不做任何操作。
     */
    @Override
    public void b(MessageDigest messageDigest) {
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
