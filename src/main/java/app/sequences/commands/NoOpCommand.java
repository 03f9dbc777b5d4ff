/*
 * Command whose execute does nothing, for places that need a Command.
 */
package app.sequences.commands;

public final class NoOpCommand implements Command {
    @Override // app.sequences.commands.Command
    public final void execute() {
    }
}
