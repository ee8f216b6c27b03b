/*
 * Hooks MainListAndWeatherDetailActivity into Hilt: the constructor registers a listener that runs
 * inject() when the activity's context becomes available, and inject() runs the component's
 * injection once.
 */
package no.renrolor.yr.main.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainListAndWeatherDetailActivity extends BaseMainActivity {
  private boolean injected = false;

  Hilt_MainListAndWeatherDetailActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Guards against a second injection of the same instance.
    if (!injected) {
      // The casts after this are checked at runtime: the activity must be a
      // GeneratedComponentManagerHolder whose component implements
      // MainListAndWeatherDetailActivity_GeneratedInjector, or a ClassCastException is thrown.
      injected = true;
      ((MainListAndWeatherDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMainListAndWeatherDetailActivity(UnsafeCasts.<MainListAndWeatherDetailActivity>unsafeCast(this));
    }
  }
}
