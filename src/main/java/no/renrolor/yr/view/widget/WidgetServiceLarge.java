/*
 * Renders the large home-screen widget, choosing on each update between a forecast layout and a
 * precipitation chart. onUpdateForecast sends data to updateWeather when the nowcast reports no
 * precipitation. updateWeather fills one main item plus three smaller ones and pushes at once.
 * Otherwise updateNowcast draws a NowcastChartView into a bitmap. That chart path is deferred: the
 * view is added to the window manager, and a runnable posted 250 ms later measures, lays out and
 * draws it, detaches it, then fills the RemoteViews and pushes them. handler, onUpdateNowcast and
 * attachedChartView carry that pending work, so onDestroy can cancel the runnable and detach the
 * view.
 */
package no.renrolor.yr.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.nowcast.NowcastDataDto;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;
import no.renrolor.yr.view.nowcast.NowcastChartView;
import no.renrolor.yr.view.nowcast.NowcastStyle;

import timber.log.Timber;

public class WidgetServiceLarge extends WidgetService {

    /**
     * Forecast items the weather layout needs: item 0 for the main view and items 1 to 3 for the
     * row. A list shorter than four skips the forecast part entirely.
     */
    public static final int NUMBER_OF_ITEMS = 4;

    private Handler handler;
    /**
     * Holds the last posted chart runnable so onDestroy can remove it from the handler.
     */
    private Runnable onUpdateNowcast;
    private WindowManager windowManager;
    /**
     * Chart view that is added to the window but not yet detached by its runnable; set back to
     * null once detached, so onDestroy does not remove it a second time.
     */
    private NowcastChartView attachedChartView;

