/*
 * Creates a MenuFragment_ that carries the argument Bundle collected by this builder, as returned
 * by MenuFragment_.builder().
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import org.androidannotations.api.builder.FragmentBuilder;

public class MenuFragment_$FragmentBuilder_ extends FragmentBuilder {

  @Override
  public MenuFragment build() {
    MenuFragment_ menuFragment = new MenuFragment_();
    menuFragment.setArguments(args);
    return menuFragment;
  }
}
