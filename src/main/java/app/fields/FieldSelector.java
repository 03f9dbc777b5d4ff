/*
 * Defines a tree of field selectors in three families, company, contact and lead, each made of
 * stateless singleton classes reached through INSTANCE, plus one custom-field class that carries a
 * numeric id. DealFieldSelectors and FieldSelectors map string keys onto the company and contact
 * singletons and build custom selectors from keys that start with "custom_fields". The singletons
 * don't override equals or hashCode, so they compare by identity, and checks such as
 * equals(Stage.INSTANCE) pass only for the INSTANCE object. The custom-field classes compare and
 * hash by id alone, so they work as map keys. No instance holds mutable state.
 */
package app.fields;

/**
 * Root type returned by both fromKey methods. It declares no members, so callers tell the cases
 * apart with instanceof or by comparing against INSTANCE fields.
 */
public abstract class FieldSelector {

    /**
     * Company family used by DealFieldSelectors, which casts every value in its map to this type,
     * so each value put there must be a subclass.
     */
    public static abstract class CompanyFieldSelector extends FieldSelector {

        public static final class Stage extends CompanyFieldSelector {
            /**
             * Keyed as "stage.id". It is the only company selector that
             * DealFieldSelectors.fromJson turns into criteria, paired with an IdSelector read from
             * the JSON value as a long.
             */
            public static final Stage INSTANCE = new Stage();
        };
        public static final class Value extends CompanyFieldSelector {
            /**
             * Keyed as "value". fromKey returns it, but fromJson throws IllegalStateException for
             * it, as it does for every company singleton except Stage.
             */
            public static final Value INSTANCE = new Value();
        };
        public static final class EstimatedCloseDate extends CompanyFieldSelector {
            /**
             * Keyed as "estimated_close_date"; it is rejected by fromJson.
             */
            public static final EstimatedCloseDate INSTANCE = new EstimatedCloseDate();
        };
        public static final class UnqualifiedReason extends CompanyFieldSelector {
            /**
             * Keyed as "unqualified_reason"; it is rejected by fromJson.
             */
            public static final UnqualifiedReason INSTANCE = new UnqualifiedReason();
        };
        public static final class LossReason extends CompanyFieldSelector {
            /**
             * Keyed as "loss_reason"; it is rejected by fromJson.
             */
            public static final LossReason INSTANCE = new LossReason();
        };
        public static final class Source extends CompanyFieldSelector {
            /**
             * Keyed as "source". It is a different class from the lead SourceSelector, so the two
             * never compare equal.
             */
            public static final Source INSTANCE = new Source();
        };
        /**
         * Built by DealFieldSelectors.fromKey for "custom_fields" keys, with the id parsed after
         * the first dot, so "custom_fields.42" gives 42. It has no entry in the map, so fromJson
         * never reaches it by lookup.
         */
        public static final class CompanyCustomFieldSelector extends CompanyFieldSelector {
            /**
             * The id is the only state and the sole basis of equals and hashCode.
             */
            public final long id;

            public CompanyCustomFieldSelector(long id) {
                this.id = id;
            }

            //region boilerplate
            @Override
            public final boolean equals(Object o) {
                // The same reference is equal at once, without the type check or field comparison.
                if (this == o) {
                    return true;
                }

                // instanceof also rejects null. It rejects the contact and lead custom selectors
                // even when their id matches, because they are unrelated classes.
                if (!(o instanceof CompanyCustomFieldSelector)) {
                    return false;
                }

                CompanyCustomFieldSelector companyCustomFieldSelector = (CompanyCustomFieldSelector) o;

                return id == companyCustomFieldSelector.id;
            }

            @Override
            public final int hashCode() {
                // Agrees with equals, since both look only at id. Long.hashCode folds the two
                // 32-bit halves together with XOR, so a small id such as 42 hashes to 42.
                return Long.hashCode(id);
            }

            @Override
            public final String toString() {
                // The text is the same as that of the contact and lead custom selectors, so id 7
                // prints as "CustomFieldSelector(id=7)" whatever the family.
                return "CustomFieldSelector(id=" + id + ")";
            }
            //endregion
        }
    }

    /**
     * Contact family used by FieldSelectors, which casts every value in its map to this type, so
     * each value put there must be a subclass.
     */
    public static abstract class ContactFieldSelector extends FieldSelector {

        /**
         * ContactFieldSelectorA3 through ContactFieldSelectorV2 are stateless singletons that no
         * key in FieldSelectors.selectors maps to, so FieldSelectors.fromKey never returns them.
         */
        public static final class ContactFieldSelectorA3 extends ContactFieldSelector {
            public static final ContactFieldSelectorA3 INSTANCE = new ContactFieldSelectorA3();
        }

