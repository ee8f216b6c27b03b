/*
 * Binds each WeatherItem in a list to a menu row, showing a loading, reload, forecast or edit-mode
 * layout depending on the item's state and the public isInEditMode flag. getView inflates a row
 * once, keeps its child views in a ViewHolder stored as the row's tag, then fills in the first
 * forecast of the item and, in layouts that have the day views, the next three forecasts.
 * Localized strings, colors and resource handles are read once in the constructor and shared by
 * every row. Weather and wind icons are looked up through two maps so each distinct icon is built
 * only once.
 */
package no.renrolor.yr.ui.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.larvalabs.svgandroid.SVGBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import no.renrolor.yr.R;
import no.renrolor.yr.bo.WeatherItem;
import no.renrolor.yr.bo.forecast.Forecast;
import no.renrolor.yr.bo.forecast.ForecastWindDirection;
import no.renrolor.yr.bo.forecast.ForecastWindSpeed;
import no.renrolor.yr.ui.util.WindspeedIconHelper;
import no.renrolor.yr.util.Log;

public class WeatherMenuListViewAdapter extends ArrayAdapter<WeatherItem>
{
  /**
   * Kept as an Activity because getView calls getLayoutInflater on it.
   */
  private final Activity context;
  /**
   * The same list is handed to ArrayAdapter; getView reads items from this reference by position,
   * so both always see the same contents.
   */
  private final List<WeatherItem> weatherList;
  /**
   * Keyed by the resource name "weathericon_" plus the symbol value; entries are never removed, so
   * the map grows by one per distinct symbol seen.
   */
  private HashMap<String, Drawable> svgWeatherIconCache = new HashMap<String, Drawable>();
  /**
   * Keyed by the wind speed text followed directly by the direction text; because lookups use
   * containsKey, a null value stored here still counts as cached.
   */
  private HashMap<String, Drawable> svgWindSpeedCache = new HashMap<String, Drawable>();
  /**
   * Prefixed with a space so it can be appended straight after the number.
   */
  private String metersPerSecond;
  /**
   * The seven day names are picked by getShortDayOfWeek from the day index of a forecast's start
   * time.
   */
  private String monday;
  private String tuesday;
  private String wednesday;
  private String thursday;
  private String friday;
  private String saturday;
  private String sunday;
  private Resources res;
  private String packageName;
  /**
   * Also prefixed with a space, for the same reason as metersPerSecond.
   */
  private String millimeter;
  /**
   * Text color for temperatures above zero; blue is used for zero and below.
   */
  private int red;
  private int blue;
  /**
   * Reassigned with a new builder each time getView builds the time or wind text, so nothing
   * carries over between rows.
   */
  private StringBuilder sb;

  /**
   * Read on every getView call; a change only shows up once rows are bound again.
   */
  public boolean isInEditMode;

  public WeatherMenuListViewAdapter(Activity context, List<WeatherItem> names)
  {
    // The layout id given to ArrayAdapter matches the one getView inflates itself.
    super(context, R.layout.menuitem, names);
    this.context = context;
    this.weatherList = names;
    this.metersPerSecond = " " + context.getString(R.string.meters_per_second);
    this.monday = context.getString(R.string.day_monday);
    this.tuesday = context.getString(R.string.day_tuesday);
    this.wednesday = context.getString(R.string.day_wednesday);
    this.thursday = context.getString(R.string.day_thursday);
    this.friday = context.getString(R.string.day_friday);
    this.saturday = context.getString(R.string.day_saturday);
    this.sunday = context.getString(R.string.day_sunday);
    this.res = context.getResources();
    this.packageName = context.getPackageName();
    this.millimeter = " " + context.getString(R.string.millimeter);
    // Both colors are resolved once here so getView does not hit Resources for every row.
    this.red = context.getResources().getColor(R.color.menu_red);
    this.blue = context.getResources().getColor(R.color.menu_blue);
  }

