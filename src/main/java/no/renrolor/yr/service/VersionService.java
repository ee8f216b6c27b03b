/*
 * Fetches the minimum-version description through VersionApi and exposes it as a one-item
 * Observable. The blocking call runs at subscription time, on schedulers chosen by
 * applyAndroidSchedulers.
 */
package no.renrolor.yr.service;

import java.io.IOException;

import javax.inject.Inject;

import no.renrolor.yr.model.dto.VersionDto;

import retrofit2.Response;

import rx.Observable;

public class VersionService extends BaseService {
    private final VersionApi versionApi;

    @Inject
    public VersionService(VersionApi versionApi) {
        this.versionApi = versionApi;
    }

    public Observable<VersionDto> getMinimumVersion() {
        Observable<VersionDto> dbObservable = Observable.create(subscriber -> {
            Response<VersionDto> response = null;
            try {
                // execute() is a synchronous Retrofit call, so it must not run on the caller's
                // thread when that is the main thread.
                response = versionApi.getMinimumVersion().execute();
                subscriber.onNext(response.body());
            } catch (IOException e) {
                // A network failure emits null rather than an error, so subscribers must check for
                // null.
                subscriber.onNext(null);
            }
            subscriber.onCompleted();
        });
        return dbObservable.compose(applyAndroidSchedulers());
    }

}
