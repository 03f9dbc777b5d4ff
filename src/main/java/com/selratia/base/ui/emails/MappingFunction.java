/*
 * Bundles many small mapping and combining functions in one class that implements Guava, RxJava 1,
 * RxJava 2 and Supplier interfaces. The id given to the constructor selects the branch inside the
 * two-argument apply, the one-argument call and the one-argument apply. The other methods ignore
 * it and always do the same thing. Each branch casts its Object arguments to the types it expects,
 * so an instance must only receive values that match its id. The static provider helper wraps a
 * component provider for Dagger.
 */
package com.selratia.base.ui.emails;

import android.database.Cursor;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.EmailTemplateAttachment;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.api.model.ProductPrice;
import com.selratia.base.api.model.ProductTemplatePrice;
import com.selratia.base.api.model.Account;
import com.selratia.base.emails.attachments.ComposeAttachment;
import com.selratia.base.emails.model.EmailAssociate;
import com.selratia.base.notifications.local.NotificationDismisserSpec;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.ListToSnapshotFunction;
import com.selratia.base.ui.map.representation.model.LocalObjectsInfoSource;
import com.selratia.base.ui.mentions.picker.EntityIdFilter;
import com.selratia.base.ui.mentions.picker.UsersFetcher;
import com.selratia.base.ui.notes.details.NoteTagsState;
import com.selratia.base.ui.notes.details.TagData;
import com.selratia.base.ui.products.Money;
import com.selratia.base.ui.products.ProductPickerDataFactory;
import com.selratia.base.ui.products.ProductPickerPresenter;
import com.selratia.base.ui.products.ProductPrices;
import com.selratia.base.ui.products.model.FirstStringMapper;
import com.selratia.base.ui.products.ProductsSummaryFragment;
import com.selratia.base.ui.products.model.ProductActionFetcher;
import com.selratia.base.ui.things.edit.model.FieldSpec;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.lead.conversion.SeldeVanComponent;
import com.selratia.base.ui.things.utils.LeadDataMapper;
import com.selratia.base.ui.things.utils.LeadRelatedData;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.Country;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.DealsValueSummary;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.selratia.base.voice2.Callable;
import com.google.common.base.Function;
import com.google.common.base.Supplier;

