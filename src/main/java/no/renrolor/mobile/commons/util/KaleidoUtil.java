package no.renrolor.mobile.commons.util;

import java.util.Locale;

/**
 * Util for getting image urls from Kaleido
 */
public class KaleidoUtil {

    private static final String KALEIDO_HOST = "http://m.media.example";
    private static final String URL_KALEIDO_POSTFIX = "/img?kaleidoId=%s&width=%d";
    private static final int IMAGE_WIDTH_IF_NEGATIVE_PARAMETER = 192;

    /**
     * @return null if id is null
     */
    public static String getImageUrl(String kaleidoId, int width) {
        if(kaleidoId == null) {
            return null;
        }

        // A zero or negative width becomes 192.
        if (width <= 0) {
            width = IMAGE_WIDTH_IF_NEGATIVE_PARAMETER;
        }

        return String.format(Locale.GERMANY, KALEIDO_HOST + URL_KALEIDO_POSTFIX, kaleidoId, width);
    }
}
