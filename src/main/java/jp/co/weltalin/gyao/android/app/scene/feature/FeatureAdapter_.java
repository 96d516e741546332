/*
 * Creates FeatureAdapter instances and injects the default category id, the application, the
 * delegate manager, the login manager and the root context from the given context.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

public final class FeatureAdapter_
    extends FeatureAdapter
{

    private Context context_;

    private FeatureAdapter_(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FeatureAdapter_ getInstance_(Context context) {
        return new FeatureAdapter_(context);
    }

    private void injectDependencies() {
        // The string resource this reads is what resolveItemType compares the current category
        // against.
        defaultCategoryId = context_.getResources().getString(R.string.feature_category_id);
        app = GyaoApplication_.getInstance();
        // Each adapter gets its own delegate manager, created from the same context.
        delegateManager = FeatureAdapterDelegateManager_.getInstance_(context_);
        connectManager = YConnectManager_.getInstance_(context_);
        context = context_;
    }

    /**
     * Re-injection replaces the delegate manager with a new one but leaves the adapter's rows and
     * subscriptions unchanged.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

}
