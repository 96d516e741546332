package jp.co.weltalin.gyao.foundation.ad;

import io.reactivex.rxjava3.functions.Consumer;

public final class VastErrorConsumer<T> implements Consumer<VastContainer> {
    public final VastClient$NoAdErrorReporter client;
    public VastErrorConsumer(VastClient$NoAdErrorReporter client) {
        this.client = client;
    }
    @Override
    public void accept(VastContainer result) {
        // A send happens only when the no-ad error list is non-empty.
        if (!result.getNoAdErrorList().isEmpty()) {
            client.sender.send(result.getNoAdErrorList());
        }
    }
}