        public static final class ContactFieldSelectorB2 extends ContactFieldSelector {
            public static final ContactFieldSelectorB2 INSTANCE = new ContactFieldSelectorB2();
        }

        public static final class ContactFieldSelectorD2 extends ContactFieldSelector {
            public static final ContactFieldSelectorD2 INSTANCE = new ContactFieldSelectorD2();
        }

        public static final class ContactFieldSelectorE2 extends ContactFieldSelector {
            public static final ContactFieldSelectorE2 INSTANCE = new ContactFieldSelectorE2();
        }

        public static final class ContactFieldSelectorF2 extends ContactFieldSelector {
            public static final ContactFieldSelectorF2 INSTANCE = new ContactFieldSelectorF2();
        }

        public static final class ContactFieldSelectorG2 extends ContactFieldSelector {
            public static final ContactFieldSelectorG2 INSTANCE = new ContactFieldSelectorG2();
        }

        public static final class ContactFieldSelectorH3 extends ContactFieldSelector {
            public static final ContactFieldSelectorH3 INSTANCE = new ContactFieldSelectorH3();
        }

        public static final class ContactFieldSelectorI2 extends ContactFieldSelector {
            public static final ContactFieldSelectorI2 INSTANCE = new ContactFieldSelectorI2();
        }

        public static final class ContactFieldSelectorJ2 extends ContactFieldSelector {
            public static final ContactFieldSelectorJ2 INSTANCE = new ContactFieldSelectorJ2();
        }

        public static final class ContactFieldSelectorK2 extends ContactFieldSelector {
            public static final ContactFieldSelectorK2 INSTANCE = new ContactFieldSelectorK2();
        }

        public static final class ContactFieldSelectorL2 extends ContactFieldSelector {
            public static final ContactFieldSelectorL2 INSTANCE = new ContactFieldSelectorL2();
        }

        public static final class ContactFieldSelectorM2 extends ContactFieldSelector {
            public static final ContactFieldSelectorM2 INSTANCE = new ContactFieldSelectorM2();
        }

        public static final class ContactFieldSelectorN2 extends ContactFieldSelector {
            public static final ContactFieldSelectorN2 INSTANCE = new ContactFieldSelectorN2();
        }

        public static final class ContactFieldSelectorO2 extends ContactFieldSelector {
            public static final ContactFieldSelectorO2 INSTANCE = new ContactFieldSelectorO2();
        }

        public static final class ContactFieldSelectorP2 extends ContactFieldSelector {
            public static final ContactFieldSelectorP2 INSTANCE = new ContactFieldSelectorP2();
        }

        public static final class ContactFieldSelectorQ2 extends ContactFieldSelector {
            public static final ContactFieldSelectorQ2 INSTANCE = new ContactFieldSelectorQ2();
        }

        public static final class ContactFieldSelectorR2 extends ContactFieldSelector {
            public static final ContactFieldSelectorR2 INSTANCE = new ContactFieldSelectorR2();
        }

        public static final class ContactFieldSelectorS2 extends ContactFieldSelector {
            public static final ContactFieldSelectorS2 INSTANCE = new ContactFieldSelectorS2();
        }

        public static final class ContactFieldSelectorT2 extends ContactFieldSelector {
            public static final ContactFieldSelectorT2 INSTANCE = new ContactFieldSelectorT2();
        }

        public static final class ContactFieldSelectorU2 extends ContactFieldSelector {
            public static final ContactFieldSelectorU2 INSTANCE = new ContactFieldSelectorU2();
        }

        public static final class ContactFieldSelectorV2 extends ContactFieldSelector {
            public static final ContactFieldSelectorV2 INSTANCE = new ContactFieldSelectorV2();
        }

        /*
         * The contact fields under the names FieldSelectors keys them by ("is_organisation",
         * "first_name", ..., "facebook"); singletons like the ones above.
         */
        public static final class IsOrganisation extends ContactFieldSelector {
            /**
             * Keyed as "is_organisation". It is the only contact selector that
             * FieldSelectors.fromJson turns into criteria, with a FlagSelector read from the JSON
             * value as a boolean.
             */
            public static final IsOrganisation INSTANCE = new IsOrganisation();
        }

        public static final class FirstName extends ContactFieldSelector {
            /**
             * Keyed as "first_name". Like every keyed contact singleton other than IsOrganisation,
             * fromKey returns it and fromJson throws IllegalStateException for it.
             */
            public static final FirstName INSTANCE = new FirstName();
        }

        public static final class Company extends ContactFieldSelector {
            /**
             * Keyed as "company".
             */
            public static final Company INSTANCE = new Company();
        }

        public static final class ParentCompany extends ContactFieldSelector {
            /**
             * Keyed as "parent_company".
             */
            public static final ParentCompany INSTANCE = new ParentCompany();
        }

