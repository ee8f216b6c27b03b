/*
 * Supplies XmlServiceModule's XmlService; each get() calls provideXmlService() on the module held
 * since construction, with no caching in this factory.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;
import no.renrolor.yr.service.db.XmlService;

/**
 * Supplies the XmlService that the XmlServiceModule builds.
 */
public final class XmlServiceModule_ProvideXmlServiceFactory implements Factory<XmlService> {
  private final XmlServiceModule module;

  public XmlServiceModule_ProvideXmlServiceFactory(XmlServiceModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public XmlService get() {  
    XmlService provided = module.provideXmlService();  
    // A null from the module is turned into a NullPointerException here, so injected XmlService
    // fields are never null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<XmlService> create(XmlServiceModule module) {  
    return new XmlServiceModule_ProvideXmlServiceFactory(module);
  }
}
