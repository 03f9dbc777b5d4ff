/*
 * Contract for turning a single filter UI part identifier into a string key and back, and for
 * listing the keys stored in a Bundle.
 */
package filter.ui;

import android.os.Bundle;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import java.util.List;

public interface PartIdentifierCodec {
    SingleFilterUiPartIdentifier fromKey(String str);

    List<String> keysFromBundle(Bundle bundle);

    String toKey(SingleFilterUiPartIdentifier singleFilterUiPartIdentifier);
}
