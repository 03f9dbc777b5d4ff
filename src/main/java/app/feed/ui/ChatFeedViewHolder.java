/*
 * Binds a chat timeline entry into a feed row with three parts: a body line, the name of the first
 * message's author in a colour that marks agent or visitor, and a linked title sentence whose
 * wording depends on how many agent names the entry carries. bind casts the entry and lets the
 * superclass bind first. It then fills the views looked up once in the constructor and ends by
 * handing the formatted title to setLinkText. The author colour and the title template are both
 * chosen from the same agentNames list.
 */
package app.feed.ui;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import app.database2.DispatchAdapter;
import app.timeline.ChatEntry;
import app.timeline.TimelineEntry;
import com.selratia.base.R;
import com.selratia.base.util.EditableState;
import com.selratia.base.widget.MultilineEllipsizingTextView;

import java.util.List;

public final class ChatFeedViewHolder extends FeedItemViewHolder {
    public static final int MAX_LINES = 0;
    public final MultilineEllipsizingTextView body;
    public final TextView firstMessageAuthor;
    public final View rootView;

    /**
     * Views are looked up once per holder and reused on every bind; rootView is the item view
     * itself and is only used to reach a Context.
     */
    public ChatFeedViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        body = (MultilineEllipsizingTextView) itemView.findViewById(R.id.body);
        firstMessageAuthor = (TextView) itemView.findViewById(R.id.first_message_author);
    }

    @Override
    public final void bind(TimelineEntry item) {
        // The cast throws ClassCastException if any other TimelineEntry subtype is routed to this
        // holder.
        final ChatEntry feed = (ChatEntry)item;
        super.bind(feed);

        final Context context = rootView.getContext();

        // With extras present, the body comes from a resource template filled with the message
        // name and extras.toString(); without extras it is just the chat name.
        if (feed.extras != null) {
            body.setText(context.getResources().getString(R.string.chat_feed_item_attachment, feed.messageName, feed.extras.toString()));
        } else {
            body.setText(feed.chatName);
        }

        firstMessageAuthor.setText(feed.messageName);
        // The author counts as an agent only if messageName equals one of the strings in
        // agentNames (List.contains uses equals); any other name, including null, gets the visitor
        // colour.
        final int textColorId = feed.agentNames.contains(feed.messageName) ?
                R.color.chat_feed_item_message_author_agent : R.color.chat_feed_item_message_author_visitor;
        final int textColor = ContextCompat.getColor(context, textColorId);
        firstMessageAuthor.setTextColor(textColor);

        final int visitor_name_start = 0;
        final SpannableStringBuilder visitorName = new SpannableStringBuilder();
        // Java evaluates arguments left to right, so the append runs before setSpan and the length
        // is taken after it; for a visitor name "Ana" the bold span covers 0..3. With
        // INCLUSIVE_EXCLUSIVE, text inserted at the start would also be bold and text added at the
        // end would not.
        visitorName.setSpan(new StyleSpan(Typeface.BOLD), visitor_name_start, visitorName.append(feed.visitorName).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        final EditableState.Argument visitorArg = new EditableState.Argument(visitorName);
        visitorArg.action = new DispatchAdapter(2);

        SpannableStringBuilder spannableStringBuilder;
        final List<String> agentNames = feed.agentNames;
        // No agents uses the missed-chat template with only the visitor. One or two agents pass
        // each name before the visitor. Three or more pass only the first two names to the
        // more-than-two template, and later names are not shown. The visitor argument is always
        // the last slot.
        switch (agentNames.size()) {
            case 0:
                spannableStringBuilder = DispatchAdapter.textFromResource(itemView, R.string.chat_feed_item_title_missed).format(visitorArg);
                break;
            case 1:
                spannableStringBuilder = DispatchAdapter.textFromResource(itemView, R.string.chat_feed_item_title).format(new EditableState.Argument(agentNames.get(0)), visitorArg);
                break;
            case 2:
                spannableStringBuilder = DispatchAdapter.textFromResource(itemView, R.string.chat_feed_item_title_two_agents).format(new EditableState.Argument(agentNames.get(0)), new EditableState.Argument(agentNames.get(1)), visitorArg);
                break;
            default:
                spannableStringBuilder = DispatchAdapter.textFromResource(itemView, R.string.chat_feed_item_title_more_than_two_agents).format(new EditableState.Argument(agentNames.get(0)), new EditableState.Argument(agentNames.get(1)), visitorArg);
                break;
        }
        setLinkText(spannableStringBuilder);
    }
}
