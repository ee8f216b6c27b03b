/*
 * Loads, caches and stores weather forecasts for saved places, wrapping each operation in an
 * RxJava Observable composed with applyAndroidSchedulers. Each public method builds its stream
 * with Observable.create, so the database, XML cache or network work runs only on subscription,
 * and again on each one. Forecast reads go through getWeatherDataDtoFromCacheOrNetwork. It fills a
 * place from the XML cache and fetches from YrApi when the cache is old or a refresh is forced and
 * a connection exists. It then writes the result back to the cache and drops forecast items that
 * have passed.
 */
package no.renrolor.yr.service;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import no.renrolor.mobile.commons.logging.KLOVN;
import no.renrolor.mobile.commons.util.AppHelper;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;
import no.renrolor.yr.model.util.ForecastPlaceUtil;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.view.util.EasterEggUtil;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class ForecastService extends BaseService {

    private final YrApi yrApi;
    private final DatabaseService databaseService;
    private final XmlService xmlService;
    /**
     * Used only to ask AppHelper whether a network connection exists before fetching.
     */
    private Context context;

    @Inject
    public ForecastService(YrApi yrApi, DatabaseService databaseService, XmlService xmlService, Context context) {
        this.yrApi = yrApi;
        this.databaseService = databaseService;
        this.xmlService = xmlService;
        this.context = context;
    }

    /**
     * Emits one WeatherDataDto and saves the place, with updated name and localized path, to the
     * database. Any IOException, including the one for no current forecast item, ends the stream
     * with onError.
     */
    public Observable<WeatherDataDto> getWeatherDataForPlace(ForecastPlace forecastPlace, String appLanguage, boolean forceRefresh) {
        Observable<WeatherDataDto> dbObservable = Observable.create(subscriber -> {
            try {
                WeatherDataDto weatherDataDto = getWeatherDataDtoFromCacheOrNetwork(forecastPlace, appLanguage, true, forceRefresh);
                subscriber.onNext(weatherDataDto);
                subscriber.onCompleted();

            } catch (IOException e) {
                subscriber.onError(e);
            }
        });


        return dbObservable
                .compose(applyAndroidSchedulers());
    }

    /**
     * Emits each stored place whose id is not in forecastPlaces, with its cached weather loaded.
     * Example: ids 1, 2, 3 stored and 1, 3 passed in emits only place 2; a stored place with a
     * null id never matches, so it is always emitted.
     */
    public Observable<ForecastPlace> addNewPlaces(List<ForecastPlace>forecastPlaces, String appLanguage){
        Observable<ForecastPlace> dbObservable = Observable.create(subscriber -> {

            List<ForecastPlace> forecastPlaceList = databaseService.getForecastPlaceList();
            for (ForecastPlace forecastPlace: forecastPlaceList) {
                if(!containsIn(forecastPlace, forecastPlaces)){
                    xmlService.setWeatherDtoToForecastPlace(forecastPlace, appLanguage);
                    subscriber.onNext(forecastPlace);

                }
            }
            subscriber.onCompleted();

        });

        return dbObservable
                .compose(applyAndroidSchedulers());
    }

    /**
     * Compares ids with equals; a null id on either side never matches, so an empty list gives
     * false.
     */
    private boolean containsIn(ForecastPlace forecastPlaceToCompare, List<ForecastPlace> forecastPlaceList){
        for (ForecastPlace forecastPlace: forecastPlaceList) {
            if(forecastPlace.getId() != null
                    && forecastPlaceToCompare.getId() != null
                    && forecastPlaceToCompare.getId().equals(forecastPlace.getId())){
                return true;
            }
        }

        return false;
    }

    /**
     * No stored places completes without emitting; otherwise one list of all stored places, with
     * cached weather, is emitted.
     */
    public Observable<List<ForecastPlace>> getForecastPlaceList(String appLanguage) {
        Observable<List<ForecastPlace>> dbObservable = Observable.create(subscriber -> {
            List<ForecastPlace> forecastPlaceList = databaseService.getForecastPlaceList();
            if (forecastPlaceList == null || forecastPlaceList.isEmpty()) {
                subscriber.onCompleted();
            } else {
               getWeatherFromCache(forecastPlaceList, subscriber, appLanguage);
            }
        });


        return dbObservable
                .compose(applyAndroidSchedulers());
    }


    /**
     * Reads only the XML cache, never the network, and hands the zipped result straight to the
     * outer subscriber.
     */
    private void getWeatherFromCache(List<ForecastPlace> forecastPlaceList, Subscriber<? super List<ForecastPlace>> subscriber, String appLanguage) {
        ArrayList<Observable<ForecastPlace>> observableArrayList = new ArrayList<>();

        //create observables with getWeatherDataObservable
        //subscribe on a new thread
        //zip the list
        for (ForecastPlace forecastPlace : forecastPlaceList) {
            Observable<ForecastPlace> getWeatherDataObservable = createGetWeatherObservable(forecastPlace, appLanguage);
            // Each place's cache read gets its own new thread, so n places start n threads at
            // once.
            observableArrayList.add(getWeatherDataObservable.subscribeOn(Schedulers.newThread()));
        }

        // zip waits for one item from every source and passes them in source order, so the list
        // keeps forecastPlaceList's order; an error from any source ends it with onError.
        Observable<List<ForecastPlace>> zipObservable = Observable.zip(observableArrayList, new FuncN<List<ForecastPlace>>() {
            @Override
            public List<ForecastPlace> call(Object... args) {
                List<ForecastPlace> placeList = new ArrayList<>();
                for (Object o : args) {
                    placeList.add((ForecastPlace) o);
                }
                return placeList;
            }
        });

        zipObservable.subscribe(subscriber);

    }

    /**
     * Emits the same place object after setting its WeatherDataDto from the XML cache for the
     * language.
     */
    @NonNull
    private Observable<ForecastPlace> createGetWeatherObservable(ForecastPlace forecastPlace, String appLanguage) {
        return Observable.create(subscriberGetWeatherData -> {
            xmlService.setWeatherDtoToForecastPlace(forecastPlace, appLanguage);
            subscriberGetWeatherData.onNext(forecastPlace);
            subscriberGetWeatherData.onCompleted();
        });
    }


    /**
     * Replaces all stored places on the io scheduler and returns at once, with no signal when the
     * write finishes or fails.
     */
    public void savePlace(List<ForecastPlace> forecastPlaceList) {

        Observable.create(subscriber -> {
            databaseService.deleteAllForecastPlacesAndInsert(forecastPlaceList);
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Emits the new current-location place when DatabaseService returns one; null completes the
     * stream empty.
     */
    public Observable<ForecastPlace> createCurrentLocation() {

        Observable<ForecastPlace> observable = Observable.create(subscriber -> {

            ForecastPlace currentLocation = databaseService.addCurrentLocationAsDefault();

            if(currentLocation != null) {
                subscriber.onNext(currentLocation);
            }

            subscriber.onCompleted();
        });


        return observable
                .compose(applyAndroidSchedulers());
    }

    /**
     * Emits nothing; subscribers see only completion after removal, and the removal runs only once
     * subscribed.
     */
    public Observable<ForecastPlace> removeCurrentLocation() {
        Observable<ForecastPlace> observable = Observable.create(subscriber -> {

            databaseService.removeCurrentLocation();

            subscriber.onCompleted();
        });


        return observable
                .compose(applyAndroidSchedulers());
    }


    /**
     * Uses the first stored place, never saves or forces a refresh. An IOException is only
     * printed, so the place is still emitted with a null WeatherDataDto.
     */
    public Observable<ForecastPlace> getWidgetForecast(String appLanguage) {
        Observable<ForecastPlace> observable =
                Observable.create(subscriber -> {

                    ForecastPlace forecastPlace = databaseService.getFirstPlaceInList();
                    WeatherDataDto weatherDataDto = null;
                    try {
                        weatherDataDto = getWeatherDataDtoFromCacheOrNetwork(forecastPlace, appLanguage, false, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    forecastPlace.setWeatherDataDto(weatherDataDto);

                    subscriber.onNext(forecastPlace);
                    subscriber.onCompleted();
                });


        return observable
                .compose(applyAndroidSchedulers());
    }


    /**
     * A throwaway place holding only the path gets the same cache and network rules, but nothing
     * reaches the database.
     */
    public Observable<WeatherDataDto> getForecastForPlaceForWidget(String locationPath, String appLanguage, boolean forceRefresh) {
        Observable<WeatherDataDto> dbObservable = Observable.create(subscriber -> {

                WeatherDataDto weatherDataDto;
                try {
                    ForecastPlace forecastPlace = new ForecastPlace();
                    forecastPlace.setPath(locationPath);

                    weatherDataDto = getWeatherDataDtoFromCacheOrNetwork(forecastPlace, appLanguage, false, forceRefresh);


                    subscriber.onNext(weatherDataDto);


                } catch (IOException e) {
                    subscriber.onError(e);
                }

                subscriber.onCompleted();

        });

        return dbObservable
                .compose(applyAndroidSchedulers());
    }



    /**
     * Order matters: the cache is read before staleness is judged, and trimming comes after any
     * fetch, so it covers whichever data is in hand. Example: forced refresh offline skips the
     * fetch; if every cached item has passed, IOException follows.
     */
    @NonNull
    private WeatherDataDto getWeatherDataDtoFromCacheOrNetwork(ForecastPlace forecastPlace, String appLanguage, boolean shouldSaveToDb, boolean shouldRefresh) throws IOException {
        xmlService.setWeatherDtoToForecastPlace(forecastPlace, appLanguage);
        WeatherDataDto weatherDataDto = forecastPlace.getWeatherDataDto();
        boolean isDataOld = ForecastPlaceUtil.isDataOld(weatherDataDto);

        // The localized path serves as API path and cache key, and is written back onto the place.
        String locationPath = LanguageUtil.getLocalizedPath(appLanguage, forecastPlace.getPath());

        if ((shouldRefresh || isDataOld) && AppHelper.haveNetworkConnection(context)) {
            weatherDataDto = getWeatherDataDtoFromApi(locationPath, forecastPlace);
            xmlService.writeWeatherDataDtoToFile(weatherDataDto, locationPath, appLanguage);
        }

        // Checked again because the fetch may not have run; only items still current in the
        // location's time zone are kept.
        if (ForecastPlaceUtil.isDataOld(weatherDataDto)) {
            List<ForecastWeatherItemDto> forecastList = new ArrayList<>();
            for (ForecastWeatherItemDto item : weatherDataDto.getForecast().getForecastWeatherList()) {
                if (!ForecastPlaceUtil.isDataOld(item, weatherDataDto.getLocation().getTimeZone())) {
                    forecastList.add(item);
                }
            }
            if (forecastList.isEmpty()) {
                throw new IOException("No more data to show"); // finner ikke noe vettug å kaste her.
            }
            weatherDataDto.getForecast().setForecastWeatherList(forecastList);
        }

        String name = weatherDataDto.getLocation().getName();
        forecastPlace.setName(name);
        forecastPlace.setPath(locationPath);

        if (shouldSaveToDb) {
            databaseService.savePlace(forecastPlace);
        }
        return weatherDataDto;
    }

    /**
     * execute blocks the calling thread; here it is only reached inside Observable.create bodies.
     */
    private WeatherDataDto getWeatherDataDtoFromApi(String path, ForecastPlace forecastPlace) throws IOException {
        WeatherDataDto weatherDataDto;
        EasterEggUtil.EasterEggPlaces easterEgg = EasterEggUtil.isEasterEgg(path);
        // Recognised paths skip the network and load through XmlService by the lower-cased place
        // name.
        if (easterEgg != null) {
            weatherDataDto = xmlService.getWeatherDataDtoEaster(easterEgg.getName().toLowerCase());
        } else {
            // These checks only log; the request still uses the path argument.
            if(forecastPlace == null) {
                KLOVN.d("forecastPlace is null!");
            } else if(forecastPlace.getPath() == null) {
                KLOVN.d("path is null for " + forecastPlace.getName());
            }
            Response<WeatherDataDto> weatherDataResp = yrApi.getWeatherForLocationPath(path).execute();
            // Retrofit gives a null body for a non-2xx response, and that ends in an IOException.
            weatherDataDto = weatherDataResp.body();
            if (weatherDataDto == null) {
                throw new IOException("No forecast in response, status " + weatherDataResp.code());
            }
        }
        return weatherDataDto;
    }
}
