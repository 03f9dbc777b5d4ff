/*
 * Assembles SQLite CREATE TRIGGER text. The caller sets time, event and table, adds WHEN
 * conditions through conditions.addFormatted, and then appends body statements. Body statements go
 * through TriggerEnd.insertInto(...), InsertBuilder.addValue and finish, which stores the
 * statement on this builder. TriggerEnd.build returns the full SQL, and the inner classes share
 * the enclosing builder's statements list.
 */
package app.sqlite.trigger;

import android.database.DatabaseUtils;
import android.util.Pair;

import com.google.common.base.Joiner;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;

public final class TriggerBuilder {

    public final String name;
    public final Conditions conditions;
	public final LinkedList<String> statements;
    /**
     * time, event and table must be set before toSql. sqlName dereferences time and event, so a
     * null there throws.
     */
    public TriggerTime time;
    public TriggerEvent event;
    public String table;

    public TriggerBuilder(final String name) {
        this.conditions = new Conditions();
        this.statements = new LinkedList<String>();
        this.name = name;
    }

    /**
     * Example: name t1, AFTER, INSERT, table a, condition NEW.x = 'y' and one statement give
     * "CREATE TRIGGER t1 AFTER INSERT ON a WHEN NEW.x = 'y' BEGIN INSERT INTO b (c) VALUES
     * (1);END;". With no statements the body is " BEGIN ;END;".
     */
    public String toSql() {
        final StringBuilder b = new StringBuilder();
        b.append("CREATE TRIGGER ")
            .append(name)
            .append(" ")
            .append(TriggerTime.sqlName(time))
            .append(" ")
            .append(TriggerEvent.sqlName(event))
            .append(" ON ")
            .append(table)
            .append(conditions.toSql())
            .append(" BEGIN ")
            .append(Joiner.on(";").join(statements))
            .append(";END;");

        return b.toString();
    }

    public enum TriggerTime {
        AFTER("AFTER"),
        BEFORE("BEFORE");

        private final String name;

        TriggerTime(final String name) {
            this.name = name;
        }

        public static String sqlName(final TriggerTime time) {
            return time.name;
        }
    }

    public enum TriggerEvent {
        INSERT("INSERT"),
        UPDATE("UPDATE"),
        DELETE("DELETE");

        private final String name;

        TriggerEvent(final String name) {
            this.name = name;
        }

        public static String sqlName(final TriggerEvent e) {
            return e.name;
        }
    }

    public static final class Conditions {
        public final LinkedList<String> conditions;

        public Conditions() {
            this.conditions = new LinkedList<String>();
        }

        /**
         * Every ? in format is replaced by the value as an escaped, quoted SQL string, and a null
         * value becomes ''. Example: addFormatted(5, "NEW.id = ?") gives NEW.id = '5'.
         */
        public void addFormatted(final Object value, final String format) {
            final String valueStr = null == value ? "" : value.toString();
            conditions.add(format.replace("?", DatabaseUtils.sqlEscapeString(valueStr)));
        }

        /**
         * Conditions are joined with AND; an empty list adds no WHEN clause, and a non-empty one
         * starts with a space.
         */
        public String toSql() {
            if(!conditions.isEmpty()) {
                return " WHEN " + Joiner.on(" AND ").join(conditions);
            } else {
                return "";
            }
        }
    }

    /**
     * Non-static so finish can append to the enclosing builder's statements. The text is fixed at
     * finish time, so later changes to the statement are not reflected.
     */
    public abstract class StatementBuilder {
        public final String table;

        public StatementBuilder(final String table) {
            this.table = table;
        }

        public abstract String toSql();

        public TriggerEnd finish() {
            statements.add(toSql());
            return new TriggerEnd();
        }
    }

    public final class InsertBuilder extends StatementBuilder {
        public ValueList values;

        public InsertBuilder(final String table) {
            super(table);
        }

        @Override
        public String toSql() {
            // Columns and values are read from the same list in the same order, so the two lists
            // line up position by position.
            final String cols = Joiner.on(",").join(
                    FluentIterable.from(values.values).transform(COLNAMEFETCHER).toList());

            final String vals = Joiner.on(",").join(
                    FluentIterable.from(values.values).transform(VALGETTER).toList());

            return "INSERT INTO " +
                table + " " +
                "(" + cols + ")" +
                " VALUES " +
                "(" + vals + ")";
        }

        /**
         * Values are inserted verbatim, so a string literal must already carry its quotes;
         * addValue(1, "c") gives (c) VALUES (1). values is set only by insertInto, and a null
         * value throws on toString.
         */
        public void addValue(final Object value, final String column) {
            values.values.add(Pair.create(column, value.toString()));
        }
    }

    /**
     * Takes the column name, the first element of each pair; VALGETTER below takes the value text,
     * the second.
     */
    private final static Function<Pair<String, String>, String> COLNAMEFETCHER = new Function<Pair<String, String>, String>() {
        @Override
        public String apply(final Pair<String, String> e) {
            return e.first;
        }

    };

    private final static Function<Pair<String, String>, String> VALGETTER = new Function<Pair<String, String>, String>() {
        @Override
        public String apply(final Pair<String, String> e) {
            return e.second;
        }

    };

    public static final class ValueList {
        public final LinkedList<Pair<String, String>> values = new LinkedList<Pair<String, String>>();
    }

    /**
     * Returned by finish so further statements can be chained before build.
     */
    public final class TriggerEnd {
        public InsertBuilder insertInto(final String table) {
            final InsertBuilder insert = new InsertBuilder(table);
            insert.values = new ValueList();
            return insert;
        }

        public String build() {
            // Calls the enclosing builder's toSql, so it includes every statement finished so far.
            return toSql();
        }
    }
}
