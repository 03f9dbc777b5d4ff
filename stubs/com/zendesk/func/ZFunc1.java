// Stand-in for the unserved java-common one-argument function type.
package com.zendesk.func;

public interface ZFunc1<A, R> {
    R apply(A value);
}
