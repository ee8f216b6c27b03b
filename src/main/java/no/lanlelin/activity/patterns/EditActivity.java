/*
 * Builds a vertical edit form from the EditPropertyCell list of an EditObject passed in the
 * launching intent, with one header and one tappable value text per cell, and then writes the
 * edited values back. Each value view is tagged with its EditPropertyType, and a single listener
 * uses that tag to open a string dialog, a date picker or a time picker. Each dialog writes its
 * result into the view remembered in tempTextView. viewArrayList holds one view per cell in cell
 * order, so saveData can pair view i with cell i. Saving parses each view's text by type, passes
 * the list to writeFromObjectMap, returns the object as a Parcelable extra with RESULT_OK and
 * finishes.
 */
package no.lanlelin.activity.patterns;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import no.lanlelin.activity.BaseActivity;
import no.lanlelin.activity.patterns.EditProperty.EditPropertyType;
import no.lanlelin.utilities.R;

public class EditActivity extends BaseActivity {

	/**
	 * This equals Activity.RESULT_OK, so it differs from the code returned when the user backs
	 * out without saving.
	 */
	public static final int EDIT_ACTIVITY_RESULT_OK = RESULT_OK;
	/**
	 * Key under which the caller supplies the object and under which saveData returns it; the
	 * object is cast both to EditObject and to Parcelable, so it must implement both.
	 */
	public static final String EDIT_BUNDLE_KEY = "objectbundlekey";
	/**
	 * Optional layout resource ID that is inflated and placed above the fields;
	 * EDIT_HEADER_LAYOUT_ROOT gives the view ID used as the inflate parent.
	 */
	public static final String EDIT_HEADER_LAYOUT_KEY = "layoutint";
	public static final String EDIT_HEADER_LAYOUT_ROOT = "layoutheaderroot";
	
