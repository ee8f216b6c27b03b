/*
 * Dagger module that keeps the application passed to its constructor and hands it to the
 * XmlService it provides.
 */
package no.renrolor.yr.injector.modules;

import dagger.Provides;

import javax.inject.Singleton;

import no.renrolor.yr.YrApplication;
import no.renrolor.yr.service.db.XmlService;

@dagger.Module
public class XmlServiceModule {

    public XmlServiceModule(YrApplication yrApplication) {
        this.yrApplication = yrApplication;
    }

    private final YrApplication yrApplication;

    /**
     * Singleton scope gives one XmlService per component.
     */
    @Provides
    @Singleton
    XmlService provideXmlService() {
        return new XmlService(yrApplication);
    }
}
