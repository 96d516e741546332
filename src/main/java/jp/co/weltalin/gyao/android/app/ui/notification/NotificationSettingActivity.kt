package jp.co.weltalin.gyao.android.app.ui.notification

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.databinding.ActivityNotificationSettingBinding
import jp.co.weltalin.gyao.android.app.functionality.Push
import unnamed.ChangeObserver
import unnamed.PlayerSetupObserver

class NotificationSettingActivity : AppCompatActivity() {
    @Inject lateinit var authManager: AuthManager
    internal lateinit var binding: ActivityNotificationSettingBinding
    private val viewModel by lazy {
        ViewModelProvider(this).get(NotificationSettingViewModel::class.java)
    }

    private fun isOsSettingPermitted(): Boolean {
        return Push.isOsSettingPermitted(this)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationSettingActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers are registered before binding is assigned. LiveData delivers values only
        // once the owner is STARTED, and by then onCreate has set binding.
        viewModel.recommendIsSubscribed.observe(this, ChangeObserver(this, 1))

        viewModel.continueIsSubscribed.observe(this, PlayerSetupObserver(this, 1))

        binding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.commonLogger.setLifecycleOwner(this)
        binding.notificationSetting.setOnClickListener {
            // The per-app notification settings screen with EXTRA_APP_PACKAGE needs API 26. On
            // older versions the click does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
                startActivityForResult(intent, 0)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Rechecked on every start, so coming back from the system settings refreshes the banner and
     * switch state. The impression is also resent each time.
     */
    override fun onStart() {
        super.onStart()
        binding.notificationDisable.visibility = if (isOsSettingPermitted()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // OS設定で無効の場合、スイッチを操作不能にする
        binding.recommendSwitch.isEnabled = isOsSettingPermitted()
        binding.continueSwitch.isEnabled = isOsSettingPermitted()
        viewModel.sendImpression(isNotificationEnable = isOsSettingPermitted())
    }
}
