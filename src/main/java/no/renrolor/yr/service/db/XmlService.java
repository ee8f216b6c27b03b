/*
 * Caches weather data as XML files in the app's private files directory, using Simple XML's
 * Persister. Writing and reading build the file name the same way: LanguageUtil localizes the
 * place path, then every slash becomes an underscore. That lets setWeatherDtoToForecastPlace find
 * what writeWeatherDataDtoToFile stored for the same path and language. Failures are logged and
 * give null instead of throwing. Easter data is read from bundled assets instead, and
 * deleteCachedData empties the files directory.
 */
package no.renrolor.yr.service.db;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.InputStream;

import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.db.SamsungException;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.view.util.EasterEggUtil;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import timber.log.Timber;

public class XmlService {

    private final Context context;

    public XmlService(Context context) {
        this.context = context;
    }

    /**
     * Always returns null. Serialization errors are logged and swallowed, so the caller cannot
     * tell whether the file was written.
     */
    public Void writeWeatherDataDtoToFile(WeatherDataDto weatherDataDto, String path, String appLanguageSelected) {
        Serializer serializer = new Persister();
        // Because the language is part of the key, each language gets its own cache file for the
        // same place.
        path = LanguageUtil.getLocalizedPath(appLanguageSelected, path);
        String key = generateFileName(path);
        File file = new File(context.getFilesDir(), key);
        try {
            serializer.write(weatherDataDto, file);
            Timber.d("Persisted: " + file);
        } catch (Exception e) {
            Timber.d(e, "Failed to serialize weatherDataDto");
        }
        return null;
    }

    /**
     * The path must already be localized. Returns null when the file is missing or cannot be
     * parsed.
     */
    private WeatherDataDto getWeatherDataDto(String path) {
        Serializer serializer = new Persister();
        String key = generateFileName(path);
        File file = new File(context.getFilesDir(), key);
        if (file.exists()) {
            try {
                Timber.d("Read: " + file);
                return serializer.read(WeatherDataDto.class, file);
            } catch (Exception e) {
                Timber.d(e, "Failed to deserialize weatherDataDto");
            } catch (IncompatibleClassChangeError e) {
                Timber.d(e, "SamsungException");
                Crashlytics.logException(new SamsungException(e));
            }
        } else {
            Timber.d("File does not exist: " + file);
        }
        return null;
    }

    public WeatherDataDto getWeatherDataDtoEaster(String key) {
        WeatherDataDto weatherDataDto = null;
        Serializer serializer = new Persister();
        try {
            // The asset name is the key plus ".xml". The finally block closes the stream even when
            // parsing throws.
            InputStream open = context.getAssets().open(key + ".xml");
            try {
                weatherDataDto = serializer.read(WeatherDataDto.class, open);
            } finally {
                open.close();
            }
            // Dates are adjusted only after a successful parse. Any failure, including one thrown
            // here, gives null.
            EasterEggUtil.adjustEasterEggDates(weatherDataDto, context);
        } catch (Exception e) {
            Timber.d(e, "Failed to deserialize weatherDataDto");
            weatherDataDto = null;
        }
        return weatherDataDto;
    }

    /**
     * For example, "/Norway/Oslo" becomes "_Norway_Oslo", a flat name inside the files directory.
     */
    private static String generateFileName(String path) {
        return path.replace("/", "_");
    }

    public void setWeatherDtoToForecastPlace(ForecastPlace forecastPlace, String appLanguageSelected) {
        // A place with a null or empty path is left untouched. Otherwise its weather data is
        // replaced, with null when no cache file can be read.
        if (!TextUtils.isEmpty(forecastPlace.getPath())) {
            String path = LanguageUtil.getLocalizedPath(appLanguageSelected, forecastPlace.getPath());
            WeatherDataDto weatherDataDto = getWeatherDataDto(path);
            forecastPlace.setWeatherDataDto(weatherDataDto);
        }
    }

    public void deleteCachedData() {
        // Every entry directly in the files directory is deleted, not only weather caches, but the
        // directory itself is kept. File.delete fails on a non-empty subdirectory, so such
        // subdirectories survive.
        File dir = new File(context.getFilesDir().toString());
        try {
            if (dir.isDirectory()) {
                String[] children = dir.list();

                for (int i = 0; i < children.length; i++) {
                    Timber.d("Deleted ###: " + new File(dir, children[i]));
                    new File(dir, children[i]).delete();
                }
            }
            Timber.d("Deleted dir: " + dir);
        } catch (Exception e) {
            Timber.d(e, "Failed to serialize weatherDataDto");
        }
    }
}
