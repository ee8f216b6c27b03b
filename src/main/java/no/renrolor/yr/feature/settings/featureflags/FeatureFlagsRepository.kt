/*
 * Lists the Android feature flags whose keys are declared in the remote config defaults XML, and
 * lets a settings screen override them locally. getKeyNames parses the XML, and getFeatureFlags
 * keeps only keys starting with "android_" and asks FeatureFlag whether each is overridden; the
 * result seeds the StateFlow. intent sets or clears an override on FeatureFlag, then rebuilds the
 * whole list and emits it.
 */
package no.renrolor.yr.feature.settings.featureflags

import android.content.Context
import android.content.res.Resources
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.renrolor.yr.domain.bo.featureflags.FeatureFlagBO
import no.renrolor.yr.domain.bo.featureflags.FeatureFlagIntent
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.library.featureflag.FeatureFlag
import org.xmlpull.v1.XmlPullParser

/**
 * The available features/remote config keys are listed in xml, and each
 * key starting with "android_" is checked against the feature flag overrides.
 */
class FeatureFlagsRepository @Inject constructor(
    context: Context,
    private val featureFlag: FeatureFlag,
) {

    private val androidRes = context.resources

    /**
     * This runs getFeatureFlags during construction, which reads androidRes, so androidRes must
     * stay declared above this line; Kotlin runs property initialisers in order.
     */
    private val _featureFlagsFlow = MutableStateFlow(getFeatureFlags())
    val featureFlagsFlow: StateFlow<List<FeatureFlagBO>> = _featureFlagsFlow.asStateFlow()

    suspend fun intent(intent: FeatureFlagIntent) {
        when (intent) {
            is FeatureFlagIntent.FirebaseChecked -> {
                // Checking "Firebase" removes the override so the remote value applies again;
                // unchecking it pins the flag to false locally.
                if (intent.checked) {
                    featureFlag.removeConfigOverride(intent.key)
                } else {
                    featureFlag.setConfigOverride(intent.key, false)
                }
            }
            is FeatureFlagIntent.FirebaseLocal -> featureFlag.setConfigOverride(intent.key, intent.checked)
            else -> Unit
        }
        // The list is rebuilt from FeatureFlag for every intent, including ignored ones; StateFlow
        // drops an emission equal to the current list.
        _featureFlagsFlow.emit(getFeatureFlags())
    }

    private fun getFeatureFlags(): List<FeatureFlagBO> {
        return getKeyNames(androidRes).filter {
            it.startsWith("android_")
        }.map {
            // With no override, the entry is useFirebase true and localValue false; an overridden
            // key gets useFirebase false and localValue from isEnabled.
            val overridden = featureFlag.isConfigOverridden(it)
            FeatureFlagBO(
                key = it,
                useFirebase = !overridden,
                localValue = if (overridden) featureFlag.isEnabled(it) else false
            )
        }
    }

    /**
     * Parse res/xml/remote_config_defaults and get keys.
     */
    private fun getKeyNames(res: Resources): List<String> {
        val list = mutableListOf<String>()

        // use closes the parser. The text of each <key> element is collected in document order,
        // and duplicates are kept.
        res.getXml(R.xml.remote_config_defaults).use { parser -> with(parser) {
            var event = next()
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        if (name == "key") {
                            list.add(nextText())
                        }
                    }
                }

                event = next()
            }
        } }

        return list
    }
}
