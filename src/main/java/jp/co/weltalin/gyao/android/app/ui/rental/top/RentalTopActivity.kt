/*
 * Hosts the rental top screen. onCreate sets the layout, installs the toolbar as action bar with
 * an up arrow and title, then makes sure the container holds a RentalTopFragment. createIntent
 * builds the explicit intent that opens this activity, and pressing up goes to MainActivity
 * instead of the default parent navigation.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity

class RentalTopActivity: AppCompatActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RentalTopActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rental_top_activity)
        // The content view must be set first, because both init steps look up views by id.
        initActionBar()
        initFragmentContainer()
    }

    private fun initActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            title = getString(R.string.rental_top_title)
        }
    }

    private fun initFragmentContainer() {
        // Runs on every onCreate; a fragment restored into the container on recreation is kept,
        // otherwise a new instance is added and commitNow attaches it before onCreate returns.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, RentalTopFragment.newInstance())
            .commitNow()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                startActivity(MainActivity.createIntent(this))
                // Finishing removes this screen, so back from MainActivity does not return here.
                finish()
                // Returning true marks the up press as handled, so super is skipped.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
