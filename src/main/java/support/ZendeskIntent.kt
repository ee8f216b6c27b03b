/*
 * Defines the two user actions the Zendesk view model handles: sending a request, and choosing a
 * category.
 */
package support

import feature.feedback.ZendeskCategory

sealed interface ZendeskIntent {

    data class Submit(
        val subject: String,
        val email: String,
        val description: String,
    ) : ZendeskIntent

    data class SelectCategory(val category: ZendeskCategory) : ZendeskIntent
}
