package no.renrolor.yr.injector.modules;

import android.content.Context;

import dagger.Provides;

import no.renrolor.yr.injector.ActivityScope;

/**
 * Gives the screen's (or the widget's) Context to the graph, once per activity scope.
 */
@dagger.Module
public class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides @ActivityScope
    Context provideActivityContext() {
        return context;
    }
}
