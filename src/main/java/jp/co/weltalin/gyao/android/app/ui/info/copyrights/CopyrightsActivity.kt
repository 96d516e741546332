package jp.co.weltalin.gyao.android.app.ui.info.copyrights

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.databinding.ActivityCopyrightsBinding

class CopyrightsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCopyrightsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before the with(binding) block below reads it, because
        // reading a lateinit property too early throws.
        binding = ActivityCopyrightsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        with(binding) {
            textView.text = Copyrights.readFromAsset(assets)
        }

        // ViewModelProvider keeps the same view model across configuration changes, so the logger
        // is built once per screen. The lifecycle owner is attached again on each onCreate.
        ViewModelProvider(this).get(CopyrightsViewModel::class.java).let {
            with(it.logger) {
                setLifecycleOwner(this@CopyrightsActivity)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the item id the up arrow sends once setDisplayHomeAsUpEnabled(true)
        // is set.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(
                context,
                CopyrightsActivity::class.java
            )
        }
    }
}
