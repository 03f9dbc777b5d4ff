package model;

/** A model whose rows live in one table of the provider's database. */
public interface ChangeEvent {
    String getTableName();
}
