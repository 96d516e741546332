/*
 * Plain JVM tests, run without Robolectric, of YjPushService's two static planners and of
 * Subscription.from. Each planner takes what the platform holds and returns the changes to send.
 * The changes are compared as ordered lists, so both their content and their order are checked.
 */
package jp.co.weltalin.gyao.android.app.notification

import jp.co.weltalin.gyao.android.app.notification.Subscription.EiSubscription
import jp.co.weltalin.gyao.android.app.notification.Subscription.GuidSubscription
import jp.co.weltalin.gyao.android.app.notification.Topic.CONTINUE
import jp.co.weltalin.gyao.android.app.notification.Topic.RECOMMEND
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules by which the start-up and the logout decide which topics to turn on or off. */
class YjPushServiceTest {

    @Test
    fun aLoginCopiesTheAccountsTopicsOntoTheCookieAndTurnsOtherCookiesOff() {
        // For the cookie ei, RECOMMEND already matches the account's true. CONTINUE has no entry,
        // which differs from the account's false, so CONTINUE false is sent.
        val onThePlatform = listOf(
            GuidSubscription(RECOMMEND, "guid", true), GuidSubscription(CONTINUE, "guid", false),
            EiSubscription(RECOMMEND, "ei", true),
            EiSubscription(RECOMMEND, "old-ei", true), EiSubscription(CONTINUE, "old-ei", false))

        // only what differs is sent; of the old cookie, only the topic still on
        assertEquals(listOf(EiSubscription(CONTINUE, "ei", false), EiSubscription(RECOMMEND, "old-ei", false)),
            YjPushService.subscriptionsForInitializing(onThePlatform, "ei", "guid"))
    }

    @Test
    fun aFirstLoginGivesTheAccountTheCookiesTopics() {
        // With no guid entries, the account is given the cookie's flags as they stand, including
        // the false for CONTINUE. The cookie ei already has both, so nothing is sent for it.
        val onThePlatform = listOf(EiSubscription(RECOMMEND, "ei", true), EiSubscription(CONTINUE, "ei", false))

        assertEquals(listOf(GuidSubscription(RECOMMEND, "guid", true), GuidSubscription(CONTINUE, "guid", false)),
            YjPushService.subscriptionsForInitializing(onThePlatform, "ei", "guid"))
    }

    @Test
    fun onlyACookieWithoutTopicsIsTurnedOnForEveryTopic() {
        // With both ids, the result lists ei before guid, and RECOMMEND before CONTINUE within
        // each id. The second call passes no guid, which is the guest case, and sends nothing,
        // even for RECOMMEND, which has no entry.
        assertEquals(listOf(EiSubscription(RECOMMEND, "ei", true), EiSubscription(CONTINUE, "ei", true),
            GuidSubscription(RECOMMEND, "guid", true), GuidSubscription(CONTINUE, "guid", true)),
            YjPushService.subscriptionsForInitializing(emptyList(), "ei", "guid"))
        // a guest who turned a topic off keeps it so
        assertEquals(emptyList<Subscription>(),
            YjPushService.subscriptionsForInitializing(listOf(EiSubscription(CONTINUE, "ei", false)), "ei"))
    }

    @Test
    fun aLogoutTurnsOffEveryTopicOfTheAccountAndNoneOfTheCookie() {
        val onThePlatform = listOf(GuidSubscription(RECOMMEND, "guid", true), GuidSubscription(CONTINUE, "guid", false),
            EiSubscription(RECOMMEND, "ei", true))

        // CONTINUE for guid is already false yet still appears, so the logout plan sends every
        // account topic off rather than only the ones that differ; the ei entry produces nothing.
        assertEquals(listOf(GuidSubscription(RECOMMEND, "guid", false), GuidSubscription(CONTINUE, "guid", false)),
            YjPushService.subscriptionsForLogout(onThePlatform))
    }

    @Test
    fun thePlatformsEntriesOfAnUnknownKindOrWithoutAFlagAreUnknown() {
        // Builds one entry of the platform's text listing. flag is either a whole "subflag: …"
        // line or empty, and expire is left blank.
        fun entry(type: String, flag: String) =
            "prod_id: gyao\ntopic_id: continue\nuserid: u1\nuserid_type: $type\nconsumeruri: t\nconsumeruri_type: android\n${flag}expire: \n"

        // Results follow the map's keys 0, 1 and 2. The guid entry parses with its false. The yid
        // type and the ei entry without a subflag each become UnknownSubscription.
        assertEquals(listOf(GuidSubscription(CONTINUE, "u1", false), Subscription.UnknownSubscription, Subscription.UnknownSubscription),
            Subscription.from(mapOf(0 to entry("guid", "subflag: false\n"), 1 to entry("yid", "subflag: true\n"), 2 to entry("ei", ""))))
    }

    @Test
    fun anEntryWithAnEmptyLineStillParses() {
        // The blank line does not end the entry. prod_id, consumeruri and expire are absent, so a
        // parsed entry needs only the topic, userid, type and flag.
        assertEquals(listOf(GuidSubscription(CONTINUE, "u1", true)),
            Subscription.from(mapOf(0 to "topic_id: continue\nuserid: u1\n\nuserid_type: guid\nsubflag: true\n")))
    }
}
