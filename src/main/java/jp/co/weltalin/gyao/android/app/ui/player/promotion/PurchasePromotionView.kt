/*
 * Shows a black, vertically stacked promotion panel on the player for store videos, with a
 * thumbnail, a description, a main button and a login row. bindStore first calls bind for the
 * picture and the login-dependent layout. It then adds a description text view and picks its text
 * and the button state from whether the sale has ended or premium members may play. Click
 * listeners are set separately and are forwarded to the main button and the login row.
 */
package jp.co.weltalin.gyao.android.app.ui.player.promotion

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType

import org.threeten.bp.OffsetDateTime

class PurchasePromotionView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Runs before the property initializers below because it is declared first, so the layout is
     * already inflated when findViewById looks up the children.
     */
    init {
        setBackgroundColor(Color.BLACK)
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.promotion_view, this)
    }

    private val descriptionContainer: FrameLayout = findViewById(R.id.description_container)
    private val loginPrefixView: TextView = findViewById(R.id.login_prefix)
    private val button: Button = findViewById(jp.co.weltalin.gyao.android.app.R.id.button)
    private val loginButton: View = findViewById(R.id.login_text_container)

    fun setLoginButtonClickListener(l: ((View) -> Unit)?) {
        // Wraps the Kotlin function in an OnClickListener; passing null removes any listener.
        loginButton.setOnClickListener(l?.let { f -> View.OnClickListener { f(it) } })
    }

    fun setMainButtonClickListener(l: ((View) -> Unit)?) {
        button.setOnClickListener(l?.let { f -> View.OnClickListener { f(it) } })
    }

    fun bindStore(isLogin: Boolean, images: Images, expirationDate: ExpirationDate, videoType: VideoType) {
        bind(isLogin, images)
        val textView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.store_promotion_main_textSize))
            setLineSpacing(0f, 1.3f)
        }
        descriptionContainer.addView(textView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
        loginPrefixView.setText(R.string.store_promotion_login_left)

        // A video counts as expired only for a SALES date that has a value earlier than now; a
        // missing date counts as not expired.
        val isExpired = expirationDate.type == ExpirationDate.Type.SALES &&
                expirationDate.value?.isBefore(OffsetDateTime.now()) ?: false
        val isPrivilegePeriod = videoType is VideoType.Store && videoType.yahooPremiumMemberPlayable

        // The branch order decides precedence: an expired sale shows the expiry text and hides the
        // main button even when premium members could play, and the privilege case hides the login
        // prefix text.
        when {
            isExpired -> {
                textView.setText(R.string.store_promotion_description_expiration)
                button.visibility = View.GONE
            }
            isPrivilegePeriod -> {
                textView.setText(R.string.y_premium_promotion_description_privilege)
                button.setText(R.string.privilege_page)
                loginPrefixView.visibility = View.GONE
            }
            else -> {
                textView.setText(R.string.store_promotion_description_normal)
                button.setText(R.string.store_promotion_purchase_page)
            }
        }
    }

    private fun bind(isLogin: Boolean, images: Images) {
        val imageView = findViewById<ImageView>(R.id.image)
        // Picks an image that matches the screen width in pixels; if there is none, the plain
        // default thumbnail is shown and nothing is loaded.
        val image = images.findByWidth(resources.displayMetrics.widthPixels)
        val defaultResId = R.drawable.thumbnail_bg
        when {
            // Wide images use the wide background as their placeholder and error image while Glide
            // loads and fades them in.
            image != null -> Glide.with(context)
                    .load(image.url).animate(R.anim.thumbnail_fade_in)
                    .placeholder(if (image.isWide) R.drawable.thumbnail_bg_wide else defaultResId)
                    .error(if (image.isWide) R.drawable.thumbnail_bg_wide else defaultResId)
                    .into(imageView)
            else -> imageView.setImageResource(defaultResId)
        }
        loginButton.visibility = when(isLogin) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        (button.layoutParams as LinearLayout.LayoutParams).apply {
            if (isLogin) {
                bottomMargin = topMargin
            } else {
                bottomMargin = 0
            }
        }
    }
}
