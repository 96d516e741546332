/*
 * Error panel with a white background that inflates its layout binding into itself when it is
 * constructed. It can show either a network error's message or a string resource. A reload button
 * is visible only when a click listener is supplied.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import jp.co.weltalin.gyao.android.app.databinding.ErrorViewBinding;
import jp.co.weltalin.gyao.android.network.GyaoNetworkError;

public class ErrorView extends RelativeLayout {
    public static final int DEFAULT_VISIBILITY = VISIBLE;

    public final ErrorViewBinding binding;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(Color.WHITE);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // The two-argument inflate takes this view as the parent, so the message and reload views
        // are added as children of this RelativeLayout.
        binding = ErrorViewBinding.inflate(inflater, this);
    }

    public void bind(@NonNull GyaoNetworkError networkError) {
        bind(networkError, null);
    }

    /**
     * Only the text changes here. The reload button keeps whatever visibility and click listener
     * an earlier bind call gave it.
     */
    public void bindMessage(@StringRes int messageRes) {
        binding.message.setText(messageRes);
    }

    public void bind(@NonNull GyaoNetworkError networkError, @Nullable final OnReloadClickListener listener) {
        binding.message.setText(networkError.getMessage());

        if (listener != null) {
            binding.reload.setVisibility(VISIBLE);
            binding.reload.setOnClickListener(view -> listener.onReloadClick());
        } else {
            // INVISIBLE keeps the button's space in the layout. The click listener set by an
            // earlier bind is not removed.
            binding.reload.setVisibility(INVISIBLE);
        }
    }

    public interface OnReloadClickListener {
        void onReloadClick();
    }
}
