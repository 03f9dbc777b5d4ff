/*
 * Shows one contact as a horizontal card: a header with name, subheader and contact-type icon,
 * plus a list of further attributes. The view controller exists only between onViewCreated and
 * onDestroyView. restoreState fills the controller from a ContactCardData and does nothing while
 * no view exists. Empty data shows the loading indicator; otherwise the adapter, list listeners
 * and header are rebuilt on every call.
 */
package com.selratia.base.ui.contacts.smartlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selratia.base.R;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import app.filters.AttributeConfigurationResolver;
import app.filters.FilterAttribute;

import app.cards2.AttributeCardSpecProvider;

import app.attributes3.AttributeFilters;
import app.attributes3.AttributeListAdapter;
import app.attributes3.ActionFragment;
import app.attributes3.SmartFilterConfigHolder;
import app.attributes3.StringValueFormatter;

import dagger.android.support.AndroidSupportInjection;

import mentions.MentionResolver;

import app.reactive.DataSourceProvider;

import smartlist.leads.LeadItemClickListener;

public class HorizontalContactCardFragment extends ActionFragment {
    /**
     * These six fields are set by injection in onAttach and are passed to the adapter and
     * listeners built in restoreState.
     */
    public MentionResolver attributeFormatter;
    public ContactCardDataController cardController;
    public DataSourceProvider eventBus;
    public AttributeCardSpecProvider imageLoader;
    public AttributeConfigurationResolver itemActions;
    public SmartFilterConfigHolder textFormatter;

    /**
     * Holds the bound views and the current list adapter for one created view; onViewCreated makes
     * a new controller every time.
     */
    public class ContactCardDataController {

        public final Unbinder unbinder;
        public AttributeListAdapter adapter;
        @BindView(R.id.content)
        View mContent;
        @BindView(R.id.header_background)
        View mHeaderView;
        @BindView(R.id.loading)
        View mLoadingIndicator;
        @BindView(R.id.entity_name)
        TextView mName;
        @BindView(R.id.others)
        ListView mOthers;
        @BindView(R.id.subheader)
        TextView mSubheader;
        @BindView(R.id.entity_icon)
        ImageView mContactType;

        public ContactCardDataController(View view) {
            // The returned Unbinder is kept so onDestroyView can release the view references.
            this.unbinder = ButterKnife.bind(this, view);
        }

        // Gives listeners created outside this class access to the owning fragment
        HorizontalContactCardFragment getFragment() {
            return HorizontalContactCardFragment.this;
        }
    }

    @Override
    public final void restoreState(Parcelable parcelable) {
        // The parcelable must be a ContactCardData; any other type throws ClassCastException here,
        // even when no view exists.
        ContactCardData contactCardData = (ContactCardData) parcelable;
        ContactCardDataController contactCardDataController = this.cardController;
        // Data that arrives before onViewCreated or after onDestroyView is dropped, not queued,
        // because the controller is null then.
        if (contactCardDataController != null) {
            // Empty data shows the loading indicator and hides the content, and leaves any earlier
            // adapter on the list.
            if (contactCardData.isEmpty()) {
                contactCardDataController.mLoadingIndicator.setVisibility(View.VISIBLE);
                contactCardDataController.mContent.setVisibility(View.GONE);
                return;
            }
            // A new adapter is created on each non-empty restore and replaces the earlier one;
            // onDestroyView clears only the cache of the latest adapter.
            contactCardDataController.adapter = new AttributeListAdapter(HorizontalContactCardFragment.this, contactCardData.getPermissionsPack(), HorizontalContactCardFragment.this.attributeFormatter, HorizontalContactCardFragment.this.eventBus, HorizontalContactCardFragment.this.imageLoader, HorizontalContactCardFragment.this.textFormatter);
            contactCardDataController.mOthers.setAdapter(contactCardDataController.adapter);
            contactCardDataController.adapter.updateItems(contactCardData.getListAttributes(HorizontalContactCardFragment.this.imageLoader).entrySet().asList(), contactCardData.getAdditionalFilteringData());
            contactCardDataController.mOthers.setOnItemClickListener(new LeadItemClickListener(HorizontalContactCardFragment.this, contactCardData.getHybridUri(), contactCardData.getPermissionsPack(), HorizontalContactCardFragment.this.itemActions, HorizontalContactCardFragment.this.textFormatter));
            contactCardDataController.mHeaderView.setOnClickListener(new CardOpenClickListener(contactCardDataController, contactCardData));
            Optional<FilterAttribute.Visitable> isOrganisation = contactCardData.getIsOrganisation();
            if (isOrganisation.isPresent()) {
                // A true organisation value selects the building icon, and false selects the
                // contacts icon.
                contactCardDataController.mContactType.setImageResource(isOrganisation.get().accept(AttributeFilters.propertyExtractor).booleanValue() ? R.drawable.ic_material_building_inverse : R.drawable.ic_material_contacts_inverse);
            }
            // With no organisation attribute the icon is hidden, whatever image it held before.
            contactCardDataController.mContactType.setVisibility(isOrganisation.isPresent() ? View.VISIBLE : View.GONE);
            Optional<FilterAttribute.Visitable> name = contactCardData.getName();
            // When the name is absent, the text already in mName stays in place.
            if (name.isPresent()) {
                contactCardDataController.mName.setText(name.get().accept(new StringValueFormatter(HorizontalContactCardFragment.this.getActivity())));
            }
            Optional<String> transform = contactCardData.getSubheader().transform(new SubheaderTextFunction(contactCardDataController));
            // The subheader is hidden both when no candidate attribute exists and when formatting
            // yields null or an empty string.
            if (!transform.isPresent() || Strings.isNullOrEmpty(transform.get())) {
                contactCardDataController.mSubheader.setVisibility(View.GONE);
            } else {
                contactCardDataController.mSubheader.setText(transform.get());
                contactCardDataController.mSubheader.setVisibility(View.VISIBLE);
            }
            // The content is shown only after every view has been filled.
            contactCardDataController.mLoadingIndicator.setVisibility(View.GONE);
            contactCardDataController.mContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are filled before the rest
        // of attach and later callbacks run.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.horizontal_entity_card, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ContactCardDataController contactCardDataController = this.cardController;
        // Relies on onViewCreated having created the controller for this view.
        contactCardDataController.unbinder.unbind();
        AttributeListAdapter attributeListAdapter = contactCardDataController.adapter;
        if (attributeListAdapter != null) {
            // The adapter's cache is cleared before the controller is dropped. After that,
            // restoreState does nothing until the next view exists.
            attributeListAdapter.cache.clear();
        }
        this.cardController = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.cardController = new ContactCardDataController(view);
    }
}
