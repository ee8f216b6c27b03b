/*
 * Declares an empty helper class with no fields or methods.
 */
package no.renrolor.mobile.commons.web;

public class WebViewHelper {
}
