package com.zendesk.toolkit.android.signin;

import okio.Buffer;
import okio.ByteString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Utility to parse deserialize an base64 string to an Object.
 */
final class Base64Parser {

    private Base64Parser() {
    }

    /**
     * Parse a base64 string to a object of a defined {@link Class}
     *
     * @param content base64 string
     * @param clazz   desired {@link Class}
     * @param <T>     the expected type of the desired object
     * @return the object built from the base64 string
     * @throws IOException            Any of the usual Input/Output related exceptions.
     * @throws ClassNotFoundException Class of a serialized object cannot be
     *                                found.
     * @throws ClassCastException     Class of a serialized object does not match expected type.
     */
    public static <T> T parseFromBase64(String content, Class<T> clazz) throws IOException, ClassNotFoundException, ClassCastException {
        Buffer base64FilterSource = new Buffer();
        base64FilterSource.write(ByteString.Companion.decodeBase64(content));
        ObjectInputStream ois = new ObjectInputStream(base64FilterSource.inputStream());
        Object object = ois.readObject();
        ois.close();
        return clazz.cast(object);
    }

    /**
     * Parse a object to a base64 stirng
     *
     * @param object which must implement {@link Serializable}
     * @return base64 string representing the object
     * @throws IOException Any of the usual Input/Output related exceptions.
     */
    public static String parseToBase64(Object object) throws IOException {
        Buffer base64FilterSink = new Buffer();

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(base64FilterSink.outputStream());
            oos.writeObject(object);
            oos.close();
            return base64FilterSink.readByteString(base64FilterSink.size()).base64();
        } finally {
            if (oos != null) {
                oos.close();
            }
        }
    }
}
