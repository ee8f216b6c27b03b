/*
 * Gives fragments a shared setup: onCreate injects dependencies from the application component,
 * and onCreateView inflates the subclass's layout, runs an extra hook and binds views with
 * ButterKnife. onDestroyView unbinds them again. Observables are tied to the fragment lifecycle up
 * to STOP, and HTTP error bodies can be parsed into an error object.
 */
package no.renrolor.yr.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import no.renrolor.yr.YrApplication;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.model.dto.ResponseErrorDto;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

import timber.log.Timber;

public abstract class BaseFragment extends RxFragment {

    public static final int ERROR_CODE_OUTDATED = 1;

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment already being attached, since getActivity() is dereferenced here.
        YrApplication application = (YrApplication) getActivity().getApplication();
        inject(application.getAppComponent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment system, avoiding a second add to
        // the container.
        View view = inflater.inflate(getContentViewId(), container, false);
        // Runs before ButterKnife binding, so annotated view fields are not yet set inside this
        // hook.
        doExtrasOnCreateView(view);
        ButterKnife.bind(this, view);
        return view;
    }

    protected void doExtrasOnCreateView(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected abstract int getContentViewId();

    protected abstract void inject(AppComponent appComponent);

    protected <T> Observable<T> bindToLifecycle(Observable<T> observable) {
        // Ends at STOP rather than DESTROY, unlike the activity version, so subscriptions do not
        // outlive a stopped fragment.
        return observable.compose(this.<T>bindUntilEvent(FragmentEvent.STOP));
    }

    @Nullable
    private ResponseErrorDto getResponseErrorDto(HttpException retrofitError, ObjectMapper objectMapper) {
        ResponseErrorDto responseErrorDto = null;
        // Any failure, including a missing response or unreadable body, is caught and logged, and
        // the method returns null.
        try {
            responseErrorDto = objectMapper.readValue(retrofitError.response().errorBody().byteStream(), new TypeReference<ResponseErrorDto>() {});
        } catch (Exception e) {
            Timber.d(e, "retrofit failure");
        }
        return responseErrorDto;
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity does not extend BaseActivity.
        return (BaseActivity) getActivity();
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }
}
