/*
 * Holds DEFAULT_FLAGS, an int set to zero in the static initializer.
 */
package app.adid;

public final class ServiceConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        ServiceConstants.class.getClassLoader();
    }
}
