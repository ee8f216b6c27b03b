/*
 * Shows one forecast day as a vertical stack built in code: a day label, a weather symbol and a
 * temperature label. Every constructor runs init, so the three children exist before bindTo is
 * called. bindTo fills them from a ForecastWeatherItemDto: the short day name as text, the long
 * day name and the temperature folded into the day label's accessibility description, the icon
 * resource loaded through Picasso, and the temperature text tinted by WeatherUtil. startLoading
 * and stopLoading fade the symbol and restore it through SaturationImageViewUtil.
 */
package no.renrolor.yr.view.forecast.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastTemperatureDto;
import no.renrolor.yr.view.util.AccessibilityUtil;
import no.renrolor.yr.view.util.TranslateUtil;
import no.renrolor.yr.view.util.WeatherUtil;

public class WeatherDayView extends LinearLayout {

    private TextView textViewDay;
    private ImageView imageViewWeatherSymbol;
    private TextView textViewTemp;

    public WeatherDayView(Context context) {
        super(context);
        init();
    }

    public WeatherDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WeatherDayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        setOrientation(VERTICAL);

        // The order of these calls sets the top-to-bottom order of the children.
        addTextViewDay();
        addWeatherSymbol();
        addTextViewTemp();
    }

    private void addTextViewTemp() {
        textViewTemp = new TextView(getContext());


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The temperature label is hidden from accessibility services, and the temperature
            // string is instead passed to AccessibilityUtil for the day label's description. The
            // call exists only from Jelly Bean on, so older devices skip it.
            textViewTemp.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        textViewTemp.setGravity(Gravity.CENTER);
        textViewTemp.setTextAppearance(getContext(), R.style.WeatherTempText);
        addView(textViewTemp);
    }

    private void addWeatherSymbol() {
        // The height comes from a dimension resource, while the width fills the parent.
        int height = getResources().getDimensionPixelSize(R.dimen.weather_symbol_day_size);

        imageViewWeatherSymbol = new ImageView(getContext());
        imageViewWeatherSymbol.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addView(imageViewWeatherSymbol);
    }

    private void addTextViewDay() {
        textViewDay = new TextView(getContext());

        textViewDay.setGravity(Gravity.CENTER);
        textViewDay.setTextAppearance(getContext(), R.style.WeatherDayText);

        addView(textViewDay);
    }

    public void bindTo(ForecastWeatherItemDto forecast) {
        // A null forecast changes nothing, so the views keep whatever they showed before.
        if (forecast != null) {
            String dayLong = TranslateUtil.translateDay(getContext(), forecast.getFromDateTime());
            String dayShort = TranslateUtil.translateShortDay(getContext(), forecast.getFromDateTime());
            String weatherIcon = forecast.getSymbol().getWeatherIcon();


            int weatherSymbol = WeatherUtil.getIconResource(getContext(), weatherIcon);

            setDayText(dayShort);
            setWeatherSymbol(weatherSymbol);
            String temperature = WeatherUtil.getTemperature(getContext(), forecast.getTemperature(), false);
            // The formatted string and the raw temperature DTO are passed together, so the text
            // and its color come from the same reading.
            setTemp(temperature, forecast.getTemperature());
            setAccessibilityText(forecast, dayLong, temperature);
        }


    }

    private void setAccessibilityText(ForecastWeatherItemDto forecast, String dayLong, String temperature) {
        String accessibilityText = AccessibilityUtil.getWeatherDay(getContext(), forecast, dayLong, temperature);
        textViewDay.setContentDescription(accessibilityText);
    }

    private void setDayText(String text) {
        textViewDay.setText(text);
    }

    private void setWeatherSymbol(int weatherSymbol) {
        Picasso.with(getContext()).load(weatherSymbol).into(imageViewWeatherSymbol);
    }

    private void setTemp(String temperature, ForecastTemperatureDto temp) {
        textViewTemp.setText(temperature);
        textViewTemp.setTextColor(WeatherUtil.getTemperatureColor(getContext(), temp));
    }

    /**
     * Applies the 0.3 saturation filter. stopLoading puts back full color, and neither call
     * touches the loaded image.
     */
    public void startLoading() {
        SaturationImageViewUtil.greyScale(imageViewWeatherSymbol);
    }

    public void stopLoading() {
        SaturationImageViewUtil.color(imageViewWeatherSymbol);
    }
}
