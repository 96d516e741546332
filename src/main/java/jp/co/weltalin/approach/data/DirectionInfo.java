/*
 * Holds the display and launch details of one mapped app, a direction string and the concrete
 * deeplink as text, all copied from a DeeplinkMapData at construction. Setters allow later
 * changes, and toString prints every field.
 */
package jp.co.weltalin.approach.data;

import android.net.Uri;

public class DirectionInfo {
    public String mDirection;
    public String mDeepLink;
    public String mLaunch;
    public String mName;
    public String mIdentifier;
    public String mIconUrl;
    public String mStoreUrl;
    public String mTag;
    public String mAction;
    /**
     * Filled from the int priority, so it is non-null after construction; toString calls
     * toString() on it, so it must stay non-null.
     */
    public Integer mPriority;

    /**
     * mapData must be non-null because its getters are called unconditionally; mapId, domain,
     * clientId, the regexes and the query table are not carried over.
     */
    public DirectionInfo(DeeplinkMapData mapData, Uri deeplink, String direction) {
        this.mDirection = direction;
        // Takes the link from the Uri argument, not from mapData's own deeplink field, and keeps
        // null when no Uri is given.
        this.mDeepLink = deeplink != null ? deeplink.toString() : null;
        this.mLaunch = mapData.getLaunch();
        this.mName = mapData.getName();
        this.mIdentifier = mapData.getIdentifier();
        this.mIconUrl = mapData.getIconUrl();
        this.mStoreUrl = mapData.getStoreUrl();
        this.mTag = mapData.getTag();
        this.mAction = mapData.getAction();
        // Autoboxes the int, so a priority missing from the source JSON arrives here as 0.
        this.mPriority = mapData.getPriority();
    }

    /**
     * Setters replace a single field with no checks and never touch the DeeplinkMapData this
     * object was built from.
     */
    public void setDirection(String direction) {
        this.mDirection = direction;
    }

    public void setDeepLink(String deepLink) {
        this.mDeepLink = deepLink;
    }

    public void setLaunch(String launch) {
        this.mLaunch = launch;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setIdentifier(String identifier) {
        this.mIdentifier = identifier;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.mStoreUrl = storeUrl;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setPriority(Integer priority) {
        this.mPriority = priority;
    }

    public String getDirection() {
        return mDirection;
    }

    public String getDeepLink() {
        return mDeepLink;
    }

    public String getLaunch() {
        return mLaunch;
    }

    public String getName() {
        return mName;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getStoreUrl() {
        return mStoreUrl;
    }

    public String getTag() {
        return mTag;
    }

    public String getAction() {
        return mAction;
    }

    public Integer getPriority() {
        return mPriority;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DirectionInfo{");
        // Null string fields print as the text null inside quotes, for example mDirection='null',
        // and priority is quoted the same way.
        sb.append("mDirection='").append(mDirection).append('\'');
        sb.append(", mDeepLink='").append(mDeepLink).append('\'');
        sb.append(", mLaunch='").append(mLaunch).append('\'');
        sb.append(", mName='").append(mName).append('\'');
        sb.append(", mIdentifier='").append(mIdentifier).append('\'');
        sb.append(", mIconUrl='").append(mIconUrl).append('\'');
        sb.append(", mStoreUrl='").append(mStoreUrl).append('\'');
        sb.append(", mTag='").append(mTag).append('\'');
        sb.append(", mAction='").append(mAction).append('\'');
        sb.append(", mPriority='").append(mPriority.toString()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
