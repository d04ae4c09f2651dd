/*
 * Gates entry to the news app behind an update check and a password that unlocks access for a set
 * number of hours. onCreate asks the view model for a version check. A newer version opens a
 * blocking update dialog. Otherwise getTimer decides between showing the timer layout and starting
 * a countdown from the stored end time while the password help links load. A correct password
 * stores now plus getTimer's hours in SharedPreferences and opens MainActivity.
 * getCurrentPasswordTimerHour later reads that value back as the remaining milliseconds.
 */
package com.jalvevia.news.presentation.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvevia.news.R
import com.jalvevia.news.common.ads.AdsManager
import com.jalvevia.news.common.remoteconfig.RemoteConfigManager
import com.jalvevia.news.common.util.IntentUtils
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.databinding.ActivityLoginBinding
import com.jalvevia.news.domain.model.Version
import com.jalvevia.news.domain.model.VersionCheckResult
import com.jalvevia.news.presentation.MainActivity
import com.jalvevia.news.presentation.getLanguages
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Hilt injects the view model through the Hilt_LoginActivity base class, and the annotation
 * argument names AppCompatActivity as the real superclass.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() , View.OnClickListener{

    lateinit var binding: ActivityLoginBinding
    private var isLogin= false
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Name of the SharedPreferences file that holds the access end time under the key "hour".
     */
    private val loginPreferences = "login_preferences"
    /**
     * Kept so onDestroy can cancel the running countdown, and null until
     * initPasswordCountDownTimer runs.
     */
    private var passwordCountDownTimer: CountDownTimer? = null
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state.
     */
    private val requestNotificationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        }
        // The progress bar stays visible until a branch below hides it, whether that branch is the
        // error toast, the update dialog, the timer layout or the links load.
        lifecycleScope.launch {
            toggleProgressBar(true)
            viewModel.checkForUpdates().observe(this@LoginActivity){
                when(it){
                    is Resource.Error -> {
                        toggleProgressBar(false)
                        showToast(this@LoginActivity,messageString = it.error)
                    }

                    is Resource.Success -> it.data.apply {
                        when(this){
                            is VersionCheckResult.LatestVersionInstalled -> {
                                lifecycleScope.launch {
                                    toggleProgressBar(true)
                                    viewModel.getTimer().observe(this@LoginActivity){
                                        // When getTimer emits 1, only the timer layout is shown.
                                        // Any other value restores the countdown from the saved
                                        // end time and loads the help links.
                                        if(it == 1){
                                            toggleProgressBar(false)
                                            binding.layoutTimer.visibility = View.VISIBLE
                                        }else{
                                            initPasswordCountDownTimer()
                                            observeForPasswordLinks()
                                        }
                                    }
                                }
                            }
                            is VersionCheckResult.NewVersionAvailable -> {
                                toggleProgressBar(false)
                                this@LoginActivity.showUpdateDialog(this.remoteVersion)
                            }
                        }
                    }
                }

            }

        }
        // All three views share this activity as listener, and onClick tells them apart by view
        // id.
        binding.btnLogin.setOnClickListener(this)
        binding.btnEnter.setOnClickListener(this)
        binding.icChangeLanguage.setOnClickListener(this)
    }

    fun checkNotificationPermission() {
        // The request is launched only while the permission is still missing, so a granted
        // permission shows no system dialog.
        if(
            ContextCompat.checkSelfPermission(this,Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
            if(shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)){
                requestNotificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }else{
                requestNotificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }



    // The message holds the dialog text before '$' and the update link after it
    private fun showUpdateDialog(version: Version) {
        // Not cancelable, so the user must either follow the update link or close, and closing
        // finishes the activity. If the message has no '$', substringAfter returns the whole
        // message as the link.
        MaterialAlertDialogBuilder(this).setCancelable(false)
            .setTitle(getString(R.string.new_update_available))
            .setMessage(version.message.substringBefore("$"))
            .setPositiveButton(getString(R.string.update)) { _, _ ->
                IntentUtils.openExternalLink(this,version.message.substringAfter("$").trim())
            }
            .setNegativeButton(getString(R.string.close)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                finish()
            }.show()
    }

    private fun initPasswordCountDownTimer() {
        // Hides the password card and shows the enter button and timer while the access period is
        // running, and onFinish reverses these three views.
        binding.cardPasswordDialog.visibility = View.GONE
        binding.btnEnter.visibility = View.VISIBLE
        binding.layoutTimer.visibility = View.VISIBLE
        isLogin = true
        // The duration is the stored end time minus now, ticking once per second. With nothing
        // stored the result is negative, and CountDownTimer then calls onFinish at once.
        passwordCountDownTimer = object: CountDownTimer(getCurrentPasswordTimerHour(), 1000) {

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // The "00" pattern pads each field to two digits, so 5 becomes "05".
                val twoDigits: NumberFormat = DecimalFormat("00")
                // Worked example: 5,400,000 ms left gives hour 1, min 90 % 60 = 30 and sec 0,
                // shown as "01:30:00". Hours wrap at 24, so 25 hours left also shows 01.
                val hour = millisUntilFinished / 3600000 % 24
                val min = millisUntilFinished / 60000 % 60
                val sec = millisUntilFinished / 1000 % 60
                binding.tvFullTimer.text = "${twoDigits.format(hour)}:${twoDigits.format(min)}:${twoDigits.format(sec)}"
            }


            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                isLogin = false
                binding.cardPasswordDialog.visibility = View.VISIBLE
                binding.layoutTimer.visibility = View.GONE
                binding.btnEnter.visibility = View.GONE
            }
        }.start()

    }

    // The countdown stops with the activity, so it neither holds nor updates a finished one.
    override fun onDestroy() {
        passwordCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_login -> onLoginClick()
            R.id.btn_enter -> openMainActivity()
            R.id.ic_change_language -> showLanguageDialog()
        }
    }

    private fun showLanguageDialog() {
        // The dialog lists language titles in the order getLanguages returns them.
        val languages = getLanguages()
        val languageTitles = languages.map { it.title }.toTypedArray()
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_1, languageTitles
        )
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.choose_a_language))
            .setAdapter(adapter) { dialog, which ->
                val selectedLanguage = getLanguages()[which]
                changeLanguage(selectedLanguage.code)
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.close)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun changeLanguage(lang: String) {
        runOnUiThread {
            val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(lang)
            // Applies the chosen locale app-wide through AppCompat's per-app locale support rather
            // than only to this activity.
            AppCompatDelegate.setApplicationLocales(appLocale)
        }
    }

    private fun onLoginClick() {
        // An empty field never reaches the view model and only sets the input error. A non-empty
        // one is checked asynchronously behind the progress bar.
        if(binding.passwordInput.text.toString().isNotEmpty()) {
            lifecycleScope.launch {
                toggleProgressBar(true)
                viewModel.checkPassword(binding.passwordInput.text.toString()).observe(this@LoginActivity) {
                    toggleProgressBar(false)
                    if(it){
                        // A correct password goes on to store the access end time and then leaves
                        // for MainActivity.
                        getPasswordTimer()
                    }else{
                        binding.passwordBox.isErrorEnabled = false
                        showToast(this@LoginActivity,R.string.password_incorrect)
                    }
                }
            }
        }else{
            binding.passwordBox.isErrorEnabled = true
            binding.passwordBox.error = getString(R.string.invalid_password)
        }

    }
    private fun getPasswordTimer(){
        lifecycleScope.launch {
            // Each value getTimer emits is treated as a number of hours from now.
            viewModel.getTimer().observe(this@LoginActivity){
                saveCurrentPasswordTimerHour(it)
                openMainActivity()
            }
        }
    }
    private fun saveCurrentPasswordTimerHour(hour: Int) {
        val calendar = Calendar.getInstance()
        // Example: at 10:00 with hour 3, the stored value is the epoch milliseconds of 13:00.
        calendar.add(Calendar.HOUR,hour)

        val sharedPreferences = getSharedPreferences(loginPreferences,MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putLong("hour",calendar.timeInMillis)
        // apply writes asynchronously, and the value is read back on the next launch by
        // getCurrentPasswordTimerHour.
        editor.apply()
    }
    private fun getCurrentPasswordTimerHour(): Long {
        val sharedPreferences = getSharedPreferences(loginPreferences,MODE_PRIVATE)
        val currentPasswordValue = sharedPreferences.getLong("hour",0L)
        val currentValue = Calendar.getInstance().timeInMillis
        // Positive while access remains. For the 13:00 end time read at 11:30, it returns
        // 5,400,000 ms.
        return (currentPasswordValue - currentValue)
    }

    private fun observeForPasswordLinks(){
          lifecycleScope.launch {
              // Runs for every emission of the links flow, so each success rebinds both cards and
              // hides the progress bar again.
              viewModel.getLinks().collect{
                when(it){
                    is Resource.Error -> {
                        toggleProgressBar(false)
                        showToast(this@LoginActivity,messageString = it.error)
                    }

                    is Resource.Success -> {
                        // The last two entries are used, the first for the video card and the
                        // second for the get-password card. links[1] needs at least two entries in
                        // the list.
                        it.data.takeLast(2).let { links ->
                            val youtubeLink = links[0]
                            val passwordLink = links[1]
                            this@LoginActivity.apply {
                                // The card image is loaded with Coil from a fixed media base path
                                // plus the entry's image name.
                                binding.imgYoutubePasswordLink.load("https://media.example/mychannel/public/${youtubeLink.image}")
                                binding.tvYoutubePasswordLink.text = youtubeLink.name
                                binding.cardYoutubePasswordLink.setOnClickListener {
                                    IntentUtils.openExternalLink(this,youtubeLink.link)
                                }
                            }
                            this@LoginActivity.apply {
                                binding.imgGetPasswordLink.load("https://media.example/mychannel/public/${passwordLink.image}")
                                binding.tvGetPasswordLink.text = passwordLink.name
                                binding.cardGetPasswordLink.setOnClickListener {
                                    IntentUtils.openExternalLink(this,passwordLink.link)
                                }
                            }
                        }
                        toggleProgressBar(false)
                    }
                }
            }
        }
    }

    private fun toggleProgressBar(state: Boolean) {
        binding.progressBar.visibility = if(state) View.VISIBLE else View.GONE
    }

    private fun openMainActivity(){
        // Each ad type is shown only when its remote config flag is on, and MainActivity is
        // started either way.
        if(RemoteConfigManager.isLoginRewardedAdEnabled()){
            AdsManager().showRewardedAd(this)
        }
        if(RemoteConfigManager.isLoginInterstitialAdEnabled()){
            AdsManager().showInterstitialAd(this)
        }
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the login screen from the back stack.
        finish()
    }

    private fun showToast(context: Context, messageRes: Int=0, messageString:String=""){
        // A nonzero resource id takes priority, and callers pass only messageString for server
        // error text.
        if(messageRes != 0){
            Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
        }else{
            Toast.makeText(context, messageString, Toast.LENGTH_SHORT).show()
        }
    }
}
