/*
 * Enumerates login promo entry points, each holding a fixed context string that identifies where
 * login was offered.
 */
package app.userstate

enum class LoginPromo(val contextName: String) {
    Onboarding("yrLoginOnboardingNewInstall"),
    UpdatePromo("yrLoginOnboardingExistingInstall"),
    EditNameGatePromo("yrLoginEditNameGate"),
    ProfilePromo("yrLoginProfilePromo"),
    FavoritedPrompt("yrLoginFavoritedPrompt"),
    BathingSpotsPromo("yrLoginBathingSpots")
}
