package filtering.ui;

/**
 * Callbacks for action button clicks and for screen entry, implemented by ActionButtonPresenter.
 */
public interface ActionButtonListener {
    void onActionButtonClicked(ActionButtonMode actionButtonMode);

    void onScreenEntered();
}
