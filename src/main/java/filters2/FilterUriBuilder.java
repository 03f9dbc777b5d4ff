package filters2;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.selratia.base.telderen.Operation;

/**
 * Puts a list's filter operations on a content uri, so the uri's loader queries them.
 */
public interface FilterUriBuilder {
    Uri appendFilters(Uri uri, ImmutableList<Operation> operations);
}
