/*
 * A modal dialog for choosing which rental pack to play. `onCreate` fills the header from
 * PackInfo, using a placeholder when there is no thumbnail, and passes the pack list to
 * PlayPackChooserAdapter. Tapping a row forwards that pack to `playPackClickListener` and then
 * dismisses the dialog. The back key and the close button only call `closeHandler`, which is left
 * to decide how the dialog closes.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.view

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.DialogPlayPackChooserBinding
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack

class PlayPackChooserDialog(
    context: Context,
    private val playPackChooserData: PlayPackChooserData,
    private val closeHandler: () -> Unit,
    private val playPackClickListener: (PlayablePack) -> Unit
) : AppCompatDialog(context, R.style.Theme_Gyao_Light_Dialog) {

    private val adapter = PlayPackChooserAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogPlayPackChooserBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Taps outside the dialog are ignored, so it closes only through a pack choice, the back
        // key or the close button.
        setCanceledOnTouchOutside(false)

        val packInfo = playPackChooserData.packInfo
        val packList = playPackChooserData.playablePackList

        // タイトルを設定
        binding.title.text = packInfo.fullName()

        // 画像を set
        packInfo.thumbnail?.let {
            // 画像がある場合のみ設定する
            binding.thumbnail.setImages(Images(listOf(it)))
        } ?: binding.thumbnail.setImageResource(R.drawable.thumbnail_bg)

        // RecyclerViewにパック情報のリストを表示
        adapter.apply {
            list = packList
            // set list before set listener
            listener = {
                playPackClickListener(it)
                dismiss()
            }
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // Inside `apply`, a bare `adapter` would mean the RecyclerView's own property, so the
            // dialog's field needs the qualified name.
            adapter = this@PlayPackChooserDialog.adapter
        }

        // ダイアログを閉じる
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                closeHandler.invoke()
                // Consuming the back key's release stops the dialog's default cancel, so only
                // `closeHandler` reacts to it.
                true
            } else {
                false
            }
        }
        binding.closeButton.setOnClickListener {
            closeHandler.invoke()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
