package relations;

/** A table that a polymorphic link can point at, named in the link's type column by its type name. */
public interface PolymorphicTarget<T> {
    String typeName();

    T self();
}
