/*
 * Dagger members injector that sets the eventTracker field of an existing PlaybackSpeedDialog.
 * injectMembers takes one EventTracker from the provider and passes it to the static
 * injectEventTracker, which assigns the field.
 */
package jp.co.weltalin.gyao.android.app.ui.speed;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.track.EventTracker;

@SuppressWarnings("unchecked")
public final class PlaybackSpeedDialog_MembersInjector implements MembersInjector<PlaybackSpeedDialog> {
    public final Provider<EventTracker> eventTrackerProvider;

    public PlaybackSpeedDialog_MembersInjector(Provider<EventTracker> eventTrackerProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public void injectMembers(PlaybackSpeedDialog instance) {
        // The provider is asked again on every injectMembers call, so injecting the same dialog
        // twice replaces the field with the latest value.
        injectEventTracker(instance, eventTrackerProvider.get());
    }

    public static MembersInjector<PlaybackSpeedDialog> create(
            Provider<EventTracker> eventTrackerProvider) {
        return new PlaybackSpeedDialog_MembersInjector(eventTrackerProvider);
    }

    public static void injectEventTracker(PlaybackSpeedDialog instance,
                                          EventTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
