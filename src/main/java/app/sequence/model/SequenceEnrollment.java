package app.sequence.model;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import org.chalup.microorm.annotations.Column;
import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;
import com.selratia.base.api.model.Entity;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.gson.GsonFieldMarker;

/**
 * Enrollment of a resource in a sequence, with the steps it executes.
 */
public class SequenceEnrollment implements Entity {
    @Column(value = "_id", readonly = true)
    public long localId;
    @Column("id")
    @SerializedName("id")
    public Long id;
    @SerializedName("external_client_id")
    @GsonFieldMarker
    public Long externalClientId;
    @Column("sequence_id")
    @SerializedName("sequence_id")
    public long sequenceId;
    @Column("resource_type")
    @SerializedName("resource_type")
    public String resourceType;
    @Column("resource_id")
    @SerializedName("resource_id")
    public long resourceId;
    @Column("actor_id")
    @SerializedName("actor_id")
    public long actorId;
    @Column("state")
    @SerializedName("state")
    public String state;
    @Column("finished_at")
    @SerializedName("finished_at")
    public DateTime finishedAt;
    @SerializedName("steps")
    public List<EnrollmentStep> enrollmentSteps = new ArrayList<>();

    public final List<EnrollmentStep> getEnrollmentSteps() {
        return enrollmentSteps;
    }

    @Override
    public final Long getExternalClientId() {
        return externalClientId;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final ContentValues toContentValues() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }
}
