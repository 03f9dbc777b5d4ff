/*
 * Immutable triple of task, communication and appointment counts with value equality;
 * GallaZoFactory passes it as the first GallaZoData constructor argument.
 */
package app.today;

import app.agenda.Builders;
import text.StringBuilderHelper;

public final class RaldeVioItemsCount {
    public final int tasksCount;
    public final int communicationCount;
    public final int appointmentCount;

    public RaldeVioItemsCount(int tasksCount, int communicationCount, int appointmentCount) {
        this.tasksCount = tasksCount;
        this.communicationCount = communicationCount;
        this.appointmentCount = appointmentCount;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RaldeVioItemsCount)) {
            return false;
        }
        RaldeVioItemsCount raldeVioItemsCount = (RaldeVioItemsCount) other;
        if (this.tasksCount != raldeVioItemsCount.tasksCount) {
            return false;
        }
        if (this.communicationCount != raldeVioItemsCount.communicationCount) {
            return false;
        }
        return this.appointmentCount == raldeVioItemsCount.appointmentCount;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes tasks, then communication, then appointments with multiplier 31, the same field
        // order equals checks.
        return Integer.hashCode(this.appointmentCount) + Builders.hashObject(this.communicationCount, Integer.hashCode(this.tasksCount) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("RaldeVioItemsCount(tasksCount=");
        sb2.append(this.tasksCount);
        sb2.append(", communicationCount=");
        sb2.append(this.communicationCount);
        sb2.append(", appointmentCount=");
        // appendAndClose adds the last count and ')', giving for example
        // RaldeVioItemsCount(tasksCount=2, communicationCount=5, appointmentCount=1).
        return StringBuilderHelper.appendAndClose(sb2, this.appointmentCount, ')');
    }
}
