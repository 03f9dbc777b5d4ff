/*
 * Pairs a URI with a list of phone numbers in final fields; the constructor rejects a null for
 * either, and equality, hashing and the text form all cover both fields.
 */
package conversation;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class CallableNumbersData {

    public final Uri uri;
    public final List<String> phoneNumbers;

    public CallableNumbersData(@NotNull Uri uri, @NotNull List<String> phoneNumbers) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(phoneNumbers, "phoneNumbers");
        this.uri = uri;
        this.phoneNumbers = phoneNumbers;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CallableNumbersData)) {
            return false;
        } else {
            CallableNumbersData that = (CallableNumbersData)other;
            if(!Intrinsics.areEqual(uri, that.uri)) {
                return false;
            } else {
                return Intrinsics.areEqual(phoneNumbers, that.phoneNumbers);
            }
        }
    }

    public final int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike; a uri hash of 2 and a
        // list hash of 5 give 5 + 2 * 31 = 67.
        return phoneNumbers.hashCode() + uri.hashCode() * 31;
    }

    public final String toString() {
        // Prints as CallableNumbersData(uri=..., phoneNumbers=...) and closes with a parenthesis
        // after the list.
        return Builders.appendWithSuffix(new StringBuilder("CallableNumbersData(uri=").append(uri).append(", phoneNumbers="), phoneNumbers, ')');
    }
}
