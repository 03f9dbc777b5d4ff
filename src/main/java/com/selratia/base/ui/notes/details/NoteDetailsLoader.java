/*
 * Builds the live stream of one note's details. observeNote joins two sources with combineLatest.
 * The first is the note row, read by a loader built from NoteUsersLoaderFactory. The second is the
 * note's tag state, re-queried on a secondary scheduler whenever the note-tags or notes URI
 * signals a change. Each latest pair switches to a lookup of the users mentioned in the content,
 * and NoteDataMapper merges row, tags and users into an Optional NoteData. NoteInfo is the
 * MicroOrm row type the loader produces.
 */
package com.selratia.base.ui.notes.details;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.collections.CollectionsKt;
import android.net.Uri;

import com.selratia.base.CachedFetcher;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.details.fragments.DetailsDispatchingFunction;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.util.HasId;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.Optional;

import java.util.List;

import hashing.HashCodes;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import mentionparsing.MentionParser;
import org.chalup.microorm.MicroOrm;
import provider.uris.AccessLevel;
import org.chalup.microorm.annotations.Column;

import org.joda.time.DateTime;

import rx.internal.operators.OperatorDistinctUntilChanged;
import io.reactivex.Flowable;
import rx.Observable;

public final class NoteDetailsLoader {
    public final CachedFetcher userRepository;
    public final NoteIdProvider idProvider;
    public final ActivitiesRepository tagsRepository;
    public final MicroOrm microOrm;
    /**
     * Supplies the signed-in user's id, which NoteDataMapper compares with the note's author id.
     */
    public final HasId userIdProvider;
    public final LoaderObservable notesStore;

    public NoteDetailsLoader(LoaderObservable notesStore, CachedFetcher userRepository, NoteIdProvider idProvider, ActivitiesRepository tagsRepository, MicroOrm microOrm, HasId userIdProvider) {
        this.notesStore = notesStore;
        this.userRepository = userRepository;
        this.idProvider = idProvider;
        this.tagsRepository = tagsRepository;
        this.microOrm = microOrm;
        this.userIdProvider = userIdProvider;
    }

    /**
     * Emits Absent when the note query yields no row and Present note data otherwise. Nothing is
     * emitted until both the note list and the tag state have produced a first value, because
     * combineLatest waits for every source.
     */
    public final Observable<Optional<NoteData>> observeNote(long noteId) {
        int id = this.idProvider.getId();
        NoteUsersLoaderFactory loaderFactory = new NoteUsersLoaderFactory(noteId, this);
        // distinctUntilChanged compares successive lists with List.equals, which applies
        // NoteInfo.equals to each element. A re-query that returns identical field values
        // therefore does not restart the user lookup downstream.
        Observable noteList = this.notesStore.observeLoader(id, true, loaderFactory).lift(OperatorDistinctUntilChanged.instance());

        ActivitiesRepository activitiesRepository = this.tagsRepository;
        // Both URIs are watched, so a change to note tags or to the notes table triggers a tag
        // re-read.
        Uri[] uriArr = new Uri[2];
        Intrinsics.checkNotNullExpressionValue(uriArr[0] = ProviderContract.NoteTagsUri.CONTENT_URI, "CONTENT_URI");
        Intrinsics.checkNotNullExpressionValue(uriArr[1] = ProviderContract.NoteColumns.CONTENT_URI, "CONTENT_URI");

        // Re-reads the note's tags whenever the observed content changes.
        Flowable changes = activitiesRepository.changes.observeUris(uriArr, false).startWith(Unit.INSTANCE).observeOn(activitiesRepository.schedulers.getSecondary(), false, Flowable.bufferSize());
        NoteTagsQuery tagsQuery = new NoteTagsQuery(noteId, activitiesRepository);
        // Each signal runs NoteTagsQuery for this noteId (apply index 13) and then TagsTransform
        // (index 14).
        Flowable noteTags = changes.map(new DispatchingFunction(13, tagsQuery)).map(new DispatchingFunction(14, TagsTransform.INSTANCE));
        io.reactivex.functions.Function keySelector = io.reactivex.internal.functions.Functions.identity();
        // Consecutive equal tag results are dropped before being combined with the repository's
        // full tag stream through MappingFunction(11). A notes-table change that leaves this
        // note's tags unchanged therefore yields no new tag state, unless the full tag stream
        // emits on its own.
        Flowable tagsFlow = Flowable.combineLatest(new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(noteTags, keySelector, io.reactivex.internal.functions.ObjectHelper.equalsPredicate()), activitiesRepository.observeTags(), new MappingFunction(11));
        Intrinsics.checkNotNullExpressionValue(tagsFlow, "combineLatest(...)");

        // The Flowable is converted to an RxJava 1 Observable so both sources meet in one
        // combineLatest, which packs each latest note list and tag state into a Pair.
        Observable notesWithTags = Observable.combineLatest(noteList, RxJavaInterop.toV1Observable(tagsFlow), new DetailsDispatchingFunction(29, ListWithTagsZipper.INSTANCE));

        // Declared as an inner class so it can reach the enclosing loader's userRepository, and
        // hand the loader itself to NoteDataMapper, through NoteDetailsLoader.this.
        final class NoteWithTagsMapper extends Lambda implements Function1 {
            public NoteWithTagsMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Pair dataWithTags = (Pair) o;
                List list = (List) dataWithTags.getFirst();
                NoteTagsState noteTags = (NoteTagsState) dataWithTags.getSecond();
                NoteInfo noteInfo;
                // A null list and an empty list both end in Absent, since firstOrNull returns null
                // for an empty list. If the query returns several rows, only the first is used.
                if (list != null) {
                    noteInfo = (NoteInfo) CollectionsKt.firstOrNull(list);
                } else {
                    noteInfo = null;
                }
                Observable result;
                if (noteInfo == null) {
                    Optional.Absent absent = Optional.Absent.INSTANCE;
                    result = rx.internal.util.ScalarSynchronousObservable.create(absent);
                } else {
                    NoteDetailsLoader loader = NoteDetailsLoader.this;
                    // Users are looked up only for mentions parsed from the current content, so an
                    // edit that adds or removes a mention starts a new lookup.
                    Observable users = loader.userRepository.fetchUsers(MentionParser.parseMentions(noteInfo.getContent()));
                    NoteDataMapper toDetails = new NoteDataMapper(noteInfo, loader, noteTags);
                    result = users.map(new DispatchingFunction(1, toDetails));
                }
                return result;
            }
        }

