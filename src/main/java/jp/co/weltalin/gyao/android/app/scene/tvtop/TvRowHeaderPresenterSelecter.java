/*
 * A selector that hands every item a new TvRowHeaderPresenter built with this selector, so each
 * presenter can read headerColor.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.ColorRes;

import unnamed.TvRowHeaderPresenter;

/**
 * TV見るとき用の分野一覧のプレゼンタセレクター
 */
@EBean
public class TvRowHeaderPresenterSelecter extends PresenterSelector {

    @ColorRes
    public int headerColor;

    @Override
    public Presenter getPresenter(Object o) {
        return new TvRowHeaderPresenter(this);
    }
}
