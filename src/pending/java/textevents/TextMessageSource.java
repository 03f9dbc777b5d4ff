package textevents;

/**
 * Where a text message flow was started from; Base is the app's own texting screens.
 */
public enum TextMessageSource {
    Base
}