  /**
   * Returns a row for the item at position, reusing convertView when the list recycles one; every
   * visibility is set explicitly because a recycled row may still carry another item's state.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // ----- First we set up references to our views ----
    View rowView = convertView;

    if (rowView == null)
    {
      // Get a new inflater to inflate our custom layout view
      LayoutInflater inflater = context.getLayoutInflater();
      // Inflated without a parent; the list attaches the returned view itself.
      rowView = inflater.inflate(R.layout.menuitem, null);

      // Create a ViewHolder instance, and store references to
      // children views we want to quickly access
      ViewHolder viewHolder = new ViewHolder();
      // Layout variants do not all contain every view, so some of these lookups can yield null;
      // the later null checks on tvRain, tvTimeFromTo, tvWind and tvLeftDay depend on that.
      viewHolder.tvTitle = (TextView) rowView.findViewById(R.id.menu_included_cityname);
      viewHolder.tvTitleDescription = (TextView) rowView.findViewById(R.id.menu_title_desc);
      viewHolder.tvTemperature = (TextView) rowView.findViewById(R.id.menu_temperature);
      viewHolder.tvTimeFromTo = (TextView) rowView.findViewById(R.id.menu_time_from_to);
      viewHolder.tvWind = (TextView) rowView.findViewById(R.id.menu_wind);
      viewHolder.tvRain = (TextView) rowView.findViewById(R.id.menu_rain);
      viewHolder.imgWindSpeedIcon = (ImageView) rowView.findViewById(R.id.menu_winspeed_arrow_imageView1);
      viewHolder.imgMainIcon = (ImageView) rowView.findViewById(R.id.menu_middleicon);
      viewHolder.background = (TableLayout) rowView.findViewById(R.id.menu_outer_holder);

      // Forecast
      viewHolder.tvLeftDay = (TextView) rowView.findViewById(R.id.menu_left_forecast_3_day);
      viewHolder.tvLeftTemperature = (TextView) rowView.findViewById(R.id.menu_left_forecast_3_temp);
      viewHolder.imgLeftIcon = (ImageView) rowView.findViewById(R.id.menu_left_forecast_1_imageView1);

      viewHolder.tvMiddleDay = (TextView) rowView.findViewById(R.id.menu_middle_forecast_2_day);
      viewHolder.tvMiddleTemperature = (TextView) rowView.findViewById(R.id.menu_middle_forecast_2_temp);
      viewHolder.imgMiddleIcon = (ImageView) rowView.findViewById(R.id.menu_middle_forecast_2_imageView2);

      viewHolder.tvRightDay = (TextView) rowView.findViewById(R.id.menu_right_forecast_3_day);
      viewHolder.tvRightTemperature = (TextView) rowView.findViewById(R.id.menu_right_forecast_3_temp);
      viewHolder.imgRightIcon = (ImageView) rowView.findViewById(R.id.menu_right_forecast_3_imageView3);

      // Loading
      viewHolder.loadingLayout = ((RelativeLayout) rowView.findViewById(R.id.included_loadinglayout));
      viewHolder.loadingTitle = ((TextView) rowView.findViewById(R.id.menu_loading_included_cityname));

      // Edit mode
      viewHolder.dragLayout = ((RelativeLayout) rowView.findViewById(R.id.included_draglayout));
      viewHolder.dragTitle = (TextView) rowView.findViewById(R.id.menu_drag_included_cityname);
      viewHolder.dragTitleDescription = (TextView) rowView.findViewById(R.id.menu_drag_description);
      viewHolder.dragCheckBoxIcon = (ImageView) rowView.findViewById(R.id.menu_drag_checkbox_imageView1);
      viewHolder.tvMinusSign = (TextView) rowView.findViewById(R.id.menu_left_TextView01_minus);
      viewHolder.tvCelsiusSign = (TextView) rowView.findViewById(R.id.menu_left_TextView02_celsius_sign);
      viewHolder.dragHandlerIcon = (ImageView) rowView.findViewById(R.id.menu_grabber_imageView1);

      // Reload
      viewHolder.reloadLayout = ((LinearLayout) rowView.findViewById(R.id.included_reloadlayout));
      viewHolder.reloadTitle = ((TextView) rowView.findViewById(R.id.menu_reload_included_cityname));
      // Storing the holder as the tag lets recycled rows skip all the findViewById calls above.
      rowView.setTag(viewHolder);
    }

    // Fill data in
    ViewHolder holder = (ViewHolder) rowView.getTag();

    // Is portrait mode?
    boolean isPortrait = holder.tvLeftDay != null ? false : true;

    // With an empty list the row is returned without filling any data.
    if (weatherList.size() > 0)
    {
      WeatherItem weatherTemp = weatherList.get(position);
      // Put elements in the correct view
      // Are we downloading?
      switch (weatherTemp.state)
      {
        // While downloading, only the loading layout with the place name is visible.
        case downloadinprogress:
          holder.reloadLayout.setVisibility(View.GONE);
          holder.background.setVisibility(View.GONE);
          holder.loadingLayout.setVisibility(View.VISIBLE);
          holder.dragLayout.setVisibility(View.GONE);
          holder.loadingTitle.setText(weatherTemp.place.name);
          break;

        // An interrupted download shows the reload layout, titled with the place name.
        case interrupted:
          holder.reloadTitle.setText(weatherTemp.place.name);
          holder.reloadLayout.setVisibility(View.VISIBLE);
          holder.background.setVisibility(View.GONE);
          holder.loadingLayout.setVisibility(View.GONE);
          holder.dragLayout.setVisibility(View.GONE);
          break;

        case ready:

          // A row recycled from a loading or reload state has the forecast table hidden, so it is
          // made visible again here.
          holder.background.setVisibility(View.VISIBLE);
          holder.loadingLayout.setVisibility(View.GONE);
          holder.reloadLayout.setVisibility(View.GONE);

          // The first entry is the forecast shown in the main part of the row; an empty
          // forecastList would throw here.
          Forecast forecast = weatherTemp.forecastList.get(0);

          holder.tvTitle.setText(weatherTemp.place.name);

          // Not every layout has a rain view
          if (holder.tvRain != null)
          {
            // All three amounts default to zero when their text is missing.
            float precipitation = 0, maxPrecipitation = 0, minPrecipitation = 0;
            // Both ends of the range must be present; if either is null, both stay zero.
            if (forecast.precipitationMax != null && forecast.precipitationMin != null)
            {
              maxPrecipitation = Float.parseFloat(forecast.precipitationMax);
              minPrecipitation = Float.parseFloat(forecast.precipitationMin);
            }

            if (forecast.precipitation != null) {
              precipitation = Float.parseFloat(forecast.precipitation);
            }

            // A single value is shown only when the range sums to zero and the single amount is
            // non-zero; when all three are zero the range branch handles it.
            Boolean isSimplifiedPrecipitation = (maxPrecipitation + minPrecipitation) == 0 && precipitation != 0;

            if (isSimplifiedPrecipitation)
            {
              // For precipitation 2.0 the text becomes "2.0" plus the millimeter text, then "2"
              // after removing ".0"; for 2.5 it becomes "2,5".
              String precipitationString = String.format(Locale.ROOT, "%.1f%s", precipitation, millimeter);
              // Remove .0 ending
              precipitationString = precipitationString.replace(".0", "");
              precipitationString = precipitationString.replace(".", ",");

              holder.tvRain.setText(precipitationString);
            }
            else
            {
              // For min 1.0 and max 2.5 this yields "1.0 –" and "2.5" on two lines, which the
              // replacements turn into "1 –" and "2,5".
              String precipitationString = String.format(Locale.ROOT, "%.1f –\n%.1f%s", minPrecipitation, maxPrecipitation, millimeter);
              // Remove .0 ending
              precipitationString = precipitationString.replace(".0", "");
              precipitationString = precipitationString.replace(".", ",");

              // No precipitation at all: show a plain zero
              if (minPrecipitation + maxPrecipitation == 0)
              {
                precipitationString = "0" + millimeter;
              }

              holder.tvRain.setText(precipitationString);
            }
          }

          // Fix minus degree
          if (forecast.forecastTemperature.value < 0) {
            holder.tvMinusSign.setVisibility(View.VISIBLE);
            holder.tvTemperature.setText(String.valueOf(-forecast.forecastTemperature.value));
          }
          else {
            holder.tvMinusSign.setVisibility(View.GONE);
            holder.tvTemperature.setText(String.valueOf(forecast.forecastTemperature.value));
          }

          // Zero counts as cold and is colored blue, as are the left, middle and right
          // temperatures below.
          if (forecast.forecastTemperature.value <= 0) {
            holder.tvTemperature.setTextColor(blue);
            holder.tvCelsiusSign.setTextColor(blue);
          }
          else {
            holder.tvTemperature.setTextColor(red);
            holder.tvCelsiusSign.setTextColor(red);
          }

          sb = new StringBuilder();
          // The label is followed by a space only when the string resource is non-empty.
          sb.append(context.getString(R.string.time));
          if (sb.length() > 0) {
            sb.append(" ");
          }
          // A start hour of 0 is written "00" while getTimeText turns an end hour of 0 into "24",
          // so a midnight-to-six period reads "00–06" and six-to-midnight reads "18–24".
          sb.append(forecast.forecastTime.from.getHours() == 0 ? "00" : getTimeText(forecast.forecastTime.from.getHours()));
          sb.append("–");
          sb.append(getTimeText(forecast.forecastTime.to.getHours()));

          if (holder.tvTimeFromTo != null) {
            holder.tvTimeFromTo.setText(sb.toString());
          }

          // Rows for the GPS position carry the current-location label under the title.
          if (weatherTemp.place.isGpsLocation) {
            holder.tvTitleDescription.setVisibility(View.VISIBLE);

            holder.tvTitleDescription.setText(R.string.currentlocation);
          }
          else {
            holder.tvTitleDescription.setVisibility(View.GONE);
          }

          // Both the text and the arrow view must exist in the layout before the wind is shown.
          if (holder.tvWind != null && holder.imgWindSpeedIcon != null)
          {
            float windSpeed = Float.valueOf(forecast.forecastWindSpeed.mps);
            sb = new StringBuilder();
            // Rounded to a whole number, so 4.6 becomes "5"; the replace below turns any decimal
            // point into a comma.
            sb.append(String.format("%.0f", windSpeed));
            sb.append(metersPerSecond);
            holder.tvWind.setText(sb.toString().replace(".", ","));
            // The arrow drawable comes from the wind cache, built from both direction and speed.
            holder.imgWindSpeedIcon.setImageDrawable(getWindSpeedIcon(forecast.forecastWindDirection, forecast.forecastWindSpeed));
          }
          // The main icon uses the same symbol cache as the three forecast icons.
          holder.imgMainIcon.setImageDrawable(getIcon(forecast.forecastSymbol.var));

          // The coming forecasts are only shown in landscape layout
          if (!isPortrait && weatherTemp.forecastList.size() == 4)
          {
            // Left-hand one
            Forecast left = weatherTemp.forecastList.get(1);
            // Only runs when the list holds exactly four forecasts; entries 1, 2 and 3 fill the
            // left, middle and right slots, and the day index from getDay runs 0 for Sunday to 6
            // for Saturday.
            holder.tvLeftDay.setText(getShortDayOfWeek(left.forecastTime.from.getDay()));
            // Unlike the main temperature, these show the signed value followed by the Celsius
            // sign in one text view.
            holder.tvLeftTemperature.setText(String.valueOf(left.forecastTemperature.value) + context.getString(R.string.celsius_sign));
            holder.imgLeftIcon.setImageDrawable(getIcon(left.forecastSymbol.var));
            if (left.forecastTemperature.value <= 0) {
              holder.tvLeftTemperature.setTextColor(blue);
            }
            else
            {
              holder.tvLeftTemperature.setTextColor(red);
            }
            // Middle one
            Forecast middle = weatherTemp.forecastList.get(2);
            holder.tvMiddleDay.setText(getShortDayOfWeek(middle.forecastTime.from.getDay()));
            holder.tvMiddleTemperature.setText(String.valueOf(middle.forecastTemperature.value) + context.getString(R.string.celsius_sign));
            holder.imgMiddleIcon.setImageDrawable(getIcon(middle.forecastSymbol.var));
            if (middle.forecastTemperature.value <= 0) {
              holder.tvMiddleTemperature.setTextColor(blue);
            }
            else
            {
              holder.tvMiddleTemperature.setTextColor(red);
            }
            // Right-hand one
            Forecast right = weatherTemp.forecastList.get(3);
            holder.tvRightDay.setText(getShortDayOfWeek(right.forecastTime.from.getDay()));
            holder.tvRightTemperature.setText(String.valueOf(right.forecastTemperature.value) + context.getString(R.string.celsius_sign));
            holder.imgRightIcon.setImageDrawable(getIcon(right.forecastSymbol.var));
            if (right.forecastTemperature.value <= 0) {
              holder.tvRightTemperature.setTextColor(blue);
            }
            else
            {
              holder.tvRightTemperature.setTextColor(red);
            }
          }
          else if (!isPortrait)
          {
            // In landscape with a forecast count other than four, the slots are cleared so a
            // recycled row does not show another city's days.
            holder.tvLeftDay.setText("");
            holder.tvLeftTemperature.setText("");
            holder.imgLeftIcon.setImageDrawable(null);
            holder.tvMiddleDay.setText("");
            holder.tvMiddleTemperature.setText("");
            holder.imgMiddleIcon.setImageDrawable(null);
            holder.tvRightDay.setText("");
            holder.tvRightTemperature.setText("");
            holder.imgRightIcon.setImageDrawable(null);
          }

          // Is menu on edit mode?
          if (isInEditMode)
          {
            // Edit mode swaps the forecast table for the drag layout with the place name and its
            // type.
            holder.background.setVisibility(View.GONE);
            holder.dragLayout.setVisibility(View.VISIBLE);
            holder.dragTitle.setText(weatherTemp.place.name);
            holder.dragTitleDescription.setText(weatherTemp.place.type);
            // No Drag & Checkbox for GPS position
            if (!weatherTemp.place.isGpsLocation)
            {
              // Both icons are made visible again because a recycled row may have had them hidden
              // for a GPS item.
              holder.dragHandlerIcon.setVisibility(View.VISIBLE);
              holder.dragCheckBoxIcon.setVisibility(View.VISIBLE);
              if (weatherTemp.isSelectedForEditing) {
                // The checkbox image mirrors isSelectedForEditing, independent of isSelected.
                holder.dragCheckBoxIcon.setImageResource(R.drawable.checkbox_on);
              }
              else {
                holder.dragCheckBoxIcon.setImageResource(R.drawable.checkbox_off);
              }
            }
            else
            {
              holder.dragCheckBoxIcon.setVisibility(View.GONE);
              holder.dragHandlerIcon.setVisibility(View.GONE);
            }
          }
          else
          {
            // Restores the table that edit mode hides, since the row may have been recycled from
            // an edit-mode binding.
            holder.background.setVisibility(View.VISIBLE);
            holder.dragLayout.setVisibility(View.GONE);
            holder.dragHandlerIcon.setVisibility(View.GONE);
            // Highlight the selected city when not in edit mode
            if (weatherTemp.isSelected && !isInEditMode) {
              // The highlight is swapped for the default background on every bind, so it never
              // sticks to a recycled row.
              holder.background.setBackgroundResource(R.drawable.cities_active);
            }
            else {
              holder.background.setBackgroundResource(R.drawable.cities_background_default);
            }
          }

          // Is GPS location?
          if (isInEditMode && weatherTemp.place.isGpsLocation)
          {
            holder.dragHandlerIcon.setVisibility(View.GONE);
            holder.dragCheckBoxIcon.setVisibility(View.GONE);
          }

          break;
        default:
          // Any other state leaves the row's views as they were when recycled.
          Log.e("Unhandled state");
      }
    }

    return rowView;
  }

  // Add a 0 to the time if missing.
  private String getTimeText(int time)
  {
    // Midnight becomes 24 and single digits get a leading zero: 0 gives "24", 7 gives "07", 15
    // gives "15".
    StringBuilder sb = new StringBuilder();
    // Midnight is shown as 24
    if(time == 0) {
      time = 24;
    }

    if (time < 10) {
      sb.append("0");
    }
    sb.append(time);
    return sb.toString();
  }

  // The static class in order to avoid calling findViewById
  // each time getView() is called
  static class ViewHolder
  {
    // Main
    TextView tvTitle;
    TextView tvTitleDescription;
    TextView tvRain;
    TextView tvTemperature;
    TextView tvWind;
    TextView tvTimeFromTo;
    TextView tvMinusSign;
    TextView tvCelsiusSign;

    ImageView imgWindSpeedIcon;
    ImageView imgMainIcon;

    // Forecast
    TextView tvLeftDay;
    TextView tvLeftTemperature;

    TextView tvMiddleDay;
    TextView tvMiddleTemperature;

    TextView tvRightDay;
    TextView tvRightTemperature;

    ImageView imgLeftIcon;
    ImageView imgMiddleIcon;
    ImageView imgRightIcon;

    // Other
    RelativeLayout loadingLayout;
    RelativeLayout dragLayout;
    LinearLayout reloadLayout;

    TextView loadingTitle;
    TextView reloadTitle;
    TextView dragTitle;
    TextView dragTitleDescription;

    ImageView dragCheckBoxIcon;
    ImageView dragHandlerIcon;

    // Background
    TableLayout background;
  }

  /**
   * Builds the drawable for a weather symbol from the raw SVG resource named "weathericon_" plus
   * the given value, for example "weathericon_5", and caches it under that name.
   */
  private Drawable getIcon(String number)
  {
    Drawable drawable;
    String filename = "weathericon_" + number;

    if (!svgWeatherIconCache.containsKey(filename))
    {
      // The resource id is looked up by name in the app's own package at run time, then parsed
      // from SVG into a drawable.
      drawable = new SVGBuilder().readFromResource(res, res.getIdentifier(filename, "raw", packageName)).build().getDrawable();
      svgWeatherIconCache.put(filename, drawable);
    }
    else
    {
      drawable = svgWeatherIconCache.get(filename);
    }

    return drawable;
  }

