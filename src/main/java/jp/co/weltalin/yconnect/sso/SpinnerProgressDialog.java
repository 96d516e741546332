package jp.co.weltalin.yconnect.sso;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import jp.co.weltalin.yconnect.sdk.R;

/**
 * 回転するプログレスとメッセージを表示するダイアログ.
 * <div lang="en">
 * A dialog that shows a spinning progress bar and a message.
 * </div>
 *
 */
public class SpinnerProgressDialog extends AlertDialog{
    public Context context;

    public ProgressBar progressBar;
    public TextView messageText;

    public CharSequence message;

    public SpinnerProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(R.layout.appsso_dialog_progress,null);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
        // The build's SDK R leaves out ids that a library also defines, such as message; the
        // app's R holds the same id.
        messageText = (TextView) contentView.findViewById(jp.co.weltalin.gyao.android.app.R.id.message);
        setView(contentView);
        // A message set before onCreate was buffered in the field. It is applied now that the
        // views exist.
        if (message != null) {
            setMessage(message);
        }
        // setView must come before super.onCreate, where AlertDialog installs its content view.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMessage(CharSequence message) {
        // Before onCreate the views are null, so the text is kept until onCreate applies it.
        if (progressBar == null || messageText == null) {
            this.message = message;
        } else {
            messageText.setText(message);
        }
    }
}
