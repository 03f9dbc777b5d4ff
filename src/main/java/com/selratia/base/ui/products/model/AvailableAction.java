package com.selratia.base.ui.products.model;

/**
 * Four constants naming actions that can be offered for a product.
 */
public enum AvailableAction {
    SAVE,
    ASSIGN,
    DELETE,
    TEMPLATE_DETAILS
}
