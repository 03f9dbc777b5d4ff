/*
 * Feeds a RecyclerView with notes split by date headers, optionally preceded by one extra row
 * whose view comes from dummyField. Positions map to rows through headerTimes, keyed by position
 * after the extra row. A key marks a header; any other position is a note whose index is the
 * position minus the headers above it. getItemViewType, getItemId and onBindViewHolder all repeat
 * this mapping, and StableIdMap turns each row's identity into a lasting id. Note rows subscribe
 * to mention resolution and drop that subscription on rebind or recycle.
 */
package com.selratia.base.adapter;

import provider.uris.AccessLevel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.details.PropagationScopeController;
import com.selratia.base.ui.emails.DeferredAction;
import com.selratia.base.ui.mentions.MentionsTextView;
import com.selratia.base.util.RecencyCache;
import com.selratia.base.widget.chip.TagsGroup;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;

import app.ui.tasks.HeaderViewHolder;

import app.engage.DispatchingFunction;

import mentions.MentionResolver;

import noteedit.NotesListFragment;

import app.notes.Note;

import org.joda.time.Instant;

import app.filtering.loaders.DispatchPredicate;

import rx.Subscription;

import rx.internal.util.RxRingBuffer;

import rx.android.schedulers.AndroidSchedulers;

import rx.subscriptions.CompositeSubscription;

import app.timeformat.DateBucket;
import app.timeformat.DayRule;
import app.timeformat.DatePattern;
import app.timeformat.FormatterFactory;
import app.timeformat.ZoneClock;

