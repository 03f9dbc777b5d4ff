package animation.listeners;

/**
 * Object search provider of the online lead conversion. It holds no state; the search it sets up
 * for the converted object is built in ConversionResponseHandler.
 */
public final class ViewUtils {
}
