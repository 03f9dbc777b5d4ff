/*
 * Base for seeker sources: each subclass names its source, loads its rows through queryItems, and
 * shares helpers that build SQL trigger text. The constructor looks up source types by the runtime
 * subclass, so the lookup depends on the concrete class and not on SeekerSource.
 */
package app.seeker;

import android.content.Context;
import android.database.DatabaseUtils;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import app.sqlite.trigger.TriggerBuilder;

import app.upload.LambdaAdapter;

import java.util.List;
import java.util.Set;

public abstract class SeekerSource {

    public final String name;
    public final ImmutableList sourceTypes;
    public final String singularName;

    public SeekerSource(String str, String str2) {
        this.name = str;
        Class sourceClass = getClass();
        this.sourceTypes = FluentIterable.from(SeekableModels.BY_SOURCE.get(sourceClass)).toList();
        this.singularName = str2;
    }

    /**
     * For example, singularName deal with event insert gives seeker_trigger_deal_insert.
     */
    public final String triggerName(String event) {
        return "seeker_trigger_" + this.singularName + "_" + event;
    }

    public abstract List queryItems(Context context, Set<Long> set);

    // inserts the search word, then links it to the row that fired the trigger
    public final String createSeekerInsert(TriggerBuilder.TriggerEnd input, SeekerTerms term) {
        TriggerBuilder.InsertBuilder seekerInsert = input.insertInto("seeker");
        seekerInsert.addValue(term.scoreExpression, "word");
        TriggerBuilder.TriggerEnd afterSeeker = seekerInsert.finish();
        TriggerBuilder.InsertBuilder relationInsert = afterSeeker.insertInto("seeker_relations");
        // This insert must follow the seeker insert, because last_insert_rowid() reads the row id
        // just added; new._id is the row that fired the trigger.
        relationInsert.addValue("(select last_insert_rowid())", "seeker_id");
        relationInsert.addValue("new._id", "seekable_id");
        // sqlEscapeString quotes the singular name as an SQL string literal, so deal becomes
        // 'deal'.
        relationInsert.addValue(DatabaseUtils.sqlEscapeString(this.singularName), "seekable_type");
        relationInsert.addValue(term.score, "score");
        return relationInsert.finish().build();
    }

    // the source list is empty, so the result is always an empty list
    public static ImmutableList buildTokenList(final String str) {
        return FluentIterable.from(ImmutableList.of()).transform(new LambdaAdapter(23, str)).toList();
    }
}
