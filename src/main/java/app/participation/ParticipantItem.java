package app.participation;

import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.User;

/** Display model that pairs a participation with its user, subtitle and avatar image URL. */
public final class ParticipantItem {
    public final Participation participation;
    public final User user;
    public final String subtitle;
    public final String imageUrl;

    public ParticipantItem(Participation participation, User user, String subtitle, String imageUrl) {
        this.participation = participation;
        this.user = user;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }
}
