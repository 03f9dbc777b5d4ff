package events;

/**
 * An event that a view component publishes; BaseViewComponent exposes its events stream under
 * this type.
 */
public interface ViewEvent {
}
