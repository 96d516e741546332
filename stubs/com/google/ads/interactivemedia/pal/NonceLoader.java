// Stand-in for Google's PAL SDK (not served): hands out a NonceManager with a fresh random nonce for each request.
package com.google.ads.interactivemedia.pal;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class NonceLoader {
    public NonceLoader(Context context, ConsentSettings consentSettings) {
    }

    public Task<NonceManager> loadNonceManager(NonceRequest request) {
        return Tasks.forResult(new NonceManager(UUID.randomUUID().toString().replace("-", "")));
    }
}
