/*
 * Lists font weights and styles as bare constants with no data attached.
 */
package no.renrolor.mobile.commons.enums;

public enum FontEnum {
    BOLD, EXTRA_BOLD, ITALIC, LIGHT, REG, MEDIUM, THIN
}
