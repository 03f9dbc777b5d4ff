/*
 * Maps a mail merge tag and the receiving entity type to the QuerySource that fetches the tag's
 * value. Receiver tags branch first on entity type, lead or contact, then on the tag; sender tags
 * ignore the entity type and map to user name or email profile queries; static tags carry a custom
 * field id and pick a custom field value query. Deals throw UnsupportedOperationException for
 * receiver and static tags, and any other MergeTag implementation throws IllegalArgumentException.
 */
package app.mailmerge.tags;

import com.selratia.base.api.model.EntityType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.query.ColumnValueQuery;
import app.query.ContactIndustryQuery;
import app.query.ContactQuery;
import app.query.ContactSummaryQuery;
import app.query.CustomFieldValueQuery;
import app.query.EmailProfileQuery;
import app.query.LeadAddressQuery;
import app.query.LeadContactQuery;
import app.query.LeadCustomFieldValueQuery;
import app.query.LeadIndustryQuery;
import app.query.LeadQuery;
import app.query.QuerySource;
import app.query.UserNameBackupQuery;
import app.query.UserNameFallbackQuery;
import app.query.UserNameQuery;

import kotlin.NoWhenBranchMatchedException;

public final class MergeTagResolver {
    /**
     * Both arguments must be non-null, and the checks throw before any branching. Each branch
     * either assigns querySource or throws, so the return never sees it unassigned.
     */
    public static QuerySource resolveMergeTag(MergeTag mergeTag, EntityType entityType) {
        Intrinsics.checkNotNullParameter(mergeTag, "mergeTag");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        QuerySource querySource;
        if (mergeTag instanceof PredefinedReceiverMergeTag) {
            PredefinedReceiverMergeTag receiverMergeTag = (PredefinedReceiverMergeTag) mergeTag;
            switch (entityType) {
                // For leads, first name, last name and company name read columns of the leads
                // table directly, while contact details such as title, email, phone and social
                // handles go through LeadContactQuery keyed by the detail name.
                case LEAD:
                    switch (receiverMergeTag) {
                        case RECEIVER_FIRST_NAME:
                            // Example: RECEIVER_FIRST_NAME on a lead yields
                            // ColumnValueQuery("leads", "first_name").
                            querySource = new ColumnValueQuery("leads", "first_name");
                            break;
                        case RECEIVER_LAST_NAME:
                            querySource = new ColumnValueQuery("leads", "last_name");
                            break;
                        case RECEIVER_FULL_NAME:
                            // Full name, address and industry for a lead use dedicated query types
                            // instead of a single column.
                            querySource = new LeadQuery();
                            break;
                        case RECEIVER_TITLE:
                            querySource = new LeadContactQuery("title");
                            break;
                        case RECEIVER_EMAIL:
                            querySource = new LeadContactQuery("email");
                            break;
                        case RECEIVER_PHONE:
                            querySource = new LeadContactQuery("phone");
                            break;
                        case RECEIVER_MOBILE:
                            querySource = new LeadContactQuery("mobile");
                            break;
                        case RECEIVER_FACEBOOK:
                            querySource = new LeadContactQuery("facebook");
                            break;
                        case RECEIVER_SKYPE:
                            querySource = new LeadContactQuery("skype");
                            break;
                        case RECEIVER_TWITTER:
                            querySource = new LeadContactQuery("twitter");
                            break;
                        case RECEIVER_LINKEDIN:
                            querySource = new LeadContactQuery("linkedin");
                            break;
                        case RECEIVER_COMPANY_NAME:
                            querySource = new ColumnValueQuery("leads", "company_name");
                            break;
                        case RECEIVER_ADDRESS:
                            querySource = new LeadAddressQuery();
                            break;
                        case RECEIVER_INDUSTRY:
                            querySource = new LeadIndustryQuery();
                            break;
                        case RECEIVER_WEBSITE:
                            querySource = new LeadContactQuery("website");
                            break;
                        case RECEIVER_FAX:
                            querySource = new LeadContactQuery("fax");
                            break;
                        default:
                            // Reached only if the receiver tag enum has a constant not listed
                            // above.
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                // Contacts keep most receiver fields as plain columns of the contacts table,
                // including full name in the name column.
                case CONTACT:
                    switch (receiverMergeTag) {
                        case RECEIVER_FIRST_NAME:
                            querySource = new ColumnValueQuery("contacts", "first_name");
                            break;
                        case RECEIVER_LAST_NAME:
                            querySource = new ColumnValueQuery("contacts", "last_name");
                            break;
                        case RECEIVER_FULL_NAME:
                            querySource = new ColumnValueQuery("contacts", "name");
                            break;
                        case RECEIVER_TITLE:
                            querySource = new ColumnValueQuery("contacts", "title");
                            break;
                        case RECEIVER_EMAIL:
                            querySource = new ColumnValueQuery("contacts", "email");
                            break;
                        case RECEIVER_PHONE:
                            querySource = new ColumnValueQuery("contacts", "phone");
                            break;
                        case RECEIVER_MOBILE:
                            querySource = new ColumnValueQuery("contacts", "mobile");
                            break;
                        case RECEIVER_FACEBOOK:
                            querySource = new ColumnValueQuery("contacts", "facebook");
                            break;
                        case RECEIVER_SKYPE:
                            querySource = new ColumnValueQuery("contacts", "skype");
                            break;
                        case RECEIVER_TWITTER:
                            querySource = new ColumnValueQuery("contacts", "twitter");
                            break;
                        case RECEIVER_LINKEDIN:
                            querySource = new ColumnValueQuery("contacts", "linkedin");
                            break;
                        case RECEIVER_COMPANY_NAME:
                            // Company name, address and industry are the three contact fields that
                            // need their own query types.
                            querySource = new ContactSummaryQuery();
                            break;
                        case RECEIVER_ADDRESS:
                            querySource = new ContactQuery();
                            break;
                        case RECEIVER_INDUSTRY:
                            querySource = new ContactIndustryQuery();
                            break;
                        case RECEIVER_WEBSITE:
                            querySource = new ColumnValueQuery("contacts", "website");
                            break;
                        case RECEIVER_FAX:
                            querySource = new ColumnValueQuery("contacts", "fax");
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                case DEAL:
                    // Receiver tags for deals fail here rather than falling back to another
                    // entity's columns.
                    throw new UnsupportedOperationException("Deal is not unsupported");
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (mergeTag instanceof PredefinedSenderMergeTag) {
            // Sender tags do not depend on entityType; names come from the user name queries, and
            // email and signature from the email profile columns.
            switch ((PredefinedSenderMergeTag) mergeTag) {
                case SENDER_NAME:
                    // SENDER_NAME, SENDER_FIRST_NAME and SENDER_LAST_NAME map to three different
                    // user name query types, in that order.
                    querySource = new UserNameFallbackQuery();
                    break;
                case SENDER_FIRST_NAME:
                    querySource = new UserNameQuery();
                    break;
                case SENDER_LAST_NAME:
                    querySource = new UserNameBackupQuery();
                    break;
                case SENDER_EMAIL:
                    // Email and signature share one query type and differ only by the column name
                    // passed in.
                    querySource = new EmailProfileQuery("email_address");
                    break;
                case SENDER_SIGNATURE:
                    querySource = new EmailProfileQuery("signature");
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (mergeTag instanceof StaticMergeTag) {
            // Static tags switch on the entity type's ordinal rather than its constant: ordinal 0
            // gives the lead custom field query, 1 the generic custom field query and 2 throws, so
            // reordering that enum would change the mapping.
            int ordinal = entityType.ordinal();
            // The custom field id stored on the tag is passed unchanged to whichever query is
            // built; for example, id 42 with ordinal 1 gives CustomFieldValueQuery(42).
            long id = ((StaticMergeTag) mergeTag).id;
            switch (ordinal) {
                case 0:
                    querySource = new LeadCustomFieldValueQuery(id);
                    break;
                case 1:
                    querySource = new CustomFieldValueQuery(id);
                    break;
                case 2:
                    throw new UnsupportedOperationException("Deal is unsupported");
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // The message names the Kotlin class of the unexpected tag, which shows which MergeTag
            // implementation reached this point.
            throw new IllegalArgumentException("Instance of " + Reflection.getOrCreateKotlinClass(mergeTag.getClass()) + " is not supported.");
        }
        return querySource;
    }
}