import galsara.GalsaRaEvent;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import app.content.sources.ActivityType;
import com.google.common.base.Strings;
import text.JoinerHelper;
import app.voice.CallState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class MappingFunction implements Function, rx.functions.Func3, rx.functions.Func1, io.reactivex.functions.BiFunction, rx.functions.Func2, rx.functions.Func4, io.reactivex.functions.Function4, Supplier {
    /**
     * Branch selector for the switching methods. An id not listed in a switch falls to that
     * switch's default branch and is not rejected.
     */
    public final int id;

    public MappingFunction(int i) {
        this.id = i;
    }

    public static dagger.internal.Provider provider(SeldeVanComponent component, int id) {
        // DoubleCheck makes the returned provider create the instance once and return that same
        // one on later calls.
        return dagger.internal.DoubleCheck.provider(new SeldeVanComponent.ComponentProvider<>(component, id));
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        Optional optional = (Optional) obj;
        Optional optional2 = (Optional) obj2;
        Optional optional3 = (Optional) obj3;
        List list = (List) obj4;
        return new Optional.Present<>(new LeadRelatedData(optional, optional2, optional3, list));
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.id) {
            case 10:
                // Pairs the search text with the id filter into one request value.
                return new UsersFetcher.SearchRequest((String) obj, (EntityIdFilter) obj2);
            case 11: {
                List tags = (List) obj;
                Boolean anyTagsAvailableForNote = (Boolean) obj2;
                NoteTagsState state;
                // With no tags available the state is Initial whatever the list holds. Traced: [x]
                // with false gives Initial, [] with true gives NoTags, and [x, y] with true gives
                // HasTags of their values in order.
                if (!anyTagsAvailableForNote) {
                    state = NoteTagsState.Initial.INSTANCE;
                } else if (tags.isEmpty()) {
                    state = NoteTagsState.TagsStatus.NoTags.INSTANCE;
                } else {
                    // collectionSizeOrDefault sizes the list to the collection's size, or to 10
                    // when the input is only an Iterable.
                    ArrayList tagNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(tags, 10));
                    for (TagData tagData : (Iterable<TagData>) tags) {
                        tagNames.add(tagData.getValue());
                    }
                    state = new NoteTagsState.TagsStatus.HasTags(tagNames);
                }
                return state;
            }
            case 18: {
                Set required = (Set) obj;
                Set excluded = (Set) obj2;
                // Set difference: required {a, b, c} minus excluded {b} yields fields for a and c,
                // each wrapped as a SimpleField.
                Iterable remaining = SetsKt.minus(required, (Iterable) excluded);
                ArrayList fields = new ArrayList(CollectionsKt.collectionSizeOrDefault(remaining, 10));
                for (Object fieldKey : (Iterable<Object>) remaining) {
                    fields.add(new FieldSpec.SimpleField(fieldKey));
                }
                return new RequiredFieldsData<>(fields);
            }
            default: {
                Optional optionalLead = (Optional) obj;
                Optional relatedData = (Optional) obj2;
                // Maps the lead only when it is present. An empty lead stays empty, and
                // relatedData is handed to the mapper as it is.
                return OptionalKt.map(optionalLead, new LeadDataMapper(relatedData));
            }
        }
    }

    @Override
    public final Object call(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        Money money = (Money) obj2;
        BigDecimal bigDecimal = (BigDecimal) obj3;
        ProductPrices productPrices = (ProductPrices) obj4;
        ProductsSummaryFragment.SummaryData summaryData = new ProductsSummaryFragment.SummaryData(0);
        summaryData.products = list;
        summaryData.money = money;
        summaryData.discount = bigDecimal;
        summaryData.exchangeRates = productPrices;
        return summaryData;
    }

    @Override
    public final Object call(Object obj, Object obj2, Object obj3) {
        // Ignores id and delegates all three inputs to the clustering input factory.
        return HybridGeoDataSource.ClusteringInputFactory.INSTANCE.create(obj, obj2, obj3);
    }

    @Override
    public final Object get() {
        // Ignores id and reads session preferences from the application-wide component, so
        // BaseApplication.instance must already be set.
        return BaseApplication.instance.appComponent.sessionPreferences();
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Ignores id and delegates to the product picker factory. The cast fails if the factory
        // returns another type.
        return (ProductPickerPresenter.ProductPickerData) ProductPickerDataFactory.INSTANCE.invoke(obj, obj2);
    }

    @Override
    public Object call(Object obj) {
        switch (this.id) {
            case 9:
                return (LocalObjectsInfoSource.LocalObjectsInfo) ListToSnapshotFunction.SNAPSHOT_CONSTRUCTOR.invoke(obj);
            case 16:
                return (ProductActionFetcher.ProductAction) FirstStringMapper.INSTANCE.invoke(obj);
            case 22: {
                Callable callable = ((CallState) obj).callable;
                // A call state without a callable gives null instead of a participant URI.
                return callable == null ? null : callable.getParticipantUri();
            }
            case 23:
                return ((CallState) obj).state;
            case 24:
                return ((CallState) obj).muted;
            default:
                // Any id not matched above gets a boxed Boolean that is true only when audio goes
                // to the loudspeaker.
                return ((CallState) obj).audioOutput == audio.AudioOutput.LOUDSPEAKER;
        }
    }

    @Override
    public Object apply(Object obj) {
        int i = 0;
        switch (this.id) {
            case 0:
                return ((ComposeAttachment) obj).getFileInfo();
            case 1: {
                // Builds an attachment from the file columns of the cursor's current row. The
                // cursor is not moved here, so the caller positions it.
                Cursor cursor = (Cursor) obj;
                ComposeAttachment attachment = new ComposeAttachment();
                attachment.setName(CursorHelpers.getNullableString(cursor, "file_name"));
                attachment.setSize(CursorHelpers.getNullableLong(cursor, "file_size"));
                attachment.setUploadId(CursorHelpers.getNullableLong(cursor, "upload_id"));
                attachment.setContentType(CursorHelpers.getNullableString(cursor, "content_type"));
                return attachment;
            }
            case 2: {
                EmailTemplateAttachment emailTemplateAttachment = (EmailTemplateAttachment) obj;
                ComposeAttachment attachment2 = new ComposeAttachment();
                attachment2.setName(emailTemplateAttachment.name);
                attachment2.setSize(emailTemplateAttachment.size);
                attachment2.setUploadId(emailTemplateAttachment.uploadId);
                // Unlike the cursor case, this copies the template attachment id and sets no
                // content type.
                attachment2.setTemplateAttachmentId(emailTemplateAttachment.id);
                return attachment2;
            }
            case 3: {
                EmailWithRecipients.ThreadReference threadReference = (EmailWithRecipients.ThreadReference) obj;
                // Cases 3 and 4 build the same associate from the thread reference, tagged with
                // the DEAL participant type.
                return new EmailAssociate(threadReference.messageId, EmailParticipantType.DEAL.getType(), threadReference.threadId);
            }
            case 4: {
                EmailWithRecipients.ThreadReference threadReference2 = (EmailWithRecipients.ThreadReference) obj;
                return new EmailAssociate(threadReference2.messageId, EmailParticipantType.DEAL.getType(), threadReference2.threadId);
            }
            case 5:
                return new ComposeAttachment(((EmailWithRecipients.MailboxInfo) obj));
            case 6:
                // Joins the list items into one string with the shared joiner.
                return JoinerHelper.joiner().join((List) obj);
            case 7:
                return new NotificationDismisserSpec(((ActivityType) obj), ProviderContract.Activities.CONTENT_URI);
            case 13: {
                ProductPrice productPrice = (ProductPrice) obj;
                return new Money(productPrice.currency, productPrice.value);
            }
            case 14: {
                ProductTemplatePrice productTemplatePrice = (ProductTemplatePrice) obj;
                return new Money(productTemplatePrice.currency, productTemplatePrice.value);
            }
            case 15: {
                CatalogProduct product = (CatalogProduct) obj;
                // Gives the upper-cased first character of the name, or a single space for a null
                // or empty name. For example, "widget" gives "W". Locale.US keeps the casing
                // independent of the device language.
                return Strings.isNullOrEmpty(product.name) ? " " : product.name.substring(0, 1).toUpperCase(Locale.US);
            }
            case 27: {
                Account userProfile = (Account) obj;
                Intrinsics.checkNotNull(userProfile);
                // A null account throws NullPointerException here before the date-format flag is
                // read.
                return userProfile.useAmericanDateFormat;
            }
            case 28:
                return Country.ofName((String) obj);
            default: {
                // Sums the normalized_scope column over every row. The loop starts at position 0
                // and ends when moveToPosition returns false past the last row.
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNull(cursor);
                // The currency comes from the cached currency code, not from the rows.
                CurrencyCode currencyCode = CurrencyCode.Factory.of(CachedValues.currencyCode.get());
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("normalized_scope");
                long total = 0L;
                for (; cursor.moveToPosition(i); i++) {
                    total += cursor.getLong(columnIndexOrThrow);
                }
                // The sum is read with scale 6, so a total of 2500000 becomes 2.500000. The count
                // is the cursor's row count.
                BigDecimal value = BigDecimal.valueOf(total, 6);
                int count = cursor.getCount();
                return new DealsValueSummary(currencyCode, value, count);
            }
        }
    }
}
