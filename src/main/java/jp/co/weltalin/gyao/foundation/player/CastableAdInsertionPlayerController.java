/*
 * Swaps in an ad-inserting local controller for the parent's plain one, built with the VastClient,
 * on devices that report multiple decoders; cast playback stays with the parent. The setters only
 * store views. They reach a controller when the parent's switching pipeline next calls
 * createPlayerController, so a view set after that point waits for the next rebuild.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;

import java.util.List;

import jp.co.weltalin.gyao.foundation.DeviceUtil;
import jp.co.weltalin.gyao.foundation.Optional;
import jp.co.weltalin.gyao.foundation.ad.VastClient;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.value.Media;

public class CastableAdInsertionPlayerController extends CastablePlayerController {
    private final VastClient vastClient;
    private Optional<AdPlayerView> adPlayerView = Optional.empty();
    private Optional<AdPlayerView> castAdPlayerView = Optional.empty();

    public CastableAdInsertionPlayerController(Context context, Media media, List relatedVideos, Player$Info baseInfo, GyaoCastManager castManager, VastClient vastClient) {
        super(context, media, relatedVideos, baseInfo, castManager);
        this.vastClient = vastClient;
    }

    /**
     * Stores the view in the parent's shared playerView slot, which createPlayerController later
     * casts back to MainPlayerView for the ad-inserting controller.
     */
    public void setMainPlayerView(MainPlayerView playerView) {
        setPlayerView(playerView);
    }

    public void setAdPlayerView(AdPlayerView adPlayerView) {
        this.adPlayerView = Optional.of(adPlayerView);
    }

    public void setCastAdPlayerView(AdPlayerView castAdPlayerView) {
        this.castAdPlayerView = Optional.of(castAdPlayerView);
    }

    @Override
    protected PlayerController createPlayerController(Context context, Media media, List relatedVideos, Player$Info info) {
        // Without multiple decoders the parent builds its plain local controller, and the ad view
        // is not used.
        if (!DeviceUtil.hasMultiDecoders()) {
            return super.createPlayerController(context, media, relatedVideos, info);
        } else {
            AdInsertionPlayerController adInsertionPlayerController = new AdInsertionPlayerController(context, media, relatedVideos, info, vastClient);

            // The main view and the ad view are attached only if their setters ran before this
            // build; an absent view is simply skipped.
            playerView.ifPresent(mainView -> adInsertionPlayerController.setMainPlayerView((MainPlayerView) mainView));
            adPlayerView.ifPresent(adInsertionPlayerController::setAdPlayerView);

            return adInsertionPlayerController;
        }
    }
}
