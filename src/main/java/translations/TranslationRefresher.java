package translations;

/**
 * Refreshes the translated names stored on this device.
 */
public interface TranslationRefresher {
    void refresh();
}
