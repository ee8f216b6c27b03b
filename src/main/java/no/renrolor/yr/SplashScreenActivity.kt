/*
 * Shows the launch screen and then hands off to MainActivity. On Android 12 and later, it installs
 * the system splash and removes that splash's exit animation. If the install check reports
 * corruption, it shows a Compose failure screen and never leaves. Otherwise it plays a Lottie
 * animation, and the animation ending, being cancelled or being tapped each starts MainActivity. A
 * flag makes sure that start happens only once.
 */
package no.renrolor.yr

import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.airbnb.lottie.LottieAnimationView
import no.renrolor.yr.common.CheckAppInstallCorrupted

class SplashScreenActivity : AppCompatActivity(), Animator.AnimatorListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Zero for both animation resources disables the activity transition animation.
        overridePendingTransition(0, 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
            window.setDecorFitsSystemWindows(false)
            // Cancels and hides the system splash view at exit so the layout's own logo and
            // animation take over without an extra transition.
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                val splashScreenAnimation = splashScreenView.animation
                splashScreenAnimation?.cancel()
                splashScreenView.visibility = View.GONE
            }
        }

        if (CheckAppInstallCorrupted.isAppCorrupted(this)) {
            setContent {
                SplashScreenFailedContent()
            }
        } else {
            setContentView(R.layout.activity_start)

            // The static logo is made visible only on Android 12 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val imageViewLogo = findViewById<ImageView>(R.id.imageViewLogo)
                imageViewLogo?.visibility = View.VISIBLE
            }

            val lottieView = findViewById<LottieAnimationView>(R.id.animation_splash)

            lottieView?.apply {
                setAnimation(R.raw.appsplash)
                setOnClickListener {
                    launchMainActivity()
                }
                // Registering the activity as listener routes animation end and cancel into
                // launchMainActivity.
                addAnimatorListener(this@SplashScreenActivity)
            }
        }
    }

    private var mainActivityLaunched = false

    private fun launchMainActivity() {
        // A tap and the animation end can both arrive, and the flag keeps MainActivity from being
        // started twice.
        if (mainActivityLaunched) return
        mainActivityLaunched = true
        startActivity(
            Intent(this, MainActivity::class.java)
        )
        // Finishing removes the splash from the back stack.
        finish()
    }

    override fun onAnimationEnd(animation: Animator) {
        launchMainActivity()
    }

    override fun onAnimationCancel(animation: Animator) {
        launchMainActivity()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
