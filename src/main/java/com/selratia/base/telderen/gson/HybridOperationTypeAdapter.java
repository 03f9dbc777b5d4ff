/*
 * Reads and writes a HybridOperation tree as nested JSON objects, each holding one key that names
 * the node. "and" and "or" hold arrays of child objects, "not" holds one child object, "filter"
 * holds a filter object, and an empty object is the no-op. The factory builds this adapter for any
 * HybridOperation type. read and write call themselves once per child, so the JSON nesting mirrors
 * the tree.
 */
package com.selratia.base.telderen.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.hybrid.HybridOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public final class HybridOperationTypeAdapter extends TypeAdapter<HybridOperation> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so Gson tries the
            // next factory.
            if (!HybridOperation.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // getDelegateAdapter skips this factory during the lookup, so filter objects are read
            // and written by the adapter that follows it, not by this one.
            TypeAdapter<HybridOperation.HybridFilter> delegate = gson.getDelegateAdapter(this, com.google.gson.reflect.TypeToken.get(HybridOperation.HybridFilter.class));
            return (TypeAdapter<T>) new HybridOperationTypeAdapter(delegate);
        }
    };
    public final TypeAdapter<HybridOperation.HybridFilter> filterAdapter;

    public HybridOperationTypeAdapter(TypeAdapter<HybridOperation.HybridFilter> filterAdapter) {
        this.filterAdapter = filterAdapter;
    }

    @Override
    public HybridOperation read(com.google.gson.stream.JsonReader input) throws IOException {
        input.beginObject();
        HybridOperation operation;
        // Example: {"not":{"filter":{...}}} reads the "not" key, recurses into the inner object,
        // reads it as a filter, then wraps that filter in HybridNot.
        if (input.hasNext()) {
            // The single key of the object names the operation.
            String name = input.nextName();
            if (name != null) {
                // The hash code only narrows the choice, and equals confirms it. An unknown key,
                // or a different string with the same hash, breaks out of the switch and reaches
                // the exception.
                switch (name.hashCode()) {
                    case -1274492040:
                        if (name.equals("filter")) {
                            operation = this.filterAdapter.read(input);
                            // Only the first key is read; endObject expects the object to close
                            // right after its value, so an object with a second key makes the
                            // reader throw.
                            input.endObject();
                            return operation;
                        }
                        break;
                    case 3555:
                        if (name.equals("or")) {
                            // Children are read in array order, one recursive call each. An empty
                            // array yields an operation with an empty list.
                            ArrayList operations = new ArrayList();
                            input.beginArray();
                            while (input.hasNext()) {
                                operations.add(read(input));
                            }
                            input.endArray();
                            operation = new HybridOperation.HybridOr(operations);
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
                            operation = new HybridOperation.HybridAnd(operations);
                            input.endObject();
                            return operation;
                        }
                        break;
                    case 109267:
                        if (name.equals("not")) {
                            HybridOperation negated = read(input);
                            operation = new HybridOperation.HybridNot(negated);
                            input.endObject();
                            return operation;
                        }
                        break;
                }
            }
            // Thrown without a message for any key other than the four known names.
            throw new UnsupportedOperationException();
        }
        // An empty object stands for no operation.
        operation = HybridOperation.HybridNoOp.INSTANCE;
        input.endObject();
        return operation;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, HybridOperation value) throws IOException {
        out.beginObject();
        // write checks the kinds in this order: and, not, or, no-op, filter. The no-op writes only
        // the empty braces, which read turns back into the no-op.
        if (value instanceof HybridOperation.HybridAnd) {
            out.name("and");
            out.beginArray();
            Iterator<HybridOperation> it = ((HybridOperation.HybridAnd) value).operations.iterator();
            while (it.hasNext()) {
                write(out, it.next());
            }
            out.endArray();
        } else if (value instanceof HybridOperation.HybridNot) {
            out.name("not");
            write(out, ((HybridOperation.HybridNot) value).operation);
        } else if (value instanceof HybridOperation.HybridOr) {
            out.name("or");
            out.beginArray();
            Iterator<HybridOperation> it2 = ((HybridOperation.HybridOr) value).operations.iterator();
            while (it2.hasNext()) {
                write(out, it2.next());
            }
            out.endArray();
        } else if (!value.equals(HybridOperation.HybridNoOp.INSTANCE)) {
            if (!(value instanceof HybridOperation.HybridFilter)) {
                // Any HybridOperation of a kind not handled above ends here.
                throw new NoWhenBranchMatchedException();
            }
            // The raw cast lets the value, statically a HybridOperation, go to the filter adapter;
            // the instanceof check just above guarantees it is a HybridFilter.
            out.name("filter");
            ((TypeAdapter) this.filterAdapter).write(out, value);
        }
        out.endObject();
    }
}
