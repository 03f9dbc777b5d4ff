package workinglogic;

/**
 * Resolves the action that a working list's state calls for, as the working screen's module binds it.
 */
public interface ListStateActionResolver {
}
