/*
 * Creates a HistoryFragment_ and gives it the arguments collected in the builder's args bundle.
 */
package jp.co.weltalin.gyao.android.app.scene.history;

import org.androidannotations.api.builder.FragmentBuilder;

public class HistoryFragment_$FragmentBuilder_ extends FragmentBuilder<HistoryFragment_$FragmentBuilder_, HistoryFragment> {
	@Override
	public HistoryFragment build() {
		HistoryFragment_ frag = new HistoryFragment_();
		frag.setArguments(args);
		return frag;
	}
}
