/*
 * Holds a saved place and its flags; toString returns only the name, which may be null.
 */
package no.renrolor.yr.bo;

public class Place {

	public String name;
	public String path;
	public String type;
	public boolean isGpsLocation;
	public int order;
	
	public String toString(){
		return name;
	}
}
