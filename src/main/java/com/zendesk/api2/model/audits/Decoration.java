/*
 * Holds decoration details from audit metadata: an author, a source, an external id and a resource
 * type, each read-only through getters.
 */
package com.zendesk.api2.model.audits;

@SuppressWarnings("unused")
public class Decoration {
    private Author author;
    private String externalId;
    private String resourceType;
    private Source source;

    public Author getAuthor() {
        return author;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Source getSource() {
        return source;
    }

    /**
     * Source and Author are non-static inner classes, so each instance belongs to an enclosing
     * Decoration.
     */
    public class Source {
        /**
         * Both long ids here are primitives and read as 0 when never set, while Author's String id
         * reads as null.
         */
        private long id;
        private String screenName;
        private long zendeskId;

        public long getId() {
            return id;
        }

        public String getScreenName() {
            return screenName;
        }

        public long getZendeskId() {
            return zendeskId;
        }
    }

    public class Author {
        private String id;
        private String name;
        private String photoUrl;
        private String screenName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getScreenName()
        {
            return screenName;
        }
    }
}
