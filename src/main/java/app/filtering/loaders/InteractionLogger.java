package app.filtering.loaders;

/**
 * The filters screen's interaction logger. The screen only holds one; no line of the program calls
 * it, so it has no members (the screen reports its filter changes through GatheringReports).
 */
public final class InteractionLogger {
}
