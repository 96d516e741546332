/*
 * Collects the eleven login promotion settings through chained setters that each return the same
 * builder, then build() creates a LoginPromotionViewSetting. Settings never set stay null or 0,
 * which the hasLogoSize and hasImageSize checks treat as absent. The builder is mutable and can be
 * reused: each build() takes the values current at that moment.
 */
package jp.co.weltalin.gyao.foundation.value;

import org.androidannotations.annotations.EBean;

@EBean
public class LoginPromotionViewSettingBuilder {
  private String logoPath;
  private int logoWidth;
  private int logoHeight;
  private String appName;
  private String imagePath;
  private int imageWidth;
  private int imageHeight;
  private String backgroundColor;
  private String text;
  private String nextButtonTextColor;
  private String nextButtonColor;

  public LoginPromotionViewSettingBuilder logoPath(String logoPath) {
    this.logoPath = logoPath;
    return this;
  }

  public LoginPromotionViewSettingBuilder logoWidth(int logoWidth) {
    this.logoWidth = logoWidth;
    return this;
  }

  public LoginPromotionViewSettingBuilder logoHeight(int logoHeight) {
    this.logoHeight = logoHeight;
    return this;
  }

  public LoginPromotionViewSettingBuilder appName(String appName) {
    this.appName = appName;
    return this;
  }

  public LoginPromotionViewSettingBuilder imagePath(String imagePath) {
    this.imagePath = imagePath;
    return this;
  }

  public LoginPromotionViewSettingBuilder imageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
    return this;
  }

  public LoginPromotionViewSettingBuilder imageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
    return this;
  }

  public LoginPromotionViewSettingBuilder backgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
    return this;
  }

  public LoginPromotionViewSettingBuilder text(String text) {
    this.text = text;
    return this;
  }

  public LoginPromotionViewSettingBuilder nextButtonTextColor(String nextButtonTextColor) {
    this.nextButtonTextColor = nextButtonTextColor;
    return this;
  }

  public LoginPromotionViewSettingBuilder nextButtonColor(String nextButtonColor) {
    this.nextButtonColor = nextButtonColor;
    return this;
  }

  /**
   * The argument order must match LoginPromotionViewSetting's field declaration order, which
   * Lombok uses for the constructor. Swapping two arguments of the same type, such as logoWidth
   * and logoHeight, would still compile but would put the values in the wrong fields.
   */
  public LoginPromotionViewSetting build() {
    return new LoginPromotionViewSetting(
        logoPath, logoWidth, logoHeight, appName, imagePath, imageWidth, imageHeight, backgroundColor, text, nextButtonTextColor, nextButtonColor);
  }
}
