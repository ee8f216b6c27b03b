/*
 * Builds the Retrofit service proxies that the application component exposes. The constructor
 * reads the base URL once. Each provide method then makes a separate Retrofit instance with the
 * RxJava call adapter and one converter factory, and creates the service interface from it.
 * Response bodies pass through XmlConverterFactory or JsonConverterFactory, each of which closes
 * the body after reading whether or not parsing succeeded.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Provides;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.inject.Singleton;

import no.renrolor.yr.R;
import no.renrolor.yr.service.MapApi;
import no.renrolor.yr.service.VersionApi;
import no.renrolor.yr.service.YrApi;

import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the web services on the base URL (R.string.base_url): the forecast service reads XML (Simple XML),
 * the map legend and version services read JSON (Jackson). Calls may also be made as RxJava observables.
 */
@dagger.Module
public class ApiModule {

    private final String baseUrl;

    public ApiModule(Context context) {
        String url = context.getString(R.string.base_url);
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended when
        // missing. A value ending in "forecast" becomes "forecast/", and one already ending in a
        // slash is kept as is.
        this.baseUrl = url.endsWith("/") ? url : url + "/";
    }

    @Provides @Singleton
    YrApi provideApiService() {
        // @Singleton gives one instance per scoped component; each provide method builds its own
        // Retrofit with its own converter.
        return retrofit(new XmlConverterFactory()).create(YrApi.class);
    }

    @Provides @Singleton
    VersionApi provideVersionApiService() {
        return retrofit(new JsonConverterFactory()).create(VersionApi.class);
    }

    @Provides @Singleton
    MapApi provideMapApiService() {
        return retrofit(new JsonConverterFactory()).create(MapApi.class);
    }

    /**
     * Every call builds a new Retrofit, so the three services share only the base URL and the call
     * adapter type.
     */
    private Retrofit retrofit(Converter.Factory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(converterFactory)
                .build();
    }

    /** Response bodies read as XML into the declared class; unknown elements are allowed by the DTOs. */
    private static final class XmlConverterFactory extends Converter.Factory {
        private final Persister persister = new Persister();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory cannot handle the type, such as a
            // parameterized List. Retrofit then looks at its other factories, which here are only
            // its built-in ones.
            if (!(type instanceof Class)) return null;
            final Class<?> cls = (Class<?>) type;
            return body -> {
                try {
                    // The final false argument turns off Simple XML's strict mode for this read.
                    return persister.read(cls, body.charStream(), false);
                } catch (java.io.IOException e) {
                    // IOExceptions pass through unchanged. Any other parse failure is wrapped, so
                    // the converter throws only IOException, with the class name in the message.
                    throw e;
                } catch (Exception e) {
                    throw new java.io.IOException("XML of " + cls.getSimpleName() + " could not be read", e);
                } finally {
                    // Closing in finally releases the response on success and on every failure
                    // path.
                    body.close();
                }
            };
        }
    }

    /** Response bodies read as JSON into the declared type; unknown fields are ignored. */
    private static final class JsonConverterFactory extends Converter.Factory {
        private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Unlike the XML factory, generic types are accepted, because Jackson resolves the
            // full Type.
            final com.fasterxml.jackson.databind.JavaType javaType = mapper.getTypeFactory().constructType(type);
            return body -> {
                try {
                    // Jackson's parse errors are themselves IOExceptions, so no wrapping is
                    // needed.
                    return mapper.readValue(body.charStream(), javaType);
                } finally {
                    body.close();
                }
            };
        }
    }
}
