/*
 * Builds the Koin dependency graph for the login library: a configuration read from resource
 * strings, Android system services, storage objects, HTTP service interfaces created through
 * ServiceCreator, and the repositories and handlers that combine them. Koin runs each definition
 * block only when that type is first requested, so the order of the blocks does not matter and the
 * graph just needs to be free of cycles. Every definition except the SharedPreferences one is a
 * single, so each get of the same type returns one shared instance. NrkConfig is the root that
 * most definitions read: it supplies the client id that scopes the storages, the base URLs for the
 * services, and the callback scheme.
 */
package no.renrolor.innlogging.library.infrastructure

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import android.net.nsd.NsdManager
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.androidservice.ui.WebViewCallbackHelper
import no.renrolor.innlogging.core.secret.NonceGenerator
import no.renrolor.innlogging.core.secret.NonceGeneratorImpl
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.AccountManagerWrapper
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.MigrationHelper
import no.renrolor.innlogging.library.R
import no.renrolor.innlogging.library.deeplink.DeepLinkApi
import no.renrolor.innlogging.library.deeplink.DeepLinkHandler
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logincolor.LoginColorApi
import no.renrolor.innlogging.library.logincolor.LoginColorProvider
import no.renrolor.innlogging.core.UserAgent
import no.renrolor.innlogging.library.model.HttpConfiguration
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.repository.login.DeviceCodeLoginHandler
import no.renrolor.innlogging.library.repository.login.DeviceCodeLoginServiceApi
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.repository.login.LoginServiceApi
import no.renrolor.innlogging.library.repository.profile.ProfileRepository
import no.renrolor.innlogging.library.repository.profile.ProfilesApi
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.AccountManagerStorageImpl
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.storage.CurrentIdentityStorageImpl
import no.renrolor.innlogging.library.storage.MigrationStorage
import no.renrolor.innlogging.library.storage.MigrationStorageImpl
import no.renrolor.innlogging.library.storage.OffgridStorage
import no.renrolor.innlogging.library.storage.OffgridStorageImpl
import no.renrolor.innlogging.library.storage.SecureStorageInitializer
import no.renrolor.innlogging.library.storage.TimestampStorage
import no.renrolor.innlogging.library.storage.TimestampStorageImpl
import no.renrolor.innlogging.library.storage.identities.IdentitiesSerializer
import no.renrolor.innlogging.library.storage.identities.IdentitiesStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoOffgridStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoSerializer
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorageImpl
import no.renrolor.innlogging.library.verify.ChromecastInviteCodeApi
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The object exists only to hold the module value, which the library's Koin startup loads; it is
 * internal, so code outside the module cannot reach it.
 */
internal object LibraryKoinModule {

