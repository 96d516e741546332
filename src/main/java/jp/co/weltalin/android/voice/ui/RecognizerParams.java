package jp.co.weltalin.android.voice.ui;

/**
 * RecognizerScreen用のオプションパラメータ集
 */
public class RecognizerParams {
	/**
	 * 認識接続エンドポイント
	 */
	public enum Domain {
		/**
		 * 検索用エンドポイント
		 */
		SEARCH,
		/**
		 * 検索用エンドポイント(8kHz)
		 */
		SEARCH_8K,
		/**
		 * 音声操作・音声対話用エンドポイント
		 */
		TALK,
		/**
		 * 音声対話用エンドポイント(8kHz)
		 */
		TALK_8K,
		/**
		 * カーナビ用エンドポイント
		 */
		CARNAVI,
		/**
		 * カーナビ用エンドポイント(8kHz)
		 */
		CARNAVI_8K,
	}

	/**
	 * 認識モード
	 */
	public enum Mode {
		/**
		 * 一言モード
		 */
		PHRASE,
		/**
		 * 連続モード
		 */
		CONTINUOUS,
	}

	/**
	 * フィルタモード
	 */
	public enum Filter {
		/**
		 * WEBサーバ設定従う
		 */
		NORMAL,
		/**
		 * 数字のみ
		 */
		NUMBER,
		/**
		 * 文章のみ
		 */
		SENTENCE
	}

	/**
	 * 認識のマスキング方法.
	 */
	public enum NgMaskedMode {

		/**
		 *  伏せ字のマスキングを行わない(デフォルト).
		 */
		NONE,

		/**
		 *  認識中画面でマスキングを行う.
		 */
		SCREEN,

		/**
		 * 認識中画面・結果表示画面の両方でマスキングを行う.
		 */
		SCREEN_AND_RESULT

	}
}
