/*
 * Shows the splash layout, subscribes the device to the notification topic, then starts the Xtream
 * data sync through the view model and observes its result. A success opens the login screen and
 * closes the splash. An error only shows a short toast and leaves the user here. Any other
 * Resource state is ignored.
 */
package com.jalvevia.news.presentation.splash

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.jalvevia.news.R
import com.jalvevia.news.common.util.Constants
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.databinding.ActivitySplashBinding
import com.jalvevia.news.presentation.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    private lateinit var binding: ActivitySplashBinding
    private val viewModel by viewModels<SplashViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The subscription runs asynchronously and its outcome is never checked, so the sync below
        // starts whatever happens with it.
        Firebase.messaging.subscribeToTopic(Constants.Notifications.TOPIC)
        observeForXtreamData()
    }

    private fun observeForXtreamData() {
        // syncXtreamData is a suspend function, so it needs a coroutine; lifecycleScope cancels
        // that coroutine when the activity is destroyed.
        lifecycleScope.launch {
            // With the activity as owner, updates arrive only while it is started and the observer
            // is removed on destroy; each emission is handled by the when below.
            viewModel.syncXtreamData().observe(this@SplashActivity,
                Observer { data ->
                    when (data) {
                        is Resource.Error -> showErrorToast()
                        is Resource.Success -> openLoginActivity()
                        else -> {}
                    }
                }
            )
        }
    }

    /**
     * finish() drops the splash so Back does not return to it.
     */
    private fun openLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Uses the activity context, so the message shows while the splash is in view.
     */
    private fun showErrorToast() {
        Toast.makeText(
            this, getString(R.string.an_error_has_occurred_please_try_again),
            Toast.LENGTH_SHORT
        ).show()
    }
}
