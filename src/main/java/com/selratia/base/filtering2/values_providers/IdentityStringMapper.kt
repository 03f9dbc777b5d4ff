/*
 * Passes a string through unchanged, for callers that expect a mapper function.
 */
package com.selratia.base.filtering2.values_providers

object IdentityStringMapper : (String) -> String by  { it }
