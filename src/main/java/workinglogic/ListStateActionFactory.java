package workinglogic;

/**
 * The working screen's list state action resolver, as its module binds it.
 */
public final class ListStateActionFactory implements ListStateActionResolver {
}
