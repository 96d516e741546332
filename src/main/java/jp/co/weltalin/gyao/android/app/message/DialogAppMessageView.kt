/*
 * Dialog form of the in-app message. Its layout binding is inflated into this view at
 * construction. buildUpView fills the image, message, description and more button from the stored
 * message, hides any of them whose value is blank, and sets click handlers for the close button
 * and the outer area.
 */
package jp.co.weltalin.gyao.android.app.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.databinding.AppMessageDialogBinding
import unnamed.ClickActionListener
import unnamed.NoOpClickListener
import unnamed.OutsideClickListener
import unnamed.VideoClickListener

class DialogAppMessageView : AppMessageView {
  constructor(context: Context) : super(context)

  constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
  constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) :
      super(context, attributes, defStyleAttr)

  /**
   * Inflated with attach set to true, so the layout becomes this view's child as soon as it is
   * constructed.
   */
  val binding = AppMessageDialogBinding.inflate(LayoutInflater.from(context), this, true)

  override fun buildUpView() {
    messageData?.let { data ->
      /** メインイメージ */
      Glide.with(context)
          .load(data.imageUrl?.value)
          .into(binding.image)
      /** メッセージ部分 */

      if (!data.message.isNullOrBlank()) {
        // A null or blank message hides the text view instead of showing an empty line.
        binding.message.text = data.message
      } else binding.message.visibility = View.GONE

      /** 閉じるボタン下のテキスト表示部分 */
      if (!data.description.isNullOrBlank()) binding.description.text =
          data.description
      else binding.description.visibility = View.GONE

      // 下のよりくわしくボタンの部分、遷移先を決める
      val uri = data.url?.value
      // The more button is shown only when the message has a non-blank URL; otherwise it is
      // hidden.
      if (!uri.isNullOrBlank()) {
        binding.moreButton.setOnClickListener(VideoClickListener(this, uri, 0))
      } else {
        binding.moreButton.visibility = View.GONE
      }
      binding.closeButton.setOnClickListener(ClickActionListener(this, 0))
      binding.outSide.setOnClickListener(OutsideClickListener(this, 0))
      // The message body gets its own click listener, separate from the one set on the outer area.
      binding.appMessageView.setOnClickListener(NoOpClickListener.instance)
    }
  }
}
