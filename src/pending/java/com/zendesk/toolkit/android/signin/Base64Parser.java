package com.zendesk.toolkit.android.signin;

import iw.e_2;
import iw.e_2$b;
import iw.f_2;
import iw.i_2;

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
        e_2 base64FilterSource = new e_2();
        base64FilterSource.n0(i_2.a_2.a(content));
        ObjectInputStream ois = new ObjectInputStream(new e_2$b(base64FilterSource));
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
        e_2 base64FilterSink = new e_2();

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new f_2(base64FilterSink));
            oos.writeObject(object);
            oos.close();
            return base64FilterSink.j(base64FilterSink.n).c();
        } finally {
            if (oos != null) {
                oos.close();
            }
        }
    }
}
