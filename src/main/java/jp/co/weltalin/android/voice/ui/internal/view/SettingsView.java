/*
 * A full-screen settings panel inflated from a layout, with a back button and a log-storing switch
 * whose initial state comes from the given config. It consumes every touch so nothing behind it
 * reacts, and its back-button listener field is never null.
 */
package jp.co.weltalin.android.voice.ui.internal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.android.voice.ui.R;
import jp.co.weltalin.android.voice.ui.VoiceConfig;

import unnamed.ClickRouter;
import unnamed.DefaultBackButtonListener;
import unnamed.LogStoreToggleListener;

/**
 * 設定画面
 */
public class SettingsView extends FrameLayout {
    public static final OnBackButtonClickListener DEFAULT_LISTENER = DefaultBackButtonListener.INSTANCE;
    @NonNull
    public final Switch logStoreSwitch;
    @NonNull
    public OnBackButtonClickListener backButtonListener = DEFAULT_LISTENER;

    public interface OnBackButtonClickListener {
        void onBackButtonClick(@NonNull SettingsView self);
    }

    public SettingsView(@NonNull final Context context, @NonNull final VoiceConfig config) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.voice_ui_view_settings, this, true);
        findViewById(R.id.voice_ui_settings_back_button).setOnClickListener(new ClickRouter(this, 0));
        logStoreSwitch = (Switch) findViewById(R.id.voice_ui_log_store_switch);
        // The listener is attached before setChecked, so if the config value differs from the
        // layout's initial switch state, the listener receives that change.
        logStoreSwitch.setOnCheckedChangeListener(new LogStoreToggleListener(context));
        logStoreSwitch.setChecked(config.isLogStore());
    }

    public boolean isLogStore() {
        return logStoreSwitch.isChecked();
    }

    /**
     * Consumes every touch event, so views underneath never receive it; performClick is called on
     * each event.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * 設定画面の「戻る」ボタンが押下されたときに通知されるリスナーを設定します。引数を <code>null</code> を渡すと通知を受け取らなくなります。<br>
     * 注意: {@link SettingsView} インスタンス作成時点ではリスナーは設定されていません。<br>
     *
     * @param listener リスナーの実装クラス
     */
    public void setOnBackButtonClickListener(@Nullable final OnBackButtonClickListener listener) {
        // null maps to DEFAULT_LISTENER, so backButtonListener never needs a null check.
        this.backButtonListener = listener != null ? listener : DEFAULT_LISTENER;
    }
}
