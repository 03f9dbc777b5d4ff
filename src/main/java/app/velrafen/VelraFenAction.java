/*
 * Two actions, edit or insert, passed as one value.
 */
package app.velrafen;

public enum VelraFenAction {
    EDIT,
    INSERT
}
