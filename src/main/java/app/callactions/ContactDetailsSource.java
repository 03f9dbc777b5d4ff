/*
 * Groups the collaborators that supply the loader's contact-driven inputs: an update-request
 * watcher, a contact details provider and a consent-state model.
 */
package app.callactions;

import app.consent.MapsConsentStateModel;

import app.map.minimap.IntentUpdateWatcher;
import app.maps.consent2.SettingsStream;

import com.selratia.base.ui.details.ContactDetailsProvider;

public final class ContactDetailsSource {
    /**
     * Its observeUpdateRequested stream feeds the contact combiner.
     */
    public final IntentUpdateWatcher flag;
    public final ContactDetailsProvider details;
    public final MapsConsentStateModel services;

    public ContactDetailsSource(IntentUpdateWatcher flag, SettingsStream settings, ContactDetailsProvider details, MapsConsentStateModel services) {
        this.flag = flag;
        this.details = details;
        this.services = services;
    }
}
