/*
 * Maps a phone number to the HybridEntity it belongs to.
 */
package app.calloverlay;

public interface PhoneEntityResolver {
    HybridEntity findEntityByPhoneNumber(String phoneNumber);
}
