/*
 * Creates a PlayerViewModel with its no-argument constructor and then runs the stored members
 * injector on it. All of its dependencies therefore arrive through fields, and each get() returns
 * a new instance.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final MembersInjector<PlayerViewModel> playerViewModelMembersInjector;

  public PlayerViewModel_Factory(MembersInjector<PlayerViewModel> playerViewModelMembersInjector) {
    this.playerViewModelMembersInjector = playerViewModelMembersInjector;
  }

  @Override
  public PlayerViewModel get() {
    return MembersInjectors.injectMembers(playerViewModelMembersInjector, new PlayerViewModel());
  }

  public static Factory<PlayerViewModel> create(
      MembersInjector<PlayerViewModel> playerViewModelMembersInjector) {
    return new PlayerViewModel_Factory(playerViewModelMembersInjector);
  }
}
