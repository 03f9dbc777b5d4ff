/*
 * Two collaborator actions, each printed by toString as its lowercase text, put or delete.
 */
package com.zendesk.api2.model.user;

public enum CollaboratorAction {

    PUT("put"), DELETE("delete");

    private final String value;

    CollaboratorAction(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
