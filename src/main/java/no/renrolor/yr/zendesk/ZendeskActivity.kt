/*
 * Shows a feedback form and submits it as a support request through the Zendesk SDK. onCreate
 * inflates the layout, caches the view references, initialises the SDK and only then wires up the
 * views, so the send button can only be pressed after the SDK is set up. The send handler checks
 * the three text fields, disables the button and calls createRequest. createRequest adds tags and
 * device details to the message, sets an anonymous identity keyed by the entered email and posts
 * the request asynchronously. The callback either finishes the activity with RESULT_OK or
 * re-enables the button and shows an error snackbar.
 */
package no.renrolor.yr.zendesk

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.zendesk.logger.Logger
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.common.util.viewutil.UiUtil
import no.renrolor.yr.common.view.SnackBarUtil
import no.renrolor.yr.databinding.ActivityZendeskBinding
import no.renrolor.yr.platform.PlatformServiceImpl
import no.renrolor.yr.zendesk.view.ZendeskView

import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.ProviderStore
import zendesk.support.Request
import zendesk.support.Support

/**
 * Implements ZendeskView only through context(), which returns the activity itself and also hosts
 * the progress dialog.
 */
class ZendeskActivity : BaseActivity(), ZendeskView {
    private val snackBarUtil = SnackBarUtil()
    private lateinit var binding: ActivityZendeskBinding
    /**
     * These lateinit views are assigned in onCreate before initViews runs; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutRoot: LinearLayout
    private lateinit var description: TextView
    private lateinit var textViewPrivacyPolicy: TextView
    private lateinit var categorySpinner: Spinner
    private lateinit var buttonSend: Button
    private lateinit var editTextSubject: EditText
    private lateinit var editTextEmail: EditText
    private lateinit var editTextMessage: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZendeskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        layoutRoot = findViewById(R.id.layoutRoot)
        description = findViewById(R.id.description)
        // Only the opening anchor tag is built here; it and "</a>" are passed as format arguments
        // to feedback_introduction, which decides what text lies between them.
        val href = String.format("<a href=\"%s\">", getString(R.string.feedback_link))
        description.text = HtmlCompat.fromHtml(
                getString(R.string.feedback_introduction, href, "</a>"),
                HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        textViewPrivacyPolicy = findViewById(R.id.textViewPrivacyPolicy)
        categorySpinner = findViewById(R.id.categorySpinner)
        buttonSend = findViewById(R.id.buttonSend)
        editTextSubject = findViewById(R.id.editTextSubject)
        editTextEmail = findViewById(R.id.editTextEmail)
        editTextMessage = findViewById(R.id.editTextMessage)
        // initZendesk must run before initViews so the SDK singletons exist before a request can
        // be sent.
        initZendesk()
        initViews()
    }

    private fun initViews() {
        val toolbar = binding.layoutToolbar.toolbar
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.theme_on_surface))
        toolbar.setTitle(R.string.action_feedback)
        toolbar.setNavigationIcon(R.drawable.icon_arrow_navigation_24dp)
        toolbar.setNavigationOnClickListener { finish() }
        // Without LinkMovementMethod the HTML anchor in description would be styled but would not
        // respond to taps.
        description.movementMethod = LinkMovementMethod.getInstance()
        // The spinner position is later used as an index into zendesk_feedback_categories, so that
        // array must match this display list in length and order.
        ArrayAdapter.createFromResource(this, R.array.feedback_category_list, android.R.layout.simple_spinner_item)
                .apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    categorySpinner.adapter = this
                }
        categorySpinner.setSelection(0)
        buttonSend.setOnClickListener {
            UiUtil.hideKeyboard(buttonSend)
            val subject = editTextSubject.text.toString()
            val email = editTextEmail.text.toString()
            val message = editTextMessage.text.toString()
            // An empty field shows the missing-data message, and a non-empty email that fails
            // Patterns.EMAIL_ADDRESS, such as "name@", shows the invalid-email message; neither
            // path disables the button.
            if (subject.isNotEmpty() && email.isNotEmpty() && message.isNotEmpty()) {
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    snackBarUtil.showYellow(layoutRoot, getString(R.string.feedback_error_invalid_email))
                    return@setOnClickListener
                }
                // The button is disabled before sending so repeated taps cannot post duplicate
                // requests; only onError re-enables it, because onSuccess finishes the activity.
                buttonSend.isEnabled = false
                createRequest(subject, email, message)
            } else {
                snackBarUtil.showYellow(layoutRoot, getString(R.string.feedback_error_missing_data))
            }
        }
        // The leading line break puts the privacy-policy anchor on its own line after the text of
        // feedback_privacy_policy_msg.
        val link = String.format(
                "<br/><a href='%s'>%s</a>",
                getString(R.string.preference_privacy_policy_url),
                getString(R.string.feedback_privacy_policy_link_name)
        )
        val appendix = getString(R.string.feedback_privacy_policy_msg, link)
        textViewPrivacyPolicy.text = UiUtil.fromHtml(appendix)
        // A tap anywhere on the text view opens the policy URL with ACTION_VIEW, separately from
        // the anchor inside the text.
        textViewPrivacyPolicy.setOnClickListener {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.preference_privacy_policy_url))
                    )
            )
        }
    }

    private fun createRequest(subject: String, email: String, message: String) {
        val request = CreateRequest()
        request.subject = subject
        request.description = message
        // The list is mutable because a category tag may be appended below.
        request.tags = mutableListOf("yr-app", "yr-android")
        val position = categorySpinner.selectedItemPosition
        val categories: Array<String> = this.resources.getStringArray(R.array.zendesk_feedback_categories)
        // A category entry equal to "-" adds no tag, so the request keeps only the two fixed tags.
        val category = categories[position]
        if (category != "-") {
            request.tags?.add(category)
        }
        // The device details are added to the description after a blank line. They give the kernel
        // version with the build incremental, the API level, the device, the model and product, a
        // fixed app line, the launcher package (printed as "null" when none resolves) and the
        // location summary.
        var systemInfo = "Device-info:" +
                "\n OS Version: ${System.getProperty("os.version")}(${Build.VERSION.INCREMENTAL})"
        systemInfo += "\n OS API Level: ${Build.VERSION.SDK_INT}"
        systemInfo += "\n Device: ${Build.DEVICE}"
        systemInfo += "\n Model (and Product): ${Build.MODEL} (${Build.PRODUCT})"
        systemInfo += "\n App version: 5.32.8 (1100008714) production"
        systemInfo += "\n App launcher: ${getLauncherPackageName(this)}"
        systemInfo += "\n ${getLocationInformationString()}"
        request.description = request.description + "\n\n" + systemInfo
        // This is an indeterminate dialog with an empty title, and it is dismissed in both
        // callbacks.
        val progress = ProgressDialog.show(
                context(), "",
                getString(R.string.feedback_sending_request), true
        )
        // Each send replaces the SDK's global identity with an anonymous one carrying the entered
        // email, so the request is attributed to that address.
        val identity: Identity = AnonymousIdentity.Builder()
                .withEmailIdentifier(email)
                .build()
        Zendesk.INSTANCE.setIdentity(identity)
        val provider: ProviderStore = Support.INSTANCE.provider()!!
        provider.requestProvider().createRequest(request, object : ZendeskCallback<Request?>() {
            override fun onSuccess(result: Request?) {
                // The result is set before finish so the calling activity receives RESULT_OK.
                setResult(RESULT_OK)
                progress.dismiss()
                finish()
            }

            override fun onError(errorResponse: ErrorResponse) {
                buttonSend.isEnabled = true
                progress.dismiss()
                snackBarUtil.showYellow(layoutRoot, getString(R.string.feedback_error_could_not_create_request))
            }
        })
    }

    /**
     * Turns off SDK logging, then initialises the core SDK with the URL, app identifier and client
     * identifier from resources. Support is initialised after that with the core instance, so the
     * order of the two calls matters. This runs on every onCreate.
     */
    private fun initZendesk() {
        Logger.setLoggable(false)
        Zendesk.INSTANCE.init(
                applicationContext, getString(R.string.com_zendesk_sdk_url),
                getString(R.string.com_zendesk_sdk_identifier), getString(R.string.com_zendesk_sdk_clientIdentifier)
        )
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    override fun context(): Context {
        return this
    }

    /**
     * @return String describing location info (if available)
     */
    fun getLocationInformationString(): String {
        // Builds a multi-line summary from the app's current-location setting, the location
        // permission and the enabled providers, each separated by a space. For example, it ends in
        // "Providers: GPS NETWORK" when both are on and in a bare "Providers:" when neither is.
        var locationString: String = "GeoLocation: ${YrApplication.setting.isCurrentLocationOn}"
        locationString += "\n LocationPermission: ${PlatformServiceImpl(this).hasLocationPermission()}"
        locationString += "\n Providers:"
        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Any throwable from the provider checks is swallowed, and the providers already appended
        // are kept.
        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationString += " GPS"
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationString += " NETWORK"
            }
        } catch (t: Throwable) {
            //do nothing
        }
        return locationString
    }

    /**
     * Resolves the default HOME activity and returns its package, or null when nothing resolves.
     * When no default launcher is set, the system chooser's package may be returned instead.
     */
    private fun getLauncherPackageName(context: Context): String? {
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo?.activityInfo?.packageName
    }

    companion object {
        /**
         * Offered to callers that start this activity for a result; the activity sets RESULT_OK
         * only after a successful request.
         */
        const val REQUEST_CODE = 789

        /**
         * Returns an explicit intent with no extras.
         */
        fun createZendeskIntent(context: Context): Intent {
            return Intent(context, ZendeskActivity::class.java)
        }
    }
}
