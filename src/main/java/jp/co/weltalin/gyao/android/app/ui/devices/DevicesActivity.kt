/*
 * Shows the user's registered devices in a list and lets them delete one after confirming it.
 * onCreate passes the adapter a delete callback that opens a confirmation dialog, and that
 * dialog's yes button hands the device to the view model. The view model's list status drives the
 * progress bar, the rows and the error view. Its dialogError stream drives a separate error
 * dialog. The view model is assigned in onCreate before any row can be tapped, which the dialog's
 * handler relies on because it reads that field.
 */
package jp.co.weltalin.gyao.android.app.ui.devices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.view.ErrorView
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.device.Device
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

class DevicesActivity : AppCompatActivity() {

    private lateinit var viewModel: DevicesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_devices)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter calls this on each delete-button tap, so every deletion first goes through
        // the confirmation dialog.
        val adapter = DevicesAdapter(::showDeleteConfirmDialog)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        viewModel = ViewModelProviders.of(this, GyaoApplication.viewModelFactory(this)).get(DevicesViewModel::class.java)
        viewModel.logger.setLifecycleOwner(this)
        // Loading shows the progress bar. Success hides it and replaces all rows. An error hides
        // it and shows the error view, bound to a network error derived from the throwable. Any
        // other value leaves the views as they are.
        viewModel.list.observe(this, Observer { status ->
            if (status == Status.Loading) {
                findViewById<FrameLayout>(R.id.progressBar).visibility = View.VISIBLE
            } else if (status is Status.Success) {
                findViewById<FrameLayout>(R.id.progressBar).visibility = View.GONE
                adapter.setList(status.data)
            } else if (status is Status.Error) {
                findViewById<FrameLayout>(R.id.progressBar).visibility = View.GONE
                findViewById<ErrorView>(R.id.errorView).visibility = View.VISIBLE
                findViewById<ErrorView>(R.id.errorView).bind(GyaoNetworkErrors.from(status.throwable))
            }
        })
        viewModel.dialogError.observe(this, Observer {
            if (it != null) {
                // The view model is told to clear the error before it is handled. Only a
                // DeviceUnDeletableException gets a dialog; any other error is cleared without
                // one.
                viewModel.clearDialogError()

                when (it) {
                    is DeviceUnDeletableException -> {
                        AlertDialog.Builder(this, R.style.Theme_Gyao_Light_Dialog_Alert)
                            .setMessage(R.string.devices_management_delete_error_dialog)
                            .setPositiveButton(android.R.string.yes, null)
                            .show()
                    }
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The message is the device name followed by the confirm string. Only yes deletes the device,
     * and no just dismisses the dialog.
     */
    private fun showDeleteConfirmDialog(device: Device) {
        AlertDialog.Builder(this, R.style.Theme_Gyao_Light_Dialog_Alert)
            .setMessage(device.name + getString(R.string.devices_management_delete_confirm_dialog))
            .setPositiveButton(R.string.dialog_yes) { _, _ ->
                viewModel.deleteDevice(device)
            }
            .setNegativeButton(R.string.dialog_no, null)
            .show()
    }

    companion object {
        /**
         * Builds a plain intent for this screen, with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DevicesActivity::class.java)
        }
    }
}
