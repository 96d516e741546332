/*
 * Eight recognition domains; each base domain is followed by its _8K variant.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_DOMAIN{

    SEARCH,

    SEARCH_8K,

    TALK,

    TALK_8K,

    YAVS,

    YAVS_8K,

    CARNAVI,

    CARNAVI_8K,
}
