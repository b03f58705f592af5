/*
 * Shows a full-screen Lottie launch animation and closes itself with RESULT_OK when the animation
 * ends. Callers open it through create, which starts it for a result and applies the same fade
 * transition that is used on exit.
 */
package ru.cyvatix.screen.initial.di

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import ru.cyvatix.base.R
import ru.cyvatix.utils.AndroidUtils

class LaunchAnimationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate so that phones show the screen in portrait
        // from the start. Other devices keep whatever orientation they have.
        if (AndroidUtils.isPhone(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch_anim)

        findViewById<LottieAnimationView>(R.id.lottieView)
            .apply { playAnimation() }
            .addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setResult(Activity.RESULT_OK)
                    finish()
                    // Called after finish so the fade replaces the default closing animation.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            })
    }

    companion object {
        fun create(from: Activity) {
            LaunchAnimationActivity.run {
                val i = Intent(from, LaunchAnimationActivity::class.java)
                from.startActivityForResult(i, REQUEST_KEY)
                from.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        private const val REQUEST_KEY = 44
    }
}
