/*
 * Shows a list of conversations loaded from the URI in the "arg_uri" argument, and hands a tapped
 * row's id to a selection listener. onViewCreated builds the adapter and the loading toolbar;
 * onActivityCreated then starts the single cursor loader, whose create and finish callbacks turn
 * the toolbar's loading state on and off. The adapter's selectedId is shared by the event-bus
 * handlers and by state saving and restoring. Floating buttons start NewConversationActivity with
 * a conversation type. While started, the fragment registers a notification dismisser for the
 * URI's "feeds" child.
 */
package com.selratia.base.ui.texting;

import query.SelectionBuilder;
import query.ProjectionBuilder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import account.QueryParams;

import com.selratia.base.R;
import com.selratia.base.notifications.local.NotificationDismisserSpec;
import com.selratia.base.notifications.local.NotificationDismisserSpecs;
import com.selratia.base.notifications.local.NotificationRequestRelay;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.SessionPreferences;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import conversation.ConversationsFragmentBase;
import conversation.ConversationAdapter;
import conversation.ConversationOpenListener;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import app.model.RowId;


import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import app.content.sources.ActivityType;

import tp.FuxListener;

import brirotec.SharedInstances;

import app.analytics.GatheringReports;

import app.analytics.events.ScreenEvent;

import app.ui.main.LongRunningOperationToolbar;

import loaders.CursorQueryLoader;

public class ConversationsFragment extends ConversationsFragmentBase implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener
{
    /**
     * Callback for a tapped conversation row. onListItemClick passes it the row id, and a host
     * activity that implements it replaces the default listener while attached.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static interface ConversationSelectionListener
    {
        public void onConversationSelected(long conversationId);
    }

    /**
     * Listener used when the host activity does not implement ConversationSelectionListener.
     * onDetach puts it back, so the field no longer points at the activity that was attached.
     */
    public final ConversationSelectionListener defaultSelectionListenter = new ConversationOpenListener(this);
    
    public ConversationSelectionListener selectionListener = defaultSelectionListenter;
    
    public static final Bus eventBus = SharedInstances.instance;

	/**
	 * Columns requested for each conversation row; onCreateLoader copies them into a
	 * ProjectionBuilder.
	 */
	public static final String[] CONVERSATION_PROJECTION = new String[]
    {
        "id",
        "_id", 
        "has_unread_messages",
        "last_message_body", 
        "last_message_date",
        "last_message_type",
        "entity_type",
        "entity_name",
        "is_current_user",
        "entity_number",
	};

    @Inject public NotificationDismisserSpecs notificationSubscriber;
    @Inject public NotificationRequestRelay localNotificationsManager;
    @Inject public VoiceUserChecks voiceHelper;
    
    public ConversationAdapter conversationsAdapter;
    public Uri conversationsUri;
    public LongRunningOperationToolbar operationToolbar;
    
    public ConversationsFragment()
    {        
    }
    
