/*
 * Builds the Epoxy model list for a screen of working-list and smart-list cards, and reports user
 * actions and scrolling as Rx streams. Callers push state through the four setters, and each one
 * stores a value and requests a rebuild. buildModels then turns the stored cards, filter flag,
 * empty text and unsupported count into an ordered run of models. The click subjects are handed to
 * the card models and exposed read-only. onModelBound feeds viewportChanges, so a pager can call
 * getItemsFor and map visible positions back to cards.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import kotlin.collections.CollectionsKt;
import app.ixtabex.state.IxtaBexCard;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.ixtabex.epoxy.AddSmartListsItem;
import app.ixtabex.epoxy.EmptyStateItem;
import app.ixtabex.epoxy.HeaderItem;
import app.ixtabex.epoxy.SmartListModel;
import app.ixtabex.epoxy.UnsupportedCountItem;
import app.ixtabex.epoxy.WorkingListModel;

import app.ixtabex.ui.ActionSubject;
import app.ixtabex.ui.PagedItemSource;

import rx.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntProgression;

import kotlin.Unit;

import rx.subjects.BehaviorSubject;

import rx.internal.operators.OperatorAsObservable;

import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;

public final class IxtaBexEpoxyController extends EpoxyController implements PagedItemSource<IxtaBexCard> {

    /**
     * Starts empty, so a build before setCards adds no card models. The list is kept by reference,
     * not copied, so later changes to the caller's list show on the next build.
     */
    private List<? extends IxtaBexCard> ixtaBexCards = EmptyList.INSTANCE;
    /**
     * Null means no empty-state row is added.
     */
    private String emptyStateText;
    /**
     * When true, the smart-list header shows only if a smart-list card is present, and the add
     * button is left out.
     */
    private boolean filteredByName;
    /**
     * Zero or less adds no unsupported-count row.
     */
    private int unsupportedCount;

    // Counter for unique model ids.
    public static final class IdSource {
        /**
         * Static and never reset, so ids keep growing across every build and every controller
         * instance; each header, add, empty-state and unsupported model takes a fresh one.
         */
        public static long nextId = 0;
    }

    @Override
    public void buildModels() {

        // Only the first working-list card is shown; any further working-list cards get no model.
        IxtaBexCard workingListCard = ixtaBexCards
                .stream().filter(ixtaBexCard -> ixtaBexCard instanceof IxtaBexCard.WorkingListCard)
                .findFirst().orElse(null);

        if (workingListCard != null) {
            add(new HeaderItem(1, IdSource.nextId++));
            add(new WorkingListModel((IxtaBexCard.WorkingListCard) workingListCard, centerCardsClickListener));
        }

        // Example: cards [working, smart, smart], not filtered, no empty text and unsupported 2
        // give header, working, header, add, smart, smart, unsupported, which is seven models.
        // Filtered with no smart cards leaves only the working-list header and card.
        if (filteredByName) {
            boolean containsSmartLists = ixtaBexCards.stream()
                    .anyMatch(ixtaBexCard -> ixtaBexCard instanceof IxtaBexCard.SmartListCard);

            if (containsSmartLists) {
                add(new HeaderItem(0, IdSource.nextId++));
            }
        } else {
            add(new HeaderItem(0, IdSource.nextId++));
            add(new AddSmartListsItem(IdSource.nextId++, addClickListener));
        }

        // Smart-list cards keep their order in the list, and these models are not given an
        // IdSource id.
        ixtaBexCards
                .stream().filter(ixtaBexCard -> ixtaBexCard instanceof IxtaBexCard.SmartListCard)
                .map(ixtaBexCard -> new SmartListModel((IxtaBexCard.SmartListCard)ixtaBexCard, centerCardsClickListener, deleteActionListener))
                .forEach(this::add);

        // Added after the cards, so the message sits below any smart lists rather than replacing
        // them.
        if (emptyStateText != null) {
            add(new EmptyStateItem(IdSource.nextId++, emptyStateText));
        }

        if (unsupportedCount > 0) {
            add(new UnsupportedCountItem(unsupportedCount, IdSource.nextId++));
        }
    }

    /**
     * Rejects null. Each setter calls requestModelBuild, so the change appears without a separate
     * rebuild call.
     */
    public final void setCards(final List<? extends IxtaBexCard> cards) {
        Intrinsics.checkNotNullParameter(cards, "cards");
        this.ixtaBexCards = cards;
        requestModelBuild();
    }

    public final void setEmptyStateText(String text) {
        this.emptyStateText = text;
        requestModelBuild();
    }

    public final void setFilteredByName(boolean set) {
        this.filteredByName = set;
        requestModelBuild();
    }

    public final void setUnsupportedSmartListsCount(int count) {
        this.unsupportedCount = count;
        requestModelBuild();
    }

    /**
     * A BehaviorSubject replays the latest tick to new subscribers, so a pager that subscribes
     * late still gets a signal once any row has been bound.
     */
    private final BehaviorSubject<Unit> viewportChanges = BehaviorSubject.create();

    /**
     * Passed to every working-list and smart-list model built, so one stream carries clicks from
     * all cards.
     */
    private final ActionSubject<IxtaBexCard> centerCardsClickListener = new ActionSubject<>();
    private final ActionSubject<IxtaBexCard> deleteActionListener = new ActionSubject<>();
    private final ActionSubject<Unit> addClickListener = new ActionSubject<>();

    /**
     * lift(OperatorAsObservable) hides the subject, so subscribers can listen but cannot push
     * events into it.
     */
    public final Observable<IxtaBexCard> getCardsClicks() {
        return centerCardsClickListener.subject.lift(OperatorAsObservable.instance());
    }
    public final Observable<IxtaBexCard> getDeleteActionClicks() {
        return deleteActionListener.subject.lift(OperatorAsObservable.instance());
    }
    public final Observable<Unit> getAddButtonClicks() {
        return addClickListener.subject.lift(OperatorAsObservable.instance());
    }
    @Override
    public Observable<Unit> getViewportChanges() {
        return viewportChanges.lift(OperatorAsObservable.instance());
    }

    @Override
    public List<IxtaBexCard> getItemsFor(int firstVisibleIndex, int lastVisibleIndex) {
        // Clamps the range to existing positions: first -2 and last 10 with 5 items gives 0 to 4.
        // If first ends above last, the progression is empty and an empty list is returned.
        Iterable<Integer> indices = new IntProgression(Math.max(0, firstVisibleIndex),
                                                       Math.min(lastVisibleIndex, getAdapter().getItemCount() - 1),
                                                       1);
        // An Iterable that is not a Collection gets the default capacity of 10.
        ArrayList<EpoxyModel<?>> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator<Integer> iterator = indices.iterator();
        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            models.add((EpoxyModel<?>) getAdapter().getCopyOfModels().get(index));
        }
        ArrayList<IxtaBexCard> items = new ArrayList<>();
        // Headers, the add button, empty-state and unsupported rows map to null and are dropped.
        // For example, positions 0 to 3 over header, working, header, add yield just the working
        // card.
        for (EpoxyModel<?> item : models) {
            IxtaBexCard card;
            if (item instanceof WorkingListModel) {
                card = ((WorkingListModel) item).getWorkingListCard();
            } else if (item instanceof SmartListModel) {
                card = ((SmartListModel) item).getSmartListCard();
            } else {
                card = null;
            }
            if (card != null) {
                items.add(card);
            }
        }
        return items;
    }

    @Override
    public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position, EpoxyModel<?> previouslyBoundModel) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(boundModel, "boundModel");
        super.onModelBound(holder, boundModel, position, previouslyBoundModel);
        // Emitted after super, so the model is already bound when listeners ask getItemsFor what
        // is visible. Every bind, including rebinds while scrolling, fires one tick.
        viewportChanges.onNext(Unit.INSTANCE);
    }
}
