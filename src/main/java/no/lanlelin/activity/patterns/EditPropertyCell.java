/*
 * Holds one editable field: its type, a label string resource ID, a current value, a property name
 * and a class; EditActivity reads and overwrites value.
 */
package no.lanlelin.activity.patterns;

import no.lanlelin.activity.patterns.EditProperty.EditPropertyType;

public class EditPropertyCell {
	
	public EditPropertyType type;
	public int label;  // Holds a resource ID for the label
	public Object value;
	public String propertyName;
	public Class classType;
	 
	public EditPropertyCell(EditPropertyType propertyType, int lbl, Object val, String propName, Class clType) {
		type = propertyType;
		label = lbl;
		value = val;
		propertyName = propName;
		classType = clType;
	}
}
