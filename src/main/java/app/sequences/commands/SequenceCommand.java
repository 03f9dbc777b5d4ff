/*
 * Same shape as Command but a separate type; an implementation of one cannot be passed as the
 * other.
 */
package app.sequences.commands;

public interface SequenceCommand {
    void execute();
}
