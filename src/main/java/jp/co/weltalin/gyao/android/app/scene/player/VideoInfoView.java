/*
 * Shows a video's details together with its program's title, catch phrase, description and
 * thumbnail, with an expandable details panel. bind fills the video part, skipped when the video
 * is null, then the program part, which loads the best-fitting image through Volley's ImageLoader.
 * Clicks on expandButton toggle the panel unless setFixedOpenDetails has pinned it open. The
 * details container is also hidden on landscape tablets, rechecked on each configuration change.
 * release ends the click subscription.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.jakewharton.rxbinding.view.RxView;

import jp.co.weltalin.gyao.android.app.DateConverter;
import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import rx.subscriptions.CompositeSubscription;

/**
 * Video または Program の情報を表示する
 */
@EViewGroup(R.layout.video_info)
public class VideoInfoView extends RelativeLayout {

    @App
    GyaoApplication app;

    @ViewById
    TextView titleView;

    @ViewById
    View expirationContainer;

    @ViewById
    TextView expirationView;

    @ViewById
    TextView descriptionView;

    @ViewById
    TextView castContainer;

    @ViewById
    TextView castView;

    @ViewById
    TextView staffContainer;

    @ViewById
    TextView staffView;

    @ViewById
    TextView broadcastDateView;

    @ViewById
    TextView copyrightView;

    @ViewById
    ViewGroup detailsContainer;

    @ViewById
    ViewGroup detailsPanel;

    @ViewById
    ToggleButton expandToggle;

    @ViewById
    View expandButton;

    @ViewById
    ImageView premiumBadge;

    @ViewById
    ImageView thumbnailView;

    @ViewById
    TextView programTitleView;

    @ViewById
    TextView catchPhraseView;

    @ViewById
    TextView programDescriptionView;

    @StringRes
    String unknownDateText;

    /**
     * Kept so that a pending thumbnail load can be cancelled when another program is bound.
     */
    private ImageContainer imageRequest;

    /**
     * Holds the expand-button click subscription; release empties it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Once true, clicks are ignored and updateDetailsVisibility no longer hides detailsContainer.
     */
    private boolean fixedOpen;




    public VideoInfoView(Context context) {
        super(context);
    }

    public VideoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void initClickHandling() {
        subscriptions.add(RxView.clicks(expandButton)
                .filter(this::isNotFixed)
                .subscribe(this::toggleDetails));
        // Sets the starting visibility of the details container once the views are bound.
        this.updateDetailsVisibility();
    }

    /**
     * The Void parameter matches RxBinding's click events, and the Boolean return fits the RxJava
     * 1 filter.
     */
    private Boolean isNotFixed(Void v) {
        return !fixedOpen;
    }

    private void toggleDetails(Void v) {
        // The toggle's checked state tracks the panel: checked means visible, and each click flips
        // both together.
        if (expandToggle.isChecked()) {
            expandToggle.setChecked(false);
            detailsPanel.setVisibility(GONE);
        } else {
            expandToggle.setChecked(true);
            detailsPanel.setVisibility(VISIBLE);
        }
    }

    public void bind(Video video, Program program, ImageLoader imageLoader) {
        bindVideo(video);
        bindProgram(program, imageLoader);
    }

    private void bindVideo(Video video) {
        if (video != null) {
            titleView.setText(video.getTitle());

            // When a date exists, the converted date followed by まで is shown.
            if (video.getExpirationDate() == null) {
                // 期限が無い場合は非表示
                expirationContainer.setVisibility(GONE);
            } else {
                expirationContainer.setVisibility(VISIBLE);
                expirationView.setText(DateConverter.convert(video.getExpirationDate()) + "まで");
            }

            descriptionView.setText(video.getLongDescription());

            // Cast and staff sections are hidden when their text is empty, though the text is
            // still set.
            castContainer.setVisibility(video.getCast().isEmpty() ? GONE : VISIBLE);
            castView.setText(video.getCast());

            staffContainer.setVisibility(video.getStaff().isEmpty() ? GONE : VISIBLE);
            staffView.setText(video.getStaff());

            // Hidden only when both dates are missing; a missing end date shows as start~ followed
            // by unknownDateText.
            if (video.getStartDate() == null && video.getEndDate() == null) {
                // 配信期間が無い場合は非表示
                broadcastDateView.setVisibility(GONE);
            } else {
                String end = video.getEndDate() != null ? DateConverter.convert(video.getEndDate()) : unknownDateText;
                broadcastDateView.setVisibility(VISIBLE);
                broadcastDateView.setText(DateConverter.convert(video.getStartDate()) + "~" + end);
            }

            copyrightView.setText(video.getCopyright());

            // The badge shows only for videos that require a premium membership.
            premiumBadge.setVisibility(video.premiumGyaoMembershipRequired() ? VISIBLE : GONE);
        }
    }

    private void bindProgram(Program program, ImageLoader imageLoader) {
        // The thumbnail's layout width and height are the target size for choosing among the
        // program's images.
        ViewGroup.LayoutParams params = thumbnailView.getLayoutParams();

        Image bestImage = Image.suitableImage(getContext(), program.getImageList(),
                params.width, params.height);
        // Cancelling the earlier request keeps a slower, older image from landing in thumbnailView
        // after this one.
        if (imageRequest != null) {
            imageRequest.cancelRequest();
        }

        // The same placeholder serves while loading and on error, chosen to match the selected
        // image's orientation.
        int resource = Image.isWide(bestImage) ? R.drawable.placeholder_thumbnail_landscape
                : R.drawable.placeholder_thumbnail_portrait;
        ImageListener listener = ImageLoader.getImageListener(thumbnailView, resource, resource);
        imageRequest = imageLoader.get(bestImage.getUrl(), listener);

        programTitleView.setText(program.getTitle());
        catchPhraseView.setText(program.getCatchPhrase());
        programDescriptionView.setText(program.getLongDescription());
    }

    public void setFixedOpenDetails() {
        // Pins the details open: the toggle is hidden and both the panel and the container are
        // forced visible.
        fixedOpen = true;
        expandToggle.setVisibility(GONE);
        detailsPanel.setVisibility(VISIBLE);
        detailsContainer.setVisibility(VISIBLE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.updateDetailsVisibility();
    }

    private void updateDetailsVisibility() {
        if (!fixedOpen) {
            // Hidden only on a landscape tablet; skipped when fixedOpen so a pinned container
            // stays visible.
            detailsContainer.setVisibility(app.isLandscape() && app.isTablet() ? GONE : VISIBLE);
        }
    }

    public void release() {
        // clear unsubscribes the click handler and leaves the composite usable for later
        // additions.
        subscriptions.clear();
    }

}
