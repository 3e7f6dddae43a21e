/* Stand-in for a Facebook SDK crash/ANR report read from a file: the report's JSON text. */
package com.facebook.internal.instrument;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class InstrumentData implements Comparable<InstrumentData> {
    private final File file;
    private final String json;

    private InstrumentData(File file, String json) {
        this.file = file;
        this.json = json;
    }

    public boolean isValid() {
        return json != null;
    }

    @Override
    public int compareTo(InstrumentData other) {
        return Long.compare(other.file.lastModified(), file.lastModified());
    }

    public void clear() {
        file.delete();
    }

    @Override
    public String toString() {
        return json;
    }

    public static final class Builder {
        public static InstrumentData load(File file) {
            try {
                return new InstrumentData(file, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                return new InstrumentData(file, null);
            }
        }
    }
}
