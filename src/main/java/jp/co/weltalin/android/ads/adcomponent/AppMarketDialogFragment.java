/*
 * Shows a confirmation dialog before an app market is opened, and on OK opens the ad's URL through
 * BrowserOpenUtil. newInstance stores the URL, an optional browser Intent and an optional extra
 * key name in the fragment's arguments Bundle. onCreateDialog reads them back, so they survive
 * fragment recreation. Cancel has no listener, so it only dismisses the dialog.
 */
package jp.co.weltalin.android.ads.adcomponent;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import jp.co.weltalin.android.ads.sharedlib.util.BrowserOpenUtil;

public class AppMarketDialogFragment extends DialogFragment {
    private static final String TEXT_MESSAGE = "アプリマーケットを起動します。";
    private static final String TEXT_POSITIVE_BUTTON = "OK";
    private static final String TEXT_NEGATIVE_BUTTON = "キャンセル";

    /**
     * The same keys are used to write the Bundle in newInstance and to read it in onCreateDialog,
     * so both sides must stay in step.
     */
    private static final String KEY_URL = "LP_URL";
    private static final String KEY_INTENT = "INTENT";
    private static final String KEY_EXTRANAME = "EXTRANAME";

    /**
     * Passing null for the Intent means openBrowser later skips the in-app browser and uses the
     * default VIEW path.
     */
    public static AppMarketDialogFragment newInstance(String urlAdString) {
        return newInstance(urlAdString, null, null);
    }

    public static AppMarketDialogFragment newInstance(String urlAdString, Intent yahooBrowser, String yahooBrowserKeyExtraName) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, urlAdString);
        bundle.putParcelable(KEY_INTENT, yahooBrowser);
        bundle.putString(KEY_EXTRANAME, yahooBrowserKeyExtraName);
        AppMarketDialogFragment instance = new AppMarketDialogFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Dialog onCreateDialog(Bundle saveInstanceState) {
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance.
        Bundle bundle = getArguments();
        String urlAdString = bundle.getString(KEY_URL);
        Intent yahooBrowser = bundle.getParcelable(KEY_INTENT);
        String yahooBrowserKeyExtraName = bundle.getString(KEY_EXTRANAME);

        // The two-argument Builder constructor needs API 11, which is why the method carries the
        // HONEYCOMB target annotation.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_TRADITIONAL);
        builder.setMessage(TEXT_MESSAGE);
        builder.setPositiveButton(TEXT_POSITIVE_BUTTON, getOnPositiveClickListener(urlAdString, yahooBrowser, yahooBrowserKeyExtraName));
        builder.setNegativeButton(TEXT_NEGATIVE_BUTTON, null);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * The parameters are final so the anonymous listener can capture them.
     */
    private final DialogInterface.OnClickListener getOnPositiveClickListener(final String urlAdString, final Intent yahooBrowser,
            final String yahooBrowserKeyExtraName) {

        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getActivity is resolved at click time, not when the dialog was built.
                BrowserOpenUtil.openBrowser(getActivity(), urlAdString, yahooBrowser, yahooBrowserKeyExtraName);
            }
        };
    }
}
