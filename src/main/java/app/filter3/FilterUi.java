/*
 * Models filter controls as immutable value objects: the abstract FilterUi holds a
 * SingleFilterUiPartIdentifier, and eight nested final subclasses each add the state one kind of
 * control needs, such as selected and possible FilterItem lists, a range, a text, a match mode and
 * a starts-hidden flag. All subclasses but MultiSelectListUi build their identifier in the
 * constructor from a fixed FilterUiType constant and set title to null. MultiSelectListUi takes
 * identifier and title from the caller, or falls back to defaults through a bit mask. Each
 * subclass keeps its own copy of the identifier and returns it from getIdentifier. Its equals,
 * hashCode and toString visit the fields in one shared order, so equal objects hash alike.
 */
package app.filter3;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import kotlin.jvm.functions.Function1;
import com.selratia.base.filtering2.filter_ui_parts_providers.GroupValuesByPipeline;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

/**
 * Base of the control hierarchy; it only stores the identifier handed to its constructor, and
 * subclasses decide how that identifier is made.
 */
public abstract class FilterUi {
    /**
     * Set once by the constructor; subclasses declare a field of the same name that hides this
     * one, so code outside must read it through getIdentifier.
     */
    public final SingleFilterUiPartIdentifier identifier;

    /**
     * Control with a list of chosen values plus an ExactContains choice; its identifier always
     * uses AUTOCOMPLETE_EXACT_CONTAINS_TEXT_UI.
     */
    public static final class AutocompleteExactContainsTextUi extends FilterUi {
        public final SingleFilterUiPartIdentifier identifier;
        public final boolean initiallyHidden;
        public final List<FilterItem<?>> possibleValues;
        public final ExactContains selectedExactContains;
        /**
         * Typed as Object, unlike the List-typed selectedValues in the other list controls, so
         * equals and hashCode rely on the stored object's own equals and hashCode.
         */
        public final Object selectedValues;
        /**
         * Stays null for this class, since the working constructor never sets a title.
         */
        public final Integer title;

