/*
 * Its static initializer creates the rm.a_2 named "Auth.PROXY_API" with f_2 and a fresh key.
 */
package lm;

public final class b_2 {
    public static final rm.a_2<c_2> a;

    static {
        rm.a_2.g_2 key = new rm.a_2.g_2<>();
        f_2 builder = new f_2();
        a = new rm.a_2<>("Auth.PROXY_API", builder, key);
    }
}
