/*
 * Gives the nowcast for a place, trying a shared in-memory cache first, then the network, and
 * finally an empty nowcast. The path key is taken from the weather data's nowcast link. Network
 * results are written back to the cache. A cached entry counts only until its next-update time has
 * passed.
 */
package no.renrolor.yr.service;

import android.support.v4.util.LruCache;

import java.net.URI;

import javax.inject.Inject;

import no.renrolor.yr.model.dto.nowcast.NowcastDataDto;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NowcastService extends BaseService {
    /**
     * Static, so every NowcastService instance shares one cache.
     */
    private static final Cache cache = new Cache();
    private final YrApi yrApi;

    @Inject
    public NowcastService(YrApi yrApi) {
        this.yrApi = yrApi;
    }

    public Observable<NowcastDataDto> getNowcastForLocationObservable(WeatherDataDto weatherDataDto) {
        try {
            final String path = new URI(weatherDataDto.getNowcastLink()).getPath().substring(1); // remove /
            Observable<NowcastDataDto> cached = Observable.just(path)
                    .filter(cache::hasLocation)
                    .map(cache::getLocation);
            Observable<NowcastDataDto> network = Observable.just(path)
                    .flatMap(yrApi::getNowcastForLocationPath)
                    .doOnNext(nowcastDataDto -> cache.setLocation(path, nowcastDataDto))
                    .onErrorResumeNext(Observable.<NowcastDataDto>empty());

            // concat subscribes to each source only after the one before it completes, and first()
            // stops at the first item. So the network is only called on a cache miss, and the
            // fallback ensures first() always gets an item.
            return Observable.concat(cached, network, Observable.just(NowcastDataDto.empty()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .first();
        } catch (Exception e) {
            // Any exception while building the path, such as a malformed link, gives an empty
            // nowcast without starting the chain.
            return Observable.just(NowcastDataDto.empty());
        }
    }

    static class Cache {
        /**
         * Keeps at most 35 entries and drops the least recently used one when full.
         */
        final LruCache<String, NowcastDataDto> store = new LruCache<>(35);

        NowcastDataDto getLocation(String location) {
            return store.get(location);
        }

        void setLocation(String location, NowcastDataDto nowcastDataDto) {
            store.put(location, nowcastDataDto);
        }

        boolean hasLocation(String location) {
            if (store.get(location) != null) {
                NowcastDataDto nowcastDataDto = getLocation(location);
                DateTime updateTime = nowcastDataDto.getMeta().getNextUpdateTime();
                // Stale or undated entries count as absent, so a fresh fetch replaces them.
                return updateTime != null && updateTime.isAfterNow();
            }
            return false;
        }
    }
}
