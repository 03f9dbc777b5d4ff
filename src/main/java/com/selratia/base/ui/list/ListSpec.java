/*
 * Holds everything one list screen needs: filter pipeline, card conversion, sectioning,
 * empty-screen handling, data source, click and activity-result handlers, view options and item
 * transform. ListSpecFactory.create builds it by making a ListSpecOptions with defaults and
 * letting a builder function change it. It then turns the options into the pipeline parts and
 * picks the data source. ListDataSource later reads these fields to load, convert, section and
 * wrap cards into list states. ReadOnlyList, ViewOptions and SnackbarMessage are value helpers
 * used by the options and the spec.
 */
package com.selratia.base.ui.list;

import com.selratia.base.telderen.Attribute;

import app.dataset.DataSetSource;
import app.dataset.QuadeNexStateFetcher;
import app.list.filters.ActivityResultListener;
import app.list.filters.EmptyActivityResultListener;
import app.list.filters.EmptyListConfig;
import app.list.filters.FilterPipeline;
import app.list.filters.FilterSources;
import app.list.filters.FilterSpecStream;
import app.list.filters.ListConfig;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListItemsTransformer;
import app.list.filters.ListViewProvider;
import app.list.filters.NameFilterController;
import app.agenda.Builders;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.markers.KMappedMarker;
import app.shared.DataHolder2;
import app.almetec.ModelMapper;
import app.almetec.SpecAdjuster;
import text.StringBuilderHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ListSpec {
    /**
     * Supplies the filter spec stream and the transforms applied to each spec; ListDataSource
     * subscribes to its stream.
     */
    public final FilterPipeline cardsSpec;

    /**
     * Wraps the options' card mapper with the processors collected by CardListAppender;
     * LoadedCardsMapper calls toItem on it for each loaded card.
     */
    public final ChainedCardDataConverter cardDataConverter;

    /**
     * Asked by SectioningApplier for a fresh SectionMapper for each filter state.
     */
    public final ListViewProvider sectioningStrategy;

    /**
     * Taken from the dependencies' name filter controller; when it is enabled, ListResultMapper
     * puts a placeholder first in a non-empty ready list.
     */
    public final NameFilterController emptyScreenData;
    /**
     * Builds the empty-state config that ListResultMapper uses when no items remain.
     */
    public final ListConfigFactory emptyScreenDataBuilder;

    /**
     * The hybrid or local data source chosen by ListSpecFactory; QuadeNexHandler loads cards from
     * it.
     */
    public final DataSetSource quadeNexFetcher;

    public final ListConfig fabHandler;
    /**
     * Stored as Lambda, so the constructor's Function1 argument must be a Lambda subclass or the
     * cast fails.
     */
    public final Lambda onItemClick;

    public final ActivityResultListener activityResultHandler;

    public final ViewOptions viewOptions;

    /**
     * Applied through switchMap after sectioning; its observable output is what ListResultMapper
     * receives.
     */
    public final ListItemsTransformer listItemsProcessor;

    /**
     * Receives the options' fallbackHandler.
     */
    public final SnackbarMessage message;

    public final DataHolder2 listPerformance;

    /**
     * Assigns every argument as given, with no null checks.
     */
    public ListSpec(FilterPipeline cardsSpec,
                    ChainedCardDataConverter cardDataConverter,
                    ListViewProvider sectioningStrategy,
                    NameFilterController emptyScreenData,
                    ListConfigFactory emptyScreenDataBuilder,
                    DataSetSource quadeNexFetcher,
                    ListConfig fabHandler,
                    Function1 onItemClick, ActivityResultListener activityResultHandler, ViewOptions viewOptions, ListItemsTransformer listItemsProcessor, SnackbarMessage messageBuilder, DataHolder2 listPerformance) {
        this.cardsSpec = cardsSpec;
        this.cardDataConverter = cardDataConverter;
        this.sectioningStrategy = sectioningStrategy;
        this.emptyScreenData = emptyScreenData;
        this.emptyScreenDataBuilder = emptyScreenDataBuilder;
        this.quadeNexFetcher = quadeNexFetcher;
        this.fabHandler = fabHandler;
        this.onItemClick = (Lambda) onItemClick;
        this.activityResultHandler = activityResultHandler;
        this.viewOptions = viewOptions;
        this.listItemsProcessor = listItemsProcessor;
        this.message = messageBuilder;
        this.listPerformance = listPerformance;
    }

    /**
     * Always throws NullPointerException, so a usable instance only comes from the full
     * constructor.
     */
    public ListSpec() {
        throw null;
    }

    /**
     * Options describing ListSpec parameters
     */
    public static final class ListSpecOptions {
        /**
         * ListSpecFactory passes it to FilterSources to build the filter spec stream.
         */
        public final QuadeNexStateFetcher quadeNex;

        /**
         * ListSpecFactory wraps it in a ChainedCardDataConverter, and HeaderListAppender also adds
         * it to the FilterPipeline transforms.
         */
        public final CardItemMapper cardDataConverter;

        public final ListConfigFactory emptyScreenDataBuilder;

        /**
         * Non-final so a builder can replace it; ListSpecFactory starts it as a handler that
         * forwards the clicked item's hybrid URI to the list settings.
         */
        public Lambda onItemClick;

        /**
         * The non-final fields from here on hold defaults that the factory's builder may overwrite
         * before the factory reads them.
         */
        public ListViewProvider sectioningStrategy = EmptyListConfig.emptyViews;

        public boolean enableFastScroll = false;

        /**
         * Always null, because it is final and initialised here, so neither a constructor nor a
         * builder can set it.
         */
        public final Attribute filterByNameAttribute = null;

        /**
         * When true, both appenders add the actionable-items tweak to their lists.
         */
        public boolean showActionableItems = false;

        /**
         * Makes ListSpecFactory take the hybrid data source instead of the local one.
         */
        public boolean useHybridDataSource = false;

        public ListConfig fabHandler = EmptyListConfig.emptyFabs;

        public ActivityResultListener activityResultHandler = EmptyActivityResultListener.instance;

        public ListItemsTransformer listItemsProcessor = EmptyListConfig.emptyItems;

        /**
         * Becomes ListSpec.message.
         */
        public SnackbarMessage fallbackHandler = SnackbarMessage.NoMessage.INSTANCE;

        /**
         * May stay null; equals and hashCode handle null explicitly.
         */
        public DataHolder2 listPerformance = null;

        /**
         * Final and created empty; add throws, so entries can only enter through addInternal.
         * cards feeds HeaderListAppender, headers feeds CardListAppender and sections feeds
         * FilterSources.
         */
        public final ReadOnlyList<SpecAdjuster> cards = new ReadOnlyList<>(0);
        public final ReadOnlyList<ModelMapper> sections = new ReadOnlyList<>(0);
        public final ReadOnlyList<CardItemUpdater> headers = new ReadOnlyList<>(0);

        /**
         * Sets the four values that have no default; every other field keeps its initialiser until
         * a builder changes it.
         */
        public ListSpecOptions(final QuadeNexStateFetcher quadeNex,
                               final CardItemMapper cardDataConverter,
                               final ListConfigFactory emptyScreenDataBuilder,
                               final Lambda onItemClick) {
            this.quadeNex = quadeNex;
            this.cardDataConverter = cardDataConverter;
            this.emptyScreenDataBuilder = emptyScreenDataBuilder;
            this.onItemClick = onItemClick;
        }

        /**
         * Always throws NullPointerException.
         */
        public ListSpecOptions() {
            throw null;
        }

        /**
         * A List over a private ArrayList. add, set, remove, clear, sort, replaceAll and the bulk
         * add, remove and retain forms all throw UnsupportedOperationException, while get, size,
         * search and iteration go straight to the backing list.
         */
        public static final class ReadOnlyList<T> implements List<T>, KMappedMarker {
            public final List<T> items;

            /**
             * The argument is ignored; every instance starts with a new empty ArrayList.
             */
            public ReadOnlyList(int flags) {
                this.items = new ArrayList<T>();
            }

            /**
             * Appends to the backing list directly, bypassing the throwing add override.
             */
            public final void addInternal(T element) {
                this.items.add(element);
            }

            @Override
            public T set(int index, T element) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public void sort(Comparator<? super T> comparator) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public boolean add(T element) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public void add(int index, T element) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public boolean addAll(Collection<? extends T> collection) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public boolean addAll(int index, Collection<? extends T> collection) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public void clear() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public boolean contains(Object element) {
                return items.contains(element);
            }

            @Override
            public boolean containsAll(Collection<? extends Object> elements) {
                return items.containsAll(elements);
            }

            @Override
            public T get(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(Object element) {
                return items.indexOf(element);
            }

            @Override
            public boolean isEmpty() {
                return items.isEmpty();
            }

            @Override
            public Iterator<T> iterator() {
                // Iterators come from the backing list, so they follow ArrayList behaviour rather
                // than the overrides above.
                return items.iterator();
            }

            @Override
            public int lastIndexOf(Object element) {
                return items.lastIndexOf(element);
            }

            @Override
            public ListIterator<T> listIterator() {
                return items.listIterator();
            }

            @Override
            public ListIterator<T> listIterator(int index) {
                return items.listIterator(index);
            }

            @Override
            public T remove(int index) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public boolean remove(Object element) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public boolean removeAll(Collection<? extends Object> collection) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public void replaceAll(java.util.function.UnaryOperator<T> operator) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public boolean retainAll(Collection<? extends Object> collection) {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public int size() {
                return items.size();
            }

            @Override
            public List<T> subList(int fromIndex, int toIndex) {
                // Returns the backing list's own sublist view, so later changes to the backing
                // list show through it.
                return items.subList(fromIndex, toIndex);
            }

            @Override
            public Object[] toArray() {
                // Array copies go through Kotlin's CollectionToArray helper, with this list as the
                // source.
                return CollectionToArray.toArray(this);
            }

            @Override
            public <T> T[] toArray(T[] array) {
                // A null target array is rejected before copying.
                Intrinsics.checkNotNullParameter(array, "array");
                return (T[]) CollectionToArray.toArray(this, array);
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ListSpecOptions)) {
                return false;
            }

            final ListSpecOptions options = (ListSpecOptions) other;

            if (!Intrinsics.areEqual(quadeNex, options.quadeNex)) {
                return false;
            }

            if (!Intrinsics.areEqual(cardDataConverter, options.cardDataConverter)) {
                return false;
            }

            if (!Intrinsics.areEqual(emptyScreenDataBuilder, options.emptyScreenDataBuilder)) {
                return false;
            }

            if (!Intrinsics.areEqual(onItemClick, options.onItemClick)) {
                return false;
            }

            if (!Intrinsics.areEqual(sectioningStrategy, options.sectioningStrategy)) {
                return false;
            }

            if (enableFastScroll != options.enableFastScroll) {
                return false;
            }

            if (!Intrinsics.areEqual(filterByNameAttribute, options.filterByNameAttribute)) {
                return false;
            }

            if (showActionableItems != options.showActionableItems) {
                return false;
            }

            if (useHybridDataSource != options.useHybridDataSource) {
                return false;
            }

            if (!Intrinsics.areEqual(fabHandler, options.fabHandler)) {
                return false;
            }

            if (!Intrinsics.areEqual(activityResultHandler, options.activityResultHandler)) {
                return false;
            }

            if (!Intrinsics.areEqual(listItemsProcessor, options.listItemsProcessor)) {
                return false;
            }

            if (!Intrinsics.areEqual(fallbackHandler, options.fallbackHandler)) {
                return false;
            }

            if (!Intrinsics.areEqual(listPerformance, options.listPerformance)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Calls hashCode directly on most fields, so only filterByNameAttribute and
            // listPerformance may be null; a null in any other field throws NullPointerException.
            int result = quadeNex.hashCode();
            result = 31 * result + cardDataConverter.hashCode();
            result = 31 * result + emptyScreenDataBuilder.hashCode();
            result = 31 * result + onItemClick.hashCode();
            result = 31 * result + sectioningStrategy.hashCode();
            // Builders.hashBoolean folds in the flags; as in equals, the three lists play no part
            // in the hash.
            result = Builders.hashBoolean(31 * result, 31, enableFastScroll);
            result = result + (filterByNameAttribute == null ? 0 : filterByNameAttribute.hashCode());
            result = Builders.hashBoolean(Builders.hashBoolean(31 * result, 31, showActionableItems), 31, useHybridDataSource);
            result = result + fabHandler.hashCode();
            result = 31 * result + activityResultHandler.hashCode();
            result = 31 * result + listItemsProcessor.hashCode();
            result = 31 * result + fallbackHandler.hashCode();
            result = 31 * result + (listPerformance == null ? 0 : listPerformance.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Prints the same fourteen fields that equals compares, with the quadeNex field under
            // the label quadeNexFetcher.
            return "ListSpecOptions(quadeNexFetcher=" +
                    quadeNex +
                    ", cardDataConverter=" +
                    cardDataConverter +
                    ", emptyScreenDataBuilder=" +
                    emptyScreenDataBuilder +
                    ", onItemClick=" +
                    onItemClick +
                    ", sectioningStrategy=" +
                    sectioningStrategy +
                    ", enableFastScroll=" +
                    enableFastScroll +
                    ", filterByNameAttribute=" +
                    filterByNameAttribute +
                    ", showActionableItems=" +
                    showActionableItems +
                    ", useHybridDataSource=" +
                    useHybridDataSource +
                    ", fabHandler=" +
                    fabHandler +
                    ", activityResultHandler=" +
                    activityResultHandler +
                    ", listItemsProcessor=" +
                    listItemsProcessor +
                    ", fallbackHandler=" +
                    fallbackHandler +
                    ", listPerformance=" +
                    listPerformance +
                    ')';
        }
    }

    /**
     * Display flags for the list view; filterableByName is always false because the only assigning
     * constructor sets it so.
     */
    public static final class ViewOptions {

        public final boolean enableFastScroll;
        public final boolean filterableByName;

        public ViewOptions() {
            // Mask 3 has bit 0 set, so enableFastScroll falls back to false whatever flag is
            // passed.
            this(3, false);
        }

        // Bit 0 of defaultsMask selects the default value for enableFastScroll.
        public ViewOptions(int defaultsMask, boolean enableFastScroll) {
            // ListSpecFactory passes mask 2: 2 & 1 is 0, so the caller's flag is kept. Mask 3
            // gives 3 & 1 = 1 and forces false.
            this.enableFastScroll = (defaultsMask & 1) != 0 ? false : enableFastScroll;
            this.filterableByName = false;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ViewOptions)) {
                return false;
            }

            final ViewOptions options = (ViewOptions) other;

            if (enableFastScroll != options.enableFastScroll) {
                return false;
            }

            if (filterableByName != options.filterableByName) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Combines both flags with the 31 multiplier, covering the same fields equals
            // compares.
            int result = Boolean.hashCode(enableFastScroll);
            result = 31 * result + Boolean.hashCode(filterableByName);
            return result;
        }

        @Override
        public String toString() {
            return Builders.appendAndClose(
                    new StringBuilder("ViewOptions(enableFastScroll=").append(enableFastScroll).append(", filterableByName="),
                    filterableByName,
                    ')');
        }
    }

    /**
     * Either NoMessage, a shared singleton compared by identity, or StringResMessage, compared by
     * its resource id.
     */
    public static abstract class SnackbarMessage {

        public static final class NoMessage extends SnackbarMessage {
            public static final NoMessage INSTANCE = new NoMessage();
        }

        public static final class StringResMessage extends SnackbarMessage {

            public final int messageResId;

            public StringResMessage(int messageResId) {
                this.messageResId = messageResId;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof StringResMessage)) {
                    return false;
                }

                final StringResMessage message = (StringResMessage) other;

                if (messageResId != message.messageResId) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(messageResId);
            }

            @Override
            public String toString() {
                return StringBuilderHelper.appendAndClose(new StringBuilder("SnackbarMessage(message="), messageResId, ')');
            }
        }
    }

    public static final class ListSpecFactory {

        /**
         * Steps run in a fixed order: create the default click handler and the options, run the
         * caller's builder on the options, then read the options once into the spec's parts.
         * Option changes must therefore happen inside builder.
         */
        public static ListSpec create(
                final ListFilterDependencies dependencies,
                final QuadeNexStateFetcher quadeNexStateFetcher,
                final CardItemMapper cardItemMapper,
                final ListConfigFactory listConfigFactory,
                final Function1<? super ListSpecOptions, Unit> builder) {

            // Default click handler: forwards the clicked card's hybrid URI to the dependencies'
            // list settings.
            final class OnItemClick extends Lambda<Unit> implements Function1<ListItem.CardItem, Unit> {
                public OnItemClick() {
                    super(1);
                }

                public Unit invoke(final ListItem.CardItem it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    dependencies.listSettings.onHybridUriSelected(it.getHybridUri());
                    return Unit.INSTANCE;
                }
            };

            final OnItemClick onItemClick = new OnItemClick();
            final ListSpecOptions options = new ListSpecOptions(quadeNexStateFetcher, cardItemMapper, listConfigFactory, onItemClick);

            // Must run before any option is read, so every value below reflects the builder's
            // changes.
            builder.invoke(options);

            // options.sections is read here, so entries the builder added through addInternal
            // reach the filter sources.
            final FilterSpecStream cardsSpec = new FilterSpecStream(
                    new FilterSources(options.quadeNex, options.sections),
                    dependencies.adHocFiltersRegistry);

            // HeaderListAppender fills the filter pipeline's transforms and CardListAppender fills
            // the card converter's processors; each list is created fresh for this spec.
            final ArrayList transforms = new ArrayList<>();
            new HeaderListAppender(options, dependencies).invoke(transforms);

            final ArrayList processors = new ArrayList<>();
            new CardListAppender(options, dependencies).invoke(processors);

            DataSetSource dataSource;

            // Only the chosen source's provider is asked for an instance.
            if (options.useHybridDataSource) {
                dataSource = dependencies.hybridDataSource.get();
            }
            else {
                dataSource = dependencies.localDataSource.get();
            }

            // Mask 2 leaves bit 0 clear, so options.enableFastScroll is kept; the name filter
            // controller comes from the dependencies, not from the options.
            return new ListSpec(
                    new FilterPipeline(cardsSpec, transforms),
                    new ChainedCardDataConverter(options.cardDataConverter, processors),
                    options.sectioningStrategy,
                    dependencies.nameFilterController,
                    options.emptyScreenDataBuilder,
                    dataSource,
                    options.fabHandler,
                    (Function1) options.onItemClick,
                    options.activityResultHandler,
                    new ListSpec.ViewOptions(2, options.enableFastScroll),
                    options.listItemsProcessor,
                    options.fallbackHandler,
                    options.listPerformance
                    );
        }
    }
}
