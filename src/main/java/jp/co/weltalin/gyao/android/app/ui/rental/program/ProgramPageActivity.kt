/*
 * Shows a rental program page for the title ID carried in the launching intent. If the extras are
 * missing it shows a blocking error dialog instead. On phones the screen is locked to portrait
 * before the layout is inflated. onCreate injects the router and sets up the view model, and
 * onStart asks it for the program. While the activity is resumed, it listens for routed
 * RentalProgramParams and relaunches itself with them. applyErrorState switches the toolbar and
 * error view between their normal and error states.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.ActivityProgramPageBinding
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel
import timber.log.Timber
import unnamed.MultiScreenObserver

class ProgramPageActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, params: RentalProgramParams): Intent {
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities sitting above an existing instance of
            // this activity in the task.
            return Intent(context, ProgramPageActivity::class.java)
                    .putExtras(params.toBundle())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    @Inject lateinit var router: Router
    /**
     * This is null only when the intent has no extras at all. If extras exist but lack the title
     * ID, fromBundle throws instead.
     */
    internal val params by lazy {
        intent.extras?.let { RentalProgramParams.fromBundle(it) }
    }
    internal lateinit var viewModel: ProgramPageViewModel
    internal lateinit var binding: ActivityProgramPageBinding

    /**
     * It starts as an empty disposable so onPause can dispose it even if onResume never
     * subscribed.
     */
    private var sceneSubscription: Disposable = Disposable.empty()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets keep the default orientation.
        if (!GyaoApplication.get(this).isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityProgramPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must finish before onResume, which reads router.
        GyaoApplication.appComponent(this).inject(this)

        // Returning here leaves viewModel uninitialized. The dialog cannot be cancelled, so its
        // button is the only way to finish the activity.
        if (params == null) {
            Timber.e(IllegalStateException("${ProgramPageActivity::class.java.simpleName}: RentalProgramParams is illegal."))
            AlertDialog.Builder(this, R.style.Theme_Gyao_Light_Dialog_Alert)
                .setMessage(R.string.player_reading_failed_error_message)
                .setCancelable(false)
                .setPositiveButton(R.string.back) { _, _ ->
                    finish()
                }
                .show()
            return
        }

        viewModel = ViewModelProvider(this, GyaoApplication.viewModelFactory(this))
            .get(ProgramPageViewModel::class.java)
        viewModel.logger.setLifecycleOwner(this)
        viewModel.rentalProgram.observe(this, MultiScreenObserver(this, 2))
    }

    override fun onStart() {
        super.onStart()
        // onCreate leaves the view model unset when the params are missing
        val fullTitleId = params?.fullTitleId ?: return
        viewModel.getRentalProgram(fullTitleId)
    }

    override fun onResume() {
        super.onResume()

        // A new subscription is made on every resume and disposed in onPause. Routed scenes are
        // therefore handled only while this activity is in the foreground.
        sceneSubscription = router
            .sceneParams()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sceneParams ->
                if (sceneParams is RentalProgramParams) {
                    startActivity(createIntent(this, sceneParams))
                }
            }
    }

    override fun onPause() {
        sceneSubscription.dispose()

        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes this page, but the item is still passed to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Each call makes one toolbar the support action bar and shows or hides the error toolbar and
     * error view together.
     */
    internal fun applyErrorState(isError: Boolean) {
        if (isError) {
            setSupportActionBar(binding.errorToolbar)
            binding.errorToolbar.visibility = View.VISIBLE
            binding.errorView.visibility = View.VISIBLE
        } else {
            setSupportActionBar(binding.programPageContent.toolbar)
            binding.errorToolbar.visibility = View.GONE
            binding.errorView.visibility = View.GONE
        }
        // setSupportActionBar installs a new action bar, so the up arrow and title flags are set
        // again after each swap.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
    }
}
