package jp.co.weltalin.gyao.android.app;

/**
 * The generated subclass that the old shell creates; the bottom stack has no injected fields or
 * views.
 */
public final class BottomStackFragment_ extends BottomStackFragment {
}
