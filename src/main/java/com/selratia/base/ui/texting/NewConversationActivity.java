/*
 * Hosts the new-conversation screen. A static helper builds the insert intent that opens it, and
 * onCreate attaches a NewConversationFragment, forwarding an optional conversation_type extra as a
 * fragment argument.
 */
package com.selratia.base.ui.texting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selratia.base.R;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.provider.ProviderContract;
import conversation.NewConversationFragment;
import optional.Absent;
import optional.Optional;
import optional.PresentOptional;
import app.agenda.Builders;

public class NewConversationActivity extends AppCompatActivity {

    /**
     * Builds an ACTION_INSERT intent whose data is the conversation entity URI derived from the
     * given uri, with the number carried as an extra.
     */
    public static Intent createIntent(Uri uri, String number) {
        Uri conversationsUri = ProviderContract.EntityTypes.CONTENT_URI;
        Uri insertUri = ProviderContract.buildEntityUri(uri, Conversation.class);
        Intent intent = new Intent(Intent.ACTION_INSERT, insertUri);
        intent.putExtra("extra_entity_number", number);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_conversation);

        Optional conversationTypeOptional = Absent.INSTANCE;
        // The hasExtra check keeps a missing extra absent instead of turning it into the default
        // 0.
        if (getIntent().hasExtra("conversation_type")) {
            Integer conversationType = getIntent().getIntExtra("conversation_type", 0);
            conversationTypeOptional = new PresentOptional<>(conversationType);
        }

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a duplicate.
        if(savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction changes = Builders.newTransaction(fragmentManager, fragmentManager);
            NewConversationFragment fragment = new NewConversationFragment();
            Bundle arguments = new Bundle();
            if (conversationTypeOptional.isPresent()) {
                arguments.putInt("conversation_type", (Integer) conversationTypeOptional.get());
            }
            fragment.setArguments(arguments);
            changes.add(R.id.content_frame, fragment, null);
            changes.commit();
        }
    }
}
