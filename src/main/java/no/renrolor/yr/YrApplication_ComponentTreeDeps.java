/*
 * Empty class with no members, state or behavior of its own.
 */
package no.renrolor.yr;

public final class YrApplication_ComponentTreeDeps {
}