        public static final class Title extends ContactFieldSelector {
            /**
             * Keyed as "title".
             */
            public static final Title INSTANCE = new Title();
        }

        public static final class Email extends ContactFieldSelector {
            /**
             * Keyed as "email".
             */
            public static final Email INSTANCE = new Email();
        }

        public static final class Phone extends ContactFieldSelector {
            /**
             * Keyed as "phone_numbers.phone". The whole dotted string is a single map key; it is
             * not split.
             */
            public static final Phone INSTANCE = new Phone();
        }

        public static final class Mobile extends ContactFieldSelector {
            /**
             * Keyed as "phone_numbers.mobile".
             */
            public static final Mobile INSTANCE = new Mobile();
        }

        public static final class Website extends ContactFieldSelector {
            /**
             * Keyed as "website".
             */
            public static final Website INSTANCE = new Website();
        }

        public static final class Skype extends ContactFieldSelector {
            /**
             * Keyed as "skype".
             */
            public static final Skype INSTANCE = new Skype();
        }

        public static final class Fax extends ContactFieldSelector {
            /**
             * Keyed as "fax".
             */
            public static final Fax INSTANCE = new Fax();
        }

        public static final class City extends ContactFieldSelector {
            /**
             * Keyed as "address.city", a single dotted map key.
             */
            public static final City INSTANCE = new City();
        }

        public static final class ZipCode extends ContactFieldSelector {
            /**
             * Keyed as "address.zip_code".
             */
            public static final ZipCode INSTANCE = new ZipCode();
        }

        public static final class Street extends ContactFieldSelector {
            /**
             * Keyed as "address.street".
             */
            public static final Street INSTANCE = new Street();
        }

        public static final class Country extends ContactFieldSelector {
            /**
             * Keyed as "address.country".
             */
            public static final Country INSTANCE = new Country();
        }

        public static final class Region extends ContactFieldSelector {
            /**
             * Keyed as "address.region".
             */
            public static final Region INSTANCE = new Region();
        }

        public static final class Industry extends ContactFieldSelector {
            /**
             * Keyed as "industry".
             */
            public static final Industry INSTANCE = new Industry();
        }

        public static final class Description extends ContactFieldSelector {
            /**
             * Keyed as "description".
             */
            public static final Description INSTANCE = new Description();
        }

        public static final class Linkedin extends ContactFieldSelector {
            /**
             * Keyed as "linkedin".
             */
            public static final Linkedin INSTANCE = new Linkedin();
        }

        public static final class Twitter extends ContactFieldSelector {
            /**
             * Keyed as "twitter".
             */
            public static final Twitter INSTANCE = new Twitter();
        }

        public static final class Facebook extends ContactFieldSelector {
            /**
             * Keyed as "facebook".
             */
            public static final Facebook INSTANCE = new Facebook();
        }

        /*
         * The contact fields that the contact edit form maps to its own events besides the keyed
         * ones above (DispatchingFunction, kind 25); Unsupported stands for a field it refuses.
         */
        public static final class Name extends ContactFieldSelector {
            /**
             * FieldSelectors.selectors maps the key "name" to this singleton, so fromKey does
             * return it.
             */
            public static final Name INSTANCE = new Name();
        }

        public static final class LastName extends ContactFieldSelector {
            /**
             * FieldSelectors.selectors maps the key "last_name" to this singleton.
             */
            public static final LastName INSTANCE = new LastName();
        }

        public static final class Owner extends ContactFieldSelector {
            /**
             * Owner, Tags, BillingAddress and Unsupported have no key in FieldSelectors.selectors,
             * so fromKey never returns them.
             */
            public static final Owner INSTANCE = new Owner();
        }

        public static final class Tags extends ContactFieldSelector {
            public static final Tags INSTANCE = new Tags();
        }

        public static final class BillingAddress extends ContactFieldSelector {
            public static final BillingAddress INSTANCE = new BillingAddress();
        }

        public static final class Unsupported extends ContactFieldSelector {
            public static final Unsupported INSTANCE = new Unsupported();
        }

        /**
         * Built by FieldSelectors.fromKey from "custom_fields" keys, with the id taken after the
         * first dot. Equality and hash depend on the id alone.
         */
        public static final class CustomFieldSelector extends ContactFieldSelector {
            public final long id;

            public CustomFieldSelector(long id) {
                this.id = id;
            }

            //region boilerplate
            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }

                // Matches only the contact custom selector, so company or lead custom selectors
                // with the same id compare unequal.
                if (!(o instanceof CustomFieldSelector)) {
                    return false;
                }

                CustomFieldSelector customFieldSelector = (CustomFieldSelector) o;

                return id == customFieldSelector.id;
            }

