/*
 * Item and invitee mutations that ActionCallback triggers from user selections.
 */
package appointments;

import android.net.Uri;

import com.selratia.base.smartlists.HybridUri;

public interface ContextItemActions {

    /**
     * Adding takes a URI, email and display name. Removal is keyed by URI alone.
     */
    void addInvitee(Uri entityUri, String emailAddress, String displayName);

    void removeInvitee(Uri relatedEntity);

    void removeContextItem(HybridUri uri);
}
