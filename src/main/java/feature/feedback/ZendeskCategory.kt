/*
 * Lists the feedback categories, each pairing a display string key with a tag string.
 */
package feature.feedback

import strings.StringKey

enum class ZendeskCategory(val title: StringKey, val tag: String) {
    /**
     * None and Other both carry the tag "-", so the tag alone cannot tell them apart.
     */
    None(title = StringKey.ZendeskCategoryNone, tag = "-"),
    Bug(title = StringKey.ZendeskCategoryBug, tag = "feil"),
    Praise(title = StringKey.ZendeskCategoryPraise, tag = "ros"),
    Improvement(title = StringKey.ZendeskCategoryImprovement, tag = "forslag_forbedringer"),
    ForecastProblem(title = StringKey.ZendeskCategoryForecastProblem, tag = "vær_varsling"),
    Other(title = StringKey.ZendeskCategoryOther, tag = "-")
}
