/*
 * A list row that shows a title, a date range and an HTML body for one forecast text item.
 * ButterKnife binds its three TextViews after inflation, so bindTo works only on an inflated
 * instance. The title is a translated day name when the item has a start time, otherwise the
 * item's own title. The date line shows only when both start and end exist, and the body is
 * rendered from HTML with bold sections split into paragraphs.
 */
package no.renrolor.yr.view.forecast.detail.text;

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
import no.renrolor.yr.model.dto.weather.forecast.ForecastTextItemDto;
import no.renrolor.yr.view.util.TranslateUtil;
import no.renrolor.yr.view.util.WeatherUtil;

import org.joda.time.DateTime;

public class ForecastDetailTextView extends LinearLayout {

    @Bind(R.id.textViewForecastTextTitle) TextView textViewForecastTextTitle;
    @Bind(R.id.textViewForecastTextBody) TextView textViewForecastTextBody;
    @Bind(R.id.textViewForecastTextDate) TextView textViewForecastTextDate;

    public ForecastDetailTextView(Context context) {
        super(context);
        init();
    }

    public ForecastDetailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForecastDetailTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ForecastDetailTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, not in the constructors, so binding has to
        // happen here.
        ButterKnife.bind(this);
    }

    public void bindTo(ForecastTextItemDto forecastTextItemDto) {
        showTitle(forecastTextItemDto);
        showDate(forecastTextItemDto);
        showBody(forecastTextItemDto);
    }

    private void showTitle(ForecastTextItemDto forecastTextItemDto){
        DateTime from = forecastTextItemDto.getFromDateTime();
        if (from != null){
            textViewForecastTextTitle.setText(TranslateUtil.translateDay(getContext(),from));
        } else {
            String title = forecastTextItemDto.getTitle();
            // This capitalizes the first letter, so "tonight" becomes "Tonight". It needs a
            // non-empty title: an empty one makes substring(0,1) throw.
            title = title.substring(0,1).toUpperCase() + title.substring(1);
            textViewForecastTextTitle.setText(title);
        }
    }

    private void showDate(ForecastTextItemDto forecastTextItemDto){
        DateTime from = forecastTextItemDto.getFromDateTime();
        DateTime to = forecastTextItemDto.getToDateTime();
        // The date line is set to GONE rather than INVISIBLE, so it takes no space when either end
        // of the period is missing.
        if (from == null || to == null){
            textViewForecastTextDate.setVisibility(GONE);
        } else {
            // VISIBLE is set again because a recycled row may still be hidden from the previous
            // item it showed.
            textViewForecastTextDate.setVisibility(VISIBLE);
            textViewForecastTextDate.setText(WeatherUtil.getPeriodWithFullDates(getContext(),from, to));
        }
    }

    private void showBody(ForecastTextItemDto forecastTextItemDto){
        // Put each bold section on its own paragraph, without leading blank lines
        String text = forecastTextItemDto.getBody().replace("<strong>","<br><br><strong>");
        // A leading break only adds empty space, and 8 is the length of "<br><br>". For example,
        // "<strong>Mon</strong> sun" is restored unchanged, while "Rain. <strong>Tue</strong>"
        // keeps its added break.
        if (text.startsWith("<br><br>")){
            text = text.substring(8);
        }
        // Html.fromHtml turns the tags into styled spans, so strong becomes bold and br becomes a
        // line break.
        textViewForecastTextBody.setText(Html.fromHtml(text));
    }
}
