/*
 * Lets an object expose its fields as editable cells and take edited cells back.
 */
package no.lanlelin.activity.patterns;

import java.util.ArrayList;

public interface EditObject {
	
	public ArrayList<EditPropertyCell> getObjectMap();
	public void writeFromObjectMap(ArrayList<EditPropertyCell> objectMap);
}
