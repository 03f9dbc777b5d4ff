package app.accounts

/**
 * An update to a contact's account: each entry carries the value it stands for, which
 * DispatchingFunction kind 5 reads out of the selected keys.
 */
interface AccountUpdate {
    interface Entry {
        val payload: Any?
    }
}
