/*
 * Builds the Epoxy list for the notes filter screen from the latest TagsViewState and turns user
 * input into NoteFilterViewAction events. setViewState stores the state and requests a rebuild.
 * buildModels always adds the important-only switch, and when the state has any tags it also adds
 * a filtering header, a tags header, a name search box and one model per visible tag. The switch,
 * search and tag callbacks publish to one PublishProcessor, which the header's action handler also
 * receives and which the activity reads through getViewActions. Fixed ids and a tag id offset keep
 * model ids stable across rebuilds.
 */
package com.selratia.base.ui.notes.notefilters.epoxy;

import kotlin.collections.CollectionsKt;
import android.view.View;
import android.widget.CompoundButton;

import filtering.header.ClickDispatcher;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.ui.emails.CheckedChangeListener;
import com.selratia.base.ui.filtering2.single_filter_ui.view.headers.FilteringHeaderModel;

import kotlin.Unit;

import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonViewData;

import kotlin.jvm.functions.Function1;

import app.layouts.SwitchableLayoutModel;

import com.airbnb.epoxy.IdUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notes.filters.NoteFilterViewAction;
import app.notes.filters.TagViewItem;
import app.notes.filters.TagsViewState;

import app.filter.epoxy.ActivityTagEpoxyModel;
import app.filter.epoxy.FilterActionHandler;
import app.filter.epoxy.FilterActionMapper;
import app.filter.epoxy.FilterImportantNotesEpoxyModel;

import io.reactivex.processors.PublishProcessor;

import io.reactivex.Flowable;

import searchmodels.SearchInputModel;

public final class NoteFiltersEpoxyController extends EpoxyController {
    private final FilterActionMapper filteringHeaderModelFactory;
    /**
     * A PublishProcessor delivers only to current subscribers, so actions emitted while nothing is
     * subscribed are dropped.
     */
    private final PublishProcessor<NoteFilterViewAction> viewActions;
    /**
     * Must be set through setViewState before the first build, because every read throws while it
     * is null.
     */
    private TagsViewState viewState;
    public static final Companion Companion = new Companion();
    public static final int FILTER_IMPORTANT_ID = 1;
    public static final long TAGS_HEADER_ID = 2;
    public static final long FILTERING_HEADER_ID = 3;
    public static final long FILTER_BY_NAME_ID = 4;
    /**
     * Tag model ids are the tag id plus this offset, so tag id 0 gets 5 and stays clear of the
     * fixed ids 2 to 4.
     */
    public static final long TAGS_ID_OFFSET = 5;

    public static final class Companion {
    }

    public NoteFiltersEpoxyController(FilterActionMapper filteringHeaderModelFactory) {
        Intrinsics.checkNotNullParameter(filteringHeaderModelFactory, "filteringHeaderModelFactory");
        this.filteringHeaderModelFactory = filteringHeaderModelFactory;
        this.viewActions = PublishProcessor.create();
    }

    /**
     * Static entry points that forward to the private callbacks, so they can be invoked from
     * outside the class.
     */
    public static void onTagClicked(NoteFiltersEpoxyController controller, TagViewItem tag, View view) {
        buildActivityTagEpoxyModel$lambda$4$lambda$3(controller, tag, view);
    }

    public static void onImportantCheckedChanged(NoteFiltersEpoxyController controller, CompoundButton button, boolean checked) {
        buildFilterImportantNotesEpoxyModel$lambda$2$lambda$1(controller, button, checked);
    }

    private final ActivityTagEpoxyModel buildActivityTagEpoxyModel(TagViewItem item) {
        ActivityTagEpoxyModel activityTagEpoxyModel = new ActivityTagEpoxyModel(item);
        // For example, a tag with id 7 gets model id 12.
        long id = item.id + TAGS_ID_OFFSET;
        activityTagEpoxyModel.id(id);
        activityTagEpoxyModel.clickListener = new ClickDispatcher(10, this, item);
        return activityTagEpoxyModel;
    }

    private static final void buildActivityTagEpoxyModel$lambda$4$lambda$3(NoteFiltersEpoxyController this$0, TagViewItem $tag,
            View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($tag, "$tag");
        // Only the tag's id travels with the action, not the whole item.
        this$0.viewActions.onNext(new NoteFilterViewAction.TagSelected($tag.id));
    }

