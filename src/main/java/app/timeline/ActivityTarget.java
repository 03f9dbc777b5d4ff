/*
 * Contract for an entry that names a participant action, a display name and a Uri.
 */
package app.timeline;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public interface ActivityTarget {

    ProviderContract.ParticipantAction getAction();

    String getName();

    Uri getUri();
}
