/*
 * Player task that sends one ranking beacon on the first time update while the player is PLAYING,
 * and is armed again by each start. The beacon parameters are the builder's map merged with a
 * fixed delivery_type entry. A ts entry is written into that same map on each getBeaconUrl call.
 */
package jp.co.weltalin.gyao.foundation.player;

import java.util.Map;

import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.BeaconSender;
import jp.co.weltalin.gyao.foundation.network.UrlUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class RankingBeaconTask implements PlayerTask {
    private BeaconSender beaconSender;
    private final PublishSubject<PlayerTaskException> errorSubject = PublishSubject.create();
    private Map<String, String> beaconParams;
    private boolean sent;

    RankingBeaconTask(BeaconSender beaconSender, Map<String, String> beaconParams) {
        this.beaconSender = beaconSender;
        this.beaconParams = MapUtil.merge(MapUtil.create("delivery_type", "2"), beaconParams);
    }

    @Override
    public void start() {
        // Resetting here lets a restarted playback send the beacon again.
        sent = false;
    }

    @Override
    public void stop() {

    }

    @Override
    public void onTime(Player.Info info, int millis) {
        // sent is set before sending, so later ticks in the same run never send a second beacon.
        if (!sent && info.getStatus() == Player.Status.PLAYING) {
            sent = true;
            beaconSender.send(getBeaconUrl());
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public Observable<PlayerTaskException> error() {
        return errorSubject.hide();
    }

    public String getBeaconUrl() {
        // ts is whole seconds since the epoch, e.g. 12,345 ms gives "12". The shared map is
        // updated in place, so the entry stays for later calls.
        beaconParams.put("ts", Long.toString(System.currentTimeMillis() / 1000L));
        return UrlUtil.url("http://beacon.example", "clear.gif", beaconParams);
    }
}
