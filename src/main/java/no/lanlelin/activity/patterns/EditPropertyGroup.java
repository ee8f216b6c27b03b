/*
 * Declares an empty class with no fields or methods.
 */
package no.lanlelin.activity.patterns;

public class EditPropertyGroup {
}
