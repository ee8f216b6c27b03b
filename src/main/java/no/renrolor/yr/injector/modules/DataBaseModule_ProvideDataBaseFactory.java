/*
 * Supplies the DatabaseService from DataBaseModule.provideDataBase(); the factory holds only its
 * module, fixed at construction, and asks it again on every get() without caching.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;
import no.renrolor.yr.service.db.DatabaseService;

/**
 * Supplies the DatabaseService that the DataBaseModule builds.
 */
public final class DataBaseModule_ProvideDataBaseFactory implements Factory<DatabaseService> {
  private final DataBaseModule module;

  public DataBaseModule_ProvideDataBaseFactory(DataBaseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public DatabaseService get() {  
    DatabaseService provided = module.provideDataBase();  
    // A null DatabaseService ends here as a NullPointerException, so consumers never receive a
    // null database.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DatabaseService> create(DataBaseModule module) {  
    return new DataBaseModule_ProvideDataBaseFactory(module);
  }
}
