/*
 * Supplies SnackBarUtil objects, which need no dependencies. create() hands out one shared
 * factory, while get() and newInstance build a new SnackBarUtil on every call.
 */
package no.renrolor.yr.common.view;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class SnackBarUtil_Factory implements Factory<SnackBarUtil> {
    @Override
    public SnackBarUtil get() {
        return newInstance();
    }

    public static SnackBarUtil_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SnackBarUtil newInstance() {
        return new SnackBarUtil();
    }

    // This class is initialized on create()'s first access, so the shared factory is built lazily
    // and only once.
    private static final class InstanceHolder {
        private static final SnackBarUtil_Factory INSTANCE = new SnackBarUtil_Factory();
    }
}