	private EditObject object;
    /**
     * Cells from object.getObjectMap(); saveData overwrites their value fields in place before
     * handing the same list back.
     */
    ArrayList<EditPropertyCell> propertyCellList;
    /**
     * One entry per cell, in cell order, including header and unhandled types, so that index i
     * here always refers to cell i.
     */
    private ArrayList<View> viewArrayList = new ArrayList<View>();
    /**
     * The value view the user last tapped; the string, date and time callbacks all write into it,
     * so it must be set before any dialog opens.
     */
    private TextView tempTextView;
    private String tempString;
    private Date tempDate;
    /**
     * Used both to display MonthDayDate values and to parse them back in createDatePickerDialog
     * and saveData, so the display and parse patterns stay the same.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Seeded from the tapped view before a picker opens and overwritten by the picker callbacks;
     * mMonth is zero-based, as in Calendar.
     */
    private int mYear, mMonth, mDay;
    private int mHour, mMinute;
    
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);       
	    setContentView(R.layout.edit_activity);
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearlayout);
		LinearLayout linlay;

		ImageView dividerImage;
		// The intent must carry extras, and EDIT_BUNDLE_KEY must be present, because object is
		// dereferenced unconditionally further down.
		Bundle extras = getIntent().getExtras();

		// Read from extras bundle the object and layout params
		if (extras.containsKey(EDIT_BUNDLE_KEY))
			object = (EditObject)extras.getParcelable(EDIT_BUNDLE_KEY);
		if (extras.containsKey(EDIT_HEADER_LAYOUT_KEY))
		{
			LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int layoutint = extras.getInt(EDIT_HEADER_LAYOUT_KEY);
			int layoutRootInt = extras.getInt(EDIT_HEADER_LAYOUT_ROOT);
			// The header layout is inflated with the looked-up view as its parent, and the result
			// is added at the top of the form before any field rows.
			linlay = (LinearLayout) li.inflate(layoutint, (ViewGroup) findViewById(layoutRootInt)); 
			linearLayout.addView(linlay);
		}
		propertyCellList = object.getObjectMap();
		// One-based row counter compared with the list size, so the divider is left off after the
		// last cell.
		int row = 1;
		Button saveButton = new Button(this);
		saveButton.setText(getString(R.string.edit_savebutton_text));
	    // The button is created here but added after the loop, so it always sits below every
	    // field.
	    saveButton.setOnClickListener(saveButtonListener());
		for (EditPropertyCell propertyCell : propertyCellList)
		{
			TextView textView = new TextView(this);
			textView.setPadding(10, 0, 0, 10);
			// Every value view shares this listener, which chooses its dialog from the view's tag.
			textView.setOnClickListener(genericOnclickListener());
			TextView headerText = new TextView(this);
			headerText.setTextColor(getResources().getColor(R.color.White));
			headerText.setTextSize(18);
			headerText.setPadding(10, 10, 0, 0);
			dividerImage = new ImageView(this);
			dividerImage.setImageResource(R.drawable.grey_divider);

			switch (propertyCell.type)
			{
				case EditPropertyTypeShortText:
					// label is used as a string resource ID for the header text.
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					linearLayout.addView(headerText);
					// ShortText and PasswordText cast the value to String; the other text-like
					// types call toString, so their value must not be null.
					textView.setText((String)propertyCell.value);
					textView.setTag(EditPropertyType.EditPropertyTypeShortText);
					linearLayout.addView(textView);
					viewArrayList.add(textView);
					break;
					
				case EditPropertyTypeIntegerNumber:
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					linearLayout.addView(headerText);
					textView.setText(propertyCell.value.toString());
					// Editing itself happens in createStringDialog, which gives its EditText the
					// same input type for this tag.
					textView.setInputType(InputType.TYPE_CLASS_NUMBER);
					textView.setTag(EditPropertyType.EditPropertyTypeIntegerNumber);
					linearLayout.addView(textView);
					viewArrayList.add(textView);
					break;
					
				case EditPropertyTypeFloatNumber:
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					linearLayout.addView(headerText);
					textView.setText(propertyCell.value.toString());
					textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					textView.setTag(EditPropertyType.EditPropertyTypeFloatNumber);
					linearLayout.addView(textView);
					viewArrayList.add(textView);
					break;
					
				case EditPropertyTypePhoneNumber:
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					linearLayout.addView(headerText);
					textView.setText(propertyCell.value.toString());
					textView.setInputType(InputType.TYPE_CLASS_PHONE);
					textView.setTag(EditPropertyType.EditPropertyTypePhoneNumber);
					linearLayout.addView(textView);
					viewArrayList.add(textView);
					break;
					
				case EditPropertyTypeLongText:
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					linearLayout.addView(headerText);
					textView.setText(propertyCell.value.toString());
					textView.setTag(EditPropertyType.EditPropertyTypeLongText);
					linearLayout.addView(textView);
					viewArrayList.add(textView);
					break;
					
				case EditPropertyTypeEmailText:
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					linearLayout.addView(headerText);
					textView.setText(propertyCell.value.toString());
					textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					textView.setTag(EditPropertyType.EditPropertyTypeEmailText);
					linearLayout.addView(textView);
					viewArrayList.add(textView);
					break;
					
				case EditPropertyTypePasswordText:
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					linearLayout.addView(headerText);
					textView.setText((String)propertyCell.value);
					textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					textView.setTag(EditPropertyType.EditPropertyTypePasswordText);
					linearLayout.addView(textView);
					viewArrayList.add(textView);
					break;
					
				case EditPropertyTypeMonthDayDate:
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					linearLayout.addView(headerText);
		            // The value must be a Calendar; its time is shown through dateFormat as
		            // day.month.year.
		            tempDate = ((Calendar)propertyCell.value).getTime();
					textView.setText(dateFormat.format(tempDate));
					textView.setTag(EditPropertyType.EditPropertyTypeMonthDayDate);
					linearLayout.addView(textView);
					viewArrayList.add(textView);
					break;
					
				case EditPropertyTypeHourMinuteDate:
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					linearLayout.addView(headerText);
					// The value is formatted directly by timeFormat, so it must be a Date or a
					// Number, and it is shown as 24-hour HH:mm.
					textView.setText(timeFormat.format(propertyCell.value));
					textView.setTag(EditPropertyType.EditPropertyTypeHourMinuteDate);
					linearLayout.addView(textView);
					viewArrayList.add(textView);
					break;
					
				// A header shows only headerText in larger centred type; its textView is never
				// added to the layout, but it still goes into viewArrayList to keep indices
				// aligned.
				case EditPropertyHeader:
					headerText.setText(getString(Integer.valueOf(propertyCell.label)));
					headerText.setTextSize(22);
					headerText.setGravity(Gravity.CENTER);
					textView.setTag(EditPropertyType.EditPropertyHeader);
					linearLayout.addView(headerText);
					viewArrayList.add(textView);
					break;
					
				default:
					// Not shown, but kept in viewArrayList so indices stay aligned.
					textView.setTag(propertyCell.type);
					viewArrayList.add(textView);
					break;				
			}
			// A new divider goes after every non-header cell except the last; with three plain
			// cells, rows 1 and 2 get dividers and row 3 does not.
			if ((propertyCell.type != EditPropertyType.EditPropertyHeader) && (row != propertyCellList.size()))
				linearLayout.addView(dividerImage);
			row++;
		}
		
		linearLayout.addView(saveButton);
	}
	
	
	private OnClickListener genericOnclickListener() {
        return new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Every view given this listener was tagged with an EditPropertyType in onCreate,
				// so the cast holds.
				switch ((EditPropertyType)view.getTag()) {
				case EditPropertyTypeShortText:
					// The tapped view is stored before the dialog opens so the dialog's callback
					// knows which view to update.
					tempTextView = (TextView)view;
					createStringDialog();
					break;
					
				case EditPropertyTypeIntegerNumber:
					tempTextView = (TextView)view;
					createStringDialog();
					break;
					
				case EditPropertyTypeFloatNumber:
					tempTextView = (TextView)view;
					createStringDialog();
					break;
					
				case EditPropertyTypePhoneNumber:
					tempTextView = (TextView)view;
					createStringDialog();
					break;
					
				case EditPropertyTypeLongText:
					tempTextView = (TextView)view;
					createStringDialog();
					break;
					
				case EditPropertyTypeEmailText:
					tempTextView = (TextView)view;
					createStringDialog();
					break;
					
				case EditPropertyTypePasswordText:
					tempTextView = (TextView)view;
					createStringDialog();
					break;
					
				case EditPropertyTypeMonthDayDate:
					tempTextView = (TextView)view;
					createDatePickerDialog(tempTextView);
					break;
					
				case EditPropertyTypeMonthDayYearDate:
					tempTextView = (TextView)view;
					createDatePickerDialog(tempTextView);
					break;
					
				case EditPropertyTypeHourMinuteDate:
					tempTextView = (TextView)view;
					createTimePickerDialog(view);
					break;
					
				default:
					break;				
				}
			}			
        };
    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Stores the picked values, with the month still zero-based, and updateDisplayDate
                // then formats them.
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                updateDisplayDate();
            }
        };

        // updates the date we display in the TextView
        private void updateDisplayDate() {
        	// When no view has been tapped yet, the picked date is discarded.
        	if (tempTextView != null)
        	{
            // mMonth is zero-based
            tempTextView.setText(
            	new StringBuilder()
                .append(mDay).append(".")
                .append(mMonth + 1).append(".")
                .append(mYear).append(""));
        	}
        }

    // the callback received when the user "sets" the time in the dialog
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    mHour = hourOfDay;
                    mMinute = minute;
                    updateDisplayTime();
                }
            };

        // updates the time we display in the TextView
        private void updateDisplayTime() {
        	if (tempTextView != null)
        	{
            // Fields are appended without padding, so hour 9 and minute 5 show as "9:5";
            // timeFormat still parses this back to 09:05 when the picker reopens and in saveData.
            tempTextView.setText(
                new StringBuilder()
                        .append(mHour).append(":")
                        .append(mMinute));
        	}
        }

	private OnClickListener saveButtonListener() {	
		 return new OnClickListener() {
	            public void onClick(View v) {
				{
					// Saving runs only from this button; leaving the activity any other way does
					// not call saveData or setResult here.
					saveData();
				}
    }};}
	
	// Method to update edit text after string dialog 
	public void updateStringView() {
		if (tempTextView != null)
		{
			// Copies the text confirmed in the string dialog into the tapped view; nothing is
			// written to the cells until saveData runs.
			tempTextView.setText(tempString);
		}
	}
	
	// Method to create a time picker dialog
	public void createTimePickerDialog(View datePickerView) {
		
    	// read the current time from the view
		try {
			// When the text cannot be parsed, mHour and mMinute keep their previous values, which
			// are 0 before any picker has been used.
			Date date = timeFormat.parse(((TextView)datePickerView).getText().toString());
			mHour = date.getHours();
	    	mMinute = date.getMinutes();
		} catch (ParseException e) {
			e.printStackTrace();
		}
     	
    	// Show a time picker dialog
    	int hour = mHour;
    	int minute = mMinute;	
    	TimePickerDialog timePickerDialog =
    	    new TimePickerDialog(this, mTimeSetListener, hour, minute, 
    	    		             true);
    	timePickerDialog.show();
	}
	
	// Method to create a date picker dialog
	public void createDatePickerDialog(View dateTextView) {
		try {
			// As with the time picker, a parse failure leaves mYear, mMonth and mDay at their last
			// values.
			Date date = dateFormat.parse(((TextView)dateTextView).getText().toString());
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			mYear = cal.get(Calendar.YEAR);
	    	mMonth = cal.get(Calendar.MONTH);
	    	mDay = cal.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}
     	
    	// Show a datePicker dialog
    	DatePickerDialog datePickerDialog =
    	    new DatePickerDialog(this, mDateSetListener, 
    	    		mYear, mMonth, mDay);
    	datePickerDialog.show();
	}
	
	// Method for creating a generic string dialog 
	public void createStringDialog() {
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates a fresh dialog layout on each call; R.id.layout_root is looked up in this
		// activity's layout and passed as the parent.
		View dialogLayout = li.inflate(R.layout.simple_edit_dialog, (ViewGroup) findViewById(R.id.layout_root));
		final EditText editText = (EditText) dialogLayout.findViewById(R.id.edit_dialog_edit);
		// The editor starts with the view's current text, so confirming without edits keeps the
		// value.
		editText.setText(tempTextView.getText().toString());
		
		// Applies the same input type per tag that onCreate set on the view; ShortText keeps the
		// EditText's default.
		switch ((EditPropertyType)tempTextView.getTag()) {
		case EditPropertyTypeShortText:
			break;
			
		case EditPropertyTypeIntegerNumber:
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
			
		case EditPropertyTypeFloatNumber:
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			break;
			
		case EditPropertyTypePhoneNumber:
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
			
		case EditPropertyTypeLongText:
			// Long text gets a three-line editor instead of a different input type.
			editText.setLines(3);
			break;
			
		case EditPropertyTypeEmailText:
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			break;
			
		case EditPropertyTypePasswordText:
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
			
		default:
			break;
		}
		
		Button saveButton = (Button) dialogLayout.findViewById(R.id.edit_dialog_button);
	 	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogLayout);
		// The dialog is created before the button listener so the listener can dismiss it.
		final AlertDialog stringDialog = builder.create();
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only this button commits the text; closing the dialog any other way leaves the
				// view unchanged.
				tempString = editText.getText().toString();
				updateStringView();
				stringDialog.dismiss();					
			}
		});
	 	stringDialog.show();
	}	
	
	// Method that writes data to the object map
	public void saveData() {
		// i walks the cells in step with viewArrayList, which relies on onCreate having added
		// exactly one view per cell.
		int i = 0;
		for (View view : viewArrayList)
		{
			switch ((EditPropertyType)view.getTag()) {
			case EditPropertyTypeShortText:
				// Text-like types are stored back as Strings taken from the view.
				propertyCellList.get(i).value = ((TextView)view).getText().toString();
				break;
				
			case EditPropertyTypeIntegerNumber:
				String number = ((TextView)view).getText().toString();
				// On empty or non-numeric text the cell keeps its old value.
				try {
					propertyCellList.get(i).value = Integer.parseInt(number);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
				
			case EditPropertyTypeFloatNumber:
				number = ((TextView)view).getText().toString();
				// On empty or non-numeric text the cell keeps its old value.
				try {
					propertyCellList.get(i).value = Float.parseFloat(number);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
				
			case EditPropertyTypePhoneNumber:
				propertyCellList.get(i).value = ((TextView)view).getText().toString();
				break;
				
			case EditPropertyTypeLongText:
				propertyCellList.get(i).value = ((TextView)view).getText().toString();
				break;
				
			case EditPropertyTypeEmailText:
				propertyCellList.get(i).value = ((TextView)view).getText().toString();
				break;
				
			case EditPropertyTypePasswordText:
				propertyCellList.get(i).value = ((TextView)view).getText().toString();
				break;
				
			// Stored as a Calendar, the same type onCreate reads for this property type; if
			// parsing fails, the old value is kept.
			case EditPropertyTypeMonthDayDate:
				try {
					Date date = dateFormat.parse(((TextView)view).getText().toString());
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					propertyCellList.get(i).value = cal;
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
				
			// Stored as a Date that has only hour and minute taken from the text; if parsing
			// fails, the old value is kept.
			case EditPropertyTypeHourMinuteDate:
				try {
					Date date = timeFormat.parse(((TextView)view).getText().toString());
					propertyCellList.get(i).value = date;
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
				
			// Headers and other unhandled types keep their original value.
			default:
				break;				
			}
			i++;
		}
		// The object receives the same list with the updated values and applies them to itself.
		object.writeFromObjectMap(propertyCellList);
		Intent intent = new Intent();
		// The updated object goes back under the key it arrived with, so the caller can read it in
		// its activity result.
		intent.putExtra(EditActivity.EDIT_BUNDLE_KEY, (Parcelable)object);
		setResult(EDIT_ACTIVITY_RESULT_OK, intent);
		this.finish();
	}
	
	
}
