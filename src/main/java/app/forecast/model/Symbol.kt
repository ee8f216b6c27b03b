package app.forecast.model

/**
 * A weather symbol by its drawable name (for example "01d" or "" for none), as SymbolTextMapper builds it.
 */
data class Symbol(val name: String)
