/*
 * Ties each style of the LFT Etica typeface to the file name of its TrueType font, which callers
 * read back through getFileName.
 */
package no.renrolor.mobile.commons.enums;

public enum EticaFontEnum {
    LFT_ETICA_EXTRA_BOLD("LFTEtica-Extrabold.ttf"),
    LFT_ETICA_BOOK("LFTEtica-Book.ttf"),
    LFT_ETICA_ITALIC("LFTEtica-Italic.ttf"),
    LFT_ETICA_LIGHT("LFTEtica-Light.ttf"),
    LFT_ETICA_REG("LFTEtica-Reg.ttf");

    private final String fileName;

    EticaFontEnum(final String fontFileName) {
        fileName = fontFileName;
    }

    public String getFileName() {
        return fileName;
    }
}
