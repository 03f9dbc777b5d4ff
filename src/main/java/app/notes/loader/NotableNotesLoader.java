/*
 * Works out which related-entity fields of a notable record actually have data, so that the note
 * editor can offer a matching association option. The loader chooses candidate fields by the
 * record's model class: Account2 and Deal each have three, and any other class has none. It runs
 * one related-entity query per field and keeps only the fields that return something. The nested
 * callbacks create this loader from a content URI. They store the resulting set on the note
 * editor's presenter and show or hide the association option from a lookup keyed by that exact
 * set.
 */
package app.notes.loader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.notes.display.NoteDisplayRules;
import app.relations.NoteEntityField;
import app.relations.RelatedEntityLoader;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.notes.NoteEditFragment;
import com.selratia.base.ui.notes.NoteEditPresenter;
import com.selratia.base.ui.notes.NoteTarget;
import com.getbase.android.db.loaders.AbstractLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.loader.content.Loader;

import kotlin.collections.SetsKt;

import provider.UriRequest;

public final class NotableNotesLoader extends AbstractLoader {

    public final RelatedEntityLoader store;
    public final UriRequest notableUri;

    public NotableNotesLoader(Context context, UriRequest uriRequest) {
        super(context);
        Intrinsics.checkNotNullParameter(uriRequest, "notableUri");
        this.notableUri = uriRequest;
        // The content resolver is taken from the loader's application context.
        this.store = new RelatedEntityLoader(getContext().getContentResolver());
    }

    @Override
    public final Object loadInBackground() {
        final UriRequest uriRequest = this.notableUri;
        final Class<?> model = uriRequest.getModel();
        Intrinsics.checkNotNullExpressionValue(model, "getModel(...)");
        final HashMap<Set<NoteEntityField>, Integer> hashMap = NoteDisplayRules.dealNoteTexts;
        // Any other model class gets an empty set, so the loader returns an empty set without
        // querying.
        Iterable fields = model.equals(Account2.class) ? SetsKt.setOf(new NoteEntityField[]{NoteEntityField.ACTIVE_DEALS, NoteEntityField.EMPLOYEES, NoteEntityField.COMPANY}) : model.equals(Deal.class) ? SetsKt.setOf(new NoteEntityField[]{NoteEntityField.PRIMARY_CONTACT, NoteEntityField.PERSON, NoteEntityField.COMPANY}) : EmptySet.INSTANCE;
        // Keeps only the fields that have at least one related entity.
        ArrayList fieldsWithData = new ArrayList();
        Iterator it = fields.iterator();
        while (it.hasNext()) {
            final Object next = it.next();
            // Each field is queried alone, so the result shows exactly which fields have at least
            // one related entity.
            List<NoteEntityField> fieldList = CollectionsKt.listOf((NoteEntityField) next);
            RelatedEntityLoader relatedEntityLoader = this.store;
            if (!relatedEntityLoader.loadRelated(fieldList, uriRequest).isEmpty()) {
                fieldsWithData.add(next);
            }
        }
        // Example: an account with active deals and a company but no employees yields
        // {ACTIVE_DEALS, COMPANY}.
        return CollectionsKt.toSet(fieldsWithData);
    }

    public static final class AssociationLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks {

        public final NoteEditFragment fragment;
        public final Uri uri;
        public final Context context;

        public AssociationLoaderCallbacks(Context context, Uri uri, NoteEditFragment noteEditFragment) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.context = context;
            this.uri = uri;
            this.fragment = noteEditFragment;
        }

        @Override
        public final Loader<Set<NoteEntityField>> onCreateLoader(int id, Bundle bundle) {
            // Uses the request of the first route that the URI parser finds for the URI.
            // CollectionsKt.first throws if there are none.
            UriRequest uriRequest = CollectionsKt.first(ProviderTables.uriParser.lookup(uri).routes()).request;
            Intrinsics.checkNotNullExpressionValue(uriRequest, "entityUri");
            Context context = this.context;
            return (Loader<Set<NoteEntityField>>) (Loader) new NotableNotesLoader(context, uriRequest);
        }

        @Override
        public final void onLoadFinished(Loader loader, Object obj) {
            Set set;
            set = (Set) obj;
            Intrinsics.checkNotNullParameter(loader, "loader");
            Intrinsics.checkNotNullParameter(set, "data");
            final NoteEditFragment noteEditFragment = this.fragment;
            NoteEditPresenter noteEditPresenter = noteEditFragment.contentController;
            if (noteEditPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentController");
                throw null;
            }
            // The set is stored on the presenter before any visibility decision, including when
            // the option ends up hidden.
            noteEditPresenter.tags = set;
            NoteTarget target = noteEditPresenter.target;
            NoteEditFragment view = noteEditPresenter.fragment;
            // Only a new note being inserted can show the association option, so any other target
            // hides it.
            if (!(target instanceof NoteTarget.InsertTarget)) {
                view.setAssociationOptionVisible(false);
                return;
            }
            Class<?> cls = ((NoteTarget.InsertTarget) target).notableClass;
            final HashMap<Set<NoteEntityField>, Integer> hashMap = NoteDisplayRules.dealNoteTexts;
            // Account notes look up the set in dealNoteTexts and deal notes in
            // primaryContactNoteTexts. The key is the whole set, so a combination with no entry
            // hides the option.
            Integer num = cls.equals(Account2.class) ? NoteDisplayRules.dealNoteTexts.get(CollectionsKt.toSet(set)) : cls.equals(Deal.class) ? NoteDisplayRules.primaryContactNoteTexts.get(CollectionsKt.toSet(set)) : null;
            if (num != null) {
                int intValue = num;
                TextView textView = view.associationOption;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("associationOption");
                    throw null;
                }
                // The stored value is a string resource id.
                textView.setText(intValue);
                view.setAssociationOptionVisible(true);
                return;
            }
            view.setAssociationOptionVisible(false);
        }

        @Override
        public final void onLoaderReset(Loader loader) {
            // The callbacks hold no loaded data, so there is nothing to clear.
            Intrinsics.checkNotNullParameter(loader, "loader");
        }
    }
}
