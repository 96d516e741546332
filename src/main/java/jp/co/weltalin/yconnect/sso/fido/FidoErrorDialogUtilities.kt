/*
 * Shows the FIDO flow's error dialogs. Each function builds an
 * ErrorDialogFragment.ErrorDialogConfig with a fixed message and a title from ErrorDialogTitle,
 * then hands it to ErrorDialogFragment.show in a single call. The caller's fragment manager, tag
 * and request code pass through unchanged. Only the message, the title and the optional button
 * texts differ between functions. They share no state, so they can be called in any order.
 */
package jp.co.weltalin.yconnect.sso.fido

import androidx.fragment.app.FragmentManager
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment

object FidoErrorDialogUtilities {

    /**
     * 読み取り鍵ライフサイクルエラーダイアログ表示
     *
     * 以下の条件で発生する読み取り認証鍵のライフサイクルエラーです。
     * ・「アクティビティを保持しない」が有効
     * ・メモリ不足
     */
    fun showLifeCycleErrorDialog(
        fragmentManager: FragmentManager,
        tag: String,
        requestCode: Int) {

        // This title is also used by the no-biometrics, screen-lock and timeout dialogs, so only
        // the message sets this dialog apart.
        ErrorDialogFragment.show(
            manager = fragmentManager,
            tag = tag,
            errorDialogConfig = ErrorDialogFragment.ErrorDialogConfig(
                requestCode = requestCode,
                message = "「アクティビティを保持しない」が有効になっているか、またはメモリ不足です。",
                title = ErrorDialogTitle.READ_CREDENTIAL_ERROR.title
            )
        )
    }

    /**
     * ネットワークエラーダイアログ表示
     */
    fun showNetworkErrorDialog(
        fragmentManager: FragmentManager,
        tag: String,
        requestCode: Int) {

        // This is the only dialog titled NETWORK_ERROR. No button text is given, so the config's
        // default values apply.
        ErrorDialogFragment.show(
            manager = fragmentManager,
            tag = tag,
            errorDialogConfig = ErrorDialogFragment.ErrorDialogConfig(
                requestCode = requestCode,
                message = "ネットワークに接続したうえで再試行してください。",
                title = ErrorDialogTitle.NETWORK_ERROR.title
            )
        )
    }

    /**
     * 生体認証未設定ダイアログ表示
     */
    fun showNoBiometricsPromptErrorDialog(
        fragmentManager: FragmentManager,
        tag: String,
        requestCode: Int) {

        // This is the only function that sets positiveButtonText. Its label names the device list
        // that the message points the user back to.
        ErrorDialogFragment.show(
            manager = fragmentManager,
            tag = tag,
            errorDialogConfig = ErrorDialogFragment.ErrorDialogConfig(
                requestCode = requestCode,
                message = "端末一覧よりもう一度お試しください。",
                title = ErrorDialogTitle.READ_CREDENTIAL_ERROR.title,
                positiveButtonText = "端末一覧"
            )
        )
    }

    /**
     * 登録エラーダイアログ表示
     */
    fun showRegisterErrorDialog(
        fragmentManager: FragmentManager,
        tag: String,
        requestCode: Int) {

        // This is the generic registration failure. It shares the REGISTER_ERROR title with the
        // limit dialog below and differs only in its message.
        ErrorDialogFragment.show(
            manager = fragmentManager,
            tag = tag,
            errorDialogConfig = ErrorDialogFragment.ErrorDialogConfig(
                requestCode = requestCode,
                message = "しばらくたってから、もう一度お試しください。",
                title = ErrorDialogTitle.REGISTER_ERROR.title
            )
        )
    }

    /**
     * 登録上限エラーダイアログ表示
     */
    fun showRegisteredNumberLimitErrorDialog(
        fragmentManager: FragmentManager,
        tag: String,
        requestCode: Int) {

        // The message tells the user to unregister an unneeded device before trying again.
        ErrorDialogFragment.show(
            manager = fragmentManager,
            tag = tag,
            errorDialogConfig = ErrorDialogFragment.ErrorDialogConfig(
                requestCode = requestCode,
                message = "登録できる端末数が上限に達しています。不要な端末の登録を解除してから、もう一度お試しください。",
                title = ErrorDialogTitle.REGISTER_ERROR.title
            )
        )
    }

    /**
     * 画面ロック未設定ダイアログ表示
     */
    fun showScreenLockErrorDialog(
        fragmentManager: FragmentManager,
        tag: String,
        requestCode: Int) {

        // The message asks the user to set up fingerprint, face or similar on the device before
        // retrying.
        ErrorDialogFragment.show(
            manager = fragmentManager,
            tag = tag,
            errorDialogConfig = ErrorDialogFragment.ErrorDialogConfig(
                requestCode = requestCode,
                message = "お使いの端末で指紋や顔などを設定してから、もう一度お試しください。",
                title = ErrorDialogTitle.READ_CREDENTIAL_ERROR.title
            )
        )
    }

    /**
     * 生体認証失敗ダイアログ表示
     */
    fun showSignErrorDialog(
        fragmentManager: FragmentManager,
        tag: String,
        requestCode: Int) {

        // This is the only dialog with neutralButtonText, labelled help to match a message that
        // refers to help for biometric settings. It is also the only user of the SIGN_ERROR title.
        ErrorDialogFragment.show(
            manager = fragmentManager,
            tag = tag,
            errorDialogConfig = ErrorDialogFragment.ErrorDialogConfig(
                requestCode = requestCode,
                message = "生体認証の設定を確認する場合はヘルプをご参照ください。",
                title = ErrorDialogTitle.SIGN_ERROR.title,
                neutralButtonText = "ヘルプ"
            )
        )
    }

    /**
     * タイムアウトダイアログ表示
     */
    fun showTimeoutErrorDialog(
        fragmentManager: FragmentManager,
        tag: String,
        requestCode: Int) {

        // This dialog carries only a retry prompt under the READ_CREDENTIAL_ERROR title, with no
        // extra buttons.
        ErrorDialogFragment.show(
            manager = fragmentManager,
            tag = tag,
            errorDialogConfig = ErrorDialogFragment.ErrorDialogConfig(
                requestCode = requestCode,
                message = "もう一度お試しください。",
                title = ErrorDialogTitle.READ_CREDENTIAL_ERROR.title
            )
        )
    }
}
