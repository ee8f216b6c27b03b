/*
 * Launch screen that plays a splash animation and then hands off to the next screen. onCreate sets
 * up the platform splash on Android 12 and later, and stops early with an error layout when the
 * install check fails. Otherwise it plays a Lottie animation whose end, cancel or a tap all call
 * launchMainActivity. That method picks onboarding or the main screen and finishes this activity.
 */
package no.renrolor.yr

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.common.CheckAppInstallCorrupted
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.main.view.MainHistoryActivity
import no.renrolor.yr.main.view.MainListAndWeatherDetailActivity
import no.renrolor.yr.onboarding.view.OnBoardActivity

class StartActivity : AppCompatActivity(), Animator.AnimatorListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
            window.setDecorFitsSystemWindows(false)

            // The system splash view is hidden at once rather than playing its exit animation.
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                splashScreenView.animation?.cancel()
                splashScreenView.visibility = View.GONE
            }
        }

        // When the install is judged corrupted, only the error layout is shown and no animation
        // listener or click handler is set, so nothing navigates away from here.
        if (CheckAppInstallCorrupted.isAppCorrupted(this)) {
            setContentView(R.layout.activity_app_corrupted)
            return
        }
        setContentView(R.layout.activity_start)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val view = findViewById<ImageView>(R.id.imageViewLogo)
            view?.isVisible = true
        }
        val lottieView = findViewById<LottieAnimationView>(R.id.animation_splash)
        lottieView?.setAnimation(R.raw.appsplash)
        lottieView?.apply {
            setOnClickListener {
                launchMainActivity()
            }
            addAnimatorListener(this@StartActivity)
        }
    }

    private fun launchMainActivity() {
        // A tap, the animation end and a cancel can all arrive; the isFinishing guard stops a
        // later call from starting the next screen again after finish().
        if (isFinishing) return
        if (PrefUtil.isIntroShown(this@StartActivity)) {
            startActivity(Intent(this@StartActivity, getStartActivity(this@StartActivity)))
        } else {
            startActivity(Intent(this@StartActivity, OnBoardActivity::class.java))
        }
        finish()
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        launchMainActivity()
    }

    override fun onAnimationCancel(animation: Animator) {
        launchMainActivity()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    companion object {
        /**
         * Picks the main screen from a stored preference: the history screen when
         * isHistoryActivityFirst is true, otherwise the list-and-detail screen. launchMainActivity
         * uses it once the intro has been shown.
         */
        fun getStartActivity(context: Context): Class<out BaseActivity?> {
            return if (PrefUtil.isHistoryActivityFirst(context)) {
                MainHistoryActivity::class.java
            } else {
                MainListAndWeatherDetailActivity::class.java
            }
        }
    }
}
