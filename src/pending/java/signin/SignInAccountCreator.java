/*
 * Rebuilds a SignInAccount from a safe-parcel encoded Parcel, reading only field ids 4, 7 and 8
 * and passing them to the constructor in that order.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.q(parcel);
        GoogleSignInAccount googleAccount = null;
        // Both string fields default to the empty string rather than null, so a missing id 4 or 8
        // still yields a non-null value; the account defaults to null.
        String stringField4 = "";
        String stringField8 = stringField4;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            // The char cast takes the low 16 bits of the header as the id. Id 7 is a nested
            // GoogleSignInAccount, and any other unlisted id is handed to SafeParcelReader.p.
            if (fieldId != 4) {
                if (fieldId != 7) {
                    if (fieldId != 8) {
                        SafeParcelReader.p(parcel, header);
                    } else {
                        stringField8 = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    googleAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                }
            } else {
                stringField4 = SafeParcelReader.createString(parcel, header);
            }
        }

        SafeParcelReader.g(parcel, end);
        return new SignInAccount(stringField4, googleAccount, stringField8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
