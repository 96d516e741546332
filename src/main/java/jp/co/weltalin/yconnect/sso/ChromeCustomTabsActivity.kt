/*
 * Opens a URL passed in the intent in a Custom Tab and closes itself once the user comes back.
 * onCreate asks the shared ChromeCustomTabsClient to warm up for the URL. Whichever callback
 * fires, success or failure, looks up a browser package, opens the tab if one is found and sets
 * customTabOpened. onResume then reads that flag.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.weltalin.yconnect.sso.chrome.ChromeCustomTabsClient
import jp.co.weltalin.yconnect.sso.chrome.ChromeCustomTabsClientListener

/**
 * CustomTabsでURLを開くアクティビティです。
 */
class ChromeCustomTabsActivity : AppCompatActivity() {

    companion object {
        /**
         * The URL travels under the "EXTRA_URL" key, which onCreate reads back.
         */
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, ChromeCustomTabsActivity::class.java).apply {
                putExtra("EXTRA_URL", url)
            }
        }
    }

    private lateinit var url: Uri
    /**
     * Set only after a tab has been launched; while it is false, onResume keeps the activity open.
     */
    private var customTabOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val newUrl = intent.getStringExtra("EXTRA_URL")
        url = Uri.parse(newUrl)

        val applicationContext = applicationContext

        ChromeCustomTabsClient.getInstance().warmup(
            applicationContext,
            url,
            object : ChromeCustomTabsClientListener {
                // A failed warm-up takes the same path as success below, so the tab still opens
                // whenever a package is found.
                override fun onWarmUpFailure() {
                    val packageNameToUse = ChromeCustomTabsClient.getPackageNameToUse(applicationContext)
                    if (packageNameToUse != null) {
                        ChromeCustomTabsClient.getInstance()
                            .perform(this@ChromeCustomTabsActivity, packageNameToUse, url, null)
                        customTabOpened = true
                    }
                }

                override fun onWarmUpSuccess() {
                    val packageNameToUse = ChromeCustomTabsClient.getPackageNameToUse(applicationContext)
                    if (packageNameToUse != null) {
                        ChromeCustomTabsClient.getInstance()
                            .perform(this@ChromeCustomTabsActivity, packageNameToUse, url, null)
                        customTabOpened = true
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // CustomTabsを開いた後に戻ってきた場合は終了する。
        if (customTabOpened) {
            finish()
        }
    }
}
