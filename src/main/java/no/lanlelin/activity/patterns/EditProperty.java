/*
 * Lists the field kinds an edit form can show; EditActivity picks each field's display, dialog and
 * parsing from these values.
 */
package no.lanlelin.activity.patterns;

public class EditProperty {
	public static enum EditPropertyType {
			EditPropertyTypeIntegerNumber,
			EditPropertyTypeFloatNumber,
			EditPropertyTypePhoneNumber,
			EditPropertyTypeShortText,
			EditPropertyTypeLongText,
			EditPropertyTypeEmailText,
			EditPropertyTypePasswordText,
			EditPropertyTypeMonthDayDate,
			EditPropertyTypeMonthDayYearDate,
			EditPropertyTypeMonthDayYearHourMinuteDate,
			EditPropertyTypeHourMinuteDate,
			EditPropertyTypeSelectFromList,
			EditPropertyHeader
	}
}
