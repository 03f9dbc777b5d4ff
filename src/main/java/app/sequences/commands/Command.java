/*
 * Contract for an action run once through execute, with no result.
 */
package app.sequences.commands;

public interface Command {
    void execute();
}
