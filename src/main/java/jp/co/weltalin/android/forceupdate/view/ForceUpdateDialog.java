/*
 * Shows the update prompt as a DialogFragment built from an UpdateInfo. newInstance stores the
 * UpdateInfo in the fragment arguments under the "update" key, and onCreateDialog reads it back
 * from there, so the dialog can be rebuilt when the fragment is recreated. Up to three Buttons are
 * mapped in list order to the positive, negative and neutral slots. Their click handlers are
 * attached only after the dialog is shown, through ButtonClickListener, which either dismisses the
 * dialog or opens the button's URL. Missing arguments lead to a plain error dialog instead.
 */
package jp.co.weltalin.android.forceupdate.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.forceupdate.ForceUpdate;
import jp.co.weltalin.android.forceupdate.R;
import jp.co.weltalin.android.forceupdate.logger.LoggerProvider;
import jp.co.weltalin.android.forceupdate.vo.Button;
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo;
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;

public class ForceUpdateDialog extends DialogFragment {

    /**
     * The key "update" must match the one read in onCreateDialog.
     */
    public static ForceUpdateDialog newInstance(@NonNull UpdateInfo updateInfo) {

        ForceUpdateDialog f = new ForceUpdateDialog();

        Bundle args = new Bundle();
        args.putParcelable("update", updateInfo);
        f.setArguments(args);

        return f;
    }

    /**
     * A missing Bundle or a missing UpdateInfo both return createErrorDialog before
     * setCancelable(false) runs, so that error dialog keeps the default cancelable setting.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args == null) {
            return createErrorDialog();
        }
        final UpdateInfo info = args.getParcelable("update");
        if (info == null) {
            return createErrorDialog();
        }
        // A null title or message falls back to the library's string resources.
        String title = info.getTitle() == null ? getString(R.string.update_dialog_title) : info.getTitle();
        String message = info.getMessage() == null ? getString(R.string.update_dialog_message) : info.getMessage();

        // Back presses and outside taps cannot close the update dialog, which leaves the button
        // handlers as the way to close it.
        setCancelable(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message);
        // A null button list counts as empty and gives a dialog without buttons. Example: with
        // three buttons they fill positive, negative and neutral in that order; a fourth or later
        // entry is never shown.
        List<Button> buttonList = info.getButtons() == null ? new ArrayList<Button>() : info.getButtons();
        if (buttonList.size() > 0) {
            // Null listeners here; the real handlers are set on the button views in onShow, which
            // replaces AlertDialog's own click handling so that a tap no longer dismisses the
            // dialog automatically.
            builder.setPositiveButton(buttonList.get(0).getTitle(), null);
        }
        if (buttonList.size() > 1) {
            builder.setNegativeButton(buttonList.get(1).getTitle(), null);
        }
        if (buttonList.size() > 2) {
            builder.setNeutralButton(buttonList.get(2).getTitle(), null);
        }
        final AlertDialog alertDialog = builder.create();

        // getButton only returns the button views once the dialog exists on screen, so the
        // handlers are wired in the show listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AreaType areaType = info.getAreaType();
                // Each slot is checked both for a button view and for a list entry at that index,
                // keeping the same slot-to-index mapping the builder used.
                if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null
                        && buttonList.size() > 0) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setOnClickListener(new ButtonClickListener(buttonList.get(0), areaType));
                }
                if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null
                        && buttonList.size() > 1) {
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setOnClickListener(new ButtonClickListener(buttonList.get(1), areaType));
                }
                if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null
                        && buttonList.size() > 2) {
                    alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                            .setOnClickListener(new ButtonClickListener(buttonList.get(2), areaType));
                }
            }
        });
        return alertDialog;
    }

    /**
     * Title and message come only from string resources, and no buttons are added.
     */
    public final Dialog createErrorDialog() {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.error_dialog_title))
                .setMessage(getString(R.string.error_dialog_message))
                .create();
    }

    /**
     * Inner, non-static class, so onClick can call the enclosing fragment's dismiss and
     * getActivity. It holds the button it handles and the area type taken from the UpdateInfo.
     */
    public class ButtonClickListener implements android.view.View.OnClickListener {
        public final Button button;
        public final AreaType areaType;

        /**
         * コンストラクタ
         *
         * @param button {@link Button}
         * @param areaType {@link AreaType}
         */
        public ButtonClickListener(Button button, AreaType areaType) {
            this.button = button;
            this.areaType = areaType;
        }

        @Override
        public void onClick(View v) {
            // The constant is compared first, so a null type matches neither branch and the tap
            // does nothing.
            if ("dismiss".equals(button.getType())) {
                dismiss();
                // Only for the GDPR area, and only while the fragment still has an activity, the
                // restricted-area dialog is opened after this one is dismissed.
                if (areaType == AreaType.GDPR) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ForceUpdate.getInstance().openRestrictedAreaDialog(activity.getSupportFragmentManager());
                    }
                }
            } else if ("link".equals(button.getType()) && button.getUrl() != null) {
                // A link button without a URL falls through both branches and does nothing.
                // Otherwise the URL is opened with an ACTION_VIEW intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(button.getUrl()));
                try {
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    // A failure, such as no activity being able to handle the URL, is logged
                    // through the configured logger. It is rethrown only when ForceUpdate is in
                    // strict mode; otherwise the tap has no visible effect.
                    LoggerProvider.provide().e(e.getMessage(), e);
                    if (ForceUpdate.getInstance().isStrictMode()) {
                        throw e;
                    }
                }
            }
        }
    }
}
