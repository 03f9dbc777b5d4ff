/*
 * Serves a contact details fragment in two roles. As a reactive BiFunction, it merges a
 * contact-info Optional and a coordinates Optional into a ContactLocation. As a Consumer, it shows
 * the calls-to-action widget and hands it each ActionsWidgetState. Both paths work through the one
 * ContactDetailsFragment given at construction, and the consumer path needs that fragment's
 * binding to be assigned first.
 */
package com.selratia.base.ui.details.fragments;

import android.view.View;
import app.engage.ui.SpinnerBinding;
import app.calltoaction.ActionsWidgetState;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.callstoaction.view.CallsToActionWidget;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.ui.details.ContactLocation;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.google.android.gms.maps.model.LatLng;
import contacts.model.ContactInfo;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public final class CallsToActionUpdater implements BiFunction<Object, Object, ContactLocation>, Consumer {
    public final ContactDetailsFragment owner;

    public CallsToActionUpdater(ContactDetailsFragment contactDetailsFragment) {
        this.owner = contactDetailsFragment;
    }

    @Override // operators.Combiner
    public final ContactLocation apply(Object obj, Object obj2) {
        // The two arguments use two different Optional types, so each one is unwrapped in its own
        // way.
        optional.Optional contactInfoOptional = (optional.Optional) obj;
        Optional coordinatesOptional = (Optional) obj2;
        this.owner.getClass();
        ContactInfo contactInfo = (ContactInfo) contactInfoOptional.get();
        // The coordinates go to ContactLocation unchanged, null included, so a location can carry
        // a name and address without a position.
        LatLng latLng = (LatLng) OptionalKt.orNull(coordinatesOptional);
        PostalAddress.Companion.getClass();
        PostalAddress.Builder builder = new PostalAddress.Builder();
        // With no contact info, every address part and the name stay null, and the PostalAddress
        // is built with all parts null.
        builder.street = contactInfo != null ? contactInfo.getStreet() : null;
        builder.zip = contactInfo != null ? contactInfo.getZip() : null;
        builder.city = contactInfo != null ? contactInfo.getCity() : null;
        builder.region = contactInfo != null ? contactInfo.getRegion() : null;
        builder.country = contactInfo != null ? contactInfo.getCountry() : null;
        return new ContactLocation(contactInfo != null ? contactInfo.getName() : null, latLng, builder.build());
    }

    @Override // operators.Consumer
    public final void accept(Object obj) {
        ActionsWidgetState state = (ActionsWidgetState) obj;
        ContactDetailsFragment contactDetailsFragment = this.owner;
        Intrinsics.checkNotNullParameter(contactDetailsFragment, "this$0");
        SpinnerBinding spinnerBinding = contactDetailsFragment.binding;
        // Reading binding before it is assigned throws, so states must not arrive before that
        // point.
        if (spinnerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((CallsToActionWidget) spinnerBinding.typeSpinner).setVisibility(View.VISIBLE);
        SpinnerBinding spinnerBinding2 = contactDetailsFragment.binding;
        if (spinnerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null state fails here before it can reach the widget.
        Intrinsics.checkNotNull(state);
        ((CallsToActionWidget) spinnerBinding2.typeSpinner).setState(state);
    }
}
