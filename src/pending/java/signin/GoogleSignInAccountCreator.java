/*
 * Rebuilds a GoogleSignInAccount from a safe-parcel encoded Parcel. It reads headed fields until
 * the position reaches end, fills one local per known field id, and passes all twelve locals to
 * the constructor in id order. Fields absent from the parcel keep their defaults of null, 0 or 0L,
 * so a shorter encoding still builds an account.
 */
package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.q(parcel);
        int intField1 = 0;
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        Uri uriField6 = null;
        String stringField7 = null;
        String stringField9 = null;
        ArrayList scopes = null;
        String stringField11 = null;
        String stringField12 = null;

        long longField8 = 0L;
        // Reading continues while the parcel position is below end, and each pass starts by
        // reading one int header.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so a header whose
            // low half is 6 selects the Uri read through Uri.CREATOR.
            switch((char)header) {
                case 1:
                    intField1 = SafeParcelReader.m(parcel, header);
                    break;
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    uriField6 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    longField8 = SafeParcelReader.n(parcel, header);
                    break;
                case 9:
                    stringField9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    // Id 10 is a typed list of Scope objects built with Scope.CREATOR. Ids 2 to 5,
                    // 7, 9, 11 and 12 are strings, id 1 is an int and id 8 is a long.
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    stringField11 = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    stringField12 = SafeParcelReader.createString(parcel, header);
                    break;
                // Any other id, including 0, is handed with its header to SafeParcelReader.p, and
                // the known fields are left untouched.
                default:
                    SafeParcelReader.p(parcel, header);
            }
        }

        SafeParcelReader.g(parcel, end);
        return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uriField6, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed for GoogleSignInAccount elements, so arrays built by the Parcelable machinery hold
        // the right element type.
        return new GoogleSignInAccount[size];
    }
}
