/*
 * Holds a weight, a day of week and a day of month tied to a TextView; toString prints the three
 * numbers but not the view.
 */
package no.renrolor.yr.bo;

import android.widget.TextView;

public class TimeLineLabelCounter 
{
	public int weight;
	public int dayOfWeek;
	public int dayOfMonth;
	public TextView tv;
	
	public String toString()
	{
		return "weight: "+weight+" dayOfWeek: "+dayOfWeek+" dayOfMonth: "+dayOfMonth;
	}
}
