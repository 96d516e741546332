/*
 * Sends a beacon to a URL read from distribution settings at most once per local calendar day. The
 * last send date is kept as yyyy-MM-dd text in the preIn SharedPreferences file. init must run
 * before send, since it creates the settings reader and the preferences handle.
 */
package jp.co.weltalin.gyao.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.weltalin.android.common.YDistributionUtils;
import jp.co.weltalin.gyao.foundation.network.BeaconSender;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

@EBean
public class PreInBeaconSender {

    @RootContext
    Context context;

    @Bean
    BeaconSender beaconSender;

    private YDistributionUtils distributionUtils;

    private static final DateTimeFormatter dateFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private SharedPreferences preferences;

    @AfterInject
    void init() {
        distributionUtils = new YDistributionUtils(context);
        preferences = context.getSharedPreferences("preIn", 0);
    }

    /**
     * PreInエンドポイントにビーコンを1日1回送信する
     */
    public void send() {
        // getBeaconUrl is called twice and refreshes from the asset file each time; with no URL,
        // nothing is sent and no date is saved.
        if (getBeaconUrl() != null && needsSendToday()) {
            beaconSender.send(getBeaconUrl());
            // The date is saved as soon as the send call returns.
            saveSentDate(LocalDate.now());
        }
    }

    String getBeaconUrl() {
        // AssetFileから配信情報を更新して値を取得
        distributionUtils.updateFromAssetFile();
        return distributionUtils.getString("PREINAPP_RD_URL");
    }

    boolean needsSendToday() {
        String sentDate = preferences.getString("sentDate", null);
        String today = LocalDate.now().format(dateFormatter);

        // Any stored text that differs from today's formatted date, including a later day, leads
        // to a send.
        return sentDate == null || !sentDate.equals(today);
    }

    void saveSentDate(LocalDate date) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("sentDate", date.format(dateFormatter));
        // commit writes synchronously, unlike the apply calls used elsewhere.
        editor.commit();
    }
}