    private final FilterImportantNotesEpoxyModel buildFilterImportantNotesEpoxyModel() {
        TagsViewState tagsViewState = this.viewState;
        if (tagsViewState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewState");
            throw null;
        }
        FilterImportantNotesEpoxyModel filterImportantNotesEpoxyModel = new FilterImportantNotesEpoxyModel(tagsViewState.showImportantOnly);
        // The id is Epoxy's 64-bit hash of the boxed constant's hashCode. Integer 1 hashes to 1,
        // and the value is never null, so the model gets the same id on every build.
        Number number = (new Number[]{FILTER_IMPORTANT_ID})[0];
        long id = IdUtils.hashLong64Bit(number == null ? 0L : number.hashCode());
        filterImportantNotesEpoxyModel.id(id);
        filterImportantNotesEpoxyModel.checkedListener = new CheckedChangeListener(1, this);
        return filterImportantNotesEpoxyModel;
    }

    private static final void buildFilterImportantNotesEpoxyModel$lambda$2$lambda$1(NoteFiltersEpoxyController this$0,
            CompoundButton button, boolean z) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Sends the switch's new checked value; the button argument is not used.
        this$0.viewActions.onNext(new NoteFilterViewAction.ImportantFilterChange(z));
    }

    @Override
    public void buildModels() {
        // Added first and on every build, even when there are no tags.
        add(buildFilterImportantNotesEpoxyModel());
        TagsViewState tagsViewState = this.viewState;
        if (tagsViewState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewState");
            throw null;
        }
        // With no tags, the header, the search box and the tag rows are all left out.
        if (tagsViewState.hasAnyTags) {
            FilterActionMapper filterActionMapper = this.filteringHeaderModelFactory;
            PublishProcessor<NoteFilterViewAction> viewActions = this.viewActions;
            Intrinsics.checkNotNullParameter(viewActions, "viewActions");
            // The selection mode is computed twice from the same state, once for the header and
            // once to look up the button label.
            ActionButtonMode selectionAction = FilterActionMapper.toSelectionAction(tagsViewState);
            ActionButtonViewData actionButton = filterActionMapper.source.actionButtonLabel(FilterActionMapper.toSelectionAction(tagsViewState));
            FilterActionHandler actionHandler = new FilterActionHandler(viewActions);
            add(new FilteringHeaderModel(FILTERING_HEADER_ID, selectionAction, actionButton, actionHandler));
            add(new SwitchableLayoutModel(TAGS_HEADER_ID));
            TagsViewState tagsViewState2 = this.viewState;
            if (tagsViewState2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewState");
                throw null;
            }
            final class SearchTextListener extends Lambda implements Function1 {
                public SearchTextListener() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    String text = (String) o;
                    Intrinsics.checkNotNullParameter(text, "it");
                    // Each text change is published as it is, including an empty string.
                    NoteFiltersEpoxyController.this.viewActions.onNext(new NoteFilterViewAction.TagFilterChange(text));
                    return Unit.INSTANCE;
                }
            }
            SearchTextListener searchTextListener = new SearchTextListener();
            // The current filter text is passed in, so the box still shows it after a rebuild.
            String searchText = tagsViewState2.nameFilter;
            add(new SearchInputModel(FILTER_BY_NAME_ID, searchText, searchTextListener));
            TagsViewState tagsViewState3 = this.viewState;
            if (tagsViewState3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewState");
                throw null;
            }
            Iterable tags = tagsViewState3.visibleTags;
            // Falls back to a capacity of 10 when the tags are not a Collection.
            int capacity = CollectionsKt.collectionSizeOrDefault(tags, 10);
            ArrayList models = new ArrayList<>(capacity);
            for (TagViewItem tag : (Iterable<TagViewItem>) tags) {
                models.add(buildActivityTagEpoxyModel(tag));
            }
            // All tag models are built before any is added, and they keep the order of
            // visibleTags.
            for (EpoxyModel model : (ArrayList<EpoxyModel>) models) {
                add(model);
            }
        }
    }

    /**
     * Typed as Flowable, so callers see a stream to subscribe to rather than the processor.
     */
    public final Flowable<NoteFilterViewAction> getViewActions() {
        return this.viewActions;
    }

    public final void setViewState(TagsViewState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.viewState = state;
        // Each call triggers a rebuild, even for an equal state; Epoxy's diffing by id and model
        // equality limits what changes on screen.
        requestModelBuild();
    }
}
