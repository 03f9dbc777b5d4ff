/*
 * Builds a LeadData from a Lead together with the optional related data captured at construction.
 * Identity, status, owner, source and name fields always come from the Lead itself. Contact
 * fields, addresses and tags come from the captured LeadRelatedData. Unwrapping happens at two
 * levels. The outer Optional yields four component values, each null when it is absent, and each
 * contact field is then read from the inner Optional of LeadContactDetails. Any field whose source
 * is missing at either level ends up null, except the tag list, which falls back to an empty list.
 */
package com.selratia.base.ui.things.utils;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Serves as a Function1 from Lead to LeadData; the arity passed to super is 1, matching the single
 * argument invoke takes.
 */
public final class LeadDataMapper extends Lambda implements Function1 {

    /**
     * Captured once; every Lead passed to invoke is paired with this same value, so a different
     * related data needs a new mapper.
     */
    public final Optional<LeadRelatedData> relatedData;

    public LeadDataMapper(Optional<LeadRelatedData> optional) {
        super(1);
        this.relatedData = optional;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The cast requires a Lead; any other element fails with ClassCastException before the
        // null check.
        Lead lead = (Lead) obj;
        Intrinsics.checkNotNullParameter(lead, "lead");
        Optional<LeadRelatedData> optional = this.relatedData;
        // Fails if the captured Optional itself is null, before any field is read.
        Intrinsics.checkNotNullExpressionValue(optional, "$relatedData");
        // Computed once and reused by the four extractions below; when true, contactData,
        // optionalAddress, optionalGeocodedAddress and tags all stay null.
        boolean absent = optional instanceof Optional.Absent;
        String industry = null;
        Optional<LeadContactDetails> contactData;
        if (absent) {
            contactData = null;
        } else {
            // Optional must be either Absent or Present; any other subtype throws
            // NoWhenBranchMatchedException rather than being treated as empty. Every unwrapping
            // below applies the same check.
            if (!(optional instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            // Only contactData is read here; the other members come from the same Present value in
            // the blocks that follow.
            contactData = ((LeadRelatedData) ((Optional.Present) optional).value).contactData;
        }
        Optional<PostalAddress> optionalAddress;
        if (absent) {
            optionalAddress = null;
        } else {
            if (!(optional instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            optionalAddress = ((LeadRelatedData) ((Optional.Present) optional).value).address;
        }
        Optional<GeocodedAddress> optionalGeocodedAddress;
        if (absent) {
            optionalGeocodedAddress = null;
        } else {
            if (!(optional instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            optionalGeocodedAddress = ((LeadRelatedData) ((Optional.Present) optional).value).geocodedAddress;
        }
        List<String> tags;
        if (absent) {
            tags = null;
        } else {
            if (!(optional instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            tags = ((LeadRelatedData) ((Optional.Present) optional).value).tags;
        }
        // A present LeadRelatedData cannot hold a null tag list because its constructor rejects
        // null, so null here only means the related data was absent.
        List tagList = tags == null ? EmptyList.INSTANCE : tags;
        long id = lead.getId();
        String firstName = lead.getFirstName();
        String lastName = lead.getLastName();
        String companyName = lead.getCompanyName();
        long statusId = lead.getStatusId();
        Long sourceId = lead.getSourceId();
        String title;
        // Each contact field is read from the same LeadContactDetails. It is null when contact data is
        // missing at either level.
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                title = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                title = ((LeadContactDetails) ((Optional.Present) contactData).value).getTitle();
            }
        } else {
            title = null;
        }
        String phone;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                phone = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                phone = ((LeadContactDetails) ((Optional.Present) contactData).value).getPhone();
            }
        } else {
            phone = null;
        }
        String mobile;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                mobile = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                mobile = ((LeadContactDetails) ((Optional.Present) contactData).value).getMobile();
            }
        } else {
            mobile = null;
        }
        String email;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                email = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                email = ((LeadContactDetails) ((Optional.Present) contactData).value).getEmail();
            }
        } else {
            email = null;
        }
        String website;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                website = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                website = ((LeadContactDetails) ((Optional.Present) contactData).value).getWebsite();
            }
        } else {
            website = null;
        }
        String skype;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                skype = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                skype = ((LeadContactDetails) ((Optional.Present) contactData).value).getSkype();
            }
        } else {
            skype = null;
        }
        String fax;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                fax = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                fax = ((LeadContactDetails) ((Optional.Present) contactData).value).getFax();
            }
        } else {
            fax = null;
        }
        // Address and geocoded address come from their own Optionals, independent of contactData.
        // For example, related data with contactData Absent and address Present gives null phone,
        // email and so on, but a non-null address.
        PostalAddress address;
        if (optionalAddress != null) {
            if (optionalAddress instanceof Optional.Absent) {
                address = null;
            } else {
                if (!(optionalAddress instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                address = (PostalAddress) ((Optional.Present) optionalAddress).value;
            }
        } else {
            address = null;
        }
        GeocodedAddress geocodedAddress;
        if (optionalGeocodedAddress != null) {
            if (optionalGeocodedAddress instanceof Optional.Absent) {
                geocodedAddress = null;
            } else {
                if (!(optionalGeocodedAddress instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                geocodedAddress = (GeocodedAddress) ((Optional.Present) optionalGeocodedAddress).value;
            }
        } else {
            geocodedAddress = null;
        }
        // description belongs to the contact details rather than the Lead, so it is null whenever
        // contact data is missing.
        String description;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                description = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                description = ((LeadContactDetails) ((Optional.Present) contactData).value).getDescription();
            }
        } else {
            description = null;
        }
        // ownerId and unqualifiedReasonId come from the Lead and do not depend on related data;
        // the boxed Long is passed on as is.
        long ownerId = lead.getOwnerId();
        Long unqualifiedReasonId = lead.getUnqualifiedReasonId();
        String linkedin;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                linkedin = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                linkedin = ((LeadContactDetails) ((Optional.Present) contactData).value).getLinkedIn();
            }
        } else {
            linkedin = null;
        }
        String twitter;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                twitter = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                twitter = ((LeadContactDetails) ((Optional.Present) contactData).value).getTwitter();
            }
        } else {
            twitter = null;
        }
        String facebook;
        if (contactData != null) {
            if (contactData instanceof Optional.Absent) {
                facebook = null;
            } else {
                if (!(contactData instanceof Optional.Present)) {
                    throw new NoWhenBranchMatchedException();
                }
                facebook = ((LeadContactDetails) ((Optional.Present) contactData).value).getFacebook();
            }
        } else {
            facebook = null;
        }
        // Applies the same rule as the other contact fields as a single condition: industry keeps
        // its initial null unless contactData is non-null and Present.
        if (contactData != null && !(contactData instanceof Optional.Absent)) {
            if (!(contactData instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            industry = ((LeadContactDetails) ((Optional.Present) contactData).value).getIndustry();
        }
        // fullName is taken from getHeader and is not built from firstName and lastName here.
        String fullName = lead.getHeader();
        String sourceName = lead.getSourceName();
        // The constructor is positional with 25 arguments, several of them adjacent Strings, so
        // swapping two would still compile but exchange values. description sits between
        // geocodedAddress and ownerId, and tagList comes last.
        return new LeadData(id, firstName, lastName, companyName, statusId, sourceId, title, phone, mobile, email, website, skype, fax, address, geocodedAddress, description, ownerId, unqualifiedReasonId, linkedin, twitter, facebook, industry, fullName, sourceName, tagList);
    }
}
