package signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * 实现了 Key 接口。这个类主要用于创建一个基于对象的唯一键，以便在缓存、签名等场景中使用。
 */
public final class ObjectKey implements Key {
    public final Object object;

    //构造函数接受一个 Object 类型的参数 object，并将其赋值给成员变量 object。
    public ObjectKey(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    /**
     * updateDiskCacheKey(MessageDigest messageDigest) 方法是实现 Key 接口的方法。它的作用是更新给定的 MessageDigest 对象，以便对该对象进行摘要计算。
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest comes from toString, while equals and hashCode use the object itself, so
        // wrapped objects should keep them consistent. For example, the String "42" digests as its
        // own characters.
        messageDigest.update(object.toString().getBytes(Key.CHARSET)); //获取对象的字符串表示形式并将其转换为字节数组，然后使用给定的 MessageDigest 对象更新摘要计算。
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) other;
            return object.equals(objectKey.object);
        }
        return false;
    }

    //hashCode() 方法重写了 Object 类的 hashCode() 方法，用于计算对象的哈希码。在 ObjectKey 类中，hashCode() 方法返回成员变量 object 的哈希码。
    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
