package workinglogic;

/**
 * Source the working screen asks to decide how the edit icon shows the current list's filters.
 */
public interface EditIconResolver {
}
