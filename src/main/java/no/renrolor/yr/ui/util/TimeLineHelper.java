package no.renrolor.yr.ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import no.renrolor.yr.R;
import no.renrolor.yr.bl.PreferencesManager;
import no.renrolor.yr.bo.TimeLineLabelCounter;
import no.renrolor.yr.ex.PreferencesException;
import no.renrolor.yr.util.Log;

/**
 * Builds the timeline labels: one hour label per seekbar step and, above them, one day label per
 * calendar day, weighted by how many steps that day spans. Init must run first, because it loads
 * the day names and colors used here.
 */
public class TimeLineHelper {

	private HashMap<Integer, TimeLineLabelCounter> daysAndWeights;
	private List<Date> filteredConvertedValues;
	private TimeZone timeZone = TimeZone.getDefault();

	//localized day names
	private String mon;
	private String tue;
	private String wed;
	private String thr;
	private String fri;
	private String sat;
	private String sun;

	//fonts colors
	private int colorLightBlue;
	private int colorblack;

	public List<String> timeLineDateValues;//helper field

	public void Init(Context context) {
		mon = context.getString(R.string.day_monday_long);
		tue = context.getString(R.string.day_tuesday_long);
		wed = context.getString(R.string.day_wednesday_long);
		thr = context.getString(R.string.day_thursday_long);
		fri = context.getString(R.string.day_friday_long);
		sat = context.getString(R.string.day_saturday_long);
		sun = context.getString(R.string.day_sunday_long);

		colorLightBlue = context.getResources().getColor(R.color.menu_light_blue);
		colorblack = context.getResources().getColor(R.color.menu_black);
	}

