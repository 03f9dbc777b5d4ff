package app.workinglist;

/**
 * Marker for the working-list operations serializer that the modules bind and WorkingListSaver receives.
 */
public interface PipelineHolder {
}
