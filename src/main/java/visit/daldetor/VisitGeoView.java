/*
 * Defines how a visit-details view is driven. render() takes one of three states: loading, loaded
 * (a header, a list of rows and two menu flags) or closed. events() sends navigation requests back
 * as an Rx Observable. The nested state, header and row classes are value types whose equals
 * compares them field by field, and whose hashCode and toString are written out by hand. The
 * remaining methods create the header and content views, handle the menu, and attach or detach the
 * host activity.
 */
package visit.daldetor;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import text.StringBuilderHelper;

import rx.Observable;

import com.selratia.base.R;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitActivity;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;

import app.agenda.Builders;

import java.util.ArrayList;


public interface VisitGeoView {

    /**
     * States passed to render(). Three subclasses are nested here, and the loading state is one
     * shared instance.
     */
    abstract class VisitGeoState {
        public static final class VisitGeoCloseState extends VisitGeoState {
            /**
             * Always true, because the only constructor sets it. So every Close state equals every
             * other one and they all share one hash.
             */
            public final boolean showNoAccess;

            public VisitGeoCloseState() {
                this.showNoAccess = true;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof VisitGeoCloseState)) {
                    return false;
                }
                VisitGeoCloseState visitGeoCloseState = (VisitGeoCloseState) obj;
                return this.showNoAccess == visitGeoCloseState.showNoAccess;
            }

            @Override
            public final int hashCode() {
                // Hashes only the flag, which matches equals.
                return Boolean.hashCode(this.showNoAccess);
            }

