/*
 * One handler object serves as empty-view listener, RxJava consumer and RxJava 1 action for a
 * ContactsListFragment, with type choosing what accept does. accept either switches the empty view
 * to loading or forwards loaded entities, and call maps an AddAction to an insert screen or the
 * phone import activity.
 */
package app.contacts.details;

import android.content.Intent;

import fab.AddAction;

import rx.functions.Action1;

import com.selratia.base.quamelix.mvp.QuameLixActivity;
import com.selratia.base.ui.EmptyViewController;

import contacts2.ContactEntitiesResult;

import io.reactivex.functions.Consumer;

public final class ContactsActionHandler implements EmptyViewController.Listener, Consumer, Action1 {

    public final ContactsListFragment owner;
    /**
     * In accept, 2 switches the empty view to loading; any other value treats the argument as a
     * ContactEntitiesResult.
     */
    public final int type;

    public ContactsActionHandler(ContactsListFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.presenter.getClass();
    }

    @Override
    public void accept(Object contactEntitiesResult) {
        ContactsListFragment listFragment = owner;
        switch (type) {
            case 2:
                listFragment.emptyStateView.setLoading(true);
                return;
            default:
                listFragment.handleResult(((ContactEntitiesResult) contactEntitiesResult).entities);
                return;
        }
    }

    @Override
    public void call(Object addAction) {
        AddAction action = (AddAction) addAction;
        ContactsListFragment fragment = owner;
        switch (action) {
            case ADD_COMPANY:
                // true asks for a company insert screen, false for a contact insert screen.
                fragment.startInsertActivity(true);
                break;
            case ADD_CONTACT:
                fragment.startInsertActivity(false);
                break;
            case IMPORT_FROM_PHONE:
                fragment.startActivity(new Intent(fragment.requireActivity(), QuameLixActivity.class));
                break;
            // Generic add follows the request's type_filter extra: "person" opens contact insert,
            // "company" opens company insert, and anything else does nothing.
            case ADD:
                {
                    String typeFilter = fragment.requestIntent.getStringExtra("type_filter");
                    if ("person".equals(typeFilter)) {
                        fragment.startInsertActivity(false);
                        break;
                    }
                    if ("company".equals(typeFilter)) {
                        fragment.startInsertActivity(true);
                    }
                    break;
                }
            default:
                break;
        }
    }
}
