/*
 * Hooks MainHistoryActivity into Hilt: a listener registered at construction triggers a single
 * injection once the activity's context becomes available.
 */
package no.renrolor.yr.main.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainHistoryActivity extends BaseMainActivity {
  private boolean injected = false;

  Hilt_MainHistoryActivity() {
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
    // The flag makes repeated inject() calls, from the listener or elsewhere, inject only once per
    // activity instance.
    if (!injected) {
      // Set before the call, so if injection throws, a later inject() does not retry.
      injected = true;
      ((MainHistoryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMainHistoryActivity(UnsafeCasts.<MainHistoryActivity>unsafeCast(this));
    }
  }
}
