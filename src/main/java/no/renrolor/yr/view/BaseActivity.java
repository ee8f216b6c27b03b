/*
 * Gives activities a shared start-up: each onCreate passes the application's dependency component
 * to an overridable inject hook, then applies the app's language setting. Subclasses wrap
 * observables so they stop emitting when the activity is destroyed.
 */
package no.renrolor.yr.view;

import android.os.Bundle;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import no.renrolor.yr.YrApplication;
import no.renrolor.yr.injector.components.AppComponent;

import rx.Observable;

public abstract class BaseActivity extends RxAppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YrApplication application = (YrApplication) getApplication();
        inject(application.getAppComponent());
        application.changeLanguage();
    }

    /**
     * Empty by default, so subclasses without dependencies need not override it.
     */
    protected void inject(AppComponent appComponent) {
    }

    protected <T> Observable<T> bindToLifecycle(Observable<T> observable) {
        return observable.compose(this.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }
}
