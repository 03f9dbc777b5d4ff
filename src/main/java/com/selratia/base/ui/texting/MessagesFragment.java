/*
 * Shows one text conversation and lets the user send messages into it. onActivityCreated starts
 * the recipient and permissions loaders. When the recipient row arrives, it sets isGsm,
 * phoneNumber and isCurrentUser, and only then starts the message loader, asking it to mark
 * messages read for the current user. updateSendContainerVisibility shows the composer only once
 * both the recipient and the permissions cursor are known. Messages go through the GSM sender or
 * are inserted under the conversation's "all_messages" URI, and forceScroll plus
 * lastConversationHash shape the scroll after the next load.
 */
package com.selratia.base.ui.texting;

import query.SelectionBuilder;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import account.QueryParams;

import com.selratia.base.R;
import com.selratia.base.notifications.local.NotificationDismisserSpec;
import com.selratia.base.notifications.local.NotificationDismisserSpecs;
import com.selratia.base.notifications.local.NotificationRequestRelay;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import com.google.common.base.Objects;

import conversation.ComponentFragmentBase;
import conversation.VelraFenLauncher;
import conversation.ListScrollHelper;
import conversation.TextConversationDeletedEvent;
import conversation.TextMessageSentEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

import optional.Absent;
import com.google.common.base.Strings;
import optional.Optional;

import analytics.Analytics;

import app.content.sources.ActivityType;

import tp.FuxListener;

import loaders.CursorQueryLoader;

