/*
 * Orders sign-in Scope objects by their scope URI strings with String.compareTo, which gives a
 * case-sensitive lexicographic order; the shared BY_SCOPE_URI instance uses order 0.
 */
package signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator BY_SCOPE_URI = new ScopeComparator(0);
    public final int order;

    public ScopeComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both branches compare in the same way, and order 0 only adds the CREATOR read. Arguments
        // that are not Scope objects fail with ClassCastException.
        switch (this.order) {
            case 0: {
                Scope scope = (Scope) first;
                Scope other = (Scope) second;
                // reading CREATOR loads the GoogleSignInAccount class
                Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
                return scope.getScopeUri().compareTo(other.getScopeUri());
            }
            default: {
                Scope scope = (Scope) first;
                Scope other = (Scope) second;
                return scope.getScopeUri().compareTo(other.getScopeUri());
            }
        }
    }
}
