/*
 * One method per tracked user action; callers name the action and the implementation picks the
 * category, action and label.
 */
package no.renrolor.yr.service.log;

import no.renrolor.mobile.commons.logging.MultiLogger;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.util.MapLayerType;
import no.renrolor.yr.view.util.WebUtil;

/**
 * The app's usage statistics: start and stop, places, detail views, settings and the widget.
 */
public interface AnalyticsLogger extends MultiLogger {

    void openAppFromWidget();

    void widgetInstall();

    void searchViewOpened();

    void addedPlace();

    void removedPlace();

    void movedPlace();

    void setAsFavorite();

    /**
     * The place may be null; the shown implementation then logs the plain forecast view.
     */
    void viewLocation(ForecastPlace forecastPlace);

    void detailViewClicked();

    void detailViewScrolledToBottom();

    void weatherTextClicked();

    void meteogramClicked();

    void weatherWarningsClicked();

    void forecastTypeChanged(WebUtil.UrlType urlType);

    /**
     * A null layer is accepted and logged without a label.
     */
    void mapLayerChanged(MapLayerType mapLayerType);

    void geoLocationEnabled(boolean enabled);

    void settingsLocationForecastOn();

    void settingsLocationForecastOff();

    void setLanguage();
}