	public void initTimeLineValues(Context context, List<String> values, List<Date> convertedValues, List<TextView> timeLineLabelList, LinearLayout mTimeLineTopLabelHolder,
			SeekBar timeSeekBar, LinearLayout timelineLabelsHolder) throws PreferencesException {
		Log.m("TimeLineHelper", "InitTimeLineValues", new String[] { String.valueOf(values.size()), String.valueOf(convertedValues.size()) });

		int timeLineLabelListSize = 0;
		if (timeLineLabelList != null)
			timeLineLabelListSize = timeLineLabelList.size();

		int valuesSize = values.size();

		// Only min(labels, values) entries are used. Example: 30 values and 24 labels give seekbar
		// max 23, weight sum 24, and the first 24 values kept. 20 values and 24 labels hide labels
		// 20..23 and give max 19.
		if (timeLineLabelListSize > valuesSize)// adjust the seekbar to match the data
		{
			for (int i = valuesSize; i < timeLineLabelListSize; i++)//if we have more labels than data, hide the labels
			{
				if (timeLineLabelList != null)
					timeLineLabelList.get(i).setVisibility(View.GONE);
			}

			timeLineDateValues = new ArrayList<String>(values);
			filteredConvertedValues = new ArrayList<Date>(convertedValues);

			timeSeekBar.setMax(valuesSize - 1);
			timelineLabelsHolder.setWeightSum(valuesSize);
		} else {
			timeSeekBar.setMax(timeLineLabelListSize - 1);
			timelineLabelsHolder.setWeightSum(timeLineLabelListSize);

			timeLineDateValues = new ArrayList<String>(values.subList(0, timeLineLabelListSize));
			filteredConvertedValues = new ArrayList<Date>(convertedValues.subList(0, timeLineLabelListSize));
		}

		// Starts at 0 and each hour of the first day increments it, so the first day's weight is its
		// hour count. Each later day restarts at 1 on its first hour. Example: 3 hours of day
		// one then 2 of day two give weights 3 and 2.
		int weightCounter = 0;
		int itemCount = Math.min(timeLineLabelListSize, filteredConvertedValues.size());

		Calendar prevCal = null;
		Calendar cal = null;
		daysAndWeights = new HashMap<Integer, TimeLineLabelCounter>();
		// Hours are grouped into days in the user's stored timezone. getTimezoneId throws when no
		// timezone has been stored, and that exception propagates to the caller.
		TimeZone tz = TimeZone.getTimeZone(PreferencesManager.getInstance().getTimezoneId());
		timeZone = tz;

		for (int i = 0; i < itemCount; i++) {
			cal = Calendar.getInstance(tz);
			cal.setTime(filteredConvertedValues.get(i));

			// isSameDay throws on null, so the i < 1 test must come first while prevCal is still
			// null.
			if (i < 1 || isSameDay(cal, prevCal)) {//first always, otherwise when equals
				weightCounter++;
			} else {//it is a new day, so add the label
				// The day has just changed, so the finished day is labelled from prevCal, not cal.
				updateTimeLineLabel(prevCal, mTimeLineTopLabelHolder, weightCounter, context, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				weightCounter = 1;
			}

			if (timeLineLabelList != null)
				updateHourLabel(cal.get(Calendar.HOUR_OF_DAY), timeLineLabelList.get(i));

			prevCal = (Calendar) cal.clone();
		}

		// The loop never closes the last day, so it is labelled here.
		if (cal != null)
			updateTimeLineLabel(cal, mTimeLineTopLabelHolder, weightCounter, context, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}

	/**
	 * The first label added is left-aligned and drawn as selected. Labels are keyed by day of
	 * month, so a later day with the same day of month replaces the earlier map entry, but both
	 * views stay in the holder.
	 */
	private void updateTimeLineLabel(Calendar cal, LinearLayout timelineLabelsHolder, int weightCounter, Context context, int gravity) {
		TimeLineLabelCounter timelineLabelCounter = new TimeLineLabelCounter();
		timelineLabelCounter.dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		timelineLabelCounter.dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		timelineLabelCounter.weight = weightCounter;

		Log.m("TimeLineHelper", "updateTimeLineLabel", new String[] { timelineLabelCounter.toString() });

		timelineLabelCounter.tv = new TextView(context);

		// A one-hour day gets no text because its slot is too narrow.
		if (weightCounter >= 2)//don't show day names for the single days
			timelineLabelCounter.tv.setText(getDayOfWeek(timelineLabelCounter.dayOfWeek));

		if (daysAndWeights.size() == 0)//if this is the first item, set it left and selected
		{
			timelineLabelCounter.tv.setGravity(Gravity.LEFT);
			updateDayTexts(timelineLabelCounter.tv, true);
		} else {
			timelineLabelCounter.tv.setGravity(gravity);
			updateDayTexts(timelineLabelCounter.tv, false);
		}

		// Zero width plus a weight lets the holder split its width in proportion to each day's
		// hour count.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, weightCounter);
		timelineLabelCounter.tv.setLayoutParams(params);
		daysAndWeights.put(timelineLabelCounter.dayOfMonth, timelineLabelCounter);

		timelineLabelsHolder.addView(timelineLabelCounter.tv);
	}

	/**
	 * Compare it two calendar objects are in the same day
	 * 
	 * @param cal1
	 *            Calendar one
	 * @param cal2
	 *            Calendar two
	 * @return if it is the same day or not
	 */
	private boolean isSameDay(Calendar cal1, Calendar cal2) {
		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		// Compares year and day-of-year, each in its own calendar's timezone.
		return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}

	/**
	 * Update the hour value for this time utem on the timeline control
	 * 
	 * @param hour
	 *            Hour value (0-23)
	 * @param tv
	 *            TextView to set value in
	 */
	private void updateHourLabel(int hour, TextView tv) {
		// Pads to two digits, e.g. 7 -> "07".
		StringBuilder sb = new StringBuilder();
		if (hour < 10)
			sb.append("0");

		sb.append(hour);
		tv.setText(sb.toString());
	}

	/**
	 * @return Translated day name
	 */
	private String getDayOfWeek(int day) {
		Log.m("TimeLineHelper", "getDayOfWeek", new String[] { String.valueOf(day) });

		// Values outside Calendar's day constants give an empty name.
		String dayName = "";
		switch (day) {
			case Calendar.MONDAY:
				dayName = mon;
				break;
			case Calendar.TUESDAY:
				dayName = tue;
				break;
			case Calendar.WEDNESDAY:
				dayName = wed;
				break;
			case Calendar.THURSDAY:
				dayName = thr;
				break;
			case Calendar.FRIDAY:
				dayName = fri;
				break;
			case Calendar.SATURDAY:
				dayName = sat;
				break;
			case Calendar.SUNDAY:
				dayName = sun;
				break;
		}

		return dayName;
	}

	/**
	 * update the day name texts
	 * 
	 * @param textView
	 *            TextView for the day/time Label
	 * @param isSelected
	 *            Bool Seen as "Selected" or not
	 */
	private void updateDayTexts(TextView textView, boolean isSelected) {
		if (isSelected) {
			textView.setTextColor(colorblack);
			textView.setTypeface(null, Typeface.BOLD);
		} else {
			textView.setTextColor(colorLightBlue);
			textView.setTypeface(null, Typeface.NORMAL);
		}
	}

	/**
	 * Update seekbar hour labels
	 */
	public void updateSeekbarLabels(List<TextView> timeLineLabelList, int oldPosition, int progress) {
		Log.m("TimeLineHelper", "updateSeekbarLabels", new String[] { String.valueOf(oldPosition), String.valueOf(progress) });
		// Both positions index timeLineLabelList and must be below the seekbar max + 1.
		timeLineLabelList.get(oldPosition).setTextColor(colorLightBlue);
		Log.d("seekBar progress:" + progress);
		timeLineLabelList.get(progress).setTextColor(colorblack);

		// update the top labels
		updateTopLabels(progress);
	}

	/**
	 * Update the top DAYS labels
	 * 
	 * @param progress
	 *            New progressbar position
	 */
	private void updateTopLabels(int progress) {

		Log.m("TimeLineHelper", "updateTopLabels", new String[] { String.valueOf(progress) });

		// The matching top label is found by day of month only.
		Calendar cal = Calendar.getInstance(timeZone);
		cal.setTime(filteredConvertedValues.get(progress));

		int selectedDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		Log.d("TimeLineHelper.updateTopLabels() selected day of month:" + selectedDayOfMonth);

		for (Integer day : daysAndWeights.keySet()) {
			if (day == selectedDayOfMonth) {
				updateDayTexts(daysAndWeights.get(day).tv, true);
			} else {
				updateDayTexts(daysAndWeights.get(day).tv, false);
			}
		}
	}

}
