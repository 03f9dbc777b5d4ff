package textevents;

/**
 * Where a text message screen was opened from, as the compose event reports it ("Launched With").
 */
public enum TextMessageSource {
    Base
}
