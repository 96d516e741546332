/*
 * Worker-thread task that builds a set of OAuth scopes and passes it to each client in a list
 * while requesting that client's remote service. The set is stored on owner.a.n (field p) before
 * the loop, and each getRemoteService call reads it back from there, so that assignment must come
 * before the loop.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.zab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ClientConnectTask extends WorkerTask {
    public final zaaw owner;
    public final ArrayList<Api.Client> clients;

    /**
     * The list is kept by reference, so later changes by the caller are seen when execute runs.
     */
    public ClientConnectTask(zaaw owner, ArrayList<Api.Client> arrayList) {
        super(owner);
        this.owner = owner;
        this.clients = arrayList;
    }

    @Override
    @WorkerThread
    public final void execute() {
        Set<Scope> emptySet;
        zaaw owner = this.owner;
        zabe clientImpl = owner.a.n;
        ClientSettings clientSettings = owner.r;
        // Without client settings no scopes are requested.
        if (clientSettings == null) {
            emptySet = Collections.emptySet();
        } else {
            // Starts from the required scopes and adds the per-API scopes in zaa only for APIs
            // whose zab() key is absent from owner.a.g.
            HashSet hashSet = new HashSet(clientSettings.getRequiredScopes());
            Map<Api<?>, zab> apiSettings = owner.r.zad();
            for (Api<?> api : apiSettings.keySet()) {
                if (!owner.a.g.containsKey(api.zab())) {
                    hashSet.addAll(apiSettings.get(api).zaa);
                }
            }
            emptySet = hashSet;
        }
        clientImpl.p = emptySet;
        ArrayList<Api.Client> arrayList = this.clients;
        // Size is read once, so elements appended to the list during the loop are not visited.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Api.Client client = arrayList.get(i);
            zaaw currentOwner = this.owner;
            client.getRemoteService(currentOwner.o, currentOwner.a.n.p);
        }
    }
}
