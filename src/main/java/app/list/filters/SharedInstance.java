/*
 * Class whose only member is its single shared static instance.
 */
package app.list.filters;

public final class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();
}
