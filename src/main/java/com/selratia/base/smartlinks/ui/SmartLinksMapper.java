/*
 * Converts an entity's stored resource links into SmartLink values, keeping the input order. Each
 * link's URL-parts JSON is parsed and every part is turned into a ResolverVariable: text parts
 * after HTML-entity replacement, and variable parts by entity field, custom field id or user
 * prefix. A link with any unrecognised part maps to null. The id-to-variables map then goes to the
 * dependencies' linkResolver together with the entity type and id. Each link whose server id gets
 * back a URL becomes a ResolvedSmartLink, and every other link becomes an UnresolvedSmartLink.
 */
package com.selratia.base.smartlinks.ui;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.ResourceLink;
import com.selratia.base.smartlinks.resolver.CustomFieldPatterns;
import com.selratia.base.smartlinks.resolver.HtmlEntities;
import com.selratia.base.smartlinks.resolver.ResolverVariable;
import com.selratia.base.smartlinks.resolver.UrlPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Pair;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import animation.listeners.MapFiltersKt;

import app.entity.counts.SmartLinkResolverType;
import app.entity.counts.SmartLinksDependencies;

/**
 * Runs as a single-argument function, so the loading pipeline can map the list of ResourceLink
 * values through invoke. entityType and entityId are passed to the resolver along with the
 * variables.
 */
public final class SmartLinksMapper extends Lambda implements Function1 {
    public final SmartLinksDependencies dependencies;
    /**
     * SmartLinksActivity supplies this from the entity reference's localId.
     */
    public final long entityId;
    public final EntityType entityType;

    public SmartLinksMapper(SmartLinksDependencies smartLinksDependencies, EntityType entityType, long entityId) {
        super(1);
        this.dependencies = smartLinksDependencies;
        this.entityType = entityType;
        this.entityId = entityId;
    }

