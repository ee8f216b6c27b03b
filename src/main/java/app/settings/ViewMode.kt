/*
 * Two view modes, Table and Graph, with no data attached.
 */
package app.settings

enum class ViewMode {
    Table,

    Graph
}