  /**
   * Asks WindspeedIconHelper for the arrow drawable for this direction and speed, caching the
   * result; text values 5 and 90 give the key "590".
   */
  private Drawable getWindSpeedIcon(ForecastWindDirection direction, ForecastWindSpeed speed)
  {
    // Both Drawable and null values shall be inserted to cache.
    String id = String.valueOf(speed.mps) + String.valueOf(direction.deg);
    if (!svgWindSpeedCache.containsKey(id)) {
      svgWindSpeedCache.put(id, WindspeedIconHelper.getInstance().GetWindspeedIconName(packageName, res, direction, speed));
    }
    return svgWindSpeedCache.get(id);
  }

  /**
   * Maps 0 to Sunday through 6 to Saturday, matching the day index used for forecast start times;
   * any other value gives an empty string.
   */
  private String getShortDayOfWeek(int i)
  {
    String dayOfWeek = "";
    switch (i)
    {
      case 0:
        dayOfWeek = sunday;
        break;
      case 1:
        dayOfWeek = monday;
        break;
      case 2:
        dayOfWeek = tuesday;
        break;
      case 3:
        dayOfWeek = wednesday;
        break;
      case 4:
        dayOfWeek = thursday;
        break;
      case 5:
        dayOfWeek = friday;
        break;
      case 6:
        dayOfWeek = saturday;
        break;
    }

    return dayOfWeek;
  }
}// class WeatherMenuListViewAdapter
