package app.session;

/**
 * Ends the user session.
 */
public interface LogoutAction {
    /**
     * Logout the current user, clearing the session tracked inside accounts.
     */
    void perform();
}
