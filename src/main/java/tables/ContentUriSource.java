package tables;

import android.net.Uri;

/** A table reached through a content URI of the provider. */
public interface ContentUriSource {
    Uri contentUri();
}