    @Override
    public void onCreate() {
        super.onCreate();
        // A Handler built with no looper argument binds to the looper of the thread running
        // onCreate, so the chart runnable later runs on that thread.
        handler = new Handler();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onUpdateNowcast != null) {
            handler.removeCallbacks(onUpdateNowcast);
        }
        if (attachedChartView != null) {
            // Detaches synchronously for a chart whose runnable never ran before the service is
            // destroyed.
            windowManager.removeViewImmediate(attachedChartView);
            attachedChartView = null;
        }
    }

    @Override void onUpdateForecast(NowcastDataDto nowcastDataModel, WeatherDataDto weatherModel) {
        // Precipitation decides the layout: the chart replaces the main forecast item.
        if (nowcastDataModel.hasPrecipitation()) {
            updateNowcast(nowcastDataModel, weatherModel);
        } else {
            updateWeather(weatherModel);
        }
    }

    private void updateWeather(WeatherDataDto weatherModel) {
        Timber.d("onUpdateForecast large");
        // Without a location nothing is pushed. With a location but a forecast list shorter than
        // four, only the name is set and pushed, and the visibility flags are left untouched.
        if (weatherModel != null && weatherModel.getLocation() != null) {
            RemoteViews remoteViews = getRemoteViews();
            remoteViews.setTextViewText(R.id.name, weatherModel.getLocation().getName());
            if (weatherModel.getForecast() != null
                    && weatherModel.getForecast().getForecastWeatherList() != null
                    && weatherModel.getForecast().getForecastWeatherList().size() >= NUMBER_OF_ITEMS) {

                // Item 0 fills the main view, and subList(1, 4) passes indices 1, 2 and 3. With
                // six items, for example, items 4 and 5 are not shown.
                setForecastForMainView(remoteViews, weatherModel.getForecast().getForecastWeatherList().get(0));
                appendForecastViews(remoteViews, weatherModel.getForecast().getForecastWeatherList().subList(1, 4), true);

                // Visibility is set both ways because the chart path sets the reverse; the latest
                // push decides which item shows.
                remoteViews.setViewVisibility(R.id.mainForecastItem, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.nowcastItem, View.GONE);
            }
            pushRemoteViews(remoteViews);
        }
    }

    private void updateNowcast(NowcastDataDto nowcastDataModel, WeatherDataDto uiData) {

        if (nowcastDataModel == null || uiData == null) {
            return;
        }

        try {
            // Built before the delay and captured by the runnable, which fills and pushes it
            // later.
            RemoteViews remoteViews = getRemoteViews();

            // A new chart view is made for each update and is drawn off screen only to produce a
            // bitmap.
            final NowcastChartView nowcastChartView = new NowcastChartView(this);

            nowcastChartView.setNowcastStyle(NowcastStyle.Preset.widget(this));
            nowcastChartView.setDrawingCacheEnabled(false);
            nowcastChartView.setData(nowcastDataModel.getPrecipitationList());

            // The chart is attached to a zero-sized window so it can be laid out and drawn into a bitmap
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.RGBA_8888);

            params.x = 0;
            params.y = 0;
            // Width and height are forced to zero after the constructor, so the window takes up no
            // screen space.
            params.width = 0;
            params.height = 0;

            // If addView throws, neither attachedChartView nor the runnable is set, and nothing is
            // pushed for this update.
            windowManager.addView(nowcastChartView, params);
            // Recorded before posting, so onDestroy can detach the view even if the runnable never
            // runs.
            attachedChartView = nowcastChartView;

            // Runs after the delay. It measures the chart with AT_MOST limits taken from the
            // widget dimensions, lays it out at its measured size, draws it into an ARGB_8888
            // bitmap, and then detaches it.
            onUpdateNowcast = () -> {
                int width = getResources().getDimensionPixelSize(R.dimen.nowcast_widget_width);
                int height = getResources().getDimensionPixelSize(R.dimen.nowcast_widget_height);
                nowcastChartView.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                nowcastChartView.getChartView().preMeasure();
                nowcastChartView.layout(0, 0, nowcastChartView.getMeasuredWidth(), nowcastChartView.getMeasuredHeight());
                // The bitmap takes the measured size, which the AT_MOST specs cap at
                // nowcast_widget_width by nowcast_widget_height.
                final Bitmap chartBitmap = Bitmap.createBitmap(nowcastChartView.getMeasuredWidth(), nowcastChartView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                final Canvas c = new Canvas(chartBitmap);
                nowcastChartView.draw(c);
                windowManager.removeViewImmediate(nowcastChartView);
                // Compared by identity because a later updateNowcast may already have stored its
                // own view here. Clearing the field only for this view keeps a newer one reachable
                // for onDestroy.
                if (attachedChartView == nowcastChartView) {
                    attachedChartView = null;
                }

                if (uiData != null) {
                    if (uiData.getForecast() != null
                            && uiData.getForecast().getForecastWeatherList() != null
                            && uiData.getForecast().getForecastWeatherList().size() >= 3) {
                        // Items 0, 1 and 2 sit beside the chart; they are only shown when the list
                        // holds at least three items.
                        appendForecastViews(remoteViews, uiData.getForecast().getForecastWeatherList().subList(0,3), true);
                    }
                    if (uiData.getLocation() != null) {
                        remoteViews.setTextViewText(R.id.name, uiData.getLocation().getName());
                    }
                }

                // The bitmap goes into nowcastChart, and the visibilities are the reverse of those
                // in updateWeather.
                remoteViews.setImageViewBitmap(R.id.nowcastChart, chartBitmap);
                remoteViews.setViewVisibility(R.id.mainForecastItem, View.GONE);
                remoteViews.setViewVisibility(R.id.nowcastItem, View.VISIBLE);
                pushRemoteViews(remoteViews);
            };

            // Drawing waits 250 ms after addView; onDestroy removes this runnable if it has not
            // yet run.
            handler.postDelayed(onUpdateNowcast, 250);

        } catch (WindowManager.BadTokenException bte) {
            // A BadTokenException is only logged, while any other exception from this setup is
            // also passed to logToCrashlytics. Exceptions thrown inside the posted runnable happen
            // outside this try.
            Timber.e(bte, "updateNowcast");
        } catch (Exception e) {
            Timber.e(e, "updateNowcast");
            logToCrashlytics(e);
        }
    }

    @Override
    int numberOfWeatherItemsToShow() {
        return NUMBER_OF_ITEMS;
    }

    /**
     * Fills the main item's symbol, period, temperature and wind text. The wind image is set only
     * when getWindSymbol returns non-null.
     */
    private void setForecastForMainView(RemoteViews remoteViews, ForecastWeatherItemDto item) {
        remoteViews.setImageViewResource(R.id.mainForecastItemSymbol, getSymbolImage(item));
        remoteViews.setViewVisibility(R.id.mainForecastItemSymbol, View.VISIBLE);
        remoteViews.setTextViewText(R.id.mainForecastItemPeriod, getPeriodText(item, true));
        remoteViews.setTextViewText(R.id.mainForecastItemTemperature, getTemperatureText(item));
        remoteViews.setTextViewText(R.id.mainForecastItemWindMeta, getWindspeedText(item));

        final Bitmap windSymbol = getWindSymbol(item);
        if (windSymbol != null) {
            remoteViews.setImageViewBitmap(R.id.mainForecastItemWind, windSymbol);
        }
    }

    @Override
    int getForecastItemLayout() {
        return R.layout.widget_forecast_item;
    }

    @Override
    public RemoteViews getRemoteViews() {
        return super.getRemoteViewsForWidget(R.layout.widget_large);
    }

    @Override
    public void pushRemoteViews(RemoteViews remoteViews) {
        // Pushes only to widgets of WidgetProviderLarge.
        super.pushRemoteViewsToWidget(remoteViews, WidgetProviderLarge.class);
    }
}
