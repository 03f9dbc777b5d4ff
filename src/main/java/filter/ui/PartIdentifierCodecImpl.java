/*
 * Encodes a part identifier as its UI type name, a space, then its id, and decodes by splitting on
 * spaces. keysFromBundle cuts each Bundle key down to its first two space-separated tokens.
 */
package filter.ui;

import android.os.Bundle;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.filter3.FilterUiType;

public final class PartIdentifierCodecImpl implements PartIdentifierCodec {
    @Override // filter.ui.PartIdentifierCodec
    public final String toKey(SingleFilterUiPartIdentifier singleFilterUiPartIdentifier) {
        Intrinsics.checkNotNullParameter(singleFilterUiPartIdentifier, "singleFilterUiPartIdentifier");
        // Type FIXED_DATE_RANGE_UI with id "due" gives the key "FIXED_DATE_RANGE_UI due".
        return singleFilterUiPartIdentifier.getType().name() + " " + singleFilterUiPartIdentifier.getId();
    }

    @Override // filter.ui.PartIdentifierCodec
    public final SingleFilterUiPartIdentifier fromKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A limit of 0 means no split limit, so "WITH_WITHOUT_VALUE_UI a b" decodes to id "a" and
        // the rest is dropped. A key without a space throws on get(1), and an unknown type name
        // makes valueOf throw IllegalArgumentException.
        List list = StringsKt.split(key, new String[]{" "}, false, 0);
        String s = (String) list.get(0);
        String s1 = (String) list.get(1);
        return new SingleFilterUiPartIdentifier(FilterUiType.valueOf(s), s1);
    }

    @Override // filter.ui.PartIdentifierCodec
    public final List<String> keysFromBundle(Bundle bundle) {
        // Key order follows the Bundle's keySet iteration.
        Iterable iterable = bundle.keySet();
        Intrinsics.checkNotNullExpressionValue(iterable, "keySet(...)");
        ArrayList splitKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String s : (Iterable<String>) iterable) {
            Intrinsics.checkNotNull(s);
            splitKeys.add(StringsKt.split(s, new String[]{" "}, false, 0));
        }
        ArrayList rebuiltKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(splitKeys, 10));
        for (List keyTokens : (ArrayList<List>) splitKeys) {
            // Rejoins only the first two tokens, so keys with extra words are shortened, and a key
            // without a space throws IndexOutOfBoundsException.
            rebuiltKeys.add((String) keyTokens.get(0) + " " + (String) keyTokens.get(1));
        }
        return CollectionsKt.toList(rebuiltKeys);
    }
}
