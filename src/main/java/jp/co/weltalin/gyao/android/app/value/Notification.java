/*
 * Holds one notification read from a JSON object. from pulls title, message, url, img, item_id and
 * priority through JsonUtil and passes them to the constructor. isValid accepts a notification
 * only with a positive priority and non-empty message and url. equals and hashCode cover all six
 * fields.
 */
package jp.co.weltalin.gyao.android.app.value;

import jp.co.weltalin.gyao.foundation.JsonUtil;

import org.json.JSONObject;

public final class Notification {
    public static Notification from(JSONObject json) {
        String title = JsonUtil.getString(json, "title");
        String message = JsonUtil.getString(json, "message");
        String url = JsonUtil.getString(json, "url");
        // The image URL is read from the key img, not imageUrl.
        String imageUrl = JsonUtil.getString(json, "img");
        // item_id and priority go through JsonUtil.getInt; how a missing key is turned into a
        // value is decided there.
        int itemId = JsonUtil.getInt(json, "item_id");
        int priority = JsonUtil.getInt(json, "priority");
        return new Notification(title, message, url, imageUrl, itemId, priority);
    }

    private final String title;
    private final String message;
    private final String url;
    private final String imageUrl;
    private final int itemId;
    private final int priority;

    public Notification(String title, String message, String url, String imageUrl, int itemId, int priority) {
        this.title = title;
        this.message = message;
        this.url = url;
        this.imageUrl = imageUrl;
        this.itemId = itemId;
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemId() {
        return itemId;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Priority is checked first, so priority 0 returns false before the strings are touched.
     * Otherwise isEmpty is called on message and url directly, so both must be non-null. Example:
     * priority 1, message "Hi" and url "" gives false.
     */
    public boolean isValid() {
        return getPriority() > 0 && !getMessage().isEmpty() && !getUrl().isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Notification)) {
            return false;
        }
        Notification other = (Notification) o;
        // Strings are compared null-safely: two nulls match, null against non-null fails, and
        // otherwise String.equals decides.
        if (getTitle() == null ? other.getTitle() != null : !getTitle().equals(other.getTitle())) {
            return false;
        }
        if (getMessage() == null ? other.getMessage() != null : !getMessage().equals(other.getMessage())) {
            return false;
        }
        if (getUrl() == null ? other.getUrl() != null : !getUrl().equals(other.getUrl())) {
            return false;
        }
        if (getImageUrl() == null ? other.getImageUrl() != null : !getImageUrl().equals(other.getImageUrl())) {
            return false;
        }
        if (getItemId() != other.getItemId()) {
            return false;
        }
        return getPriority() == other.getPriority();
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        result = result * prime + (getTitle() == null ? 0 : getTitle().hashCode());
        result = result * prime + (getMessage() == null ? 0 : getMessage().hashCode());
        result = result * prime + (getUrl() == null ? 0 : getUrl().hashCode());
        result = result * prime + (getImageUrl() == null ? 0 : getImageUrl().hashCode());
        // The int fields are added directly. Example: with all four strings null, the running
        // value before itemId is 59^4 = 12117361. The next two multiplications by 59 overflow and
        // wrap.
        result = result * prime + getItemId();
        result = result * prime + getPriority();
        return result;
    }

    @Override
    public String toString() {
        return "Notification(title=" + getTitle() + ", message=" + getMessage() + ", url=" + getUrl() + ", imageUrl="
                + getImageUrl() + ", itemId=" + getItemId() + ", priority=" + getPriority() + ")";
    }
}
