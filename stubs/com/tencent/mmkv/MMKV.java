/* Stand-in for Tencent MMKV (its libmmkv.so does not load on a JVM): a typed key-value map per id,
 * kept in memory and written through to <filesDir>/mmkv/<id> on every change. Parcelables are
 * stored marshalled from a Parcel and read back through the class's CREATOR. A decode of a key that
 * holds another type gives the default. */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike MMKV, which maps its file into memory and appends each change, every put here rewrites
 * the whole file while it holds the instance lock.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** A marshalled Parcelable. */
    private static final class Parcelled {
        final byte[] data;

        Parcelled(byte[] data) {
            this.data = data;
        }
    }

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Sets the root folder to <filesDir>/mmkv and returns its path. */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        synchronized (instances) {
            if (!root.equals(rootDir)) {
                instances.clear();
                rootDir = root;
            }
        }
        return root.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(DEFAULT_ID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, DEFAULT_ID));
                instances.put(DEFAULT_ID, kv);
            }
            return kv;
        }
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, new Parcelled(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
    }

    // ---- decode ----

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer || v instanceof Long ? ((Number) v).intValue() : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer || v instanceof Long ? ((Number) v).longValue() : defaultValue;
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        Object v = values.get(key);
        return v instanceof Float || v instanceof Double ? ((Number) v).floatValue() : defaultValue;
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        Object v = values.get(key);
        return v instanceof Float || v instanceof Double ? ((Number) v).doubleValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = values.get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        Object v;
        synchronized (this) {
            v = values.get(key);
        }
        if (!(v instanceof Parcelled) || tClass == null) {
            return defaultValue;
        }
        byte[] data = ((Parcelled) v).data;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            T value = creator.createFromParcel(parcel);
            return value != null ? value : defaultValue;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    // ---- remove ----

    public void removeValueForKey(String key) {
        put(key, null);
    }

    public synchronized void removeValuesForKeys(String[] arrKeys) {
        for (String key : arrKeys) {
            values.remove(key);
        }
        save();
    }

    // ---- SharedPreferences-style ----

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    // ---- storage ----

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    /**
     * The file holds the entry count, then for each entry a length-prefixed UTF-8 key, a
     * one-letter type tag and the value; this is not MMKV's own file format, so the real library
     * cannot read these files.
     */
    private boolean save() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                writeBytes(out, e.getKey().getBytes(StandardCharsets.UTF_8));
                Object v = e.getValue();
                if (v instanceof Boolean) {
                    out.writeByte('Z');
                    out.writeBoolean((Boolean) v);
                } else if (v instanceof Integer) {
                    out.writeByte('I');
                    out.writeInt((Integer) v);
                } else if (v instanceof Long) {
                    out.writeByte('J');
                    out.writeLong((Long) v);
                } else if (v instanceof Float) {
                    out.writeByte('F');
                    out.writeFloat((Float) v);
                } else if (v instanceof Double) {
                    out.writeByte('D');
                    out.writeDouble((Double) v);
                } else if (v instanceof String) {
                    out.writeByte('S');
                    writeBytes(out, ((String) v).getBytes(StandardCharsets.UTF_8));
                } else if (v instanceof byte[]) {
                    out.writeByte('B');
                    writeBytes(out, (byte[]) v);
                } else {
                    out.writeByte('P');
                    writeBytes(out, ((Parcelled) v).data);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            for (int n = in.readInt(), i = 0; i < n; i++) {
                String key = new String(readBytes(in), StandardCharsets.UTF_8);
                int tag = in.readByte();
                Object v;
                switch (tag) {
                    case 'Z': v = in.readBoolean(); break;
                    case 'I': v = in.readInt(); break;
                    case 'J': v = in.readLong(); break;
                    case 'F': v = in.readFloat(); break;
                    case 'D': v = in.readDouble(); break;
                    case 'S': v = new String(readBytes(in), StandardCharsets.UTF_8); break;
                    case 'B': v = readBytes(in); break;
                    default: v = new Parcelled(readBytes(in)); break;
                }
                values.put(key, v);
            }
        } catch (IOException e) {
            values.clear(); // a damaged file starts empty
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] data) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return data;
    }
}
