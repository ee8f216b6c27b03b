/*
 * Resolves every color the UI reads to one of two palette values: the Dark-suffixed entry of the
 * imported StyleDictionaryColor palette (aliased here as ColorPalette) when isSystemInDarkTheme()
 * reports dark mode, and the Light-suffixed entry otherwise. Each token is a getter with no
 * backing field, so the mode check runs on every read and the object stores nothing. The getters
 * are @Composable, so they can only be read inside a composition, where the check follows the
 * composition's current configuration. Role-named aliases at the end forward to tokens, so one
 * token can serve several roles.
 */
package app.ui.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette

/**
 * Provides convenient access to the YrColors used in the application.
 * This also hides the logic to handle the correct palette for dark and light mode.
 */
object YrColors {

    /**
     * The value comes back as a Compose Color, ready to draw. Both branches have the same type, so
     * the compiler cannot tell a light value from a dark one.
     */
    val colorLogoPrimaryBgRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            // Every token above the role aliases pairs its own name with a Dark or Light suffix.
            // Here dark mode yields ColorPalette.colorLogoPrimaryBgRestDark.
            ColorPalette.colorLogoPrimaryBgRestDark
        } else {
            // Light mode, or any configuration that does not report dark, lands here and yields
            // ColorPalette.colorLogoPrimaryBgRestLight.
            ColorPalette.colorLogoPrimaryBgRestLight
        }

    /**
     * Every token from here down repeats the getter above. A new token needs both a Dark and a
     * Light entry in ColorPalette, because the getter names each one directly and a missing entry
     * is a compile error.
     */
    val colorFillDarkenCoreBlue: Color
        /**
         * Without this annotation the isSystemInDarkTheme() call below would not compile, since
         * that function is itself composable.
         */
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillDarkenCoreBlueDark
        } else {
            ColorPalette.colorFillDarkenCoreBlueLight
        }

    /**
     * The getter recomputes on each read. A caller that needs the color inside a non-composable
     * draw lambda, such as a Canvas onDraw block, has to read it into a local first, while still
     * in the composable body.
     */
    val colorBackgroundAccentPurple: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundAccentPurpleDark
        } else {
            ColorPalette.colorBackgroundAccentPurpleLight
        }

    /**
     * The colorNewButton tokens come in Bg and Fg pairs by state. AccentBase has BgSelected,
     * FgSelected and FgRest, GhostCoreBlue has BgRest and FgRest, and BleedCoreBlue and BleedBase
     * each have just an FgRest token.
     */
    val colorNewButtonAccentBaseBgSelected: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorNewButtonAccentBaseBgSelectedDark
        } else {
            ColorPalette.colorNewButtonAccentBaseBgSelectedLight
        }

    /**
     * Background of the ghost variant at rest. Its foreground partner is
     * colorNewButtonGhostCoreBlueFgRest further down, and both follow the same mode check.
     */
    val colorNewButtonGhostCoreBlueBgRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorNewButtonGhostCoreBlueBgRestDark
        } else {
            ColorPalette.colorNewButtonGhostCoreBlueBgRestLight
        }

    /**
     * Foreground-only token: no matching Bg token exists in this object for the BleedCoreBlue
     * variant.
     */
    val colorNewButtonBleedCoreBlueFgRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorNewButtonBleedCoreBlueFgRestDark
        } else {
            ColorPalette.colorNewButtonBleedCoreBlueFgRestLight
        }

    /**
     * A selected accent button reads this together with colorNewButtonAccentBaseBgSelected. Both
     * resolve against the same configuration in one composition, so the pair lands on the same
     * mode.
     */
    val colorNewButtonAccentBaseFgSelected: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorNewButtonAccentBaseFgSelectedDark
        } else {
            ColorPalette.colorNewButtonAccentBaseFgSelectedLight
        }

    /**
     * Rest-state counterpart of the FgSelected token above; switching between them by selection
     * state is left to the caller.
     */
    val colorNewButtonAccentBaseFgRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorNewButtonAccentBaseFgRestDark
        } else {
            ColorPalette.colorNewButtonAccentBaseFgRestLight
        }

    /**
     * Shares the Bleed prefix with colorNewButtonBleedCoreBlueFgRest, but it is a separate palette
     * pair, so changing one leaves the other as is.
     */
    val colorNewButtonBleedBaseFgRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorNewButtonBleedBaseFgRestDark
        } else {
            ColorPalette.colorNewButtonBleedBaseFgRestLight
        }

    val colorNewButtonGhostCoreBlueFgRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorNewButtonGhostCoreBlueFgRestDark
        } else {
            ColorPalette.colorNewButtonGhostCoreBlueFgRestLight
        }

    /**
     * Stroke tokens are colorStrokeSubtle, its CoreBlue, Red and Gray variants, and
     * colorStrokeMutedCoreBlue.
     */
    val colorStrokeSubtle: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorStrokeSubtleDark
        } else {
            ColorPalette.colorStrokeSubtleLight
        }

    /**
     * Muted, not Subtle: this token and colorStrokeSubtleCoreBlue below are distinct palette pairs
     * even though both are CoreBlue strokes.
     */
    val colorStrokeMutedCoreBlue: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorStrokeMutedCoreBlueDark
        } else {
            ColorPalette.colorStrokeMutedCoreBlueLight
        }

    val colorStrokeSubtleCoreBlue: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorStrokeSubtleCoreBlueDark
        } else {
            ColorPalette.colorStrokeSubtleCoreBlueLight
        }

    val colorStrokeSubtleRed: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorStrokeSubtleRedDark
        } else {
            ColorPalette.colorStrokeSubtleRedLight
        }

    /**
     * The colorStrokeDisabled alias at the end forwards here, so changing this token's palette
     * pair also changes every disabled stroke drawn through that alias.
     */
    val colorStrokeSubtleGray: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorStrokeSubtleGrayDark
        } else {
            ColorPalette.colorStrokeSubtleGrayLight
        }

    /**
     * Base fill token; the other Fill tokens (Accent, Darken, Active, Black, Subtle, White) sit
     * further down, not next to this one.
     */
    val colorFillBase: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillBaseDark
        } else {
            ColorPalette.colorFillBaseLight
        }


    /**
     * Link text color. No role alias forwards to it, so callers read it by this name only.
     */
    val colorTextLink: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextLinkDark
        } else {
            ColorPalette.colorTextLinkLight
        }

    /**
     * The most-shared token: five role aliases at the end (textPrimary, icon, onboardingText,
     * contentPrimary and colorIcon) forward here, so re-pointing this getter recolors all of them
     * at once.
     */
    val colorTextBase: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextBaseDark
        } else {
            ColorPalette.colorTextBaseLight
        }

    /**
     * Three role aliases at the end forward here: textSubtle, axisLabel and colorIconSubtle. An
     * axis label therefore follows this text token, not the graph axis tokens.
     */
    val colorTextSubtle: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextSubtleDark
        } else {
            ColorPalette.colorTextSubtleLight
        }

    /**
     * The TextWeather tokens (Precipitation, Snowdepth, TemperatureMinus, TemperaturePlus, Wind
     * and WindAlt) are text colors. They are separate from the ColorGraph tokens of the same
     * subjects further down.
     */
    val colorTextWeatherPrecipitation: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextWeatherPrecipitationDark
        } else {
            ColorPalette.colorTextWeatherPrecipitationLight
        }

    val colorTextWeatherSnowdepth: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextWeatherSnowdepthDark
        } else {
            ColorPalette.colorTextWeatherSnowdepthLight
        }

    /**
     * Nothing in this object picks Minus or Plus from a value's sign; the caller chooses which one
     * to read. The coldTemperature alias forwards here.
     */
    val colorTextWeatherTemperatureMinus: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextWeatherTemperatureMinusDark
        } else {
            ColorPalette.colorTextWeatherTemperatureMinusLight
        }

    /**
     * The warmTemperature alias forwards here. These text tokens are distinct from
     * colorGraphTemperatureTempPlus, so recoloring one does not affect the other.
     */
    val colorTextWeatherTemperaturePlus: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextWeatherTemperaturePlusDark
        } else {
            ColorPalette.colorTextWeatherTemperaturePlusLight
        }

    val colorTextWeatherWind: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextWeatherWindDark
        } else {
            ColorPalette.colorTextWeatherWindLight
        }

    /**
     * WindAlt is its own palette pair, not derived from colorTextWeatherWind, so the two can
     * differ independently in each mode.
     */
    val colorTextWeatherWindAlt: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextWeatherWindAltDark
        } else {
            ColorPalette.colorTextWeatherWindAltLight
        }

    /**
     * The TextAccent tokens are CoreBlue and Purple; colorTextActive follows them as a separate
     * state token.
     */
    val colorTextAccentCoreBlue: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextAccentCoreBlueDark
        } else {
            ColorPalette.colorTextAccentCoreBlueLight
        }

    val colorTextAccentPurple: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextAccentPurpleDark
        } else {
            ColorPalette.colorTextAccentPurpleLight
        }

    val colorTextActive: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextActiveDark
        } else {
            ColorPalette.colorTextActiveLight
        }

    /**
     * The TextDarken series runs AltGray, CoolGreen, CoolOrange, CoreBlue, Gray, Purple, Red and
     * Yellow, eight tokens with one light/dark pair each.
     */
    val colorTextDarkenAltGray: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextDarkenAltGrayDark
        } else {
            ColorPalette.colorTextDarkenAltGrayLight
        }

    val colorTextDarkenCoolGreen: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextDarkenCoolGreenDark
        } else {
            ColorPalette.colorTextDarkenCoolGreenLight
        }

    val colorTextDarkenCoolOrange: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextDarkenCoolOrangeDark
        } else {
            ColorPalette.colorTextDarkenCoolOrangeLight
        }

    /**
     * Darken CoreBlue text; colorFillDarkenCoreBlue near the top of the object is the fill with
     * the same hue name, a separate pair.
     */
    val colorTextDarkenCoreBlue: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextDarkenCoreBlueDark
        } else {
            ColorPalette.colorTextDarkenCoreBlueLight
        }

    val colorTextDarkenGray: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextDarkenGrayDark
        } else {
            ColorPalette.colorTextDarkenGrayLight
        }

    val colorTextDarkenPurple: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextDarkenPurpleDark
        } else {
            ColorPalette.colorTextDarkenPurpleLight
        }

    val colorTextDarkenRed: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextDarkenRedDark
        } else {
            ColorPalette.colorTextDarkenRedLight
        }

    /**
     * Last of the eight Darken text tokens. A ninth one needs the same getter shape and its own
     * two palette entries.
     */
    val colorTextDarkenYellow: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextDarkenYellowDark
        } else {
            ColorPalette.colorTextDarkenYellowLight
        }

    /**
     * Error text color. It has no alias and is unrelated to the colorWarnings tokens further down.
     */
    val colorTextError: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextErrorDark
        } else {
            ColorPalette.colorTextErrorLight
        }

    /**
     * The name fixes no value: like every token, it reads separate Dark and Light palette entries,
     * so whether both hold the same color is decided in ColorPalette, not here.
     */
    val colorTextWhite: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorTextWhiteDark
        } else {
            ColorPalette.colorTextWhiteLight
        }

    /**
     * First of the BackgroundSubtle tokens. The rest of that set sits much further down, so a
     * search by prefix, not by position, finds the whole set.
     */
    val colorBackgroundSubtleGray: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundSubtleGrayDark
        } else {
            ColorPalette.colorBackgroundSubtleGrayLight
        }

    /**
     * The older colorButton tokens use Foreground/Rest naming, while the colorNewButton tokens
     * above use Fg/Bg with a state. Both sets coexist, and neither reads from the other.
     */
    val colorButtonGhostAccentForeground: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonGhostAccentForegroundDark
        } else {
            ColorPalette.colorButtonGhostAccentForegroundLight
        }

    val colorButtonGhostAccentRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonGhostAccentRestDark
        } else {
            ColorPalette.colorButtonGhostAccentRestLight
        }

    /**
     * The Default variant's Foreground and Rest pair, parallel to the Ghost pair above. Each is
     * its own palette pair.
     */
    val colorButtonDefaultAccentForeground: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonDefaultAccentForegroundDark
        } else {
            ColorPalette.colorButtonDefaultAccentForegroundLight
        }

    val colorButtonDefaultAccentRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonDefaultAccentRestDark
        } else {
            ColorPalette.colorButtonDefaultAccentRestLight
        }

    /**
     * The Bleed variant has Accent and Neutral foregrounds here and no Rest token.
     */
    val colorButtonBleedAccentForeground: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonBleedAccentForegroundDark
        } else {
            ColorPalette.colorButtonBleedAccentForegroundLight
        }

    val colorButtonBleedNeutralForeground: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonBleedNeutralForegroundDark
        } else {
            ColorPalette.colorButtonBleedNeutralForegroundLight
        }

    /**
     * The trailing Dark is part of the token name, not the mode. Dark mode reads
     * colorButtonDisabledDarkDark and light mode reads colorButtonDisabledDarkLight, so this token
     * still switches with the system setting.
     */
    val colorButtonDisabledDark: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonDisabledDarkDark
        } else {
            ColorPalette.colorButtonDisabledDarkLight
        }

    /**
     * Same naming trap: in dark mode this returns colorButtonDisabledLightDark, so the word Light
     * in the name says nothing about which mode is active.
     */
    val colorButtonDisabledLight: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonDisabledLightDark
        } else {
            ColorPalette.colorButtonDisabledLightLight
        }

    /**
     * The graphMarker alias forwards here. The next token, colorGraphAxis, backs the colorGridLine
     * alias, so markers and grid lines can be recolored separately.
     */
    val colorGraphAxisAccent: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphAxisAccentDark
        } else {
            ColorPalette.colorGraphAxisAccentLight
        }

    /**
     * Plain axis color; the axisLabel alias does not use it and instead forwards to
     * colorTextSubtle.
     */
    val colorGraphAxis: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphAxisDark
        } else {
            ColorPalette.colorGraphAxisLight
        }

    /**
     * Three aliases at the end (surface, cardBackground and backgroundElevated) forward here, so
     * all three always resolve to the same color in a given mode.
     */
    val colorBackgroundElevated: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundElevatedDark
        } else {
            ColorPalette.colorBackgroundElevatedLight
        }

    /**
     * Critical-state ghost button pair: Foreground here, Rest on the next token. No Default or
     * Bleed critical tokens exist in this object.
     */
    val colorButtonGhostCriticalForeground: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonGhostCriticalForegroundDark
        } else {
            ColorPalette.colorButtonGhostCriticalForegroundLight
        }

    val colorButtonGhostCriticalRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorButtonGhostCriticalRestDark
        } else {
            ColorPalette.colorButtonGhostCriticalRestLight
        }

    /**
     * The accent alias at the end forwards here. Re-pointing this token recolors both direct
     * readers and anything reading accent.
     */
    val colorFillAccentCoreBlue: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillAccentCoreBlueDark
        } else {
            ColorPalette.colorFillAccentCoreBlueLight
        }

    val colorFillActive: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillActiveDark
        } else {
            ColorPalette.colorFillActiveLight
        }

    /**
     * Like colorTextWhite, the Black in this name does not force a value: dark and light modes
     * read separate palette entries.
     */
    val colorFillBlack: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillBlackDark
        } else {
            ColorPalette.colorFillBlackLight
        }

    val colorFillAccentCoolOrange: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillAccentCoolOrangeDark
        } else {
            ColorPalette.colorFillAccentCoolOrangeLight
        }

    val colorFillDarkenWarmMint: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillDarkenWarmMintDark
        } else {
            ColorPalette.colorFillDarkenWarmMintLight
        }

    /**
     * The Subtle fill, distinct from colorFillBase above and from the BackgroundSubtle tokens.
     */
    val colorFillSubtle: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillSubtleDark
        } else {
            ColorPalette.colorFillSubtleLight
        }

    val colorFillWhite: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillWhiteDark
        } else {
            ColorPalette.colorFillWhiteLight
        }

    /**
     * Air-quality levels are declared as High, Low, Moderate and VeryHigh, which is not severity
     * order. A caller ranking levels must map each one by name rather than by where it sits.
     */
    val colorGraphAirQualityHigh: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphAirQualityHighDark
        } else {
            ColorPalette.colorGraphAirQualityHighLight
        }

    val colorGraphAirQualityLow: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphAirQualityLowDark
        } else {
            ColorPalette.colorGraphAirQualityLowLight
        }

    /**
     * Moderate falls between Low and High by name only; no numeric threshold is attached to any
     * air-quality token here.
     */
    val colorGraphAirQualityModerate: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphAirQualityModerateDark
        } else {
            ColorPalette.colorGraphAirQualityModerateLight
        }

    val colorGraphAirQualityVeryHigh: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphAirQualityVeryHighDark
        } else {
            ColorPalette.colorGraphAirQualityVeryHighLight
        }

    /**
     * Aurora gradient ends are resolved independently. A gradient built from Start and Stop read
     * in the same composition gets both ends from the same mode, so light and dark are never
     * mixed.
     */
    val colorGraphAuroraGradientStart: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphAuroraGradientStartDark
        } else {
            ColorPalette.colorGraphAuroraGradientStartLight
        }

    val colorGraphAuroraGradientStop: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphAuroraGradientStopDark
        } else {
            ColorPalette.colorGraphAuroraGradientStopLight
        }

    /**
     * The colorPrecipitationBar alias forwards here; the ProbabilityHeavy and ProbabilitySome
     * tokens further down are separate pairs.
     */
    val colorGraphPrecipitationExpected: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphPrecipitationExpectedDark
        } else {
            ColorPalette.colorGraphPrecipitationExpectedLight
        }

    /**
     * Hover color for graphs. Like every token here, it is chosen only by the dark-mode check, not
     * by any hover state.
     */
    val colorGraphHover: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphHoverDark
        } else {
            ColorPalette.colorGraphHoverLight
        }

    /**
     * The precipitation scale has six steps, 01 through 06. No list or lookup is provided, so a
     * caller with a zero-based step index i picks the token with suffix i+1; for example, index 0
     * is this token.
     */
    val colorScalesPrecipitationPrecipitation01: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesPrecipitationPrecipitation01Dark
        } else {
            ColorPalette.colorScalesPrecipitationPrecipitation01Light
        }

    val colorScalesPrecipitationPrecipitation02: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesPrecipitationPrecipitation02Dark
        } else {
            ColorPalette.colorScalesPrecipitationPrecipitation02Light
        }

    val colorScalesPrecipitationPrecipitation03: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesPrecipitationPrecipitation03Dark
        } else {
            ColorPalette.colorScalesPrecipitationPrecipitation03Light
        }

    val colorScalesPrecipitationPrecipitation04: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesPrecipitationPrecipitation04Dark
        } else {
            ColorPalette.colorScalesPrecipitationPrecipitation04Light
        }

    val colorScalesPrecipitationPrecipitation05: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesPrecipitationPrecipitation05Dark
        } else {
            ColorPalette.colorScalesPrecipitationPrecipitation05Light
        }

    /**
     * Top of the precipitation scale; a seventh step needs both a new getter and its two palette
     * entries.
     */
    val colorScalesPrecipitationPrecipitation06: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesPrecipitationPrecipitation06Dark
        } else {
            ColorPalette.colorScalesPrecipitationPrecipitation06Light
        }

    /**
     * The lightning scale has five steps, 01 through 05, and is not tied to the precipitation
     * scale above even though both are numbered.
     */
    val colorScalesLightningLightning01: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesLightningLightning01Dark
        } else {
            ColorPalette.colorScalesLightningLightning01Light
        }

    val colorScalesLightningLightning02: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesLightningLightning02Dark
        } else {
            ColorPalette.colorScalesLightningLightning02Light
        }

    val colorScalesLightningLightning03: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesLightningLightning03Dark
        } else {
            ColorPalette.colorScalesLightningLightning03Light
        }

    val colorScalesLightningLightning04: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesLightningLightning04Dark
        } else {
            ColorPalette.colorScalesLightningLightning04Light
        }

    val colorScalesLightningLightning05: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesLightningLightning05Dark
        } else {
            ColorPalette.colorScalesLightningLightning05Light
        }

    /**
     * The temperature scale has eleven steps, 01 through 11. With a zero-based index, index 10
     * maps to colorScalesTemperatureTemperature11 and index 0 to this token.
     */
    val colorScalesTemperatureTemperature01: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature01Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature01Light
        }

    val colorScalesTemperatureTemperature02: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature02Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature02Light
        }

    val colorScalesTemperatureTemperature03: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature03Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature03Light
        }

    val colorScalesTemperatureTemperature04: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature04Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature04Light
        }

    val colorScalesTemperatureTemperature05: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature05Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature05Light
        }

    /**
     * Middle step of the eleven: five steps lie on each side of 06.
     */
    val colorScalesTemperatureTemperature06: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature06Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature06Light
        }

    val colorScalesTemperatureTemperature07: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature07Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature07Light
        }

    val colorScalesTemperatureTemperature08: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature08Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature08Light
        }

    val colorScalesTemperatureTemperature09: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature09Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature09Light
        }

    val colorScalesTemperatureTemperature10: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature10Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature10Light
        }

    /**
     * Last temperature step. Reading it for an index past 10 is the caller's decision, since
     * nothing here clamps or bounds an index.
     */
    val colorScalesTemperatureTemperature11: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesTemperatureTemperature11Dark
        } else {
            ColorPalette.colorScalesTemperatureTemperature11Light
        }

    /**
     * The wind scale has ten steps, 01 through 10. The zero-padded suffix keeps steps sorted when
     * names are compared as text, so Wind10 sorts after Wind09.
     */
    val colorScalesWindWind01: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind01Dark
        } else {
            ColorPalette.colorScalesWindWind01Light
        }

    val colorScalesWindWind02: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind02Dark
        } else {
            ColorPalette.colorScalesWindWind02Light
        }

    val colorScalesWindWind03: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind03Dark
        } else {
            ColorPalette.colorScalesWindWind03Light
        }

    val colorScalesWindWind04: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind04Dark
        } else {
            ColorPalette.colorScalesWindWind04Light
        }

    val colorScalesWindWind05: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind05Dark
        } else {
            ColorPalette.colorScalesWindWind05Light
        }

    val colorScalesWindWind06: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind06Dark
        } else {
            ColorPalette.colorScalesWindWind06Light
        }

    val colorScalesWindWind07: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind07Dark
        } else {
            ColorPalette.colorScalesWindWind07Light
        }

    val colorScalesWindWind08: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind08Dark
        } else {
            ColorPalette.colorScalesWindWind08Light
        }

    val colorScalesWindWind09: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind09Dark
        } else {
            ColorPalette.colorScalesWindWind09Light
        }

    /**
     * Top of the wind scale. The graph wind colors (colorGraphWindWind and colorGraphWindGust) are
     * separate tokens and are not taken from this scale.
     */
    val colorScalesWindWind10: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorScalesWindWind10Dark
        } else {
            ColorPalette.colorScalesWindWind10Light
        }

    /**
     * The warning tokens differ by color. Green has FgFill and FgBorder, while yellow, red and
     * orange each have Border, Fill and Rest.
     */
    val colorWarningsGreenFgFill: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsGreenFgFillDark
        } else {
            ColorPalette.colorWarningsGreenFgFillLight
        }

    val colorWarningsYellowBorder: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsYellowBorderDark
        } else {
            ColorPalette.colorWarningsYellowBorderLight
        }

    val colorWarningsYellowFill: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsYellowFillDark
        } else {
            ColorPalette.colorWarningsYellowFillLight
        }

    /**
     * Rest is the third warning token for yellow. Red and orange follow the same Border, Fill and
     * Rest order below.
     */
    val colorWarningsYellowRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsYellowRestDark
        } else {
            ColorPalette.colorWarningsYellowRestLight
        }

    /**
     * Green's border token carries the Fg infix, unlike the other warning colors, so its name does
     * not follow the Border pattern of yellow, red and orange.
     */
    val colorWarningsGreenFgBorder: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsGreenFgBorderDark
        } else {
            ColorPalette.colorWarningsGreenFgBorderLight
        }

    val colorWarningsRedBorder: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsRedBorderDark
        } else {
            ColorPalette.colorWarningsRedBorderLight
        }

    val colorWarningsRedFill: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsRedFillDark
        } else {
            ColorPalette.colorWarningsRedFillLight
        }

    val colorWarningsRedRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsRedRestDark
        } else {
            ColorPalette.colorWarningsRedRestLight
        }

    val colorWarningsOrangeBorder: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsOrangeBorderDark
        } else {
            ColorPalette.colorWarningsOrangeBorderLight
        }

    val colorWarningsOrangeFill: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsOrangeFillDark
        } else {
            ColorPalette.colorWarningsOrangeFillLight
        }

    /**
     * Last warning token. Each warning color reads its own palette pairs, so recoloring one
     * warning level leaves the others as they are.
     */
    val colorWarningsOrangeRest: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorWarningsOrangeRestDark
        } else {
            ColorPalette.colorWarningsOrangeRestLight
        }

    /**
     * The background and backgroundBase aliases both forward here, so the two names always return
     * the same color.
     */
    val colorBackgroundBase: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundBaseDark
        } else {
            ColorPalette.colorBackgroundBaseLight
        }

    /**
     * Extreme background, one of Base, Elevated, Extreme and Lower. Only Base and Elevated have
     * role aliases.
     */
    val colorBackgroundExtreme: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundExtremeDark
        } else {
            ColorPalette.colorBackgroundExtremeLight
        }

    /**
     * The temperature-graph gradient has six stops, 01 through 06. Each stop switches mode on its
     * own read, so a gradient needs all six read in the same composition.
     */
    val colorBackgroundGradientTempGraphTempGraph01: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph01Dark
        } else {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph01Light
        }

    val colorBackgroundGradientTempGraphTempGraph02: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph02Dark
        } else {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph02Light
        }

    val colorBackgroundGradientTempGraphTempGraph03: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph03Dark
        } else {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph03Light
        }

    val colorBackgroundGradientTempGraphTempGraph04: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph04Dark
        } else {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph04Light
        }

    val colorBackgroundGradientTempGraphTempGraph05: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph05Dark
        } else {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph05Light
        }

    val colorBackgroundGradientTempGraphTempGraph06: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph06Dark
        } else {
            ColorPalette.colorBackgroundGradientTempGraphTempGraph06Light
        }

    /**
     * Lower background; no alias forwards to it.
     */
    val colorBackgroundLower: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundLowerDark
        } else {
            ColorPalette.colorBackgroundLowerLight
        }

    /**
     * The BackgroundMuted tokens are CoolOrange, CoreBlue, Gray and Red, and are kept separate
     * from the BackgroundSubtle tokens of the same hues.
     */
    val colorBackgroundMutedCoolOrange: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundMutedCoolOrangeDark
        } else {
            ColorPalette.colorBackgroundMutedCoolOrangeLight
        }

    val colorBackgroundMutedCoreBlue: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundMutedCoreBlueDark
        } else {
            ColorPalette.colorBackgroundMutedCoreBlueLight
        }

    val colorBackgroundMutedGray: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundMutedGrayDark
        } else {
            ColorPalette.colorBackgroundMutedGrayLight
        }

    val colorBackgroundMutedRed: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundMutedRedDark
        } else {
            ColorPalette.colorBackgroundMutedRedLight
        }

    /**
     * The Subtle background set continues with AltGray, CoolGreen, CoolOrange, CoreBlue, Purple,
     * Red, WarmMint and Yellow. Together with colorBackgroundSubtleGray near the top, that makes
     * nine.
     */
    val colorBackgroundSubtleAltGray: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundSubtleAltGrayDark
        } else {
            ColorPalette.colorBackgroundSubtleAltGrayLight
        }

    val colorBackgroundSubtleCoolGreen: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundSubtleCoolGreenDark
        } else {
            ColorPalette.colorBackgroundSubtleCoolGreenLight
        }

    val colorBackgroundSubtleCoolOrange: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundSubtleCoolOrangeDark
        } else {
            ColorPalette.colorBackgroundSubtleCoolOrangeLight
        }

    val colorBackgroundSubtleCoreBlue: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundSubtleCoreBlueDark
        } else {
            ColorPalette.colorBackgroundSubtleCoreBlueLight
        }

    val colorBackgroundSubtlePurple: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundSubtlePurpleDark
        } else {
            ColorPalette.colorBackgroundSubtlePurpleLight
        }

    val colorBackgroundSubtleRed: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundSubtleRedDark
        } else {
            ColorPalette.colorBackgroundSubtleRedLight
        }

    val colorBackgroundSubtleWarmMint: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundSubtleWarmMintDark
        } else {
            ColorPalette.colorBackgroundSubtleWarmMintLight
        }

    val colorBackgroundSubtleYellow: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundSubtleYellowDark
        } else {
            ColorPalette.colorBackgroundSubtleYellowLight
        }

    /**
     * The name is used as it stands. Like any other token, it switches between a Dark and a Light
     * palette entry.
     */
    val colorBackgroundTransparentMapCredentials: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorBackgroundTransparentMapCredentialsDark
        } else {
            ColorPalette.colorBackgroundTransparentMapCredentialsLight
        }

    /**
     * Darken fills in this object are CoreBlue, WarmMint and CoolOrange, declared in three
     * separate places.
     */
    val colorFillDarkenCoolOrange: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorFillDarkenCoolOrangeDark
        } else {
            ColorPalette.colorFillDarkenCoolOrangeLight
        }

    /**
     * The colorGraphMissing alias forwards here, so both names give the same stroke color in each
     * mode.
     */
    val colorGraphNoDataStroke: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphNoDataStrokeDark
        } else {
            ColorPalette.colorGraphNoDataStrokeLight
        }

    /**
     * Heavy and Some probability colors are separate pairs. Choosing between them by a probability
     * value happens outside this object.
     */
    val colorGraphPrecipitationProbabilityHeavy: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphPrecipitationProbabilityHeavyDark
        } else {
            ColorPalette.colorGraphPrecipitationProbabilityHeavyLight
        }

    val colorGraphPrecipitationProbabilitySome: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphPrecipitationProbabilitySomeDark
        } else {
            ColorPalette.colorGraphPrecipitationProbabilitySomeLight
        }

    /**
     * The pressure graph has a single token; the repeated Pressure in the name is kept as it
     * stands.
     */
    val colorGraphPressurePressure: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphPressurePressureDark
        } else {
            ColorPalette.colorGraphPressurePressureLight
        }

    /**
     * The sun graph has three tokens: HorizonLine, SolarPath and SunFill.
     */
    val colorGraphSunHorizonLine: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphSunHorizonLineDark
        } else {
            ColorPalette.colorGraphSunHorizonLineLight
        }

    val colorGraphSunSolarPath: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphSunSolarPathDark
        } else {
            ColorPalette.colorGraphSunSolarPathLight
        }

    val colorGraphSunSunFill: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphSunSunFillDark
        } else {
            ColorPalette.colorGraphSunSunFillLight
        }

    /**
     * Graph temperature colors, distinct from the TextWeatherTemperature tokens. The
     * warmTemperature and coldTemperature aliases use the text tokens, not these.
     */
    val colorGraphTemperatureTempMinus: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphTemperatureTempMinusDark
        } else {
            ColorPalette.colorGraphTemperatureTempMinusLight
        }

    val colorGraphTemperatureTempPlus: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphTemperatureTempPlusDark
        } else {
            ColorPalette.colorGraphTemperatureTempPlusLight
        }

    /**
     * The UV levels are declared as Extreme, High, Low, Moderate, None and VeryHigh, six in all.
     * As with air quality, declaration order is not level order, so callers map each one by name.
     */
    val colorGraphUvExtreme: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphUvExtremeDark
        } else {
            ColorPalette.colorGraphUvExtremeLight
        }

    val colorGraphUvHigh: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphUvHighDark
        } else {
            ColorPalette.colorGraphUvHighLight
        }

    val colorGraphUvLow: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphUvLowDark
        } else {
            ColorPalette.colorGraphUvLowLight
        }

    val colorGraphUvModerate: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphUvModerateDark
        } else {
            ColorPalette.colorGraphUvModerateLight
        }

    /**
     * The None level still gets distinct dark and light entries; no UV token returns a transparent
     * or empty color from this code.
     */
    val colorGraphUvNone: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphUvNoneDark
        } else {
            ColorPalette.colorGraphUvNoneLight
        }

    val colorGraphUvVeryHigh: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphUvVeryHighDark
        } else {
            ColorPalette.colorGraphUvVeryHighLight
        }

    /**
     * The colorGraphGust alias forwards here, and colorGraphWind forwards to the next token. These
     * two graph wind colors do not come from the wind scale.
     */
    val colorGraphWindGust: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphWindGustDark
        } else {
            ColorPalette.colorGraphWindGustLight
        }

    val colorGraphWindWind: Color
        @Composable
        get() = if (isSystemInDarkTheme()) {
            ColorPalette.colorGraphWindWindDark
        } else {
            ColorPalette.colorGraphWindWindLight
        }

    /**
     * Role names some screens read; each is one of the tokens above, so it follows the same
     * light and dark choice.
     */
    val background: Color
        @Composable get() = colorBackgroundBase
    /**
     * Same color as colorIconSubtle and axisLabel below, since all three forward to
     * colorTextSubtle.
     */
    val textSubtle: Color
        @Composable get() = colorTextSubtle
    val textPrimary: Color
        @Composable get() = colorTextBase
    /**
     * An icon color taken from a text token: icons and primary text always match in both modes.
     */
    val icon: Color
        @Composable get() = colorTextBase
    /**
     * Surface, cardBackground and backgroundElevated are three names for colorBackgroundElevated.
     */
    val surface: Color
        @Composable get() = colorBackgroundElevated
    val axisLabel: Color
        @Composable get() = colorTextSubtle
    /**
     * Forwards to the text temperature token, not to colorGraphTemperatureTempPlus.
     */
    val warmTemperature: Color
        @Composable get() = colorTextWeatherTemperaturePlus
    /**
     * Cold counterpart of warmTemperature; it resolves to colorTextWeatherTemperatureMinus.
     */
    val coldTemperature: Color
        @Composable get() = colorTextWeatherTemperatureMinus
    val onboardingText: Color
        @Composable get() = colorTextBase
    /**
     * Markers use the accent axis color, while colorGridLine below uses the plain axis color.
     */
    val graphMarker: Color
        @Composable get() = colorGraphAxisAccent
    val contentPrimary: Color
        @Composable get() = colorTextBase
    /**
     * Disabled strokes share colorStrokeSubtleGray, so they look the same as any subtle gray
     * stroke.
     */
    val colorStrokeDisabled: Color
        @Composable get() = colorStrokeSubtleGray
    /**
     * Bars take the expected-precipitation graph color, not a step of the precipitation scale.
     */
    val colorPrecipitationBar: Color
        @Composable get() = colorGraphPrecipitationExpected
    val colorIconSubtle: Color
        @Composable get() = colorTextSubtle
    /**
     * colorIcon, icon, textPrimary, contentPrimary and onboardingText all reach colorTextBase.
     */
    val colorIcon: Color
        @Composable get() = colorTextBase
    /**
     * Grid lines follow the plain graph axis token, so axis and grid always share a color.
     */
    val colorGridLine: Color
        @Composable get() = colorGraphAxis
    val colorGraphWind: Color
        @Composable get() = colorGraphWindWind
    val colorGraphGust: Color
        @Composable get() = colorGraphWindGust
    /**
     * Missing graph data is drawn with the no-data stroke token.
     */
    val colorGraphMissing: Color
        @Composable get() = colorGraphNoDataStroke
    val cardBackground: Color
        @Composable get() = colorBackgroundElevated
    /**
     * This name differs from colorBackgroundElevated only by its prefix and returns the same
     * value.
     */
    val backgroundElevated: Color
        @Composable get() = colorBackgroundElevated
    /**
     * Same value as background above, since both forward to colorBackgroundBase.
     */
    val backgroundBase: Color
        @Composable get() = colorBackgroundBase
    /**
     * Accent reads the CoreBlue accent fill. Changing colorFillAccentCoreBlue changes this too.
     */
    val accent: Color
        @Composable get() = colorFillAccentCoreBlue
}
