/*
 * Builds the editable list of feature flags: keys come from an XML resource, only keys starting
 * with "android_" are kept, and each key is paired with values read from a FeatureFlagStore. The
 * list lives in a state flow. applyIntent writes to the store, then rebuilds and re-emits the
 * whole list, so collectors see values read back from the store.
 */
package featureflags

import android.content.Context
import android.content.res.Resources
import app.analytics2.R
import featureflag.FeatureFlagBO
import featureflag.FeatureFlagSource
import featureflag.FeatureFlagStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.xmlpull.v1.XmlPullParser

class FeatureFlagsRepository(
    context: Context,
    private val featureFlag: FeatureFlagStore,
) {
    /**
     * Declared before flagsFlow because flagsFlow's initializer calls loadFlags, which reads this
     * property, and initializers run in declaration order.
     */
    private val resources = context.resources

    private val flagsFlow = MutableStateFlow(loadFlags())
    val flags = flagsFlow.asStateFlow()

    suspend fun applyIntent(intent: FeatureFlagSource) {
        when (intent) {
            is FeatureFlagSource.FirebaseChecked -> {
                if (intent.checked) {
                    featureFlag.remove(intent.key)
                } else {
                    featureFlag.setBoolean(intent.key, false)
                }
            }

            is FeatureFlagSource.FirebaseLocal -> {
                featureFlag.setBoolean(intent.key, intent.checked)
            }
        }

        // Every flag is reloaded after the store write, not only the changed one, so the emitted
        // list matches what the store now holds.
        flagsFlow.emit(loadFlags())
    }

    private fun loadFlags(): List<FeatureFlagBO> {
        return readFeatureKeys(resources)
            .filter { it.startsWith("android_") }
            .map { key ->
                val localValue = featureFlag.getBoolean(key)
                // The second argument is the negated stored boolean, and the third is true only
                // when that boolean is true and the key exists; after FirebaseLocal(key, true)
                // they become false and true.
                FeatureFlagBO(
                    key,
                    !localValue,
                    if (localValue) {
                        featureFlag.contains(key)
                    } else {
                        false
                    }
                )
            }
    }

    // Collects the text of every <key> element in the feature flag XML resource.
    private fun readFeatureKeys(resources: Resources): List<String> {
        val keys = ArrayList<String>()
        val parser = resources.getXml(R.xml.feature_flags)

        do {
            parser.next()

            if (parser.eventType == XmlPullParser.START_TAG &&
                parser.name == "key") {
                keys.add(parser.nextText())
            }
        } while (parser.eventType != XmlPullParser.END_DOCUMENT)

        parser.close()
        return keys
    }
}
