/*
 * Row view for one weather warning. When inflation finishes, ButterKnife binds its three
 * TextViews. bindTo then fills the title with the warning name, the date line with the period from
 * WeatherUtil, and the body with the translated warning type in bold followed by the warning text.
 * The TextViews are set only after onFinishInflate, so bindTo needs an inflated view.
 */
package no.renrolor.yr.view.weatherwarning;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import no.renrolor.yr.R;
import no.renrolor.yr.view.util.TranslateUtil;
import no.renrolor.yr.view.util.WeatherUtil;

import org.joda.time.DateTime;

public class WeatherWarningView extends LinearLayout {

    @Bind(R.id.textViewForecastTextTitle)
    TextView textViewForecastTextTitle;
    @Bind(R.id.textViewForecastTextBody)
    TextView textViewForecastTextBody;
    @Bind(R.id.textViewForecastTextDate)
    TextView textViewForecastTextDate;

    public WeatherWarningView(Context context) {
        super(context);
        init();
    }

    public WeatherWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherWarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public WeatherWarningView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    /**
     * Binding here, after the children are inflated, is what makes the fields non-null; a view
     * built by a constructor alone, without inflation, keeps them null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bindTo(WeatherWarningDto weatherWarningDto) {
        showName(weatherWarningDto);
        showDate(weatherWarningDto);
        showBody(weatherWarningDto);
    }

    /**
     * Upper-cases only the first character, using the default locale; the name must be non-null
     * and non-empty or substring throws.
     */
    private void showName(WeatherWarningDto weatherWarningDto) {
        final String name = weatherWarningDto.getName();
        final String firstCharAsUpper = name.substring(0, 1).toUpperCase() + name.substring(1);
        textViewForecastTextTitle.setText(firstCharAsUpper);
    }

    /**
     * The date line is shown only when both ends of the period are set; otherwise it is removed
     * from the layout.
     */
    private void showDate(WeatherWarningDto weatherWarningDto) {
        final DateTime from = weatherWarningDto.getFrom();
        final DateTime to = weatherWarningDto.getTo();
        if (from != null && to != null) {
            textViewForecastTextDate.setVisibility(VISIBLE);
            textViewForecastTextDate.setText(WeatherUtil.getPeriodWithFullDates(getContext(), from, to));
        } else {
            textViewForecastTextDate.setVisibility(GONE);
        }
    }

    /**
     * The whole text is parsed as HTML, so any markup inside the warning body is rendered as well
     * as the bold type name.
     */
    private void showBody(WeatherWarningDto weatherWarningDto) {
        final String type = weatherWarningDto.getType();
        String body = TranslateUtil.translateWeatherWarningType(getContext(), type);
        body = "<strong>" + body + "</strong>";
        body += " " + weatherWarningDto.getBody();
        textViewForecastTextBody.setText(Html.fromHtml(body));
    }

}
