/*
 * RxJava consumer that sends a VastContainer's no-ad error list through its BeaconSender, skipping
 * the send entirely when that list is empty.
 */
package jp.co.weltalin.gyao.foundation.ad;

import io.reactivex.rxjava3.functions.Consumer;

import jp.co.weltalin.gyao.foundation.network.BeaconSender;

public final class VastErrorConsumer<T> implements Consumer<VastContainer> {
    public final BeaconSender sender;
    public VastErrorConsumer(BeaconSender sender) {
        this.sender = sender;
    }
    @Override
    public void accept(VastContainer result) {
        if (!result.getNoAdErrorList().isEmpty()) {
            sender.send(result.getNoAdErrorList());
        }
    }
}
