/*
 * Reads and writes UserSystemTagArray as a JSON array of DistributionType code strings. It is
 * registered without nullSafe, so it handles nulls itself: a JSON null reads as
 * UserSystemTagArray.EMPTY, and a null value is written as an empty array. Neither null case
 * therefore round-trips back to null.
 */
package com.selratia.base.util.gson;

import com.selratia.base.users.UserSystemTagArray;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.enums.DistributionType;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class UserSystemTagArrayTypeAdapter extends TypeAdapter {
    public static final UserSystemTagArrayTypeAdapter INSTANCE = new UserSystemTagArrayTypeAdapter();

    private UserSystemTagArrayTypeAdapter() {
    }

    @Override
    public final Object read(JsonReader input) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        if (input.peek() == JsonToken.NULL) {
            input.nextNull();
            return UserSystemTagArray.EMPTY;
        }
        input.beginArray();
        ArrayList arrayList = new ArrayList();
        // The loop stops at the first token that is not a string. For an element such as a number
        // the loop ends early and endArray then throws IllegalStateException, so the array must
        // hold only strings.
        while (input.peek() == JsonToken.STRING) {
            DistributionType.DistributionTypeFinder distributionTypeFinder = DistributionType.Companion;
            String code = input.nextString();
            Intrinsics.checkNotNullExpressionValue(code, "nextString(...)");
            distributionTypeFinder.getClass();
            // A code that fromCode does not recognise yields null and is dropped. Reading [known,
            // unknown, known] keeps two tags in their original order, and writing them back emits
            // only those two codes.
            DistributionType fromCode = DistributionType.DistributionTypeFinder.fromCode(code);
            // unknown codes are skipped
            if (fromCode != null) {
                arrayList.add(fromCode);
            }
        }
        input.endArray();
        return new UserSystemTagArray(arrayList);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        UserSystemTagArray array = (UserSystemTagArray) value;
        Intrinsics.checkNotNullParameter(out, "out");
        if (array == null) {
            out.beginArray();
            out.endArray();
            return;
        }
        out.beginArray();
        Iterator<DistributionType> it = array.getTags().iterator();
        while (it.hasNext()) {
            // Each tag is written as its code, the same form fromCode accepts on read.
            out.value(it.next().getCode());
        }
        out.endArray();
    }
}
