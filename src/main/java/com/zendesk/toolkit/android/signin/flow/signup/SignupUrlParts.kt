/*
 * Splits sign-up input at its first dot into a subdomain and an optional remaining domain.
 */
package com.zendesk.toolkit.android.signin.flow.signup

data class SignupUrlParts(val subdomain: String, val domain: String?) {
    companion object {
        private const val DELIMITER = "."
        fun parse(subdomainInput: String): SignupUrlParts {
            val parts = subdomainInput.split(DELIMITER, limit = 2)
            // For example, "acme.example.com" gives "acme" and "example.com", while "acme" gives a
            // null domain.
            return SignupUrlParts(parts[0], if (parts.size > 1) parts[1] else null)
        }
    }
}
