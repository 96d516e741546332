package jp.co.weltalin.yconnect.sso.deeplink;

/**
 * 連携サービスアプリのデザイン設定クラスです。
 */
public class SelectDesignSetting {
    /**
     * All fields stay null or 0 until their setter is called, and nothing here checks the values.
     */
    private String appLogoPath;
    private int appLogoWidth;
    private int appLogoHeight;

    private String appTitle;

    private String imgPath;
    private int imgWidth;
    private int imgHeight;
    private int imgPaddingUD;
    private int imgPaddingLR;

    /**
     * Colors are kept as the given strings and are not parsed here.
     */
    private String imgBgColor;
    private String btnCharColor;
    private String btnBgColor;

    /**
     * Declared void, so this is an ordinary method, not a constructor; instances use the implicit
     * no-argument constructor.
     */
    public void SelectDesignSetting() {
    }

    /**
     * アプリロゴ画像ファイル名を設定します。
     * @param appLogoPath ファイル名
     */
    public void setAppLogoPath(String appLogoPath) {
        // Sets only the path. Width and height keep their earlier values, or 0 if never set.
        this.appLogoPath = appLogoPath;
    }

    /**
     * アプリロゴ画像ファイル名、画像サイズ（dp）を設定します。
     * @param appLogoPath ファイル名
     * @param appLogoWidth 横幅
     * @param appLogoHeight 縦幅
     */
    public void setAppLogoPath(String appLogoPath, int appLogoWidth, int appLogoHeight) {
        // Sizes are stored first, then the path is set through the one-argument setter.
        this.appLogoWidth = appLogoWidth;
        this.appLogoHeight = appLogoHeight;
        setAppLogoPath(appLogoPath);
    }

    /**
     * アプリロゴ画像ファイル名を取得します。
     * @return ファイル名
     */
    public String getAppLogoPath() {
        return appLogoPath;
    }

    /**
     * アプリロゴ画像の横幅（dp）を取得します。
     * @return 横幅
     */
    public int getAppLogoWidth() {
        return appLogoWidth;
    }

    /**
     * アプリロゴ画像の縦幅（dp）を取得します。
     * @return 縦幅
     */
    public int getAppLogoHeight() {
        return appLogoHeight;
    }

    /**
     * アプリタイトルを設定します。
     * @param appTitle アプリタイトル
     */
    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    /**
     * アプリタイトルを取得します。
     * @return アプリタイトル
     */
    public String getAppTitle() {
        return appTitle;
    }

    /**
     * アプリイメージファイル名を設定します。
     * @param imgPath アプリ画像ファイル名
     */
    public void setImgPath(String imgPath) {
        // Sets only the path. Size and padding keep their earlier values.
        this.imgPath = imgPath;
    }

    /**
     * アプリイメージファイル名、画像サイズ（dp）を設定します。
     * @param imgPath ファイル名
     * @param imgWidth 横幅
     * @param imgHeight 縦幅
     */
    public void setImgPath(String imgPath, int imgWidth, int imgHeight) {
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        setImgPath(imgPath);
    }

    /**
     * アプリイメージファイル名、画像サイズ（dp）、上下左右の余白データを設定します。
     * @param imgPath ファイル名
     * @param imgWidth 横幅
     * @param imgHeight 縦幅
     * @param imgPaddingUD 上下の余白
     * @param imgPaddingLR 左右の余白
     */
    public void setImgPath(String imgPath, int imgWidth, int imgHeight, int imgPaddingUD, int imgPaddingLR) {
        // Each overload sets its own fields and delegates down, so one call sets padding, size and
        // path. ("a.png", 100, 50, 8, 4) gives 100x50 dp with 8 top and bottom and 4 left and
        // right.
        this.imgPaddingUD = imgPaddingUD;
        this.imgPaddingLR = imgPaddingLR;
        setImgPath(imgPath, imgWidth, imgHeight);
    }

    /**
     * アプリイメージファイル名を取得します。
     * @return アプリ画像ファイル名
     */
    public String getImgPath() {
        return imgPath;
    }

    /**
     * アプリイメージ表示の画像サイズ（dp）を取得します。
     * @return 横幅
     */
    public int getImgWidth() {
        return imgWidth;
    }

    /**
     * アプリイメージ表示の画像サイズ（dp）を取得します。
     * @return 縦幅
     */
    public int getImgHeight() {
        return imgHeight;
    }

    /**
     * アプリイメージ画像の上下余白を取得します。
     * @return 上下の余白
     */
    public int getImgPaddingUD() {
        return imgPaddingUD;
    }

    /**
     * アプリイメージ画像の左右余白を取得します。
     * @return 左右の余白
     */
    public int getImgPaddingLR() {
        return imgPaddingLR;
    }

    /**
     * 連携画面の背景色を設定します。
     * @param imgBgColor 色コード
     */
    public void setImgBgColor(String imgBgColor) {
        this.imgBgColor = imgBgColor;
    }

    /**
     * 連携画面の背景色を取得します。
     * @return 色コード
     */
    public String getImgBgColor() {
        return imgBgColor;
    }

    /**
     * 承認ボタン文字色を設定します。
     * @param btnCharColor 色コード
     */
    public void setBtnCharColor(String btnCharColor) {
        this.btnCharColor = btnCharColor;
    }

    /**
     * 承認ボタン文字色を取得します。
     * @return 色コード
     */
    public String getBtnCharColor() {
        return btnCharColor;
    }

    /**
     * 承認ボタン背景色を設定します。
     * @param btnBgColor 色コード
     */
    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    /**
     * 承認ボタン背景色を取得します。
     * @return 色コード
     */
    public String getBtnBgColor() {
        return btnBgColor;
    }
}
