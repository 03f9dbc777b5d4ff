package workingmvp;

/**
 * The working screen's presenter, as the screen's module binds it (EmailTemplateOptions).
 */
public interface WorkingListPresenter {
}
