/*
 * Shows the info screen: inflates the layout through view binding, fills its RecyclerView with the
 * infoList rows and runs a clicked row's action with this activity as the receiver. It also gets
 * InfoViewModel from ViewModelProvider and attaches the view model's logger to this activity's
 * lifecycle. The up button behaves like back.
 */
package jp.co.weltalin.gyao.android.app.ui.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import jp.co.weltalin.gyao.android.app.databinding.ActivityInfoBinding

class InfoActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInfoBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        with(binding.recyclerView) {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this@InfoActivity, DividerItemDecoration.VERTICAL))
            // Rows with a null action are skipped here, and InfoAdapter also makes those rows
            // unclickable.
            adapter = InfoAdapter(infoList()) { it.action?.let { it(this@InfoActivity) } }
        }
        // The view model outlives recreation, so on each onCreate the same logger is re-pointed at
        // the current activity instance.
        ViewModelProvider(this).get(InfoViewModel::class.java).logger.setLifecycleOwner(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Up acts as back, and returning true consumes the event.
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, InfoActivity::class.java)
    }
}
