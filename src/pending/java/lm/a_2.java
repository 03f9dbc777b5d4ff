/*
 * Its static initializer builds the rm.a_2 named "Auth.GOOGLE_SIGN_IN_API" with e_2 and key c,
 * plus a nm.e_2 instance. The nested deprecated a_3 holds a boolean m and a String n. Its shared
 * default o has m false and n null.
 */
package lm;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;

public final class a_2 {
    public static final rm.a_2.g_2 c;
    public static final rm.a_2<GoogleSignInOptions> a;
    public static final nm.e_2 b;

    static {
        new rm.a_2.g_2<>();
        c = new rm.a_2.g_2<>();
        new d_2();
        e_2 signInBuilder = new e_2();
        // Reading b_2.a forces b_2's static initializer, which builds "Auth.PROXY_API", to run
        // before a is created.
        rm.a_2<c_2> proxyApi = b_2.a;
        a = new rm.a_2<>("Auth.GOOGLE_SIGN_IN_API", signInBuilder, c);
        b = new nm.e_2();
    }

    @Deprecated
    public static final class a_3 implements rm.a_2.d_2 {
        public static final a_2.a_3 o;
        public final boolean m;
        public final String n;

        static {
            a_4 builder = new a_4();
            // a is a boxed Boolean that the constructor unboxes into m, so it must be set before
            // building or construction throws NullPointerException; b may stay null.
            builder.a = Boolean.FALSE;
            o = new a_2.a_3(builder);
        }

        public a_3(a_4 builder) {
            m = builder.a;
            n = builder.b;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof a_2.a_3)) {
                return false;
            }
            a_2.a_3 other = (a_2.a_3) obj;
            other.getClass();
            // Equality rests on m and n, compared null-safely for n.
            return um.e_2.a(null, null) && m == other.m && um.e_2.a(n, other.n);
        }

        @Override
        public final int hashCode() {
            // Hashes the same slots equals inspects, so equal objects hash alike. o hashes as
            // Arrays.hashCode of {null, false, null}.
            return Arrays.hashCode(new Object[]{null, Boolean.valueOf(m), n});
        }

        @Deprecated
        public static final class a_4 {
            public Boolean a;
            public String b;
        }
    }
}