        NoteWithTagsMapper mapper = new NoteWithTagsMapper();
        // switchMap drops the user lookup of an older pair as soon as a newer pair arrives, so a
        // slow lookup for stale content cannot emit after fresher data.
        return notesWithTags.switchMap(new DispatchingFunction(0, mapper));
    }

    public static final class NoteInfo {

        @Column("id")
        private final long id;

        @Column("content")
        private final String content;

        @Column("created_at")
        private final DateTime createdAt;

        @Column("username")
        private final String userName;

        @Column("notable_type")
        private final String notableType;

        @Column("local_notable_id")
        private final long localNotableId;

        @Column("is_important")
        private final boolean isImportant;

        @Column("user_id")
        private final long userId;

        @Column("type")
        private final AccessLevel type;

        public NoteInfo(long id, String content, DateTime dateTime, String userName, String notableType, long localNotableId, boolean isImportant, long userId, AccessLevel type) {
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(dateTime, "createdAt");
            Intrinsics.checkNotNullParameter(notableType, "notableType");
            this.id = id;
            this.content = content;
            this.createdAt = dateTime;
            this.userName = userName;
            this.notableType = notableType;
            this.localNotableId = localNotableId;
            this.isImportant = isImportant;
            this.userId = userId;
            this.type = type;
        }

        public final String getContent() {
            return this.content;
        }

        public final DateTime getCreatedAt() {
            return this.createdAt;
        }

        public final long getId() {
            return this.id;
        }

        public final long getLocalNotableId() {
            return this.localNotableId;
        }

        public final String getNotableType() {
            return this.notableType;
        }

        /**
         * Compares all nine fields, using identity for the AccessLevel enum. This equality is what
         * lets distinctUntilChanged skip unchanged rows.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoteInfo)) {
                return false;
            }
            NoteInfo noteInfo = (NoteInfo) other;
            if (this.id != noteInfo.id || !Intrinsics.areEqual(this.content, noteInfo.content) || !Intrinsics.areEqual(this.createdAt, noteInfo.createdAt) || !Intrinsics.areEqual(this.userName, noteInfo.userName) || !Intrinsics.areEqual(this.notableType, noteInfo.notableType) || this.localNotableId != noteInfo.localNotableId || this.isImportant != noteInfo.isImportant || this.userId != noteInfo.userId || this.type != noteInfo.type) {
                return false;
            }
            return true;
        }

        public final AccessLevel getType() {
            return this.type;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final String getUserName() {
            return this.userName;
        }

        /**
         * Folds the same nine fields that equals compares, in declaration order and with factor
         * 31. A null userName or type adds 0, so equal rows always hash alike.
         */
        public int hashCode() {
            int contentHash = HashCodes.addString(Long.hashCode(this.id) * 31, 31, this.content);
            int createdAtHash = HashCodes.combine(this.createdAt, contentHash, 31);
            String str = this.userName;
            int hash = HashCodes.combineLong(HashCodes.combineBoolean(HashCodes.combineLong(HashCodes.addString((createdAtHash + (str == null ? 0 : str.hashCode())) * 31, 31, this.notableType), 31, this.localNotableId), 31, this.isImportant), 31, this.userId);
            AccessLevel accessLevel = this.type;
            return hash + (accessLevel != null ? accessLevel.hashCode() : 0);
        }

        public final boolean isImportant() {
            return this.isImportant;
        }

        public String toString() {
            long id = this.id;
            String content = this.content;
            DateTime dateTime = this.createdAt;
            String userName = this.userName;
            String notableType = this.notableType;
            long localNotableId = this.localNotableId;
            boolean important = this.isImportant;
            long userId = this.userId;
            AccessLevel accessLevel = this.type;
            StringBuilder sb = new StringBuilder("NoteInfo(id=");
            sb.append(id);
            sb.append(", content=");
            sb.append(content);
            sb.append(", createdAt=");
            sb.append(dateTime);
            sb.append(", userName=");
            sb.append(userName);
            sb.append(", notableType=");
            sb.append(notableType);
            sb.append(", localNotableId=");
            sb.append(localNotableId);
            sb.append(", isImportant=");
            sb.append(important);
            sb.append(", userId=");
            sb.append(userId);
            sb.append(", type=");
            sb.append(accessLevel);
            sb.append(")");
            return sb.toString();
        }
    }
}
