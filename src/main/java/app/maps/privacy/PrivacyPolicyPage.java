/*
 * Content of one privacy policy page: resource ids for title, description and image, plus a link
 * and a flag for showing it. Pages use identity equality.
 */
package app.maps.privacy;

public final class PrivacyPolicyPage {
    public final int titleId;
    public final int descriptionId;
    public final int imageId;
    public final MapsPrivacyPolicyLink link;
    public final boolean showLink;

    public PrivacyPolicyPage(int titleId, int descriptionId, int imageId, MapsPrivacyPolicyLink link, boolean showLink) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.imageId = imageId;
        this.link = link;
        this.showLink = showLink;
    }
}
