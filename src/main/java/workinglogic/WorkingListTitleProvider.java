package workinglogic;

/**
 * Gives the working screen's header title (the screen's module binds HeaderSelector to it).
 */
public interface WorkingListTitleProvider {
}
