/*
 * Fetches the legend for a map layer type from MapApi and returns it as an Observable composed
 * with applyAndroidSchedulers.
 */
package no.renrolor.yr.service;

import java.io.IOException;

import javax.inject.Inject;

import no.renrolor.yr.model.dto.map.MapLegendDto;
import no.renrolor.yr.model.util.MapLayerType;

import retrofit2.Response;

import rx.Observable;

public class MapService extends BaseService {

    private final MapApi mapApi;

    @Inject
    public MapService(MapApi mapApi) {
        this.mapApi = mapApi;
    }

    /**
     * The request runs with execute only when subscribed, blocking the subscribing thread; an
     * IOException becomes onError, and the legend type comes from mapLayerType.getLegendType().
     */
    public Observable<MapLegendDto> getMapLegend(MapLayerType mapLayerType) {
        Observable<MapLegendDto> networkObservable = Observable.create(subscriber -> {
            try {
                Response<MapLegendDto> response = mapApi.getLegendForMap(mapLayerType.getLegendType()).execute();
                MapLegendDto mapLegend = response.body();
                subscriber.onNext(mapLegend);
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });

        return networkObservable
                .compose(applyAndroidSchedulers());
    }
}
