package jp.co.weltalin.gyao.android.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trello.rxlifecycle.components.RxFragment;

/**
 * The bottom entry of the old shell's back stack, under every scene. When the login fails it
 * shows the page error message; otherwise it is empty.
 */
public class BottomStackFragment extends RxFragment {

    private boolean shouldShowErrorMessage;

    public void setShouldShowErrorMessage(boolean shouldShowErrorMessage) {
        this.shouldShowErrorMessage = shouldShowErrorMessage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        if (shouldShowErrorMessage) {
            message.setText(R.string.page_error_message);
        }
        return message;
    }
}
