package jp.co.weltalin.yconnect.sso;

import java.io.Serializable;

/**
 *  Used to gather the information about App-SSO customized view
 */
public class CustomizeViewInfo implements Serializable {

    /**
     * Serialized instances stay readable only while this value is unchanged. Changing it makes
     * earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -4937659113280861051L;

    /**
     * Colors are kept exactly as set, with no format check. The Builder's int-resource overloads
     * produce "#" plus lowercase hex, which may be fewer than six digits.
     */
    public String btnBgColor;
    public String btnCharColor;
    public String appTitle;
    public String appLogoPath;
    /**
     * Sizes and paddings are 0 when never set. The Builder writes them only for the argument
     * counts its switch accepts.
     */
    public int appLogoWidth;
    public int appLogoHeight;
    public String imgBgColor;
    public String imgPath;
    public int imgWidth;
    public int imgHeight;
    public int imgPaddingLR;
    public int imgPaddingUD;
    public String promoWords;
    /**
     * Defaults to false, which means a dark status bar, until setLightStatusBar is called.
     */
    public boolean lightStatusBar;

    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public void setBtnCharColor(String btnCharColor) {
        this.btnCharColor = btnCharColor;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setImgBgColor(String imgBgColor) {
        this.imgBgColor = imgBgColor;
    }

    public void setAppLogoPath(String appLogoPath) {
        this.appLogoPath = appLogoPath;
    }

    public void setAppLogoWidth(int appLogoWidth) {
        this.appLogoWidth = appLogoWidth;
    }

    public void setAppLogoHeight(int appLogoHeight) {
        this.appLogoHeight = appLogoHeight;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgPaddingLR(int imgPaddingLR) {
        this.imgPaddingLR = imgPaddingLR;
    }

    public void setImgPaddingUD(int imgPaddingUD) {
        this.imgPaddingUD = imgPaddingUD;
    }

    public void setPromoWords(String promoWords) {
        this.promoWords = promoWords;
    }

    /**
     * true means a light status bar and false a dark one, matching isLightStatusBar.
     */
    public void setLightStatusBar(boolean flag) {
        this.lightStatusBar = flag;
    }

    /**
     * It is called when getting the color of background.
     * @return "#ffffff" format text
     */
    public String getBtnBgColor() {
        return btnBgColor;
    }

    /**
     * It is called when getting the color of character.
     * @return "#ffffff" format text
     */
    public String getBtnCharColor() {
        return btnCharColor;
    }

    /**
     * It is called when getting the application name.
     * @return
     */
    public String getAppTitle() {
        return appTitle;
    }

    /**
     * It is called when getting the background color of the image.
     * @return "#ffffff" format text
     */
    public String getImgBgColor() {
        return imgBgColor;
    }

    /**
     * It is called when getting the path of a application logo.
     * @return URL of a image
     */
    public String getAppLogoPath() {
        return appLogoPath;
    }

    /**
     * It is called when getting the width of a application logo.
     * @return width
     */
    public int getAppLogoWidth() {
        return appLogoWidth;
    }

    /**
     * It is called when getting the height of a application logo.
     * @return height
     */
    public int getAppLogoHeight() {
        return appLogoHeight;
    }

    /**
     * It is called when getting the path of a image which appeared between messages
     * @return URL of a image
     */
    public String getImgPath() {
        return imgPath;
    }

    /**
     * It is called when getting the width of a image which appeared between messages.
     * @return width
     */
    public int getImgWidth() {
        return imgWidth;
    }

    /**
     * It is called when getting the height of a image which appeared between message.
     * @return height
     */
    public int getImgHeight() {
        return imgHeight;
    }

    /**
     * It is called when getting the left and right padding of a image which appeared between messages.
     * @return left & right padding
     */
    public int getImgPaddingLR() {
        return imgPaddingLR;
    }

    /**
     * It is called when getting the up and down padding of a image which appeared between messages.
     * @return up & down padding
     */
    public int getImgPaddingUD() {
        return imgPaddingUD;
    }

    /**
     * It is called when getting the changing promotion words
     * @return
     */
    public String getPromoWords() {
        return promoWords;
    }

    /**
     *
     * @return true then light, false then dark
     */
    public boolean isLightStatusBar() {
        return lightStatusBar;
    }

}
