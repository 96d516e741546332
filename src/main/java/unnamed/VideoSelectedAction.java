/*
 * An RxJava 1 Action1 that forwards each video emitted by a selection stream to the page view
 * model's selectItem; the static create is the only way to build one, since the constructor is
 * private.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;
import jp.co.weltalin.gyao.foundation.value.Video;

import rx.functions.Action1;

// Opens the video tapped on an arrivals page.
public final class VideoSelectedAction implements Action1<Video> {
    private final ArrivalsPageViewModel viewModel;

    private VideoSelectedAction(ArrivalsPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static VideoSelectedAction create(ArrivalsPageViewModel viewModel) {
        return new VideoSelectedAction(viewModel);
    }

    @Override
    public void call(Video video) {
        viewModel.selectItem(video);
    }
}
