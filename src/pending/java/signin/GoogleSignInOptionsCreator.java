/*
 * Rebuilds GoogleSignInOptions from a safe-parcel encoded Parcel. It reads headed fields up to end
 * into locals and calls the ten-argument constructor in id order, and fields that are not present
 * keep null, 0 or false.
 */
package signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.q(parcel);
        ArrayList scopes = null;
        Account account = null;
        String stringField7 = null;
        String stringField8 = null;
        ArrayList extensions = null;
        String stringField10 = null;
        int intField1 = 0;
        boolean flagField4 = false;
        boolean flagField5 = false;
        boolean flagField6 = false;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits as the field id; id 4, for
            // instance, fills flagField4 through SafeParcelReader.h.
            switch((char)header) {
                case 1:
                    intField1 = SafeParcelReader.m(parcel, header);
                    break;
                case 2:
                    // Id 2 is a Scope list and id 9 is a list of sign-in option extensions, each
                    // built with its type's CREATOR; id 3 is an Account.
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    flagField4 = SafeParcelReader.h(parcel, header);
                    break;
                case 5:
                    flagField5 = SafeParcelReader.h(parcel, header);
                    break;
                case 6:
                    flagField6 = SafeParcelReader.h(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    break;
                // Unrecognised ids go to SafeParcelReader.p, so only ids 1 to 10 reach the
                // constructor.
                default:
                    SafeParcelReader.p(parcel, header);
            }
        }

        // SafeParcelReader.g receives the same end value after the loop, before the options object
        // is built.
        SafeParcelReader.g(parcel, end);
        return new GoogleSignInOptions(intField1, scopes, account, flagField4, flagField5, flagField6, stringField7, stringField8, extensions, stringField10);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed as GoogleSignInOptions so that arrays built by the framework hold the right
        // element type.
        return new GoogleSignInOptions[size];
    }
}
