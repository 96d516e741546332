/*
 * Holds the display settings for a login promotion view as an immutable value. Lombok @Value
 * generates getters, an all-arguments constructor in field order, and equals, hashCode and
 * toString.
 */
package jp.co.weltalin.gyao.foundation.value;

import lombok.Value;

@Value
public class LoginPromotionViewSetting {
  private final String logoPath;
  private final int logoWidth;
  private final int logoHeight;
  private final String appName;
  private final String imagePath;
  private final int imageWidth;
  private final int imageHeight;
  private final String backgroundColor;
  private final String text;
  private final String nextButtonTextColor;
  private final String nextButtonColor;

  /**
   * True only when a path is present and both sizes are non-zero; an unset width of 0 from the
   * builder yields false, while negative sizes still pass.
   */
  public boolean hasLogoSize() {
    return logoPath != null && logoWidth != 0 && logoHeight != 0;
  }

  public boolean hasImageSize() {
    return imagePath != null && imageWidth != 0 && imageHeight != 0;
  }
}