import androidx.core.view.ViewKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public final class NoteRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Key function handed to the RecencyCache built in the constructor.
     */
    public static final com.google.common.base.Function comparatorKey = new DispatchingFunction(23);
    /**
     * When non-null, adds view type 0 at position 0, built from this controller's getView(). Every
     * other position is then shifted down by one before headerTimes and notes are consulted.
     */
    public PropagationScopeController dummyField = null;
    public List<Note> notes = ImmutableList.of();
    /**
     * Declared as Object but read as a Map from note id (getId, not getLocalId) to that note's tag
     * list.
     */
    public Object tagsByNoteId = ImmutableMap.of();
    public boolean loaded = false;
    /**
     * Values are epoch milliseconds given to a Joda Instant, or -1 for the just_now header.
     */
    public SparseArray<Long> headerTimes = new SparseArray<>();
    public final FragmentActivity activity;
    public final StableIdMap stableIds;
    public final RecencyCache<Note> noteCache;
    public final NotesListFragment fragment;
    public final LayoutInflater layoutInflater;
    public final MentionResolver notesRepository;

    /**
     * Row for one note. note is set on every bind, so a click opens the note last bound to this
     * row.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_info)
        TextView info;

        @BindView(R.id.tv_content)
        MentionsTextView contentTextView;

        @BindView(R.id.icon_caret)
        View caretIcon;

        @BindView(R.id.tv_notable_name)
        TextView notableName;

        @BindView(R.id.important_note)
        ImageView importantNote;

        @BindView(R.id.tags_group)
        TagsGroup tagsGroup;

        @BindView(R.id.restricted_indicator)
        ImageView restrictedIndicator;

        public Note note;

        /**
         * Holds the mention subscription of the current bind; it is cleared on rebind and in
         * onViewRecycled.
         */
        public final CompositeSubscription disposables = new CompositeSubscription();

        public ListItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            Fragment fragment = NoteRecyclerListAdapter.this.fragment;
            // Opens the note by an ACTION_VIEW intent on its notes content URI, built from the
            // local id.
            fragment.startActivity(new Intent("android.intent.action.VIEW", ProviderContract.Notes.buildUri(this.note.getLocalId())));
        }
    }

    /**
     * Wraps the dummyField view for type 0. It is distinct from app.ui.tasks.HeaderViewHolder,
     * which is why the date headers use that fully qualified name.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Gives each (view type, key) pair a long id the first time it is seen and the same id
     * afterwards, counting up from 0 and never releasing ids. For example, (1, local id 42), then
     * (2, a header time), then (1, 42) yield 0, 1 and 0. A note or header therefore keeps its id
     * when positions shift.
     */
    public static final class StableIdMap {
        public HashMap<Pair<Integer, Object>, Long> idByKey;
        public AtomicLong nextId;

        public final long stableIdFor(int itemType, Object itemKey) {
            Pair<Integer, Object> pair = new Pair<>(Integer.valueOf(itemType), itemKey);
            HashMap<Pair<Integer, Object>, Long> idsByKey = this.idByKey;
            if (!idsByKey.containsKey(pair)) {
                idsByKey.put(pair, Long.valueOf(this.nextId.getAndIncrement()));
            }
            return idsByKey.get(pair).longValue();
        }
    }

    /**
     * StableIdMap's map and counter are filled in here, since that class has no constructor of its
     * own.
     */
    public NoteRecyclerListAdapter(FragmentActivity fragmentActivity, NotesListFragment notesListFragment, MentionResolver mentionResolver) {
        this.layoutInflater = LayoutInflater.from(fragmentActivity);
        StableIdMap stableIdMap = new StableIdMap();
        stableIdMap.idByKey = new HashMap<>();
        stableIdMap.nextId = new AtomicLong();
        this.stableIds = stableIdMap;
        this.activity = fragmentActivity;
        this.noteCache = new RecencyCache<>(comparatorKey);
        this.fragment = notesListFragment;
        this.notesRepository = mentionResolver;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Example: three notes, two headers and a dummyField give 2 + 1 + 3 = 6 rows.
        return this.headerTimes.size() + ((this.dummyField != null ? 1 : 0) + this.notes.size());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int adapterPosition) {
        int itemViewType = getItemViewType(adapterPosition);
        int headerIndex = 0;
        if (itemViewType == 0) {
            return this.stableIds.stableIdFor(0, 0);
        }
        if (itemViewType == 1) {
            int headersBefore = 0;
            // SparseArray keys are sorted, so this counts the headers above the position and stops
            // at the first key not below it. With keys 0 and 3 and no dummyField, position 4
            // passes both keys and maps to note index 4 − 2 = 2.
            while (headerIndex < this.headerTimes.size() && (this.dummyField != null ? adapterPosition - 1 : adapterPosition) > this.headerTimes.keyAt(headerIndex)) {
                headersBefore++;
                headerIndex++;
            }
            Note note = this.notes.get((this.dummyField != null ? adapterPosition - 1 : adapterPosition) - headersBefore);
            return this.stableIds.stableIdFor(1, note.getLocalId());
        }
        if (itemViewType != 2) {
            throw new IllegalArgumentException("unsupported view type: " + getItemViewType(adapterPosition));
        }
        // Headers are keyed by their time value rather than by their position.
        return this.stableIds.stableIdFor(2, this.headerTimes.get(this.dummyField != null ? adapterPosition - 1 : adapterPosition));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int adapterPosition) {
        // Example with dummyField set and header key 0: position 0 is type 0, and position 1 looks
        // up key 0 and is type 2. Position 2 looks up key 1 and is type 1 unless 1 is a key.
        return (adapterPosition == 0 && this.dummyField != null) ? 0 : this.headerTimes.indexOfKey(this.dummyField != null ? adapterPosition - 1 : adapterPosition) >= 0 ? 2 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        int itemViewType = getItemViewType(adapterPosition);
        Context context = this.activity;
        // Type 0 needs no binding, since its view arrives complete from dummyField.
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                return;
            }
            app.ui.tasks.HeaderViewHolder headerHolder = (app.ui.tasks.HeaderViewHolder) viewHolder;
            Long headerTime = this.headerTimes.get(this.dummyField != null ? adapterPosition - 1 : adapterPosition);
            // -1 shows the just_now string, and any other value is formatted as a relative day.
            headerHolder.headerTitle.setText(headerTime.longValue() == -1 ? context.getString(R.string.just_now) : FormatterFactory.relativeDayDate().format(new Instant(headerTime), context.getResources()));
            headerHolder.divider.setVisibility(View.GONE);
            return;
        }
        ListItemHolder listItemHolder = (ListItemHolder) viewHolder;
        List<Note> notes = this.notes;
        int headerIndex = 0;
        int headersBefore = 0;
        // Same header count as in getItemId; the two must stay in step or ids and bound notes
        // would disagree.
        while (headerIndex < this.headerTimes.size() && (this.dummyField != null ? adapterPosition - 1 : adapterPosition) > this.headerTimes.keyAt(headerIndex)) {
            headersBefore++;
            headerIndex++;
        }
        Note note = notes.get((this.dummyField != null ? adapterPosition - 1 : adapterPosition) - headersBefore);
        // The first rule whose bucket matches the creation time picks the date pattern.
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        // The rules are rebuilt on every bind. A creation time matching none of the four falls
        // back to YEAR_MONTH_NAME_MONTH_DAY.
        ImmutableList.Builder rulesBuilder = new ImmutableList.Builder<>();
        DispatchingFunction.registerHandler(DateBucket.TODAY, DatePattern.TODAY_HOUR_MINUTE, zoneClock, rulesBuilder);
        DispatchingFunction.registerHandler(DateBucket.YESTERDAY, DatePattern.YESTERDAY_HOUR_MINUTE, zoneClock, rulesBuilder);
        DispatchingFunction.registerHandler(DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_SHORT_HOUR_MINUTE, zoneClock, rulesBuilder);
        DispatchingFunction.registerHandler(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_SHORT_MONTH_DAY, zoneClock, rulesBuilder);
        DayRule fallbackRule = new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock);
        ImmutableList rules = rulesBuilder.build();
        Instant createdAt = note.getCreatedAt().toInstant();
        Resources resources = context.getResources();
        DayRule rule = (DayRule) FluentIterable.from(rules).firstMatch(new DispatchPredicate(25, createdAt)).or(fallbackRule);
        listItemHolder.info.setText(context.getString(R.string.note_info, rule.formatter.format(createdAt, rule.adapter, resources), note.getUsername()));
        // Clearing first drops any resolution still pending from a note this holder showed
        // earlier, so its late result cannot overwrite this note's text.
        listItemHolder.disposables.clear();
        // Results are delivered on the Android main thread, where MentionsTextSetter writes them
        // into the view.
        Subscription subscription = this.notesRepository.resolveMentions(note.getContent()).observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE).subscribe(new MentionsTextSetter(listItemHolder));
        listItemHolder.disposables.add(subscription);
        listItemHolder.note = note;
        // A getIsPrimary value of 0 shows the related name; any other value hides it.
        if (note.getIsPrimary() == 0) {
            listItemHolder.notableName.setVisibility(View.VISIBLE);
            listItemHolder.notableName.setText(note.getRelatedToName());
        } else {
            listItemHolder.notableName.setVisibility(View.GONE);
        }
        ViewKt.setVisible(listItemHolder.importantNote, note.isImportant());
        // The caret mirrors the name's visibility, so it shows only beside a shown name.
        listItemHolder.caretIcon.setVisibility(listItemHolder.notableName.getVisibility());
        List list = (List) ((Map) this.tagsByNoteId).get(note.getId());
        if (list == null || list.isEmpty()) {
            ViewKt.setVisible(listItemHolder.tagsGroup, false);
        } else {
            ViewKt.setVisible(listItemHolder.tagsGroup, true);
            View tagsGroup = listItemHolder.tagsGroup;
            int dimensionPixelSize = tagsGroup.getResources().getDimensionPixelSize(R.dimen.tags_group_chip_padding);
            // Tag chips are laid out in a DeferredAction posted to the view's message queue, so it
            // runs after this bind returns.
            tagsGroup.post(new DeferredAction(dimensionPixelSize, 2, tagsGroup, list));
        }
        ViewKt.setVisible(listItemHolder.restrictedIndicator, note.getType() == AccessLevel.RESTRICTED);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            PropagationScopeController propagationScopeController = this.dummyField;
            // Throws if dummyField is null when a type 0 holder is created.
            Objects.requireNonNull(propagationScopeController);
            return new HeaderViewHolder(propagationScopeController.getView());
        }
        if (viewType == 1) {
            return new ListItemHolder(this.layoutInflater.inflate(R.layout.item_note, viewGroup, false));
        }
        if (viewType != 2) {
            throw new IllegalArgumentException("unsupported view type");
        }
        return new app.ui.tasks.HeaderViewHolder(this.layoutInflater.inflate(R.layout.recycler_list_header, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ListItemHolder) {
            ListItemHolder listItemHolder = (ListItemHolder) viewHolder;
            // Drops pending mention resolution so no result reaches a row that is no longer
            // showing its note.
            listItemHolder.disposables.clear();
        }
        super.onViewRecycled(viewHolder);
    }
}
