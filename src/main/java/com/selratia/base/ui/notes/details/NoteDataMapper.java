/*
 * Turns one note row, its tag state and the set of mentioned users into a NoteData wrapped in
 * Optional.Present. NoteDetailsLoader builds one of these per note and tags pair, then runs it
 * through DispatchingFunction index 1 on each user set the repository emits. Row fields are copied
 * unchanged, while mentions, author ownership and a nullable visibility flag are derived.
 */
package com.selratia.base.ui.notes.details;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.mentions.UserData;
import com.selratia.base.util.Optional;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import mentions.MentionData;
import provider.uris.AccessLevel;

import org.joda.time.DateTime;

public final class NoteDataMapper extends Lambda implements Function1 {
    public final NoteDetailsLoader.NoteInfo noteInfo;
    public final NoteDetailsLoader noteDetailsLoader;
    public final NoteTagsState tags;

    public NoteDataMapper(NoteDetailsLoader.NoteInfo noteInfo, NoteDetailsLoader noteDetailsLoader, NoteTagsState tags) {
        super(1);
        this.noteInfo = noteInfo;
        this.noteDetailsLoader = noteDetailsLoader;
        this.tags = tags;
    }

    @Override
    public final Object invoke(Object o) {
        Iterable users = (Set) o;
        NoteDetailsLoader.NoteInfo noteInfo1 = this.noteInfo;

        long id = noteInfo1.getId();
        String content = noteInfo1.getContent();
        DateTime createdAt = noteInfo1.getCreatedAt();
        String userName = noteInfo1.getUserName();
        String notableType = noteInfo1.getNotableType();
        long localNotableId = noteInfo1.getLocalNotableId();
        Intrinsics.checkNotNull(users);
        // The input is a Set, so collectionSizeOrDefault returns its exact size; 10 is only the
        // fallback for iterables that are not collections.
        int capacity = CollectionsKt.collectionSizeOrDefault(users, 10);
        ArrayList mentions = new ArrayList<>(capacity);

        // Each user becomes one MentionData in the set's iteration order; an empty set gives an
        // empty mention list.
        for (UserData next : (Iterable<UserData>) users) {
            mentions.add(new MentionData(next.getEmail(), next.getName(), next.isCurrentUser()));
        }

        boolean important = noteInfo1.isImportant();
        // True only when the signed-in user's id equals the note's author id.
        boolean leaveAddRemoveVisibility = this.noteDetailsLoader.userIdProvider.getId() == noteInfo1.getUserId();

        AccessLevel accessLevel = noteInfo1.getType();
        // A null type becomes -1 and an access level missing from the switch map reads 0. Neither
        // value is 1 or 2, so both leave visibility null.
        int typeIndex = accessLevel == null ? -1 : VisibilitySwitchMap.$SwitchMap$notemodel$AccessLevel[accessLevel.ordinal()];
        // RESTRICTED maps to true, REGULAR to false, anything else stays unknown.
        Boolean visibility = typeIndex != 1 ? typeIndex != 2 ? null : Boolean.FALSE : Boolean.TRUE;
        NoteTagsState noteTags = this.tags;
        Intrinsics.checkNotNullExpressionValue(noteTags, "$tags");
        NoteData noteData = new NoteData(id, content, createdAt, userName, notableType, localNotableId, mentions, noteTags, important, leaveAddRemoveVisibility, visibility);

        return new Optional.Present<>(noteData);
    }

    /**
     * Maps AccessLevel ordinals to switch codes: RESTRICTED to 1, REGULAR to 2 and every other
     * constant to 0. The NoSuchFieldError catches leave a code at 0 if that constant is missing
     * from the enum at run time.
     */
    public static final class VisibilitySwitchMap {

        public static final int[] $SwitchMap$notemodel$AccessLevel;

        static {
            int[] iArr = new int[AccessLevel.values().length];
            try {
                iArr[AccessLevel.RESTRICTED.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr[AccessLevel.REGULAR.ordinal()] = 2;
            } catch (NoSuchFieldError unused2) {
            }
            $SwitchMap$notemodel$AccessLevel = iArr;
        }
    }
}