            @Override
            public final String toString() {
                return StringBuilderHelper.appendAndClose(new StringBuilder("Close(showNoAccess="), this.showNoAccess, ')');
            }
        }

        /**
         * State for a fully loaded visit: the header, the rows to show, and whether the edit FAB
         * and the delete option appear.
         */
        public static final class VisitGeoLoadedState extends VisitGeoState {
            public final boolean showDeleteOption;
            public final boolean showEditFab;
            /**
             * Raw list of rows. equals compares it with ArrayList.equals, so the same rows must
             * appear in the same order.
             */
            public final ArrayList visitDataItems;
            public final VisitHeader visitHeader;

            /**
             * No argument is null-checked. hashCode, however, reads visitHeader.subtitle, so
             * hashing needs a header with a non-null subtitle.
             */
            public VisitGeoLoadedState(VisitHeader visitHeader, ArrayList visitDataItems, boolean showEditFab, boolean showDeleteOption) {
                this.visitHeader = visitHeader;
                this.visitDataItems = visitDataItems;
                this.showEditFab = showEditFab;
                this.showDeleteOption = showDeleteOption;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof VisitGeoLoadedState)) {
                    return false;
                }
                VisitGeoLoadedState visitGeoLoadedState = (VisitGeoLoadedState) obj;
                VisitHeader visitHeader = visitGeoLoadedState.visitHeader;
                // Headers and item lists are compared with the null-tolerant Intrinsics.a check.
                if (!Intrinsics.areEqual(this.visitHeader, visitHeader)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.visitDataItems, visitGeoLoadedState.visitDataItems)) {
                    return false;
                }
                if (this.showEditFab != visitGeoLoadedState.showEditFab) {
                    return false;
                }
                return this.showDeleteOption == visitGeoLoadedState.showDeleteOption;
            }

            @Override
            public final int hashCode() {
                // Starts from the subtitle's hash, not from visitHeader.hashCode().
                // VisitHeader.hashCode returns that same value, so the result still agrees with
                // equals.
                int hash = this.visitHeader.subtitle.hashCode() * 31;
                // Folds in the row list and then the edit-FAB flag with multiplier 31. The delete
                // flag's hash is added last, with no multiplier.
                int combined = Builders.hashBoolean(Builders.hashObject(this.visitDataItems, hash, 31), 31, this.showEditFab);
                return Boolean.hashCode(this.showDeleteOption) + combined;
            }

            @Override
            public final String toString() {
                // Prints every field in declaration order, inside "Loaded(...)".
                return StringBuilderHelper.appendAndClose(new StringBuilder("Loaded(visitHeader=").append(this.visitHeader).append(", visitDataItems=").append(this.visitDataItems)
                        .append(", showEditFab=").append(this.showEditFab).append(", showDeleteOption="), this.showDeleteOption, ')');
            }
        }

        public static final class VisitGeoLoadingState extends VisitGeoState {
            /**
             * Has no fields and no equals override, so it compares by identity. Using INSTANCE
             * everywhere keeps every loading state equal.
             */
            public static final VisitGeoLoadingState INSTANCE = new VisitGeoLoadingState();
        }
    }

    /**
     * Navigation requests emitted by events(), also stored as a standard row's viewEvent. Each
     * kind is a field-less singleton compared by identity, so callers must use the INSTANCE
     * fields.
     */
    abstract class VisitGeoNavigation {
        public static final class VisitGeoBackNavigation extends VisitGeoNavigation {
            public static final VisitGeoBackNavigation INSTANCE = new VisitGeoBackNavigation();
        }

        public static final class VisitGeoHomeNavigation extends VisitGeoNavigation {
            public static final VisitGeoHomeNavigation INSTANCE = new VisitGeoHomeNavigation();
        }

        public static final class VisitGeoUpNavigation extends VisitGeoNavigation {
            public static final VisitGeoUpNavigation INSTANCE = new VisitGeoUpNavigation();
        }
    }

    /**
     * Header of the loaded state. Its equality and hash come from the subtitle alone.
     */
    public static final class VisitHeader {
        public final String subtitle;

        public VisitHeader(String subtitle) {
            this.subtitle = subtitle;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VisitHeader)) {
                return false;
            }
            VisitHeader visitHeader = (VisitHeader) obj;
            // Null-tolerant, so two headers with null subtitles are equal, even though hashCode on
            // such a header would dereference null.
            if (!Intrinsics.areEqual(this.subtitle, visitHeader.subtitle)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.subtitle.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("VisitHeader(subtitle="), this.subtitle, ')');
        }
    }

    /**
     * Base class for the loaded state's rows. Every subclass passes its row text up through the
     * constructor into the shared text field.
     */
    public static abstract class VisitGeoDataItem {
        public final CharSequence text;

        public static final class VisitGeoAvatarItem extends VisitGeoDataItem {
            public final String userName;
            public final String userAvatarUrl;
            public final String caption;

            public VisitGeoAvatarItem(String userName, String userAvatarUrl, String caption) {
                // The row text is the user name, and the row name is fixed as "user" for every
                // avatar row.
                super("user", userName);
                // This check runs only after super() has already received userName, because the
                // super call has to come first.
                Intrinsics.checkNotNullParameter(userName, "userName");
                this.userName = userName;
                this.userAvatarUrl = userAvatarUrl;
                this.caption = caption;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof VisitGeoAvatarItem)) {
                    return false;
                }
                VisitGeoAvatarItem visitGeoAvatarItem = (VisitGeoAvatarItem) obj;
                if (!Intrinsics.areEqual(this.userName, visitGeoAvatarItem.userName)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.userAvatarUrl, visitGeoAvatarItem.userAvatarUrl)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.caption, visitGeoAvatarItem.caption)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Seeds the hash with a fixed constant and the user name. It then folds in the URL
                // and the caption, each counting as 0 when null, so both may be absent.
                int hash = HashCodes.hashWith(111578517, 31, this.userName);
                String str = this.userAvatarUrl;
                int hashCode = (hash + (str == null ? 0 : str.hashCode())) * 31;
                String str2 = this.caption;
                return hashCode + (str2 != null ? str2.hashCode() : 0);
            }

            @Override
            public final String toString() {
                return "AvatarVisitDataItem(name=user, userName=" + this.userName + ", userAvatarUrl=" + this.userAvatarUrl + ", caption=" + this.caption + ")";
            }
        }

        /**
         * Location-verification row. Its text is the coloured content, and it carries a caption.
         */
        public static final class VisitGeoColoredItem extends VisitGeoDataItem {
            public final SpannableString content;
            public final String caption;

            public VisitGeoColoredItem(SpannableString content, String caption) {
                // The row text is the spannable content itself, and the row name is fixed.
                super("location_verification", content);
                this.content = content;
                this.caption = caption;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof VisitGeoColoredItem)) {
                    return false;
                }
                VisitGeoColoredItem visitGeoColoredItem = (VisitGeoColoredItem) obj;
                // content and caption use plain equals here and in hashCode, so both must be
                // non-null for comparison and hashing.
                if (!this.content.equals(visitGeoColoredItem.content)) {
                    return false;
                }
                if (!this.caption.equals(visitGeoColoredItem.caption)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Folds two drawable resource ids and a fixed seed into the hash before content
                // and caption. The ids are not fields, so they are the same for every coloured
                // row.
                int hash = HashCodes.hashInt(R.drawable.ic_material_checkmark_inverse,
                        HashCodes.hashInt(R.drawable.ic_material_map_marker_inverse, 1689402939, 31), 31);
                int combined = (this.content.hashCode() + hash) * 31;
                return this.caption.hashCode() + combined;
            }

            @Override
            public final String toString() {
                return "ColoredVisitDataItem(name=location_verification, icon=2131231145, smallIcon=2131231062, content=" + this.content + ", caption=" + this.caption + ")";
            }
        }

        /**
         * Notes row: the note text, its list of mentions, and an optional caption.
         */
        public static final class VisitGeoNoteItem extends VisitGeoDataItem {
            public final ArrayList mentions;
            public final Spanned content;
            public final String caption;

            public VisitGeoNoteItem(ArrayList mentions, Spanned content, String caption) {
                // The row text is the note content, and the row name is fixed as "notes".
                super("notes", content);
                this.mentions = mentions;
                this.content = content;
                this.caption = caption;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof VisitGeoNoteItem)) {
                    return false;
                }
                VisitGeoNoteItem visitGeoNoteItem = (VisitGeoNoteItem) obj;
                // mentions and content use plain equals and must be non-null. Only the caption is
                // compared null-tolerantly, and it adds 0 to the hash when null.
                if (!this.mentions.equals(visitGeoNoteItem.mentions)) {
                    return false;
                }
                if (!this.content.equals(visitGeoNoteItem.content)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.caption, visitGeoNoteItem.caption)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // A drawable resource id and a fixed seed open the hash. Then mentions, content
                // and caption are folded in, in that order.
                int hash = HashCodes.hashInt(R.drawable.ic_material_notes_inverse, -1039693473, 31);
                int withMentions = Builders.hashObject(this.mentions, hash, 31);
                int withContent = (this.content.hashCode() + withMentions) * 31;
                String str = this.caption;
                return withContent + (str == null ? 0 : str.hashCode());
            }

            @Override
            public final String toString() {
                return "NoteVisitDataItem(name=notes, icon=2131231170, mentions=" + this.mentions + ", content=" + this.content + ", caption=" + this.caption + ")";
            }
        }

        /**
         * General row with its own name, icon resource id, text, optional caption, a clickable
         * flag and an optional navigation request.
         */
        public static final class VisitGeoStandardItem extends VisitGeoDataItem {
            public final String name;
            public final int icon;
            public final CharSequence content;
            public final String caption;
            public final boolean isClickable;
            public final VisitGeoNavigation viewEvent;

            public VisitGeoStandardItem(String name, int icon, CharSequence content, String caption, boolean isClickable, VisitGeoNavigation viewEvent) {
                super(name, content);
                // Checked only after super() has taken content. name is never checked, yet
                // hashCode dereferences it, so hashing needs a non-null name.
                Intrinsics.checkNotNullParameter(content, "content");
                this.name = name;
                this.icon = icon;
                this.content = content;
                this.caption = caption;
                this.isClickable = isClickable;
                this.viewEvent = viewEvent;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof VisitGeoStandardItem)) {
                    return false;
                }
                VisitGeoStandardItem visitGeoStandardItem = (VisitGeoStandardItem) obj;
                String otherName = visitGeoStandardItem.name;
                if (!Intrinsics.areEqual(this.name, otherName)) {
                    return false;
                }
                if (this.icon != visitGeoStandardItem.icon) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.content, visitGeoStandardItem.content)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.caption, visitGeoStandardItem.caption)) {
                    return false;
                }
                if (this.isClickable != visitGeoStandardItem.isClickable) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.viewEvent, visitGeoStandardItem.viewEvent)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                int hash = this.name.hashCode() * 31;
                int withIcon = HashCodes.hashInt(this.icon, hash, 31);
                int withContent = (this.content.hashCode() + withIcon) * 31;
                String str = this.caption;
                // A null caption or viewEvent contributes 0. viewEvent's hash is identity-based,
                // because the navigation singletons do not override hashCode.
                int withClickable = Builders.hashBoolean((withContent + (str == null ? 0 : str.hashCode())) * 31, 31, this.isClickable);
                VisitGeoNavigation visitGeoNavigation = this.viewEvent;
                return withClickable + (visitGeoNavigation != null ? visitGeoNavigation.hashCode() : 0);
            }

            @Override
            public final String toString() {
                return "StandardVisitDataItem(name=" + this.name + ", icon=" + this.icon + ", content=" + this.content + ", caption=" + this.caption + ", isClickable=" + this.isClickable + ", viewEvent=" + this.viewEvent + ")";
            }
        }

        /**
         * Stores only the text. Each subclass keeps its own copies of the values it needs for
         * equals and hashCode.
         */
        public VisitGeoDataItem(String name, CharSequence text) {
            this.text = text;
        }
    }

    /**
     * Gives the view its host activity. detachActivity takes the same activity type, to undo the
     * link.
     */
    void attachActivity(DaldeTorVisitActivity daldeTorVisitActivity);

    View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    View createHeaderView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void detachActivity(DaldeTorVisitActivity daldeTorVisitActivity);

    /**
     * Stream of navigation requests, each one of the three VisitGeoNavigation singletons.
     */
    Observable<VisitGeoNavigation> events();

    void inflateMenu(Menu menu, MenuInflater menuInflater);

    /**
     * Returns whether the selected menu item was handled.
     */
    boolean onMenuItemSelected(MenuItem menuItem);

    void prepareMenu(Menu menu);

    /**
     * Receives one of the VisitGeoState subclasses: the loading singleton, a loaded state or a
     * close state.
     */
    void render(VisitGeoState visitGeoState);
}
