/*
 * Holds one legend entry as a color string paired with its label text.
 */
package no.renrolor.yr.bo;

public class LegendItem {
	public String color;
	public String text;
}
