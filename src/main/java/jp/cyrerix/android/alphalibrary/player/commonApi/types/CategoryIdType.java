/*
 * Maps string category IDs to constants by exact string comparison. Any unmatched ID, including
 * null, returns Other, which cannot be told apart from a real "7".
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

/** カテゴリID */
public enum CategoryIdType {
    TVorDrama("1"),       // TV/ドラマ
    MOVIES("2"),          // 映画
    AnimatedFilm("3"),    // アニメ
    KoreanAsia("4"),      // 韓流/アジア
    PachiSlot("5"),       // パチ/スロ
    Variety("6"),         // バラエティ
    Other("7");           // その他

    public final String id;

    CategoryIdType(String id) {
        this.id = id;
    }

    public static CategoryIdType value(String categoryId) {
        for (final CategoryIdType value : values()) {
            if (value.id.equals(categoryId)) {
                return value;
            }
        }
        return Other;
    }
}
