package app.entity.counts;

/**
 * The smart links presenter as the screen's module binds it.
 */
public interface SmartLinksPresenterContract {
}