    @Override
    public final Object invoke(Object obj) {
        List<ResourceLink> list = (List<ResourceLink>) obj;
        ResolverVariable resolverVariable;
        List<ResourceLink> links = list;
        // Sized as Kotlin's mapCapacity, which is n / 0.75 + 1 for larger lists. So 20 links give
        // 27, while 5 links give 7 and are raised to the floor of 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(links, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        // LinkedHashMap keeps links in insertion order. A repeated serverId overwrites the earlier
        // entry, so both links later look up the same URL.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator<ResourceLink> linkIterator = links.iterator();
        while (linkIterator.hasNext()) {
            ResourceLink resourceLink = linkIterator.next();
            Long serverId = resourceLink.serverId;
            // Gson decodes the link's URL parts into a list of UrlPart, using the type from
            // SmartLinkResolverType.
            List urlParts = (List) this.dependencies.gson.fromJson(resourceLink.getUrlParts(), new SmartLinkResolverType().getType());
            ArrayList variables = new ArrayList();
            Iterator partIterator = urlParts.iterator();
            while (partIterator.hasNext()) {
                // The prefix checks below are case-sensitive, so a value starting with Resource.
                // or USER. matches neither prefix and leaves the part unresolved.
                boolean ignoreCase = false;
                UrlPart urlPart = (UrlPart) partIterator.next();
                EntityType entityType = this.entityType;
                String type = urlPart.type();
                String value = urlPart.value();
                // Text parts always resolve. Every entity pair is applied in list order and
                // String.replace swaps every occurrence, so a later pair also sees the output of
                // earlier ones.
                if (Objects.equals(type, "text")) {
                    List<Pair<String, String>> replacements = HtmlEntities.ENTITIES;
                    Iterator<Pair<String, String>> replacementIterator = HtmlEntities.ENTITIES.iterator();
                    while (replacementIterator.hasNext()) {
                        Pair<String, String> next = replacementIterator.next();
                        value = value.replace(next.getFirst(), next.getSecond());
                    }
                    resolverVariable = new ResolverVariable.TextVariable(value);
                } else {
                    // Starts as null, so any type other than text or var, and any var without a
                    // recognised prefix, falls through to the null check that drops the link's
                    // variables.
                    resolverVariable = null;
                    if (Objects.equals(type, "var")) {
                        if (StringsKt.startsWith(value, "resource.", ignoreCase)) {
                            String field = StringsKt.substringAfter(value, "resource.", value);
                            // Custom fields are checked before the entity switch, so they resolve
                            // for any entity type. If the pattern accepts
                            // resource.custom_fields.12.value, then field is
                            // custom_fields.12.value, afterPrefix is 12.value, the text before
                            // .value is 12, and the variable gets id 12. A non-numeric id leaves
                            // the part null.
                            if (CustomFieldPatterns.customFieldValuePattern.matches(field)) {
                                String afterPrefix = StringsKt.substringAfter(field, "custom_fields.", field);
                                Number customFieldId = StringsKt.toLongOrNull(StringsKt.substringBefore(afterPrefix, ".value", afterPrefix));
                                if (customFieldId != null) {
                                    resolverVariable = new ResolverVariable.FieldVariable.CustomFieldVariable(customFieldId.longValue());
                                }
                            } else {
                                // Field names are matched exactly per entity type, and an unknown
                                // name leaves the part null. An entity type other than lead,
                                // contact or deal throws NoWhenBranchMatchedException, which fails
                                // the whole mapping.
                                switch (entityType) {
                                    case LEAD:
                                        switch (field) {
                                            case "company_name":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.LeadField.LeadCompanyField.INSTANCE;
                                                break;
                                            case "display_name":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.LeadField.LeadDisplayNameField.INSTANCE;
                                                break;
                                            case "id":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.LeadField.LeadIdField.INSTANCE;
                                                break;
                                            case "phone":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.LeadField.LeadPhoneField.INSTANCE;
                                                break;
                                            case "mobile":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.LeadField.LeadMobileField.INSTANCE;
                                                break;
                                            case "email":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.LeadField.LeadEmailField.INSTANCE;
                                                break;
                                            default:
                                                resolverVariable = null;
                                                break;
                                        }
                                        break;
                                    case CONTACT:
                                        switch (field) {
                                            case "id":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.ContactField.ContactIdField.INSTANCE;
                                                break;
                                            case "twitter":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.ContactField.ContactTwitterField.INSTANCE;
                                                break;
                                            case "phone":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.ContactField.ContactPhoneField.INSTANCE;
                                                break;
                                            case "mobile":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.ContactField.ContactMobileField.INSTANCE;
                                                break;
                                            case "email":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.ContactField.ContactEmailField.INSTANCE;
                                                break;
                                            case "name":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.ContactField.ContactNameField.INSTANCE;
                                                break;
                                            // Contacts use organisation_name for the company
                                            // field, where leads use company_name.
                                            case "organisation_name":
                                                resolverVariable = ResolverVariable.FieldVariable.EntityField.ContactField.ContactCompanyField.INSTANCE;
                                                break;
                                            default:
                                                resolverVariable = null;
                                                break;
                                        }
                                        break;
                                    case DEAL:
                                        // Deals recognise only id and name; any other field leaves
                                        // the part null.
                                        if (field.equals("id")) {
                                            resolverVariable = ResolverVariable.FieldVariable.EntityField.DealField.DealIdField.INSTANCE;
                                            break;
                                        } else if (field.equals("name")) {
                                            resolverVariable = ResolverVariable.FieldVariable.EntityField.DealField.DealNameField.INSTANCE;
                                            break;
                                        }
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                            }
                        } else if (StringsKt.startsWith(value, "user.", ignoreCase)) {
                            // Any user. variable maps to the single OtherFieldVariable, whatever
                            // follows the prefix.
                            resolverVariable = ResolverVariable.FieldVariable.OtherFieldVariable.INSTANCE;
                        }
                    }
                }
                // A single unresolvable part makes the whole link unresolvable.
                if (resolverVariable == null) {
                    variables = null;
                    // break leaves only the inner part loop; the link is still put into the map
                    // with a null list.
                    break;
                }
                variables.add(resolverVariable);
            }
            linkedHashMap.put(serverId, variables);
        }
        // Only the map returned by withoutNulls reaches the resolver. The resolver's result is
        // keyed by server id and is read below by link.serverId.
        LinkedHashMap withoutNulls = MapFiltersKt.withoutNulls(linkedHashMap);
        Map resolvedUrls = this.dependencies.linkResolver.resolveParts(this.entityType, this.entityId, withoutNulls);
        ArrayList smartLinks = new ArrayList(CollectionsKt.collectionSizeOrDefault(links, 10));
        // Iterates the original list rather than the map, so the output's order and size match the
        // input, including links that got no URL.
        for (ResourceLink link : links) {
            String url = (String) resolvedUrls.get(link.serverId);
            SmartLink smartLink;
            // A missing URL yields an UnresolvedSmartLink, whether a part could not be resolved or
            // the resolver returned no URL.
            if (url != null) {
                Number number = link.serverId;
                long id = number.longValue();
                String name = link.getName();
                String openMethod = link.getOpenMethod();
                SmartLinkOpenMethod smartLinkOpenMethod = null;
                // Linear search for the constant whose code equals the link's open method; for
                // example, new_tab gives EXTERNAL.
                for (SmartLinkOpenMethod candidate : SmartLinkOpenMethod.values()) {
                    if (Objects.equals(candidate.getCode(), openMethod)) {
                        smartLinkOpenMethod = candidate;
                        break;
                    }
                }
                if (smartLinkOpenMethod == null) {
                    // An unknown open method on a link with a URL throws, aborting the whole list.
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
                smartLink = new SmartLink.ResolvedSmartLink(id, name, url, smartLinkOpenMethod);
            } else {
                Number number2 = link.serverId;
                smartLink = new SmartLink.UnresolvedSmartLink(number2.longValue(), link.getName());
            }
            smartLinks.add(smartLink);
        }
        return smartLinks;
    }
}
