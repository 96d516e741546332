package jp.co.weltalin.android.mfn;

import java.util.List;

/** 実験情報取得後のコールバック処理を定義します。 */
public interface MFNSubscribeListener {

    /**
     * 実験の取得完了タイミングで呼び出されます。 <br />
     * @param experimentIds 対象の実験IDのリスト
     */
    void finish(List<String> experimentIds);
}
