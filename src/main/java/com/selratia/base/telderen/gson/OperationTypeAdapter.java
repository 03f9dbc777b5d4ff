/*
 * Reads and writes an Operation tree as nested JSON objects whose single key gives the node kind.
 * An "and" or "or" key holds an array of child objects, a "not" key holds one child object, a
 * "filter" key holds a Filter object, and an empty object is NoOp. The factory serves every
 * Operation type. Both read and write recurse once per child.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public final class OperationTypeAdapter extends TypeAdapter<Operation> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
            // Null means "not handled here", so Gson moves on to the next factory for types
            // outside Operation.
            if (!Operation.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // Looking up Filter through getDelegateAdapter skips this factory, so filters go to
            // the adapter registered after it rather than back into this class.
            TypeAdapter<Filter> delegate = gson.getDelegateAdapter(this, com.google.gson.reflect.TypeToken.get(Filter.class));
            return (TypeAdapter<T>) new OperationTypeAdapter(delegate);
        }
    };
    public final TypeAdapter<Filter> filterAdapter;

    public OperationTypeAdapter(TypeAdapter<Filter> filterAdapter) {
        this.filterAdapter = filterAdapter;
    }

    @Override
    public Operation read(com.google.gson.stream.JsonReader input) throws IOException {
        input.beginObject();
        Operation operation;
        // Example: {"and":[{"filter":{...}},{}]} reads the "and" key, then reads one Filter and
        // one NoOp from the array, and returns And with those two in order.
        if (input.hasNext()) {
            // The single key of the object names the operation.
            String name = input.nextName();
            if (name != null) {
                // The switch on hashCode preselects a name, and equals confirms it. A key that
                // matches none of the four names, including a hash collision, breaks out to the
                // exception below.
                switch (name.hashCode()) {
                    case -1274492040:
                        if (name.equals("filter")) {
                            operation = this.filterAdapter.read(input);
                            // Nothing after the first key is read; endObject expects the closing
                            // brace next, so any extra key makes the reader throw.
                            input.endObject();
                            return operation;
                        }
                        break;
                    case 3555:
                        if (name.equals("or")) {
                            // The list keeps the array order of the children; an empty array
                            // produces Or with no operations.
                            ArrayList operations = new ArrayList();
                            input.beginArray();
                            while (input.hasNext()) {
                                operations.add(read(input));
                            }
                            input.endArray();
                            operation = new Or(operations);
                            input.endObject();
                            return operation;
                        }
                        break;
                    case 96727:
                        if (name.equals("and")) {
                            ArrayList operations = new ArrayList();
                            input.beginArray();
                            while (input.hasNext()) {
                                operations.add(read(input));
                            }
                            input.endArray();
                            operation = new And(operations);
                            input.endObject();
                            return operation;
                        }
                        break;
                    case 109267:
                        if (name.equals("not")) {
                            Operation negated = read(input);
                            operation = new Not(negated);
                            input.endObject();
                            return operation;
                        }
                        break;
                }
            }
            // Unknown operation keys end here, with no message.
            throw new UnsupportedOperationException();
        }
        // An empty object stands for no operation.
        operation = NoOp.INSTANCE;
        input.endObject();
        return operation;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Operation value) throws IOException {
        out.beginObject();
        // Kinds are tested in the order And, Not, Or, NoOp, Filter. NoOp leaves the object empty,
        // which read maps back to NoOp.
        if (value instanceof And) {
            out.name("and");
            out.beginArray();
            Iterator<Operation> it = ((And) value).getOperations().iterator();
            while (it.hasNext()) {
                write(out, it.next());
            }
            out.endArray();
        } else if (value instanceof Not) {
            out.name("not");
            write(out, ((Not) value).getOperation());
        } else if (value instanceof Or) {
            out.name("or");
            out.beginArray();
            Iterator<Operation> it2 = ((Or) value).getOperations().iterator();
            while (it2.hasNext()) {
                write(out, it2.next());
            }
            out.endArray();
        } else if (!value.equals(NoOp.INSTANCE)) {
            if (!(value instanceof Filter)) {
                // Thrown for any Operation type not handled above.
                throw new NoWhenBranchMatchedException();
            }
            // The raw cast is needed to hand an Operation-typed value to the Filter adapter; the
            // instanceof test above ensures it really is a Filter.
            out.name("filter");
            ((TypeAdapter) this.filterAdapter).write(out, value);
        }
        out.endObject();
    }
}