    @Override
    public final void onActivityCreated(final Bundle savedInstanceState)
    {
    	super.onActivityCreated(savedInstanceState);
        // Loader id 0 is the only loader here. initLoader reuses an existing loader after a
        // configuration change rather than creating a new one. The adapter set next was already
        // built in onViewCreated, which runs before this callback.
        getLoaderManager().initLoader(0, null, this);
        setListAdapter(conversationsAdapter);
    }  
    
    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // A ClassCastException means the activity does not implement the interface, so the current
        // listener is kept unchanged.
        try 
        {
        	selectionListener = (ConversationSelectionListener)activity;
		} 
        catch (ClassCastException e) 
		{
		}
    }
    
    @Override
    public final void onClick(View v)
    {
    	int messageType;
    	// Maps the tapped button to the "conversation_type" extra: 1 for send_from_base_button and
    	// 0 for send_from_gsm_button. The single floating button gives 1 when call scripts are
    	// enabled and 0 otherwise. Any other view id throws.
    	switch (v.getId())
    	{    	
    	case R.id.send_from_base_button:
            messageType = 1;
            break;
            
    	case R.id.send_from_gsm_button:
            messageType = 0;
            break;
                        
    	case R.id.floating_action_button:
            // The single button is shown only when exactly one sending route is available (see
            // onViewCreated), so this picks that route. For example, call scripts enabled and no
            // SMS ability gives type 1.
            messageType = voiceHelper.isCallScriptsEnabled() ? 1 : 0;
    		break;
    		
    	default:
    		throw new IllegalStateException("conversation type is unavailable");    		
    	}    	
        startActivity(new Intent(getActivity(), NewConversationActivity.class).putExtra("conversation_type", messageType));
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	// This URI is used later for the query, for choosing the analytics screen and for the
    	// notification dismisser.
    	conversationsUri = getArguments().getParcelable("arg_uri");
        if (conversationsUri == null)
        {
            getActivity().finish();
        }
        
        setHasOptionsMenu(true);
        
        // Runs only on first creation, so a restored fragment does not report the screen again.
        if (savedInstanceState == null)
        {        	
            ScreenEvent.Screen screenType;
            // The last path segment picks the analytics screen. "unmatched" and "all" have their
            // own screens; any other segment is reported as Unknown.
            String lastPath = conversationsUri.getLastPathSegment();
            switch (lastPath)
            {
                case "unmatched":
                    screenType = ScreenEvent.Screen.TextMessagesUnmatched;
                    break;
                case "all":
                    screenType = ScreenEvent.Screen.TextMessagesAll;
                    break;
                default: 
                    screenType = ScreenEvent.Screen.Unknown;
            }
        	
        	GatheringReports.describeActivity(getActivity(), new ScreenEvent(screenType));
        }        
    }
    
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Loading is shown from loader creation until onLoadFinished turns it off.
        operationToolbar.setLoading(true);

    	final ArrayList<Object> notificationUris = new ArrayList<>();
    	
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projectionHelper = new ProjectionBuilder();
       
    	// The conversation and entity notification URIs are passed to the loader together with the
    	// query.
    	notificationUris.add(ProviderContract.Conversations.NOTIFICATION_URI);
    	notificationUris.add(ProviderContract.Entities.NOTIFICATION_URI);
        Collections.addAll(projectionHelper.columns, CONVERSATION_PROJECTION);

        // No conditions are added to the SelectionBuilder before its selection is read. Rows are
        // sorted by last_message_date descending, so the most recent conversation comes first.
        return new CursorQueryLoader<>(getActivity(),
                new QueryParams(conversationsUri, projectionHelper.build(), selection.getSelection(), selection.getSelectionArgs(), "last_message_date DESC", 9),
                ImmutableList.copyOf(notificationUris), new ResultFunction(app.cursors.IdentityCursorMapper.INSTANCE));
    }
    
    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{        
        return inflater.inflate(R.layout.fragment_conversations_list, container, false);
	}
    
    @Override
    public final void onDetach()
    {
    	super.onDetach();
    	// restore default selection listener
    	selectionListener = defaultSelectionListenter;
    }
    
    @Override
    public final void onListItemClick(final ListView listView, final View view, final int position, final long id)
    {
        // The id is the list's row id for the tapped position. It goes to whichever listener
        // onAttach or onDetach left in place.
        selectionListener.onConversationSelected(id);
    }
    
    @Override 
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
    	// Swaps the fresh result into the adapter, then ends the loading state started in
    	// onCreateLoader.
    	conversationsAdapter.changeCursor(data);
    	operationToolbar.setLoading(false);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader)
    {
        
    }
    
    @Subscribe
    public void onActivatedItemChanged(RowId rowId)
    {
        // Bus event naming the activated row. Storing its id in selectedId and notifying the
        // adapter redraws the rows against the new selection.
        Long id = rowId.id;
        conversationsAdapter.selectedId = id;
        conversationsAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onModeChanged(ListModeChanged modeHolder)
    {
        getListView();
        // STANDARD mode puts the scrollbar on the right and clears the selection by setting
        // selectedId to -2147483648L, the same value onViewStateRestored uses when none was saved.
        // SHRINKED only moves the scrollbar to the left and keeps the selection.
        switch (modeHolder.mode)
        {
            case STANDARD:
                getListView().setVerticalScrollbarPosition
                    (ListView.SCROLLBAR_POSITION_RIGHT);
                conversationsAdapter.selectedId =
                    -2147483648L;
                conversationsAdapter.notifyDataSetChanged();
                break;
            case SHRINKED:
                getListView().setVerticalScrollbarPosition
                    (ListView.SCROLLBAR_POSITION_LEFT);
                break;
            default:
                break;
        }
    }

	@Override
	public final void onPause()
	{
		super.onPause();
        // Pairs with the registration in onResume, so bus events stop reaching the fragment once
        // it is paused.
        operationToolbar.unregister();
        eventBus.unregister(this);
	}

	@Override
	public final void onResume()
    {
	    super.onResume();
        operationToolbar.register();
        eventBus.register(this);
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
	    super.onSaveInstanceState(outState);
	    // Saves the selected row id so that onViewStateRestored can put it back after recreation.
	    outState.putLong("activated_item_id", conversationsAdapter.selectedId);
	}
	
	@Override
	public final void onStart()
	{
    	super.onStart();
           
		// While started, a dismisser spec for incoming-message notifications on the "feeds" child
		// of the conversations URI is registered. A build request is then submitted to the
		// notification relay.
		notificationSubscriber.add(new NotificationDismisserSpec(ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION,
                Uri.withAppendedPath(conversationsUri, "feeds")));

		localNotificationsManager.submit(NotificationRequestRelay.NotificationRequest.BuildRequest.INSTANCE);
	}
	
    @Override
    public final void onStop()
    {
    	// Removes a spec built from the same activity type and URI as the one added in onStart,
    	// before the superclass stops.
    	notificationSubscriber.remove(new NotificationDismisserSpec(ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION,
                Uri.withAppendedPath(conversationsUri, "feeds")));
    	super.onStop();
    }
	
	@Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
	    // The adapter and toolbar are created here, before onActivityCreated attaches the adapter
	    // and before the loader callbacks use the toolbar.
	    conversationsAdapter = new ConversationAdapter(getActivity());
        operationToolbar = new LongRunningOperationToolbar(getActivity(), view, R.drawable.ic_material_sms_72dp, R.string.empty_title_texting, R.string.empty_subtitle_texting);
        final View fab = view.findViewById(R.id.floating_action_button);
        final View fabMenu = view.findViewById(R.id.floating_actions_menu);
        
        fab.setOnClickListener(this);
        view.findViewById(R.id.send_from_base_button).setOnClickListener(this);
        view.findViewById(R.id.send_from_gsm_button).setOnClickListener(this);
        
        // Both floating controls are hidden when the session can create neither contacts nor
        // leads. Otherwise call scripts and SMS decide: neither available hides both, and both
        // available shows the menu with separate base and GSM buttons. Exactly one available shows
        // the single floating button, whose type onClick takes from the call-scripts flag.
        if (!SessionPreferences.Provider.get().canCreate(PermissionItemType.CONTACTS) && !SessionPreferences.Provider.get().canCreate(PermissionItemType.LEADS))
        {
        	fabMenu.setVisibility(View.GONE);
        	fab.setVisibility(View.GONE);
        }
        else
        {
	        if (!voiceHelper.isCallScriptsEnabled() && !FuxListener.canSendSms(getActivity()))
	        {
	        	fabMenu.setVisibility(View.GONE);        	
	        	fab.setVisibility(View.GONE);
	        }
	        else if (voiceHelper.isCallScriptsEnabled() && FuxListener.canSendSms(getActivity()))
	        {        	
	        	fabMenu.setVisibility(View.VISIBLE);        	
	        	fab.setVisibility(View.GONE);
	        }
	        else
	        {        	
	        	fabMenu.setVisibility(View.GONE);        	
	        	fab.setVisibility(View.VISIBLE);
	        }
        }
        super.onViewCreated(view, savedInstanceState);
    }

	@Override
	public final void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);
		
	    // Only a restored fragment carries a saved id; -2147483648L is used when the key is
	    // missing.
	    if (savedInstanceState != null)
	    {
	        conversationsAdapter.selectedId =
	                savedInstanceState.getLong("activated_item_id", -2147483648L);
	        conversationsAdapter.notifyDataSetChanged();
	    }
	}
}
