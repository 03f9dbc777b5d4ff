/*
 * Turns a list of contact view items into Epoxy models and reports contact clicks as actions on a
 * PublishSubject. setContacts stores the list and the multi-select flag, then requests a model
 * build. Epoxy then calls buildModels, which adds one model per item and gives each model a click
 * callback.
 */
package com.selratia.base.quamelix.mvp.view;

import com.airbnb.epoxy.EpoxyController;
import com.selratia.base.quamelix.mvp.QuameLixAction;

import obravia.QuameLixEpoxyModel;

import app.quamelix.state.AndroidContactViewItem;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.subjects.PublishSubject;

/**
 * Builds one ContactImporterItem per contact and sends clicks out as QuameLixAction events
 * on contactClicks.
 */
public final class QuameLixEpoxyController extends EpoxyController {
    /**
     * A PublishSubject delivers only to current subscribers, so clicks made before anyone
     * subscribes are lost.
     */
    private final PublishSubject<QuameLixAction> contactClicks = PublishSubject.create();
    /**
     * Starts empty, so a build before setContacts adds no models.
     */
    private List<AndroidContactViewItem> contacts = EmptyList.INSTANCE;
    private boolean isMultiSelectEnabled = true;

    @Override
    public void buildModels() {
        // Reads the fields as they stand at build time, so setContacts must assign both before
        // requesting the build.
        Iterator iterator = this.contacts.iterator();
        while (iterator.hasNext()) {
            AndroidContactViewItem item = (AndroidContactViewItem) iterator.next();
            final class OnContactClick extends Lambda implements Function1 {
                public OnContactClick() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    // The argument is taken as any Number and narrowed to a long id.
                    long id = ((Number) o).longValue();
                    QuameLixEpoxyController quameLixEpoxyController = QuameLixEpoxyController.this;
                    // In either mode a click emits ContactDeselected, which the reducer takes as a
                    // toggle: a selected contact is deselected, any other one selected.
                    QuameLixAction contactSelected = new QuameLixAction.ContactDeselected(id);
                    quameLixEpoxyController.getContactClicks().onNext(contactSelected);
                    return Unit.INSTANCE;
                }
            }
            // Every model gets the same multi-select flag, the one from the last setContacts call.
            add(new QuameLixEpoxyModel(item, this.isMultiSelectEnabled, new OnContactClick()));
        }
    }

    public final PublishSubject<QuameLixAction> getContactClicks() {
        return this.contactClicks;
    }

    public final void setContacts(List<AndroidContactViewItem> contacts, boolean isMultiSelectEnabled) {
        Intrinsics.checkNotNullParameter(contacts, "contacts");
        this.contacts = contacts;
        this.isMultiSelectEnabled = isMultiSelectEnabled;
        requestModelBuild();
    }
}