        // Always fails; instances are made with the other constructor.
        public AutocompleteExactContainsTextUi() {
            super(null);
            // Throwing null raises a NullPointerException, so no instance leaves this constructor.
            throw null;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AutocompleteExactContainsTextUi)) {
                return false;
            }
            AutocompleteExactContainsTextUi autocompleteExactContainsTextUi = (AutocompleteExactContainsTextUi) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left
            // value, while selectedExactContains is compared by reference; the first differing
            // field ends the check.
            if (!Intrinsics.areEqual(getIdentifier(), autocompleteExactContainsTextUi.getIdentifier()) || !Intrinsics.areEqual(this.title, autocompleteExactContainsTextUi.title) || !Intrinsics.areEqual(this.selectedValues, autocompleteExactContainsTextUi.selectedValues) || !Intrinsics.areEqual(this.possibleValues, autocompleteExactContainsTextUi.possibleValues) || this.selectedExactContains != autocompleteExactContainsTextUi.selectedExactContains || this.initiallyHidden != autocompleteExactContainsTextUi.initiallyHidden) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Starts the usual 31-multiplier chain; int overflow simply wraps, which is harmless
            // for a hash.
            int hash = this.identifier.hashCode() * 31;
            Integer num = this.title;
            int i = 0;
            if (num != null) {
                i = num.hashCode();
            }
            // Title and selectedExactContains add 0 when null, while selectedValues and
            // possibleValues are called directly, so they are expected to be non-null here.
            int result = (((((hash + i) * 31) + this.selectedValues.hashCode()) * 31) + this.possibleValues.hashCode()) * 31;
            ExactContains exactContains = this.selectedExactContains;
            int i2 = 0;
            if (exactContains != null) {
                i2 = exactContains.hashCode();
            }
            // Boolean.hashCode yields 1231 for true and 1237 for false, so two objects differing
            // only in initiallyHidden get hashes that differ by 6.
            return ((result + i2) * 31) + Boolean.hashCode(this.initiallyHidden);
        }

        @Override
        public final SingleFilterUiPartIdentifier getIdentifier() {
            return this.identifier;
        }

        @Override
        public final String toString() {
            return "AutocompleteExactContainsTextUi(identifier=" + getIdentifier() + ", title=" + this.title + ", selectedValues=" + this.selectedValues + ", possibleValues=" + this.possibleValues + ", selectedExactContains=" + this.selectedExactContains + ", initiallyHidden=" + this.initiallyHidden + ')';
        }

        public AutocompleteExactContainsTextUi(List selectedValues, List possibleValues, ExactContains selectedExactContains, boolean initiallyHidden) {
            super(new SingleFilterUiPartIdentifier(FilterUiType.AUTOCOMPLETE_EXACT_CONTAINS_TEXT_UI, null, 2, null));
            // Must use super.getIdentifier(): the overridden getIdentifier would return this
            // class's own field, which is still null at this point.
            this.identifier = super.getIdentifier();
            this.title = null;
            this.selectedValues = selectedValues;
            this.possibleValues = possibleValues;
            this.selectedExactContains = selectedExactContains;
            this.initiallyHidden = initiallyHidden;
        }
    }

    /**
     * Control for picking FilterItems from suggestions, optionally letting the user add new items
     * and switch between any/all matching through selectedAnyAll.
     */
    public static final class AutocompleteTextUi extends FilterUi {
        public final boolean allowCreatingNewItems;
        public final SingleFilterUiPartIdentifier identifier;
        public final boolean initiallyHidden;
        /**
         * Only a stored flag; nothing in this class ties it to whether selectedAnyAll is null.
         */
        public final boolean isAnyAllAvailable;
        public final List<FilterItem<?>> possibleValues;
        public final MatchMode selectedAnyAll;
        public final List<FilterItem<?>> selectedValues;
        public final Integer title;

        // Always fails; instances are made with the other constructor.
        public AutocompleteTextUi() {
            super(null);
            throw null;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AutocompleteTextUi)) {
                return false;
            }
            AutocompleteTextUi autocompleteTextUi = (AutocompleteTextUi) other;
            // The three booleans and selectedAnyAll are compared with !=, the lists with areEqual,
            // so two instances with different list objects but equal contents compare equal.
            if (!Intrinsics.areEqual(getIdentifier(), autocompleteTextUi.getIdentifier()) || !Intrinsics.areEqual(this.title, autocompleteTextUi.title) || !Intrinsics.areEqual(this.selectedValues, autocompleteTextUi.selectedValues) || !Intrinsics.areEqual(this.possibleValues, autocompleteTextUi.possibleValues) || this.allowCreatingNewItems != autocompleteTextUi.allowCreatingNewItems || this.isAnyAllAvailable != autocompleteTextUi.isAnyAllAvailable || this.selectedAnyAll != autocompleteTextUi.selectedAnyAll || this.initiallyHidden != autocompleteTextUi.initiallyHidden) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = this.identifier.hashCode() * 31;
            Integer num = this.title;
            int i = 0;
            if (num != null) {
                i = num.hashCode();
            }
            // Order matters: swapping the two boolean terms would give a different hash for the
            // same object, though equals would still agree.
            int result = (((((((((hash + i) * 31) + this.selectedValues.hashCode()) * 31) + this.possibleValues.hashCode()) * 31) + Boolean.hashCode(this.allowCreatingNewItems)) * 31) + Boolean.hashCode(this.isAnyAllAvailable)) * 31;
            MatchMode matchMode = this.selectedAnyAll;
            int i2 = 0;
            if (matchMode != null) {
                i2 = matchMode.hashCode();
            }
            return ((result + i2) * 31) + Boolean.hashCode(this.initiallyHidden);
        }

        @Override
        public final SingleFilterUiPartIdentifier getIdentifier() {
            return this.identifier;
        }

        @Override
        public final String toString() {
            return "AutocompleteTextUi(identifier=" + getIdentifier() + ", title=" + this.title + ", selectedValues=" + this.selectedValues + ", possibleValues=" + this.possibleValues + ", allowCreatingNewItems=" + this.allowCreatingNewItems + ", isAnyAllAvailable=" + this.isAnyAllAvailable + ", selectedAnyAll=" + this.selectedAnyAll + ", initiallyHidden=" + this.initiallyHidden + ')';
        }

        public AutocompleteTextUi(List selectedValues, List possibleValues, boolean allowCreatingNewItems, boolean isAnyAllAvailable, MatchMode selectedAnyAll, boolean initiallyHidden) {
            super(new SingleFilterUiPartIdentifier(FilterUiType.AUTOCOMPLETE_TEXT_UI, null, 2, null));
            // Rejects a null selectedValues with a NullPointerException naming the parameter;
            // possibleValues gets no such check here.
            Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
            // Copied from the base field after super() has run, so both fields point to the same
            // identifier object.
            this.identifier = super.getIdentifier();
            this.title = null;
            this.selectedValues = selectedValues;
            this.possibleValues = possibleValues;
            this.allowCreatingNewItems = allowCreatingNewItems;
            this.isAnyAllAvailable = isAnyAllAvailable;
            this.selectedAnyAll = selectedAnyAll;
            this.initiallyHidden = initiallyHidden;
        }
    }

    /**
     * Control for a date range whose chosen bounds are held as a RangeValues of DateTime; a null
     * selectedValue is allowed and hashes as 0.
     */
    public static final class FixedDateRangeUi extends FilterUi {
        public final SingleFilterUiPartIdentifier identifier;
        public final boolean initiallyHidden;
        public final FilterValues.RangeValues<DateTime> selectedValue;
        public final Integer title;

        // Always fails; instances are made with the other constructor.
        public FixedDateRangeUi() {
            super(null);
            throw null;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FixedDateRangeUi)) {
                return false;
            }
            FixedDateRangeUi fixedDateRangeUi = (FixedDateRangeUi) other;
            if (!Intrinsics.areEqual(getIdentifier(), fixedDateRangeUi.getIdentifier()) || !Intrinsics.areEqual(this.title, fixedDateRangeUi.title) || !Intrinsics.areEqual(this.selectedValue, fixedDateRangeUi.selectedValue) || this.initiallyHidden != fixedDateRangeUi.initiallyHidden) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = this.identifier.hashCode() * 31;
            Integer num = this.title;
            int i = 0;
            if (num != null) {
                i = num.hashCode();
            }
            int result = hash + i;
            FilterValues.RangeValues<DateTime> rangeValues = this.selectedValue;
            int i2 = 0;
            if (rangeValues != null) {
                i2 = rangeValues.hashCode();
            }
            // Example with null title and null selectedValue and initiallyHidden true: ((id*31 +
            // 0)*31 + 0)*31 + 1231.
            return (((result * 31) + i2) * 31) + Boolean.hashCode(this.initiallyHidden);
        }

        @Override
        public final SingleFilterUiPartIdentifier getIdentifier() {
            return this.identifier;
        }

        @Override
        public final String toString() {
            return "FixedDateRangeUi(identifier=" + getIdentifier() + ", title=" + this.title + ", selectedValue=" + this.selectedValue + ", initiallyHidden=" + this.initiallyHidden + ')';
        }

        /**
         * Takes a raw RangeValues, so the DateTime element type is not checked when the field is
         * assigned.
         */
        public FixedDateRangeUi(FilterValues.RangeValues selectedValue, boolean initiallyHidden) {
            super(new SingleFilterUiPartIdentifier(FilterUiType.FIXED_DATE_RANGE_UI, null, 2, null));
            this.identifier = super.getIdentifier();
            this.title = null;
            this.selectedValue = selectedValue;
            this.initiallyHidden = initiallyHidden;
        }
    }

    /**
     * The one list control whose identifier and title come from the caller; sectionsBuilder may be
     * null and then contributes 0 to the hash.
     */
    public static final class MultiSelectListUi extends FilterUi {
        public final SingleFilterUiPartIdentifier identifier;
        public final boolean initiallyHidden;
        public final boolean isAnyAllAvailable;
        public final List<FilterItem<?>> possibleValues;
        public final MatchMode selectedAnyAll;
        public final List<FilterItem<?>> selectedValues;
        /**
         * A GroupValuesByPipeline, unlike SingleSelectListUi's Function1; equals and hashCode use
         * this object's own equals and hashCode.
         */
        public final GroupValuesByPipeline sectionsBuilder;
        public final Integer title;

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MultiSelectListUi)) {
                return false;
            }
            MultiSelectListUi multiSelectListUi = (MultiSelectListUi) other;
            // The casts to Object make areEqual use plain equals on the sections builder, the same
            // as for the other reference fields.
            if (!Intrinsics.areEqual(getIdentifier(), multiSelectListUi.getIdentifier()) || !Intrinsics.areEqual(this.title, multiSelectListUi.title) || !Intrinsics.areEqual(this.selectedValues, multiSelectListUi.selectedValues) || !Intrinsics.areEqual(this.possibleValues, multiSelectListUi.possibleValues) || !Intrinsics.areEqual((Object) this.sectionsBuilder, (Object) multiSelectListUi.sectionsBuilder) || this.isAnyAllAvailable != multiSelectListUi.isAnyAllAvailable || this.selectedAnyAll != multiSelectListUi.selectedAnyAll || this.initiallyHidden != multiSelectListUi.initiallyHidden) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = this.identifier.hashCode() * 31;
            Integer num = this.title;
            int i = 0;
            if (num != null) {
                i = num.hashCode();
            }
            int result = (((((hash + i) * 31) + this.selectedValues.hashCode()) * 31) + this.possibleValues.hashCode()) * 31;
            GroupValuesByPipeline groupValuesByPipeline = this.sectionsBuilder;
            // The null check on sectionsBuilder is inline here, giving 0 for null just as title
            // and selectedAnyAll do.
            int result2 = (((result + (groupValuesByPipeline == null ? 0 : groupValuesByPipeline.hashCode())) * 31) + Boolean.hashCode(this.isAnyAllAvailable)) * 31;
            MatchMode matchMode = this.selectedAnyAll;
            int i2 = 0;
            if (matchMode != null) {
                i2 = matchMode.hashCode();
            }
            return ((result2 + i2) * 31) + Boolean.hashCode(this.initiallyHidden);
        }

        @Override
        public final SingleFilterUiPartIdentifier getIdentifier() {
            return this.identifier;
        }

        @Override
        public final String toString() {
            return "MultiSelectListUi(identifier=" + getIdentifier() + ", title=" + this.title + ", selectedValues=" + this.selectedValues + ", possibleValues=" + this.possibleValues + ", sectionsBuilder=" + this.sectionsBuilder + ", isAnyAllAvailable=" + this.isAnyAllAvailable + ", selectedAnyAll=" + this.selectedAnyAll + ", initiallyHidden=" + this.initiallyHidden + ')';
        }

        public MultiSelectListUi(SingleFilterUiPartIdentifier identifier, Integer title, List selectedValues, List possibleValues, GroupValuesByPipeline sectionsBuilder, boolean isAnyAllAvailable, MatchMode selectedAnyAll, boolean initiallyHidden) {
            // The base class receives the identifier before the null check below runs, so a null
            // identifier passes into the base field just before the NullPointerException.
            super(identifier);
            // Three parameters are checked, in this order, so the exception names the first null
            // one among identifier, selectedValues and possibleValues.
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
            Intrinsics.checkNotNullParameter(possibleValues, "possibleValues");
            this.identifier = identifier;
            this.title = title;
            this.selectedValues = selectedValues;
            this.possibleValues = possibleValues;
            this.sectionsBuilder = sectionsBuilder;
            this.isAnyAllAvailable = isAnyAllAvailable;
            this.selectedAnyAll = selectedAnyAll;
            this.initiallyHidden = initiallyHidden;
        }

        // Set bits in defaultsMask replace identifier (1), title (2) and initiallyHidden (128) with defaults.
        public MultiSelectListUi(SingleFilterUiPartIdentifier identifier, Integer title, List selectedValues, List possibleValues, GroupValuesByPipeline sectionsBuilder, boolean isAnyAllAvailable, MatchMode selectedAnyAll, boolean initiallyHidden, int defaultsMask) {
            // Example: a mask of 130 is 128 plus 2, so title becomes null and initiallyHidden
            // false while the caller's identifier is kept; a mask of 3 swaps in a fresh
            // MULTI_SELECT_LIST_UI identifier and a null title; other bits change nothing.
            this((defaultsMask & 1) != 0 ? new SingleFilterUiPartIdentifier(FilterUiType.MULTI_SELECT_LIST_UI, null, 2, null) : identifier, (defaultsMask & 2) != 0 ? null : title, selectedValues, possibleValues, sectionsBuilder, isAnyAllAvailable, selectedAnyAll, (defaultsMask & 128) != 0 ? false : initiallyHidden);
        }
    }

    /**
     * Control for a numeric range, pairing the chosen Number bounds with String hint bounds and a
     * NumericalRangeType.
     */
    public static final class NumericalRangeUi extends FilterUi {
        public final SingleFilterUiPartIdentifier identifier;
        public final boolean initiallyHidden;
        /**
         * Hint bounds are Strings, separate from the numeric selection, and may be null.
         */
        public final FilterValues.RangeValues<String> hintRange;
        public final FilterValues.RangeValues<Number> selectedValue;
        public final Integer title;
        /**
         * The only field here required non-null by the constructor; its hash is taken without a
         * null check.
         */
        public final NumericalRangeType type;

        // Always fails; instances are made with the other constructor.
        public NumericalRangeUi() {
            super(null);
            throw null;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NumericalRangeUi)) {
                return false;
            }
            NumericalRangeUi numericalRangeUi = (NumericalRangeUi) other;
            // type is compared by reference, right after the title and before both ranges.
            if (!Intrinsics.areEqual(getIdentifier(), numericalRangeUi.getIdentifier()) || !Intrinsics.areEqual(this.title, numericalRangeUi.title) || this.type != numericalRangeUi.type || !Intrinsics.areEqual(this.selectedValue, numericalRangeUi.selectedValue) || !Intrinsics.areEqual(this.hintRange, numericalRangeUi.hintRange) || this.initiallyHidden != numericalRangeUi.initiallyHidden) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = this.identifier.hashCode() * 31;
            Integer num = this.title;
            int i = 0;
            if (num != null) {
                i = num.hashCode();
            }
            // type.hashCode() is called unguarded, relying on the constructor's null check.
            int result = (((hash + i) * 31) + this.type.hashCode()) * 31;
            FilterValues.RangeValues<Number> rangeValues = this.selectedValue;
            int i2 = 0;
            // Reuses the zeroed i2 for the hint range after handling selectedValue inline; both
            // ranges add 0 when null.
            int result2 = (result + (rangeValues == null ? 0 : rangeValues.hashCode())) * 31;
            FilterValues.RangeValues<String> rangeValues2 = this.hintRange;
            if (rangeValues2 != null) {
                i2 = rangeValues2.hashCode();
            }
            return ((result2 + i2) * 31) + Boolean.hashCode(this.initiallyHidden);
        }

        @Override
        public final SingleFilterUiPartIdentifier getIdentifier() {
            return this.identifier;
        }

        @Override
        public final String toString() {
            return "NumericalRangeUi(identifier=" + getIdentifier() + ", title=" + this.title + ", type=" + this.type + ", selectedValue=" + this.selectedValue + ", hintRange=" + this.hintRange + ", initiallyHidden=" + this.initiallyHidden + ')';
        }

        public NumericalRangeUi(NumericalRangeType type, FilterValues.RangeValues selectedValue, FilterValues.RangeValues hintRange, boolean initiallyHidden) {
            super(new SingleFilterUiPartIdentifier(FilterUiType.NUMERICAL_RANGE_UI, null, 2, null));
            // A null type ends construction with a NullPointerException naming "type".
            Intrinsics.checkNotNullParameter(type, "type");
            this.identifier = super.getIdentifier();
            this.title = null;
            this.type = type;
            this.selectedValue = selectedValue;
            this.hintRange = hintRange;
            this.initiallyHidden = initiallyHidden;
        }
    }

    /**
     * Control with one selected FilterItem among possibleValues, grouped into sections by an
     * optional function.
     */
    public static final class SingleSelectListUi extends FilterUi {
        public final SingleFilterUiPartIdentifier identifier;
        public final boolean initiallyHidden;
        public final List<FilterItem<?>> possibleValues;
        public final FilterItem<?> selectedValue;
        /**
         * Maps the full item list to the list of sections; stored as given and compared with the
         * function object's own equals.
         */
        public final Function1<List<FilterItem<?>>, List<SectionWithItems>> sectionsBuilder;
        public final Integer title;

        // Always fails; instances are made with the other constructor.
        public SingleSelectListUi() {
            super(null);
            throw null;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SingleSelectListUi)) {
                return false;
            }
            SingleSelectListUi singleSelectListUi = (SingleSelectListUi) other;
            // selectedValue may be null on both sides and still compare equal via areEqual.
            if (!Intrinsics.areEqual(getIdentifier(), singleSelectListUi.getIdentifier()) || !Intrinsics.areEqual(this.title, singleSelectListUi.title) || !Intrinsics.areEqual(this.selectedValue, singleSelectListUi.selectedValue) || !Intrinsics.areEqual(this.possibleValues, singleSelectListUi.possibleValues) || !Intrinsics.areEqual((Object) this.sectionsBuilder, (Object) singleSelectListUi.sectionsBuilder) || this.initiallyHidden != singleSelectListUi.initiallyHidden) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = this.identifier.hashCode() * 31;
            Integer num = this.title;
            int i = 0;
            if (num != null) {
                i = num.hashCode();
            }
            FilterItem<?> customizableModel = this.selectedValue;
            // The selected item adds 0 when null; possibleValues is hashed directly since the
            // constructor rejects null.
            int result = (((((hash + i) * 31) + (customizableModel == null ? 0 : customizableModel.hashCode())) * 31) + this.possibleValues.hashCode()) * 31;
            Function1 dateRangeFilterPartsMapper = this.sectionsBuilder;
            int i2 = 0;
            if (dateRangeFilterPartsMapper != null) {
                i2 = dateRangeFilterPartsMapper.hashCode();
            }
            return ((result + i2) * 31) + Boolean.hashCode(this.initiallyHidden);
        }

        @Override
        public final SingleFilterUiPartIdentifier getIdentifier() {
            return this.identifier;
        }

        @Override
        public final String toString() {
            return "SingleSelectListUi(identifier=" + getIdentifier() + ", title=" + this.title + ", selectedValue=" + this.selectedValue + ", possibleValues=" + this.possibleValues + ", sectionsBuilder=" + this.sectionsBuilder + ", initiallyHidden=" + this.initiallyHidden + ')';
        }

        // A set bit 32 in defaultsMask replaces initiallyHidden with false.
        public SingleSelectListUi(FilterItem selectedValue, List possibleValues, Function1<List<FilterItem<?>>, List<SectionWithItems>> sectionsBuilder, boolean initiallyHidden, int defaultsMask) {
            // The identifier is fixed to SINGLE_SELECT_LIST_UI; this class has no way to supply
            // another.
            super(new SingleFilterUiPartIdentifier(FilterUiType.SINGLE_SELECT_LIST_UI, null, 2, null));
            Intrinsics.checkNotNullParameter(possibleValues, "possibleValues");
            // Example: a mask of 33 sets bit 32, so hidden is false whatever initiallyHidden was;
            // a mask of 1 leaves initiallyHidden as passed.
            boolean hidden = (defaultsMask & 32) != 0 ? false : initiallyHidden;
            this.identifier = super.getIdentifier();
            this.title = null;
            this.selectedValue = selectedValue;
            this.possibleValues = possibleValues;
            this.sectionsBuilder = sectionsBuilder;
            this.initiallyHidden = hidden;
        }
    }

    /**
     * Free-text control; only the entered string varies, since title is null and initiallyHidden
     * is false for every instance.
     */
    public static final class TextUi extends FilterUi {
        public final SingleFilterUiPartIdentifier identifier;
        public final boolean initiallyHidden;
        public final String selectedValue;
        public final Integer title;

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TextUi)) {
                return false;
            }
            TextUi textUi = (TextUi) other;
            if (!Intrinsics.areEqual(getIdentifier(), textUi.getIdentifier()) || !Intrinsics.areEqual(this.title, textUi.title) || !Intrinsics.areEqual(this.selectedValue, textUi.selectedValue) || this.initiallyHidden != textUi.initiallyHidden) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = this.identifier.hashCode() * 31;
            Integer num = this.title;
            int i = 0;
            if (num != null) {
                i = num.hashCode();
            }
            int result = (hash + i) * 31;
            String str = this.selectedValue;
            int i2 = 0;
            if (str != null) {
                i2 = str.hashCode();
            }
            // Example: with title and selectedValue null the hash is (id*31*31)*31 + 1237, because
            // initiallyHidden is false.
            return ((result + i2) * 31) + Boolean.hashCode(this.initiallyHidden);
        }

        @Override
        public final SingleFilterUiPartIdentifier getIdentifier() {
            return this.identifier;
        }

        @Override
        public final String toString() {
            return "TextUi(identifier=" + getIdentifier() + ", title=" + this.title + ", selectedValue=" + this.selectedValue + ", initiallyHidden=" + this.initiallyHidden + ')';
        }

        public TextUi(String selectedValue) {
            super(new SingleFilterUiPartIdentifier(FilterUiType.TEXT_UI, null, 2, null));
            this.identifier = super.getIdentifier();
            this.title = null;
            this.selectedValue = selectedValue;
            // No parameter sets this, so TextUi instances never start hidden.
            this.initiallyHidden = false;
        }
    }

    /**
     * Control choosing a DateFilterMode; it has no initiallyHidden field, so equals, hashCode and
     * toString cover only identifier, title and that mode.
     */
    public static final class WithWithoutValueUi extends FilterUi {
        public final SingleFilterUiPartIdentifier identifier;
        /**
         * May be null, in which case it prints as null and adds 0 to the hash.
         */
        public final DateFilterMode selectedWithWithout;
        public final Integer title;

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WithWithoutValueUi)) {
                return false;
            }
            WithWithoutValueUi withWithoutValueUi = (WithWithoutValueUi) other;
            // The mode is compared by reference after identifier and title.
            if (!Intrinsics.areEqual(getIdentifier(), withWithoutValueUi.getIdentifier()) || !Intrinsics.areEqual(this.title, withWithoutValueUi.title) || this.selectedWithWithout != withWithoutValueUi.selectedWithWithout) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = this.identifier.hashCode() * 31;
            Integer num = this.title;
            int i = 0;
            if (num != null) {
                i = num.hashCode();
            }
            int result = (hash + i) * 31;
            DateFilterMode dateFilterMode = this.selectedWithWithout;
            int i2 = 0;
            if (dateFilterMode != null) {
                i2 = dateFilterMode.hashCode();
            }
            // No trailing multiply, unlike the other classes, because the last field is not
            // followed by a boolean term.
            return result + i2;
        }

        @Override
        public final SingleFilterUiPartIdentifier getIdentifier() {
            return this.identifier;
        }

        @Override
        public final String toString() {
            return "WithWithoutValueUi(identifier=" + getIdentifier() + ", title=" + this.title + ", selectedWithWithout=" + this.selectedWithWithout + ')';
        }

        /**
         * Builds a WITH_WITHOUT_VALUE_UI identifier and leaves title null; the mode is stored as
         * given without a null check.
         */
        public WithWithoutValueUi(DateFilterMode selectedWithWithout) {
            super(new SingleFilterUiPartIdentifier(FilterUiType.WITH_WITHOUT_VALUE_UI, null, 2, null));
            this.identifier = super.getIdentifier();
            this.title = null;
            this.selectedWithWithout = selectedWithWithout;
        }
    }

    /**
     * Stores whatever it receives, including null; the no-argument subclass constructors pass null
     * here before throwing.
     */
    public FilterUi(SingleFilterUiPartIdentifier identifier2) {
        this.identifier = identifier2;
    }

    /**
     * Overridden by each subclass to return its own identifier field, which holds this same
     * object.
     */
    public SingleFilterUiPartIdentifier getIdentifier() {
        return this.identifier;
    }
}
