/*
 * Row model for a pipeline whose fields MicroOrm fills from the annotated columns. Equality and
 * hashing use only pipelineId, read from pipeline__id, so two records for the same row are equal
 * even if their other columns differ.
 */
package com.selratia.base.pipelines;

import org.chalup.microorm.annotations.Column;

import com.google.common.base.Objects;

import java.util.Arrays;

import org.joda.time.DateTime;

public class PipelineRecord {
    @Column("pipeline_created_at")
    DateTime createdAt;
    @Column("pipeline_disabled")
    boolean disabled;
    @Column("pipeline_id")
    long id;
    @Column("pipeline_name")
    String name;
    @Column("pipeline__id")
    long pipelineId;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a base instance.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (Objects.equal(Long.valueOf(this.pipelineId), Long.valueOf(((PipelineRecord) obj).pipelineId))) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(this.pipelineId)});
    }
}