            @Override
            public final int hashCode() {
                // Agrees with equals by hashing only the id.
                return Long.hashCode(id);
            }

            @Override
            public final String toString() {
                // Prints the same text as the company and lead variants.
                return "CustomFieldSelector(id=" + id + ")";
            }
            //endregion
        }
    }

    /**
     * Selectors for lead fields; LeadFieldSelectors maps JSON keys onto these singletons.
     */
    public static abstract class LeadFieldSelector extends FieldSelector {

        /**
         * Lead singletons hold no state and don't override equals, so two lead selectors match
         * only when they are the same object.
         */
        public static final class FirstNameSelector extends LeadFieldSelector {
            public static final FirstNameSelector INSTANCE = new FirstNameSelector();
        }

        public static final class LastNameSelector extends LeadFieldSelector {
            public static final LastNameSelector INSTANCE = new LastNameSelector();
        }

        public static final class CompanyNameSelector extends LeadFieldSelector {
            public static final CompanyNameSelector INSTANCE = new CompanyNameSelector();
        }

        public static final class TitleSelector extends LeadFieldSelector {
            public static final TitleSelector INSTANCE = new TitleSelector();
        }

        public static final class EmailSelector extends LeadFieldSelector {
            public static final EmailSelector INSTANCE = new EmailSelector();
        }

        public static final class DescriptionSelector extends LeadFieldSelector {
            public static final DescriptionSelector INSTANCE = new DescriptionSelector();
        }

        public static final class IndustrySelector extends LeadFieldSelector {
            public static final IndustrySelector INSTANCE = new IndustrySelector();
        }

        public static final class WebsiteSelector extends LeadFieldSelector {
            public static final WebsiteSelector INSTANCE = new WebsiteSelector();
        }

        public static final class FacebookSelector extends LeadFieldSelector {
            public static final FacebookSelector INSTANCE = new FacebookSelector();
        }

        public static final class LinkedinSelector extends LeadFieldSelector {
            public static final LinkedinSelector INSTANCE = new LinkedinSelector();
        }

        public static final class TwitterSelector extends LeadFieldSelector {
            public static final TwitterSelector INSTANCE = new TwitterSelector();
        }

        public static final class SkypeSelector extends LeadFieldSelector {
            public static final SkypeSelector INSTANCE = new SkypeSelector();
        }

        public static final class FaxSelector extends LeadFieldSelector {
            public static final FaxSelector INSTANCE = new FaxSelector();
        }

        public static final class SourceSelector extends LeadFieldSelector {
            /**
             * A different class from the company Source singleton, so the two never compare equal.
             */
            public static final SourceSelector INSTANCE = new SourceSelector();
        }

        public static final class LeadAddressCitySelector extends LeadFieldSelector {
            public static final LeadAddressCitySelector INSTANCE = new LeadAddressCitySelector();

        }

        public static final class AddressZipCodeSelector extends LeadFieldSelector {
            public static final AddressZipCodeSelector INSTANCE = new AddressZipCodeSelector();
        }

        public static final class AddressStreetSelector extends LeadFieldSelector {
            public static final AddressStreetSelector INSTANCE = new AddressStreetSelector();
        }

        public static final class AddressCountrySelector extends LeadFieldSelector {
            public static final AddressCountrySelector INSTANCE = new AddressCountrySelector();
        }

        public static final class AddressRegionSelector extends LeadFieldSelector {
            public static final AddressRegionSelector INSTANCE = new AddressRegionSelector();
        }

        public static final class PhonePhoneSelector extends LeadFieldSelector {
            public static final PhonePhoneSelector INSTANCE = new PhonePhoneSelector();
        }

        public static final class PhoneMobileSelector extends LeadFieldSelector {
            public static final PhoneMobileSelector INSTANCE = new PhoneMobileSelector();
        }

        /**
         * Follows the same id-only value rules as the other custom selectors, but belongs to the
         * lead family.
         */
        public static final class CustomFieldSelector extends LeadFieldSelector {
            public final long id;

            public CustomFieldSelector(long id) {
                this.id = id;
            }

            //region boilerplate
            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }

                // Accepts only the lead custom selector, so a company or contact custom selector
                // with an equal id is not equal to this one.
                if (!(o instanceof LeadFieldSelector.CustomFieldSelector)) {
                    return false;
                }

                CustomFieldSelector customFieldSelector = (CustomFieldSelector) o;

                return id == customFieldSelector.id;
            }

            @Override
            public final int hashCode() {
                // Agrees with equals by hashing only the id, so 42 hashes to 42.
                return Long.hashCode(id);
            }

            @Override
            public final String toString() {
                // Prints the same text as the company and contact variants, so the family does not
                // show in logs.
                return "CustomFieldSelector(id=" + id + ")";
            }
            //endregion
        }
    }
}
