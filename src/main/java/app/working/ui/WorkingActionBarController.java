/*
 * Drives a working-list screen: it sets up a custom two-line action bar, exposes clicks on it as
 * an RxJava 1 Observable, and swaps the content frame between list, map, smart-list and
 * location-permission fragments. setUpActionBar must run before any other action-bar method,
 * because they all go through getActionBarOrThrow, which throws until the action bar is cached.
 * Fragment swaps use the host's activity and a tag. When a fragment with that tag is already
 * present, nothing is replaced, so repeated calls neither stack nor recreate fragments.
 */
package app.working.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.ui.list.blueprints.ContactsSmartListBlueprint;
import com.selratia.base.ui.list.blueprints.LeadsSmartListBlueprint;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working.WorkingListIdentifierKt;
import com.selratia.base.ui.working.view.WorkingActivity;
import com.selratia.base.util.CursorHelpers;
import com.jakewharton.rxbinding2.internal.AnyToUnit;
import com.jakewharton.rxbinding2.view.RxView;

import app.contacts.smartlist.ContactsSmartListFragment;

import app.cards.attributes.DealsSmartListFragment;

import app.adapters2.DaldeTiaFragment;

import app.filters.FilterableModel;

import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import fragmentargs.IntentArguments;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.observable.ObservableMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.lambdas.DispatchLambda;
import app.lambdas.MultiStepLambda;

import smartlist.leads.LeadsSmartListFragment;

import app.working.representation.ListDataSource;
import app.working.representation.RepresentationTransition;
import app.working.representation.WorkingListView;

import rx.Observable;

import app.list.filters.SimpleListFragment;

public final class WorkingActionBarController implements WorkingListView {
    /**
     * Holds null until setUpActionBar runs; read it only through getActionBarOrThrow.
     */
    public ActionBar actionBar;
    public final WorkingActivity activity;
    /**
     * Supplies the FragmentActivity whose fragment manager performs every content-frame
     * replacement in this class.
     */
    public final WorkingActivityNavigator host;

    public WorkingActionBarController(WorkingActivity workingActivity, WorkingActivityNavigator pipelineHolder) {
        Intrinsics.checkNotNullParameter(workingActivity, "activity");
        this.activity = workingActivity;
        this.host = pipelineHolder;
    }

