/*
 * Describes one change to a collaborator: an action paired with either a numeric user id or an
 * email, optionally with a name. The id constructor stores the id as text, and getUserId parses it
 * back to a number.
 */
package com.zendesk.api2.model.user;

public class CollaboratorChange {

    private String      userId;
    private CollaboratorAction action;
    private String      userEmail;
    private String      userName;

    /**
     * Calls toString on the id, so a null id fails here with NullPointerException.
     */
    public CollaboratorChange(Long userId, CollaboratorAction action) {
        this.userId = userId.toString();
        this.action = action;
    }

    public CollaboratorChange(String userEmail, CollaboratorAction action) {
        this.userEmail = userEmail;
        this.action = action;
    }

    public CollaboratorChange(String userEmail, String userName, CollaboratorAction action) {
        this.userEmail = userEmail;
        this.userName = userName;
        this.action = action;
    }

    public CollaboratorAction getAction() {
        return action;
    }

    public String getUserEmail() {
        return userEmail;
    }

    /**
     * Returns -1 when the stored text does not parse. The email constructors leave userId null,
     * and Long.parseLong(null) throws NumberFormatException, so they also give -1.
     */
    public Long getUserId() {
        Long id = -1L;
        try{
            id = Long.parseLong(userId);
        }
        catch (NumberFormatException e){
            // ignore
        }
        return  id;
    }

    public String getUserName() {
        return userName;
    }
}
