/*
 * Hosts the rental history screen: a ViewPager of history pages with a TabLayout whose tabs follow
 * those pages. It also creates the activity-scoped RentalHistoryViewModel, whose construction
 * starts the history requests.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R

import kotlin.jvm.JvmStatic

class RentalHistoryActivity : AppCompatActivity() {

    companion object {
        /**
         * With SINGLE_TOP plus CLEAR_TOP, if this activity already exists in the task, the
         * activities above it are removed and that instance receives the intent through
         * onNewIntent instead of a second copy being stacked.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent =
                Intent(context, RentalHistoryActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private lateinit var viewModel: RentalHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rental_history)

        // Obtaining the ViewModel here ties it to this activity's lifetime, so it survives
        // configuration changes and its init loading runs once rather than on every recreation.
        viewModel = ViewModelProviders.of(this, GyaoApplication.viewModelFactory(this)).get(RentalHistoryViewModel::class.java)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = RentalHistoryPageAdapter(
                this@RentalHistoryActivity,
                supportFragmentManager
        )
        // Tabs take their labels from the adapter's getPageTitle, so the adapter must be set
        // before this call.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }
}
