/*
 * Two promo states whose toString gives the short names None and Show.
 */
package app.promotion.state

sealed interface AuroraPushPromoState {

    data object NoneState : AuroraPushPromoState {
        override fun toString() = "None"
    }

    data object ShowState : AuroraPushPromoState {
        override fun toString() = "Show"
    }
}
