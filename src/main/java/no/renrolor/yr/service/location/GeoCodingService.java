/*
 * Turns a device Location into a reverse-geocoded place. It calls YrApi with the latitude and
 * longitude rounded to four decimals and the given language code. The blocking Retrofit call runs
 * inside an RxJava Observable, so no request is made until someone subscribes.
 * applyAndroidSchedulers from BaseService decides where the work runs and where results arrive.
 */
package no.renrolor.yr.service.location;

import android.location.Location;

import java.io.IOException;

import javax.inject.Inject;

import no.renrolor.yr.model.dto.weather.geocoding.ReverseGeoLocationWrapperDto;
import no.renrolor.yr.service.BaseService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.util.GeoCodingUtil;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class GeoCodingService extends BaseService {
    private final YrApi yrApi;

    @Inject
    public GeoCodingService(YrApi yrApi) {
        this.yrApi = yrApi;
    }

    public Observable<ReverseGeoLocationWrapperDto> reverseGeoCode(final Location location, String languageCode) {
        Observable<ReverseGeoLocationWrapperDto> observable = Observable.create(subscriber -> {
            try {
                String latitude = GeoCodingUtil.roundCoordinateToFourDecimals(location.getLatitude());
                String longitude = GeoCodingUtil.roundCoordinateToFourDecimals(location.getLongitude());

                Timber.d("location.getLatitude: " + location.getLatitude() + " (" + latitude + ")");
                Timber.d("location.getLongitude: " + location.getLongitude() + " (" + longitude + ")");
                // execute() runs synchronously on the subscribing thread. For a non-2xx response,
                // body() is null, so onNext can emit null.
                Response<ReverseGeoLocationWrapperDto> response = yrApi.getReverseGeoCodedLocation(latitude, longitude, languageCode).execute();
                ReverseGeoLocationWrapperDto reverseGeoLocationWrapperDto = response.body();
                subscriber.onNext(reverseGeoLocationWrapperDto);
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
        return observable.compose(applyAndroidSchedulers());
    }
}
