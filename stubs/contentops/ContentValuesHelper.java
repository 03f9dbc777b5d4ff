// Stands in for the bundled content-operations library's ContentValues writer (written from its callers).
package contentops;

import android.content.ContentValues;

public final class ContentValuesHelper {
    private ContentValuesHelper() {
    }

    public static void put(ContentValues values, Object value, String key) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Short) {
            values.put(key, (Short) value);
        } else if (value instanceof Byte) {
            values.put(key, (Byte) value);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else {
            values.put(key, value.toString());
        }
    }

    public static void putValue(ContentValues values, Object value, String key) {
        put(values, value, key);
    }

    public static void putNullable(ContentValues values, Object value, String key) {
        put(values, value, key);
    }
}
