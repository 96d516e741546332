/*
 * Builds the fixed list of rows for the info screen. Each row has a title string resource, an
 * optional subtitle and an optional action that runs with an InfoActivity as its receiver.
 * InfoActivity hands infoList() to InfoAdapter, and on a click it runs the row's action on itself.
 * Rows without an action only show text. The review row is picked by GyaoApplication.isAmazon, and
 * its intents are checked with canLaunch before they are started.
 */
package jp.co.weltalin.gyao.android.app.ui.info

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.info.copyrights.CopyrightsActivity
import jp.co.weltalin.gyao.android.app.ui.web.WebParams

/**
 * action is an extension lambda on InfoActivity, so it can call startActivity and getString
 * directly; a null action makes InfoAdapter mark the row as not clickable.
 */
internal data class Info(
    @StringRes val title: Int,
    val subTitle: String? = null,
    val action: (InfoActivity.() -> Unit)? = null
)

/**
 * True only when the package manager resolves an activity for the intent; callers check it so they
 * never call startActivity for an unresolvable intent, which would throw
 * ActivityNotFoundException.
 */
fun Context.canLaunch(intent: Intent): Boolean =
    intent.resolveActivity(packageManager) != null

internal fun infoList(): List<Info> = listOf(
    Info(
        title = R.string.info_app_version,
        subTitle = "2.169.0(512)"
    ),
    Info(
        title = R.string.info_privacy,
        action = {
            startActivity(
                WebActivity.createIntent(
                    this,
                    WebParams(getString(R.string.info_privacy_url))
                )
            )
        }
    ),
    Info(
        title = R.string.info_terms_of_use,
        action = {
            startActivity(
                WebActivity.createIntent(
                    this,
                    WebParams(getString(R.string.info_terms_of_use_url))
                )
            )
        }
    ),
    Info(
        title = R.string.info_media_statement,
        action = {
            startActivity(
                WebActivity.createIntent(
                    this,
                    WebParams(getString(R.string.info_media_statement_url))
                )
            )
        }
    ),
    Info(
        title = R.string.info_copyrights_license_number,
        action = {
            startActivity(
                WebActivity.createIntent(
                    this,
                    WebParams(getString(R.string.info_copyrights_license_number_url))
                )
            )
        }
    ),
    Info(
        title = R.string.info_copyrights,
        action = { startActivity(CopyrightsActivity.createIntent(this)) }
    ),
    if (GyaoApplication.isAmazon) {
        // A single attempt: if nothing resolves the review URL, the click does nothing.
        Info(
            title = R.string.info_app_review_amazon,
            action = {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.info_app_review_amazon_url))
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (canLaunch(intent)) startActivity(intent)
            }
        )
    } else {
        // Tries the review URL first and uses the http URL only when no activity resolves it; both
        // intents start in a new task.
        Info(
            title = R.string.info_app_review,
            action = {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.info_app_review_url))
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (canLaunch(intent)) {
                    startActivity(intent)
                } else {
                    // Fall back to the web page when nothing handles the review link
                    val httpIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.info_app_review_http_url))
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // If the http URL cannot be resolved either, the click is silently ignored.
                    if (canLaunch(httpIntent)) startActivity(httpIntent)
                }
            }
        )
    }
)
