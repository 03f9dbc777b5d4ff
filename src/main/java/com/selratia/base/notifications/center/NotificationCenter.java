/*
 * Keeps the notification-center contents in two structures: an id-to-entry map that decides what
 * is live, and an insertion-ordered section-to-ids multimap that decides grouping and order.
 * Dismissing only drops ids from the map. Stale ids left in the multimap are pruned lazily by
 * cleanupSection before each per-section query, and listAll skips them. merge folds a freshly
 * downloaded center into this one, keeps the local unseen state, and records the downloaded
 * section objects so listAll can show their newer data.
 */
package com.selratia.base.notifications.center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import notifications.PendingNotifications;

import app.notifications4.NotificationSection;

public class NotificationCenter implements Parcelable {
    public static final Creator<NotificationCenter> CREATOR = new Creator<NotificationCenter>() {
        @Override
        public NotificationCenter createFromParcel(Parcel in) {
            return null;
        }

        @Override
        public NotificationCenter[] newArray(int size) {
            return new NotificationCenter[size];
        }
    };

    /**
     * LinkedHashMultimap keeps sections and their ids in insertion order and stores each
     * section-id pair at most once.
     */
    private final Multimap<NotificationSection, NotificationId> mSectionsToNotificationIds = LinkedHashMultimap.create();
    /**
     * Maps a section to the instance of it seen in the latest merge; listAll shows that instance
     * in place of the stored key.
     */
    private final Map<NotificationSection,NotificationSection> mUpdatedSections = new HashMap<>();

    /**
     * Not final because merge swaps in a rebuilt map.
     */
    private Map<NotificationId, CenterNotification> mIdToNotification = new HashMap();

    public void dismiss(NotificationSection section) {
        // Pruning first means removeAll returns only the ids still live in the map.
        cleanupSection(section);
        dismiss(mSectionsToNotificationIds.removeAll(section));
    }

    public void dismiss(Collection<NotificationId> dismissedIds) {
        for (NotificationId id : dismissedIds) {
            mIdToNotification.remove(id);
        }
    }

    /**
     * A later entry whose id was already seen replaces the earlier notification in the map, while
     * the multimap ignores a repeated section-id pair. One id can still sit under several
     * sections.
     */
    public NotificationCenter(Multimap<NotificationSection, CenterNotification> sections) {
        for (Map.Entry<NotificationSection, CenterNotification> entry : sections.entries()) {
            final CenterNotification notification = entry.getValue();
            mIdToNotification.put(notification.getId(), notification);
            mSectionsToNotificationIds.put(entry.getKey(), notification.getId());
        }
    }

    /**
     * The ids to remove are collected first, because removing from the multimap while iterating
     * its live view of this section would throw ConcurrentModificationException.
     */
    private void cleanupSection(NotificationSection section) {
        final Collection<NotificationId> notificationIds = mSectionsToNotificationIds.get(section);
        final ArrayList<NotificationId> idsToRemove = new ArrayList();
        for (NotificationId id : notificationIds) {
            if (!mIdToNotification.containsKey(id)) {
                idsToRemove.add(id);
            }
        }
        for (NotificationId remove : idsToRemove) {
            mSectionsToNotificationIds.remove(section, remove);
        }
    }

    /**
     * Looks only at the id map, so a center whose entries were all dismissed counts as empty even
     * if its multimap still holds section ids.
     */
    private boolean isEmpty() {
        return mIdToNotification.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public Collection<NotificationId> getLocalNotificationIds() {
        // This is a live keySet view of the current map; once merge replaces the map, an earlier
        // view no longer tracks it.
        return mIdToNotification.keySet();
    }

    public Collection<NotificationId> getNotificationIdsForSection(NotificationSection section) {
        cleanupSection(section);
        // Returns Guava's live view of the section's ids, so later changes show through it.
        return mSectionsToNotificationIds.get(section);
    }

    public int getNumberOfChildrenForSection(NotificationSection section) {
        cleanupSection(section);
        return mSectionsToNotificationIds.get(section).size();
    }

    public List<PendingNotifications> listAll() {
        final ImmutableList.Builder<PendingNotifications> list = ImmutableList.builder();
        // For example, a section S holding ids 1 and 2, where only 2 is still in the map, yields
        // one PendingNotifications for S holding just entry 2. A section whose ids are all gone
        // adds nothing.
        for (NotificationSection section : mSectionsToNotificationIds.keySet()) {
            PendingNotifications pendingNotifications = null;
            for (NotificationId notificationId : mSectionsToNotificationIds.get(section)) {
                final CenterNotification notification = mIdToNotification.get(notificationId);
                if (notification != null) {
                    if (pendingNotifications == null) {
                        // Uses the instance stored by merge when there is one, otherwise the key
                        // itself.
                        final NotificationSection currentSection = MoreObjects.firstNonNull(mUpdatedSections.get(section), section);
                        list.add(pendingNotifications = new PendingNotifications(currentSection));
                    }
                    pendingNotifications.pending.add(notification);
                }
            }
        }
        return list.build();
    }

    public boolean merge(NotificationCenter center) {
        boolean missingUpdateFound = false;
        // An empty center simply adopts the other's entries and sections and reports no missing
        // update.
        if (isEmpty()) {
            mIdToNotification.putAll(center.mIdToNotification);
            mSectionsToNotificationIds.putAll(center.mSectionsToNotificationIds);
            return missingUpdateFound;
        }
        // Merging a center into itself changes nothing and returns false.
        if (this != center) {
            // Only notifications already known locally are kept; the result tells whether any downloaded one was unknown.
            final HashMap<NotificationId, CenterNotification> idToNotification = new HashMap();
            // For example, local ids A and B merged with downloaded ids B and C give a map holding
            // only B, with the downloaded B as its value. The result is true because C had no
            // local match, and A is dropped.
            for (Map.Entry<NotificationId, CenterNotification> justDownloadedEntry : center.mIdToNotification.entrySet()) {
                final CenterNotification existingNotification = mIdToNotification.get(justDownloadedEntry.getKey());
                if (existingNotification != null) {
                    idToNotification.put(existingNotification.getId(), justDownloadedEntry.getValue());
                    // The cast of the downloaded value holds because ids are equal only between
                    // ids of the same class, and only Notification2Wrapper produces a
                    // BaseNotificationId. An unseen local state is copied onto the downloaded
                    // copy, so a merge never turns an unseen notification into a seen one.
                    if (existingNotification instanceof CenterNotification.Notification2Wrapper) {
                        if (!((CenterNotification.Notification2Wrapper) existingNotification).notification.seen) {
                            ((CenterNotification.Notification2Wrapper) justDownloadedEntry.getValue()).notification.seen = false;
                        }
                    }
                }
                missingUpdateFound = missingUpdateFound || (existingNotification == null);
            }

            // The section multimap is left as it is; ids now missing from this map get pruned by
            // cleanupSection or skipped by listAll.
            this.mIdToNotification = idToNotification;
            for (NotificationSection sectionId : center.mSectionsToNotificationIds.keySet()) {
                // HashMap.put keeps an existing equal key but replaces its value, so the value
                // ends up as the latest downloaded section object.
                mUpdatedSections.put(sectionId, sectionId);
            }
        }
        return missingUpdateFound;
    }
}
