/*
 * Lets the user edit the top URL, the playback URL and a force-update staging flag. onCreate
 * inflates the layout and gets DebugMenuViewModel from the app's factory. It then observes the
 * ViewModel's LiveData to fill the fields and only after that calls fetch. Submit and reset both
 * go through save, and the saved event closes the screen.
 */
package jp.co.weltalin.gyao.android.app.ui.debugmenu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.databinding.ActivityDebugMenuBinding

class DebugMenuActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityDebugMenuBinding
    internal lateinit var viewModel: DebugMenuViewModel

    companion object {
        /**
         * This is an explicit intent for this activity; the caller starts it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DebugMenuActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDebugMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The ViewModel is scoped to this activity and built by the factory from GyaoApplication.
        viewModel = ViewModelProvider(this, GyaoApplication.viewModelFactory(this)).get(DebugMenuViewModel::class.java)

        // Each observer overwrites its field; on recreation, redelivered values and the fetch
        // below replace unsaved edits.
        viewModel.topUrl.observe(this, Observer {
            binding.topUrl.setText(it)
        })

        viewModel.playbackUrl.observe(this, Observer {
            binding.playbackUrl.setText(it)
        })

        viewModel.forceUpdateUrlIsStaging.observe(this, Observer {
            binding.forceUpdateUrlIsStaging.isChecked = it
        })

        // Any emission closes the screen, so both buttons end here once save completes.
        viewModel.saved.observe(this, Observer {
            finish()
        })

        viewModel.fetch()

        binding.submitButton.setOnClickListener {
            // Raw text is passed; trimming and blank handling happen in save.
            viewModel.save(binding.topUrl.text.toString(), binding.playbackUrl.text.toString(), binding.forceUpdateUrlIsStaging.isChecked)
        }

        binding.resetButton.setOnClickListener {
            // Empty strings become null in filterText, so both URLs are unset and the flag is
            // stored as false.
            viewModel.save("", "", false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Up navigation only finishes; nothing is saved.
            item.itemId == android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