    /**
     * Each get inside a definition block resolves lazily. For example, the first get of
     * LoginServiceApi builds LoginStateInterceptor, which in turn builds AccountHandler,
     * AccountManagerWrapper and their storages.
     */
    val module = module {
        // The library reads its login configuration (service URLs, client, callback scheme) from
        // resource strings.
        single<NrkConfig> {
            // androidContext() only works if the Android context was registered when Koin was
            // started; otherwise building this definition fails.
            val context = androidContext()
            // The same UserAgent, built from the host app's package name, is shared by the login
            // and profile HTTP configurations.
            val userAgent = UserAgent(context.packageName)
            // The fixed values here are isChildApp, a lambda that always returns false, and
            // isMultipleAdultProfilesEnabled set to false. The settings intent comes from
            // getLaunchIntentForPackage, which Android returns as null when the package has no
            // launcher activity.
            NrkConfig(
                loginConfiguration = HttpConfiguration(userAgent, context.getString(R.string.login_base_url)),
                profileConfiguration = HttpConfiguration(userAgent, context.getString(R.string.login_profile_base_url)),
                clientIdAndSecret = NrkConfig.ClientIdAndSecret(
                    context.getString(R.string.login_client_id), context.getString(R.string.login_client_secret)
                ),
                callbackScheme = NrkConfig.CallbackScheme(context.getString(R.string.login_callback_scheme)),
                productNameForSSO = context.getString(R.string.app_name),
                isChildApp = { false },
                addAccountFromAndroidSettingsIntent = context.packageManager.getLaunchIntentForPackage(context.packageName),
                isMultipleAdultProfilesEnabled = false
            )
        }
        // The system service is cast once and cached as a single, so every account operation
        // shares one AccountManager.
        single<AccountManager> {
            androidContext().getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        }
        // As a factory, this block runs on every lookup. Android returns the same
        // SharedPreferences object for the same file name, though, so all callers share one
        // underlying store. The qualifier string must match the lookup in the
        // AccountManagerStorage definition exactly.
        factory<SharedPreferences>(named("LOGIN_SHARED_PREFERENCES_KOIN_NAME")) {
            androidContext().getSharedPreferences("LOGIN_LIBRARY_SHARED_PREFERENCES_KEY", Context.MODE_PRIVATE)
        }
        // Identity data is keyed by the configured client id, so two apps with different client
        // ids keep separate current-identity records.
        single<CurrentIdentityStorage> {
            CurrentIdentityStorageImpl(
                context = androidContext(), clientId = get<NrkConfig>().clientIdAndSecret.clientId
            )
        }
        // The serializer reuses the Moshi instance that ServiceCreator provides, so identities use
        // the same JSON adapters as the HTTP layer.
        single<IdentitiesSerializer> { IdentitiesSerializer(moshi = ServiceCreator.getMoshi()) }
        single<IdentitiesStorage> {
            IdentitiesStorage(
                context = androidContext(), identitiesSerializer = get<IdentitiesSerializer>()
            )
        }
        single<MigrationHelper> {
            MigrationHelper(
                get<LoginServiceApi>(),
                get<AccountHandler>(),
                get<MigrationStorage>()
            )
        }
        // The wrapper combines the raw AccountManager with the library's own storages and the
        // logger, and AccountHandler is built on top of it.
        single<AccountManagerWrapper> {
            AccountManagerWrapper(
                get<AccountManager>(),
                get<AccountManagerStorage>(),
                get<UserInfoStorage>(),
                get<CurrentIdentityStorage>(),
                get<TimestampStorage>(),
                get<LoginEventLogger>()
            )
        }
        single<AccountManagerStorage> {
            // The secure preferences are obtained when AccountManagerStorage is first resolved and
            // are passed to the implementation as the lazy value that getLazySecurePrefs returns.
            val encryptedPreferencesLazy = SecureStorageInitializer().getLazySecurePrefs(androidContext())
            // The sharedUserId resource string is read again for AccountHandler, so both objects
            // get the same value from one resource.
            AccountManagerStorageImpl(
                get<AccountManager>(),
                encryptedPreferencesLazy,
                get<SharedPreferences>(named("LOGIN_SHARED_PREFERENCES_KOIN_NAME")),
                androidContext().getString(R.string.sharedUserId)
            )
        }
        single<MigrationStorage> {
            MigrationStorageImpl(
                context = androidContext(),
            )
        }
        single<TimestampStorage> {
            TimestampStorageImpl(
                context = androidContext()
            )
        }
        // The binds clause makes this same LoginRepository instance answer requests for
        // AuthTokenProvider, so no second repository is created for that type.
        single<LoginRepository> {
            LoginRepository(
                get<AccountHandler>(),
                get<LoginServiceApi>(),
                get<AccountManagerStorage>(),
                get<CurrentIdentityStorage>(),
                get<UserInfoStorage>(),
                get<UserInfoOffgridStorage>(),
                get<TimestampStorage>(),
                get<LoginEventLogger>(),
                get<NrkConfig>(),
                get<NonceProvider>(),
                get<CodeVerifierProvider>(),
                get<IdentitiesStorage>(),
            )
        } binds arrayOf(AuthTokenProvider::class)
        single<NonceGenerator> {
            NonceGeneratorImpl()
        }
        // NonceProvider depends only on the NonceGenerator interface, so swapping the
        // implementation in the definition above changes how nonces are produced everywhere.
        single<NonceProvider> {
            NonceProvider(
                nonceGenerator = get<NonceGenerator>()
            )
        }
        // get<Context>() resolves the context registered with Koin, the same one androidContext()
        // returns in the other definitions.
        single<AccountHandler> {
            AccountHandler(
                context = get<Context>(),
                accountManagerWrapper = get<AccountManagerWrapper>(),
                currentIdentityStorage = get<CurrentIdentityStorage>(),
                logger = get<LoginEventLogger>(),
                userInfoStorage = get<UserInfoStorage>(),
                migrationStorage = get<MigrationStorage>(),
                sharedUserId = androidContext().getString(R.string.sharedUserId)
            )
        }
        // ProfileRepository takes LoginRepository, so resolving it also builds the whole login
        // chain.
        single<ProfileRepository> {
            ProfileRepository(
                get<LoginRepository>(),
                get<ProfilesApi>(),
                get<CurrentIdentityStorage>()
            )
        }
        single<NsdManager> {
            androidContext().getSystemService(Context.NSD_SERVICE) as NsdManager
        }
        single<CodeVerifierProvider> {
            CodeVerifierProvider()
        }
        // One interceptor instance is shared by every service created through ServiceCreator in
        // this module, so it sees the traffic of all of them.
        single<LoginStateInterceptor> {
            LoginStateInterceptor(get<AccountHandler>(), get<OffgridStorage>(), get<LoginEventLogger>())
        }
        // The Login, DeviceCodeLogin, ChromecastInviteCode and LoginColor APIs each call
        // getService with the full NrkConfig and then create their own interface from the result.
        single<LoginServiceApi> {
            ServiceCreator.getService(
                get<NrkConfig>(),
                get<LoginStateInterceptor>()
            ).create(LoginServiceApi::class.java)
        }
        single<DeviceCodeLoginServiceApi> {
            ServiceCreator.getService(
                get<NrkConfig>(),
                get<LoginStateInterceptor>()
            ).create(DeviceCodeLoginServiceApi::class.java)
        }
        single<ChromecastInviteCodeApi> {
            ServiceCreator.getService(
                get<NrkConfig>(),
                get<LoginStateInterceptor>()
            ).create(ChromecastInviteCodeApi::class.java)
        }
        // The authenticated service takes the profile base URL together with the client id and
        // secret. DeepLinkApi uses the same call with the login base URL instead.
        single<ProfilesApi> {
            ServiceCreator.getAuthenticatedService(
                get<NrkConfig>().profileConfiguration,
                get<NrkConfig>().clientIdAndSecret,
                get<LoginStateInterceptor>(),
            ).create(ProfilesApi::class.java)
        }
        // The device-code flow writes through the same AccountManagerStorage and
        // CurrentIdentityStorage singletons as LoginRepository, so both flows see one shared login
        // state.
        single<DeviceCodeLoginHandler> {
            DeviceCodeLoginHandler(
                get<NrkConfig>(),
                get<AccountHandler>(),
                get<CodeVerifierProvider>(),
                get<DeviceCodeLoginServiceApi>(),
                get<AccountManagerStorage>(),
                get<CurrentIdentityStorage>(),
                get<LoginRepository>(),
            )
        }
        single<LoginUriHandler> {
            LoginUriHandler(
                get<LoginServiceApi>(),
                get<NrkConfig>()
            )
        }
        // The WebView callback helper gets the same AccountHandler and LoginRepository singletons
        // as the rest of the graph, so a login completed in the WebView updates shared state.
        single<WebViewCallbackHelper> {
            WebViewCallbackHelper(
                get<AccountHandler>(),
                get<LoginRepository>(),
                get<AccountManagerStorage>(),
                get<LoginEventLogger>(),
                get<NrkConfig>(),
            )
        }
        single<OffgridStorage> {
            OffgridStorageImpl(
                context = androidContext()
            )
        }
        // UserInfoStorage and UserInfoOffgridStorage are both keyed by the client id. Only the
        // offgrid variant takes the Moshi-based serializer.
        single<UserInfoStorage> {
            UserInfoStorageImpl(
                context = androidContext(),
                clientId = get<NrkConfig>().clientIdAndSecret.clientId
            )
        }
        single<UserInfoSerializer> {
            UserInfoSerializer(
                moshi = ServiceCreator.getMoshi()
            )
        }
        single<UserInfoOffgridStorage> {
            UserInfoOffgridStorage(
                context = androidContext(),
                clientId = get<NrkConfig>().clientIdAndSecret.clientId,
                userInfoSerializer = get<UserInfoSerializer>(),
            )
        }
        single<LoginColorApi> {
            ServiceCreator.getService(
                get<NrkConfig>(),
                get<LoginStateInterceptor>()
            ).create(LoginColorApi::class.java)
        }
        single<LoginColorProvider> {
            LoginColorProvider(
                loginColorApi = get<LoginColorApi>()
            )
        }
        // Deep-link calls go to the login base URL and authenticate with the client credentials.
        single<DeepLinkApi> {
            ServiceCreator.getAuthenticatedService(
                get<NrkConfig>().loginConfiguration,
                get<NrkConfig>().clientIdAndSecret,
                get<LoginStateInterceptor>(),
            ).create(DeepLinkApi::class.java)
        }
        single<DeepLinkHandler> {
            DeepLinkHandler(
                deepLinkApi = get<DeepLinkApi>()
            )
        }
        // LoginService gets only the application context and the configuration, so it takes no
        // other singleton from this graph through its constructor.
        single<LoginService> {
            LoginService(
                applicationContext = androidContext(),
                config = get<NrkConfig>(),
            )
        }

    }
}
