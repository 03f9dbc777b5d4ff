/*
 * PipelineHolder implementation that declares no members of its own.
 */
package app.workinglist;

public final class NoOpWorkingListProcessor implements PipelineHolder {
}
