/*
 * Immutable user value decoded from a JSON object: from reads two identifier strings, two
 * membership flags and two code strings, and turns each code into a constant through its nested
 * enum's of method. empty gives blank identifiers, false flags, UN_PURCHASED and NO_MEMBER.
 */
package jp.co.weltalin.gyao.foundation.value;

import org.json.JSONObject;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
public class User {

    private String yid;

    private String guid;

    /**
     * With fluent accessors the generated getters are premiumMembership() and
     * premiumGyaoMembership() rather than isPremiumMembership() and isPremiumGyaoMembership().
     */
    @Accessors(fluent = true)
    private boolean premiumMembership;

    @Accessors(fluent = true)
    private boolean premiumGyaoMembership;

    private PremiumGyaoPurchaseType premiumGyaoPurchaseType;

    private PremiumGyaoMembershipType premiumGyaoMembershipType;

    public enum PremiumGyaoPurchaseType {

        /**
         * ウォレットの場合
         */
        WALLET,

        /**
         * iOSのIAP経由の場合
         */
        APPLE_IAP,

        /**
         * 未購入の場合
         */
        UN_PURCHASED,

        /**
         * 未定義の値の場合など
         */
        UNKNOWN;

        /**
         * Matches the code exactly and case-sensitively. An empty string means nothing was
         * purchased. Any other unmatched text, such as "Wallet", becomes UNKNOWN instead of
         * failing, so only null is rejected.
         */
        static PremiumGyaoPurchaseType of(final String jsonValue) {

            if (jsonValue == null) {
                throw new IllegalArgumentException("jsonValue must not be null.");
            }

            if (jsonValue.equals("wallet")) {
                return WALLET;
            } else if (jsonValue.equals("appleIap")) {
                return APPLE_IAP;
            } else if (jsonValue.isEmpty()) {
                return UN_PURCHASED;
            } else {
                return UNKNOWN;
            }

        }

    }

    public enum PremiumGyaoMembershipType {

        /**
         * ファーストマンスフリートライアルの場合
         */
        FIRST_MONTH_FREE_TRIAL,

        /**
         * 3ヶ月無料トライアルの場合
         */
        THREE_MONTHS_FREE_TRIAL,

        /**
         * 30日無料トライアルの場合
         */
        THIRTY_DAYS_FREE_TRIAL,

        /**
         * 本会員の場合
         */
        FULL_MEMBER,

        /**
         * 会員未登録の場合
         */
        NO_MEMBER,

        /**
         * 未定義の値の場合など
         */
        UNKNOWN;

        /**
         * Uses the same scheme as the purchase type: "fullMember" gives FULL_MEMBER, "" gives
         * NO_MEMBER, and any unrecognised code gives UNKNOWN.
         */
        static PremiumGyaoMembershipType of(final String jsonValue) {

            if (jsonValue == null) {
                throw new IllegalArgumentException("jsonValue must not be null.");
            }

            if (jsonValue.equals("firstMonthFreeTrial")) {
                return FIRST_MONTH_FREE_TRIAL;
            } else if (jsonValue.equals("threeMonthsFreeTrial")) {
                return THREE_MONTHS_FREE_TRIAL;
            } else if (jsonValue.equals("thirtyDaysFreeTrial")) {
                return THIRTY_DAYS_FREE_TRIAL;
            } else if (jsonValue.equals("fullMember")) {
                return FULL_MEMBER;
            } else if (jsonValue.isEmpty()) {
                return NO_MEMBER;
            } else {
                return UNKNOWN;
            }

        }

    }

    /**
     * Missing keys never throw here, because optString yields "" and optBoolean yields false. An
     * object with none of the keys therefore decodes to blank IDs, false flags, UN_PURCHASED and
     * NO_MEMBER.
     */
    public static User from(final JSONObject object) {

        String yid = object.optString("yid");
        String guid = object.optString("guid");

        boolean premiumMembership = object.optBoolean("premiumMembership");
        boolean premiumGyaoMembership = object.optBoolean("premiumGyaoMembership");

        PremiumGyaoPurchaseType purchaseType =
                PremiumGyaoPurchaseType.of(object.optString("premiumGyaoPurchaseType"));
        PremiumGyaoMembershipType membershipType =
                PremiumGyaoMembershipType.of(object.optString("premiumGyaoMembershipType"));

        // Arguments must follow the field declaration order, because the Lombok-generated
        // constructor takes them in that order.
        return new User(
                yid,
                guid,
                premiumMembership,
                premiumGyaoMembership,
                purchaseType,
                membershipType
        );

    }

    /**
     * These defaults are equal to what from returns for a JSON object that has none of the six
     * keys.
     */
    public static User empty() {

        return new User(
                "",
                "",
                false,
                false,
                PremiumGyaoPurchaseType.UN_PURCHASED,
                PremiumGyaoMembershipType.NO_MEMBER
        );

    }

}
