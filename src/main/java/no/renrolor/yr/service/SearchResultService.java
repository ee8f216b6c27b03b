/*
 * Runs place searches against the API and saves a chosen search hit as a ForecastPlace. Both
 * methods do their work on a new background thread and deliver results on the Android main thread.
 * savePlace converts the hit, stores it through DatabaseService and emits the stored result.
 */
package no.renrolor.yr.service;

import javax.inject.Inject;

import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.search.HitDto;
import no.renrolor.yr.model.dto.search.SearchResultsDto;
import no.renrolor.yr.model.util.ForecastPlaceUtil;
import no.renrolor.yr.service.db.DatabaseService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchResultService {
    private final YrApi yrApi;
    private final DatabaseService databaseService;

    @Inject
    public SearchResultService(YrApi yrApi, DatabaseService databaseService) {
        this.yrApi = yrApi;
        this.databaseService = databaseService;
    }

    public Observable<SearchResultsDto> getSearchResult(String query, String languageCode) {
        // The request runs on a fresh thread, and results are delivered on the main thread.
        return yrApi.getSearchResult(query, languageCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ForecastPlace> savePlace(final HitDto hit) {
        // Observable.create defers the conversion and the database write until subscription, so
        // they run on the subscribeOn thread, not the caller's.
        Observable<ForecastPlace> dbObservable = Observable.create(subscriber -> {
            final ForecastPlace forecastPlace = ForecastPlaceUtil.convertHit(hit);
            final ForecastPlace forecastPlaceFromDb = databaseService.savePlace(forecastPlace);
            // Emits the place returned by the database service, not the converted input, then
            // completes after this one item.
            subscriber.onNext(forecastPlaceFromDb);
            subscriber.onCompleted();
        });
        return dbObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