public class MessagesFragment extends ComponentFragmentBase implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * Bundle key under which onSaveInstanceState stores the unsent text and from which
	 * MessageComposer restores it.
	 */
	private static final String INSTANCE_STATE_NEW_MESSAGE_TEXT = "instance_state_new_message_text";
	
	/**
	 * Loader ids told apart in onCreateLoader, onLoadFinished and onLoaderReset. The message
	 * loader starts only after the recipient loader has finished.
	 */
	private static final int MESSAGE_LOADER_ID = 0;
	private static final int RECIPIENT_LOADER_ID = 1;
	private static final int CONVERSATION_INFO_LOADER_ID = 2;

    /**
     * Column name that is also used as the bundle key passing the recipient's flag to the message
     * loader.
     */
    private static final String IS_CURRENT_USER = "is_current_user";	
	/**
	 * Columns for each message row; the message loader sorts these rows by message_date ascending.
	 */
	public static final String[] MESSAGE_PROJECTION = new String[]
	{
        "id",
		"_id",
		"body",
		"failed",
		"message_type",
		"message_date",
		"is_sent"
	};	

	/**
	 * Columns of the recipient query. onLoadFinished reads user_name, device_id, entity_number and
	 * is_current_user from its first row.
	 */
	public static final String[] RECIPIENT_PROJECTION = new String[]
	{
		"id",
		"user_name",
		"is_current_user",
		"device_id",
        "entity_id",
        "entity_number"
	};	
	
	public MessageComposer composer;
    /**
     * Holds the message box and send button. It is built in onViewCreated, before onLoadFinished
     * sets its hint and before onSaveInstanceState reads its text.
     */
    public final class MessageComposer implements View.OnClickListener
    {    
        public final EditText messageBody;
        public final ImageButton sendButton;    

        public MessageComposer(View view, Bundle savedInstanceState)
        {
            messageBody = (EditText) view.findViewById(R.id.new_message_body);
            sendButton = (ImageButton) view.findViewById(R.id.button_send);
            sendButton.setOnClickListener(this);

            messageBody.addTextChangedListener(new TextWatcher()
            {
                public void afterTextChanged(Editable s)
                {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                // The send button is accent-coloured while the box holds any text and grey when it
                // is empty.
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    final int length = s.length();
                    if (length > 0)
                    {
                        sendButton.setBackgroundResource(R.drawable.accent_oval_background);
                    }
                    else
                    {
                        sendButton.setBackgroundResource(R.drawable.grey_oval_background);
                    }
                }
            });

            // The button starts grey. Restoring saved text after the watcher is attached fires
            // onTextChanged again, so a non-empty restored draft turns the button accent.
            sendButton.setBackgroundResource(R.drawable.grey_oval_background);
            if (savedInstanceState != null)
            {
                final String newMesageString = savedInstanceState.getString(INSTANCE_STATE_NEW_MESSAGE_TEXT);
                messageBody.setText(newMesageString);
            }
        }

        /**
         * Gives the composer its enclosing fragment; forceScroll reached through it is the same
         * field the other branch sets directly.
         */
        private MessagesFragment messagesFragment()
		{
			return MessagesFragment.this;
		}
        
        public final void onClick(View view)
        {
            String messageText = messageBody.getText().toString();

            // Empty text only shows a toast and sends nothing.
            if (Strings.isNullOrEmpty(messageText))
            {
                Toast.makeText(getActivity(), R.string.cannot_send_empty_message, Toast.LENGTH_SHORT).show();
            }
            else
            {                 
            	// GSM conversations send straight to phoneNumber from the recipient row. Other
            	// conversations insert a row with the body under messagesUri plus "all_messages".
            	// Either way the box is cleared, a sent event is logged, and forceScroll is set so
            	// the next message load passes true to scrollToEnd.
            	if (isGsm)
                {   
                    smsSender.sendGsmText(phoneNumber, messageText);
                    composer.messageBody.getEditableText().clear();
                    composer.messagesFragment().forceScroll = true;
                    eventLogger.dispatch(TextMessageSentEvent.SENT, getActivity());
                }
                else
                {
            		ContentInsertBuilder builder = ContentBuilderFactory.newInsert(Uri.withAppendedPath(messagesUri, "all_messages"));
            	    ContentValuesHelper.put(builder.values, messageText, "body");
            	    builder.commit(getActivity());

            	    eventLogger.dispatch(TextMessageSentEvent.SENT, getActivity());
                    messageBody.getEditableText().clear();
                    forceScroll = true;
                }
            }
        }
    }	
    
	/**
	 * Request code given to the delete confirmation dialog and matched in onActivityResult.
	 */
	private static final int REQUEST_DELETE = 0;
    
    /**
     * Adapter for the message list. onLoadFinished also gives it the recipient's user name.
     */
    public MessageCursorAdapter conversationInfo;

    /**
     * Set from the recipient row and true when device_id is not null. It selects the GSM sending
     * path, the input hint and the SMS check in updateSendContainerVisibility.
     */
    public boolean isGsm;
    public String phoneNumber;
    /**
     * Null until the recipient loads. updateSendContainerVisibility tests recipientLoaded first,
     * so this field is not unboxed while it is still null.
     */
    public Boolean isCurrentUser;
    public boolean recipientLoaded;
    /**
     * Set after sending so the next message load passes true to scrollToEnd; every message load
     * clears it at the end.
     */
    public boolean forceScroll;
    
    public ListScrollHelper messageScroller;
    
    /**
     * Hash of the first message row's id and message_type from the previous load; it is null
     * before the first load.
     */
    public Integer lastConversationHash;  

    public Uri messagesUri;
    
    public View sendContainer;
    
    /**
     * Holds the permissions cursor from the conversation-info loader. It is absent until that
     * loader delivers and again after a reset.
     */
    public Optional<Cursor> messageCursor = (Optional<Cursor>) (Optional) Absent.INSTANCE;
    /**
     * Message id from the URI's "message_id" query parameter. The first non-empty message load
     * scrolls to it once and then clears it.
     */
    public Optional<Long> pendingMessageId = (Optional<Long>) (Optional) Absent.INSTANCE;

	@Inject public Analytics eventLogger;
	@Inject public VelraFenLauncher smsSender;
	@Inject public NotificationDismisserSpecs notificationDismisserSpecs;
	@Inject public NotificationRequestRelay localNotificationsManager;
    @Inject public VoiceUserChecks voiceHelper;
        
    public MessagesFragment()
    {
        forceScroll = false;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(conversationInfo);
        messageScroller = new ListScrollHelper(getListView(), conversationInfo); 

        ((MessageListView)getListView()).setOnSizeChangedListener(new app.ui.bindings.CallbackDispatcher(28, this));

        // Only the recipient and permissions loaders start here. The message loader needs the
        // recipient's is_current_user flag, so onLoadFinished starts it.
        getLoaderManager().initLoader(RECIPIENT_LOADER_ID, null, this);
        getLoaderManager().initLoader(CONVERSATION_INFO_LOADER_ID, null, this);		
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result for REQUEST_DELETE acts. It writes deleted_flag = 1 to the
        // conversation URI, logs the deletion and finishes the activity; a cancelled dialog
        // changes nothing.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQUEST_DELETE:
                    final ContentUpdate update = new ContentUpdate(messagesUri);
                    ContentValuesHelper.put(update.values, 1, "deleted_flag");
                    update.commit(getActivity());
                    eventLogger.logEvent(TextConversationDeletedEvent.DELETED);
                    requireActivity().finish();
                    break;
            }
        }
    }	
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The conversation URI from the "_uri" argument. The "all_messages" and "feeds" sub-paths
        // and the permissions URI are all derived from it.
        messagesUri = requireArguments().getParcelable("_uri");
        if (messagesUri== null)
        {
            requireActivity().finish();
        }
        
        // Read only on first creation, so a recreated fragment does not jump to the linked message
        // again. A value that is not a number makes Long.valueOf throw NumberFormatException.
        if (savedInstanceState == null)
        {
            final String messageId = messagesUri.getQueryParameter("message_id");
            pendingMessageId = (messageId == null) ? (Optional<Long>) (Optional) Absent.INSTANCE : Optional.of(Long.valueOf(messageId));
        }
        
        this.setHasOptionsMenu(true);
    }
    
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        final Uri uri;
        final String[] projection;
        switch(id)
        {
            case RECIPIENT_LOADER_ID: 
                uri = messagesUri;
                projection = RECIPIENT_PROJECTION;
                break;

            case CONVERSATION_INFO_LOADER_ID:                
                // Conversation info is this conversation's permissions URI with an empty
                // projection; its cursor later feeds PermissionsCursor.checkFirst.
                uri = PermissionsUris.permissionsUriFor(messagesUri);
                projection = new String[0];
                break;
                
            case MESSAGE_LOADER_ID:
                // For example, with is_current_user true the loader queries
                // messagesUri/all_messages with mark_as_read=true appended. Otherwise it queries
                // the plain all_messages URI.
                boolean isCurrentUser = args.getBoolean(IS_CURRENT_USER, false);
                Uri allMessagesUri = Uri.withAppendedPath(messagesUri, "all_messages");
                if (isCurrentUser)
                {
                    uri = UriQueryUtils.appendParameter(allMessagesUri, "mark_as_read", "true");
                }
                else
                {
                    uri = allMessagesUri;
                }
                projection = MESSAGE_PROJECTION;
                break;
                
            default:
                throw new IllegalArgumentException("Invalid loader id " + id);
        }

        // No notification URIs or selection conditions are added here. Only the message loader
        // gets a sort order, which puts the oldest message first.
        final ArrayList<Object> notificationUris = new ArrayList<>();
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Collections.addAll(projectionBuilder.columns, projection);
        final String sortOrder = (id == MESSAGE_LOADER_ID) ? "message_date ASC" : null;

		return new CursorQueryLoader<>(getActivity(),
                new QueryParams(uri, projectionBuilder.build(), selection.getSelection(), selection.getSelectionArgs(), sortOrder, 9),
                ImmutableList.copyOf(notificationUris), new ResultFunction(app.cursors.IdentityCursorMapper.INSTANCE));
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        inflater.inflate(R.menu.conversation_details, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader)
    {
        // Recipient fields are kept on reset. Dropping the permissions cursor hides the send
        // container, and the message adapter is given null in place of the old cursor.
        switch (loader.getId())
        {
            case RECIPIENT_LOADER_ID:
                break;

            case CONVERSATION_INFO_LOADER_ID:
                messageCursor = (Optional<Cursor>) (Optional) Absent.INSTANCE;
                updateSendContainerVisibility();
                break;

            case MESSAGE_LOADER_ID:
                conversationInfo.changeCursor(null);
                break;
        }
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        switch (loader.getId())
        {
            case RECIPIENT_LOADER_ID:
                // An empty recipient result leaves every field unset: recipientLoaded stays false
                // and the message loader is never started.
                final boolean moved = cursor.moveToFirst();
                if (!moved)
                {
                    return;
                }

                conversationInfo.userName = CursorHelpers.getNullableString(cursor, "user_name");
                isGsm = !CursorHelpers.isColumnNull(cursor, "device_id");

                phoneNumber = CursorHelpers.getNullableString(cursor, "entity_number");
                isCurrentUser = CursorHelpers.getNullableBoolean(cursor, IS_CURRENT_USER);

                recipientLoaded = true;
                updateSendContainerVisibility();
                
    			// The recipient flag reaches the message loader through its args bundle.
    			// initLoader ignores new args when that loader already exists, so a later
    			// recipient reload keeps the first mark_as_read choice.
    			final Bundle args = new Bundle();
    			args.putBoolean("is_current_user", isCurrentUser);
                getLoaderManager().initLoader(MESSAGE_LOADER_ID, args, this);
                composer.messageBody.setHint(isGsm ? R.string.send_message_via_GSM : R.string.send_message_via_base);
                break;

            case CONVERSATION_INFO_LOADER_ID:
                messageCursor = Optional.of(cursor);
                updateSendContainerVisibility();
                // Invalidating the menu re-runs the options menu callbacks now that permissions
                // are known.
                requireActivity().invalidateOptionsMenu();
                break;

            case MESSAGE_LOADER_ID:
                conversationInfo.changeCursor(cursor);
                final boolean hasMessages = cursor.moveToFirst();
                if (hasMessages)
                {
                    // A non-empty result is fingerprinted by its first row's id and message_type.
                    // A pending linked message is scrolled to once; otherwise scrollToEnd gets
                    // true when the user has just sent or when the first row matches the previous
                    // load. For example, a message appended to the same conversation keeps the
                    // first row and its hash. The first load compares against null and gets false
                    // unless forceScroll is set.
                    final Integer conversationHash = Arrays.hashCode(new Object[]{
                            CursorHelpers.getNullableLong(cursor, "id"),
                            CursorHelpers.getNullableLong(cursor, "message_type")});
                    
                    if (pendingMessageId.isPresent())
                    {
                        messageScroller.scrollToMessage(pendingMessageId.get());
                        pendingMessageId = (Optional<Long>) (Optional) Absent.INSTANCE;
                    }
                    else
                    {
                        messageScroller.scrollToEnd(0, forceScroll || Objects.equal(conversationHash, lastConversationHash));
                    }
                    
                    lastConversationHash = conversationHash;
                }
                // Cleared even when the result is empty, so one send affects only the next load.
                forceScroll = false;
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId())
        {
        // Delete shows a confirmation dialog targeted at this fragment with REQUEST_DELETE, so its
        // result comes back through onActivityResult.
        case R.id.menu_conversation_delete:
            final ConfirmationDialogFragment.DialogSpecBuilder confirmationDialog = new ConfirmationDialogFragment.DialogSpecBuilder();
            confirmationDialog.setMessageResId(R.string.dialog_conversations_delete_prompt);
            confirmationDialog.okResId = R.string.delete;
            final ConfirmationDialogFragment fragment = ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(confirmationDialog.build(), this, REQUEST_DELETE, null);
            fragment.show(getFragmentManager(), "ConfirmationDialogFragment");
            return true;

        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the draft text; MessageComposer restores it when the view is rebuilt.
        outState.putString(INSTANCE_STATE_NEW_MESSAGE_TEXT, composer.messageBody.getText().toString());
    }
    
    @Override
    public final void onStart()
    {
    	super.onStart();
          
 		// While started, a dismisser spec for incoming-message notifications on this
 		// conversation's "feeds" URI is registered. A build request is then submitted to the
 		// notification relay.
 		notificationDismisserSpecs.add(new NotificationDismisserSpec(ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION,
                Uri.withAppendedPath(messagesUri, "feeds")));
 		 		
 		localNotificationsManager.submit(NotificationRequestRelay.NotificationRequest.BuildRequest.INSTANCE);
    }
    
    @Override
    public final void onStop()
    {
 		// Removes a spec built from the same activity type and URI as the one added in onStart,
 		// before the superclass stops.
 		notificationDismisserSpecs.remove(new NotificationDismisserSpec(ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION,
                Uri.withAppendedPath(messagesUri, "feeds")));
    	super.onStop();
    }

	@Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
		// The adapter, composer and send container must exist before onActivityCreated sets the
		// adapter and before loader results call updateSendContainerVisibility or set the hint.
		conversationInfo = new MessageCursorAdapter(getActivity(), this);
        composer = new MessageComposer(view, savedInstanceState);
        sendContainer = view.findViewById(R.id.send_message_container);
        super.onViewCreated(view, savedInstanceState);
    }

    public final void updateSendContainerVisibility()
    {    	
		// The send container is visible only when the recipient has loaded and is the current
		// user, the permissions cursor allows UPDATE, and sending is possible. Sending needs call
		// scripts enabled for base conversations and SMS ability for GSM ones. For example, a GSM
		// conversation with call scripts off but SMS available still shows it.
		final boolean canUpdate = messageCursor.isPresent() && PermissionsCursor.checkFirst(messageCursor.get(), PermissionAction.UPDATE);
    	boolean isVoiceEnabled = voiceHelper.isCallScriptsEnabled();
    	final boolean canSendSms = FuxListener.canSendSms(requireActivity());
    	if (isGsm)
    	{
            isVoiceEnabled = canSendSms;
    	}    	
    	sendContainer.setVisibility(recipientLoaded && isCurrentUser && isVoiceEnabled && canUpdate ? View.VISIBLE : View.GONE);    	
    }
}