    @Override
    public final void setUpActionBar() {
        ActionBar supportActionBar = this.activity.getSupportActionBar();
        // Fails at once if the activity has no support action bar, rather than failing later on a
        // null.
        Intrinsics.checkNotNull(supportActionBar);
        this.actionBar = supportActionBar;
        ActionBar actionBarOrThrow = getActionBarOrThrow();
        actionBarOrThrow.setDisplayShowTitleEnabled(false);
        actionBarOrThrow.setDisplayShowCustomEnabled(true);
        // The custom layout supplies the title and subtitle TextViews and the clickable view that
        // the other methods look up.
        actionBarOrThrow.setCustomView(R.layout.app_bar_two_lines_dropdown_menu);
        Toolbar toolbar = null;
        ViewParent parent = getActionBarOrThrow().getCustomView().getParent();
        // Content insets are only cleared when the custom view sits directly in a Toolbar. Under
        // any other parent they are left as they are.
        if (parent instanceof Toolbar) {
            toolbar = (Toolbar) parent;
        }
        if (toolbar != null) {
            // Clear the toolbar's content insets so the custom view can use the full width.
            toolbar.setContentInsetsAbsolute(0, 0);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void showNoAccessToSmartList() {
        Toast.makeText(this.activity, R.string.no_access_to_smart_list, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void hideTitleDropdownIndicator() {
        // Clears all four compound drawables and their padding from the title, so no indicator
        // image is drawn next to the text.
        TextView textView = (TextView) getActionBarOrThrow().getCustomView().findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        textView.setCompoundDrawablePadding(0);
    }

    @Override
    public final void showLocationFieldEmptyState() {
        FragmentActivity activity2 = this.host.activity;
        // The tag check keeps an already shown empty-state fragment from being replaced by a new
        // copy.
        if (activity2.getSupportFragmentManager().findFragmentByTag("location_field_empty_state_fragment_tag") == null) {
            LocationPermissionFragment emptyStateFragment = new LocationPermissionFragment();
            FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, emptyStateFragment, "location_field_empty_state_fragment_tag");
            transaction.commit();
        }
    }

    @Override
    public final Observable<Unit> customViewClicks() {
        View customView = getActionBarOrThrow().getCustomView();
        Intrinsics.checkNotNullExpressionValue(customView, "getCustomView(...)");
        // RxView.clicks emits on the RxJava 2 side, and each click is mapped to Unit. The stream
        // is then converted to an RxJava 1 Observable with LATEST backpressure, so a slow
        // subscriber sees only the most recent click.
        return RxJavaInterop.toV1Observable(new ObservableMap<>(RxView.clicks(customView), AnyToUnit.INSTANCE), BackpressureStrategy.LATEST);
    }

    @Override
    public final void setTitle(String actionBarTitle) {
        TextView textView = (TextView) getActionBarOrThrow().getCustomView().findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        textView.setText(actionBarTitle);
    }

    @Override
    public final void setSubtitle(String actionBarSubtitle) {
        // The subtitle must be non-null. setTitle has no such check, and a null title leaves the
        // TextView empty.
        Intrinsics.checkNotNullParameter(actionBarSubtitle, "subtitle");
        TextView textView = (TextView) getActionBarOrThrow().getCustomView().findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        textView.setText(actionBarSubtitle);
    }

    @Override
    public final void showRepresentation(RepresentationTransition representationTransition) {
        Intrinsics.checkNotNullParameter(representationTransition, "representationTransition");
        FragmentActivity activity2 = this.host.activity;
        // The tag derived from the transition identifies the representation being shown. If a
        // fragment with that tag is already attached, the method does nothing.
        if (activity2.getSupportFragmentManager().findFragmentByTag(WorkingActivityNavigator.workingListKey(representationTransition)) == null) {
            // The branch depends on the enum's declaration order: 0 and 3 build an entity list, 1
            // builds the map, 2 builds a smart list, and any other ordinal throws. Reordering the
            // enum constants changes which fragment is built.
            int ordinal = representationTransition.currentRepresentation.ordinal();
            WorkingList workingList = representationTransition.workingList;
            Fragment fragment = null;
            if (ordinal == 0 || ordinal == 3) {
                // Leads and contacts each get a SimpleListFragment registered with a blueprint for
                // the working list, plus that entity's display-name attribute for name filtering.
                // Deals get a DaldeTiaFragment set up from the working list identifier. Any other
                // type throws.
                switch (workingList.getEntityType()) {
                    case LEAD:
                        LeadsSmartListBlueprint leadsSmartListBlueprint = new LeadsSmartListBlueprint(workingList);
                        Attribute leadDisplayName = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE, null, 2, null);
                        SimpleListFragment leadsListFragment = new SimpleListFragment();
                        MiscUtils.registerBlueprint(leadsListFragment, leadsSmartListBlueprint);
                        NameFilterArguments.setAttribute(leadsListFragment, leadDisplayName);
                        fragment = leadsListFragment;
                        break;
                    case CONTACT:
                        ContactsSmartListBlueprint contactsSmartListBlueprint = new ContactsSmartListBlueprint(workingList);
                        Attribute contactDisplayName = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null);
                        SimpleListFragment contactsListFragment = new SimpleListFragment();
                        MiscUtils.registerBlueprint(contactsListFragment, contactsSmartListBlueprint);
                        NameFilterArguments.setAttribute(contactsListFragment, contactDisplayName);
                        fragment = contactsListFragment;
                        break;
                    case DEAL:
                        fragment = new DaldeTiaFragment();
                        CursorHelpers.apply(fragment, new MultiStepLambda(15, WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList)));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else if (ordinal == 1) {
                ListDataSource fallbackRepresentation = AvailabilityCheckingMapFragment.DEFAULT_FALLBACK_REPRESENTATION;
                Intrinsics.checkNotNullParameter(workingList, "workingList");
                // The map fragment's arguments carry the representation to fall back to and the
                // settings identifiers for this working list.
                fragment = new AvailabilityCheckingMapFragment();
                Bundle bundle = new Bundle();
                ListDataSource previousRepresentation = representationTransition.previousRepresentation;
                // Falls back to the previous representation. When there is none, for example when
                // the map is the first view shown, the default is used.
                bundle.putSerializable("arg_fallback_representation", previousRepresentation == null ? AvailabilityCheckingMapFragment.DEFAULT_FALLBACK_REPRESENTATION : previousRepresentation);
                // The map's settings (layer, visit mode) are kept per working list, under the key its settings reader reads.
                bundle.putParcelable("com.selratia.base.ui.map.settings.model.MapSettingsIdentifierProvider.arg_map_settings_identifiers", new com.selratia.base.ui.map.settings.model.MapSettingsIdentifiers(new com.selratia.base.ui.map.settings.model.MapSettingsIdentifier.WorkingListMapSettings(WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList))));
                fragment.setArguments(bundle);
                CursorHelpers.apply(fragment, new MultiStepLambda(15, WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList)));
                Uri contentUri;
                // The content URI for the list's entity type is wrapped in an ACTION_VIEW intent
                // and attached to the map fragment.
                switch (workingList.getEntityType()) {
                    case LEAD:
                        contentUri = ProviderContract.LeadUris.CONTENT_URI;
                        Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
                        break;
                    case CONTACT:
                        contentUri = ProviderContract.ContactUris.CONTENT_URI;
                        Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
                        break;
                    case DEAL:
                        contentUri = ProviderContract.DealUris.CONTENT_URI;
                        Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                IntentArguments.attach(fragment, new Intent("android.intent.action.VIEW", contentUri));
            } else if (ordinal == 2) {
                Intrinsics.checkNotNullParameter(workingList, "workingListModel");
                // The list's resource type is mapped to a FilterableModel. A null mapping fails at
                // the null check, and a model other than contact, lead or deal throws
                // IllegalArgumentException with its name.
                FilterableModel fromValue = FilterableModel.fromValue(workingList.getResourceType());
                Intrinsics.checkNotNull(fromValue);
                switch (fromValue) {
                    case CONTACT:
                        fragment = new ContactsSmartListFragment();
                        break;
                    case LEAD:
                        fragment = new LeadsSmartListFragment();
                        break;
                    case DEAL:
                        fragment = new DealsSmartListFragment();
                        break;
                    default:
                        throw new IllegalArgumentException(fromValue.name() + " not supported ");
                }
                // The identifier here is built with the constructor directly instead of through
                // toProperWorkingListIdentifier as in the other branches.
                CursorHelpers.apply(fragment, new MultiStepLambda(15, new WorkingListIdentifier.ProperWorkingListIdentifier(workingList)));
                CursorHelpers.apply(fragment, new DispatchLambda(29, fromValue, workingList));
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // Runs for the fragment of every branch, after its branch-specific setup.
            CursorHelpers.apply(fragment, new MultiStepLambda(15, WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList)));
            FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Uses the same tag as the lookup above, which is what lets a later call with the same
            // transition detect this fragment and skip it.
            transaction.replace(R.id.content_frame, fragment, WorkingActivityNavigator.workingListKey(representationTransition));
            transaction.commit();
        }
    }

    /**
     * Returns the cached action bar. Before setUpActionBar it throws Kotlin's
     * UninitializedPropertyAccessException naming "actionBar", and the following throw null is
     * never reached.
     */
    public final ActionBar getActionBarOrThrow() {
        ActionBar actionBar2 = this.actionBar;
        if (actionBar2 != null) {
            return actionBar2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actionBar");
        throw null;
    }
}
