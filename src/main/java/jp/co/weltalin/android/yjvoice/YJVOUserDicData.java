/*
 * Collects up to 500 transcription and pronunciation pairs in two parallel arrays, which
 * YJVOUserDicBuilder turns into dictionary text. addWord runs validateWord and, when it returns 0,
 * stores the pair at index registCount and then increments the count. Slots 0 to registCount-1 are
 * therefore filled and the rest are null. clearAll nulls the used slots and resets the count, and
 * the getters return null for any index outside that range.
 */
package jp.co.weltalin.android.yjvoice;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ユーザ辞書データの保持クラス定義 <br>
 * 最大500データまでの登録が可能 <br>
 * 表記と読みはそれぞれ64文字まで
 */
public class YJVOUserDicData {
    /** 一辞書に登録できる最大データ数 */
    public static final int DIC_DATA_MAX = 500;
    /** 辞書の表記文字列の最大長 */
    public static final int DIC_TRANSC_STRMAX = 64;
    /** 辞書の読み文字列の最大長 */
    public static final int DIC_PRONUN_STRMAX = 64;
    public static final String MATCH_HIRAGANA = "^[\\u3041-\\u3094\\u30FC]+$";
    public int registCount = 0;
    public String transcribes[] = new String[DIC_DATA_MAX];
    public String pronunciations[] = new String[DIC_DATA_MAX];

    /**
     * Returns the code of the first failing check, in this order: -110 for null or empty, -102 for
     * over 64 UTF-16 chars, -101 when 500 words are already stored, -110 for '_' in the
     * transcription, -110 for a bad pronunciation, and 0 otherwise.
     */
    public final int validateWord(@Nullable String transcribe, @Nullable String pronunciation) {
        if (transcribe == null ||
                pronunciation == null ||
                transcribe.length() == 0 ||
                pronunciation.length() == 0) {
            return -110;
        }
        if (transcribe.length() > DIC_TRANSC_STRMAX ||
                pronunciation.length() > DIC_PRONUN_STRMAX) {
            return -102;
        }
        // Because this capacity check sits here, addWord never writes past index 499.
        if (registCount >= DIC_DATA_MAX) {
            return -101;
        }
        // 表記に'_'を含まないことをチェック
        char[] clin = transcribe.toCharArray();
        int linlen = transcribe.length();
        boolean check = true;
        for (int i = 0; i < linlen; i++) {
            if (clin[i] == '_') {
                check = false;
                break;
            }
        }
        if (check == false) {
            return -110;
        }
        // 読みはひらがな・カタカナ・長音のみ (先頭の長音は不可)
        clin = pronunciation.toCharArray();
        linlen = pronunciation.length();
        check = true;
        for (int i = 0; i < linlen; i++) {
            // A leading long-vowel mark fails, so "ーあ" returns -110 while "あー" passes.
            if (i == 0 && clin[i] == 'ー') {
                check = false;
                break;
            }
            // Accepts hiragana U+3041–U+3094 and katakana U+30A1–U+30FF, a range that already
            // contains 'ー' (U+30FC). So "カタカナ" and "ひらがな" pass, but "abc" and "漢字" fail.
            if ((('\u3041' <= clin[i] && clin[i] <= '\u3094' || '\u30A1' <= clin[i] && clin[i] <= '\u30FF') == false)
                    && clin[i] != 'ー') {
                check = false;
                break;
            }
        }
        if (check == false) {
            return -110;
        }
        return 0;
    }

    /**
     * 単語を保持
     *
     * @param transcribe    具体的な用語
     * @param pronunciation 読み
     * @return 処理結果 (0: 成功)
     */
    public synchronized int addWord(
            @NonNull final String transcribe,
            @NonNull final String pronunciation
    ) {
        int ret = validateWord(transcribe, pronunciation);
        if (ret != 0) {
            return ret;
        }
        transcribes[registCount] = transcribe;
        pronunciations[registCount] = pronunciation;
        registCount++;

        return ret;
    }

    /**
     * 登録した全データを削除
     */
    public int clearAll() {
        // Only the used slots need nulling, because addWord fills the arrays from index 0 without
        // gaps.
        for (int i = 0; i < registCount; i++) {
            transcribes[i] = null;
            pronunciations[i] = null;
        }
        registCount = 0;
        return 0;
    }

    /**
     * 実際に登録した数を取得する
     */
    @IntRange(from = 0, to = DIC_DATA_MAX)
    public int getRegistNum() {
        return registCount;
    }

    /**
     * 保持している表記データを返す
     */
    @Nullable
    public String getTranscribe(@IntRange(from = 0, to = DIC_DATA_MAX) int index) {
        if (index < 0 || index >= registCount) {
            return null;
        }
        return transcribes[index];
    }

    /**
     * 保持している読みデータを返す
     */
    @Nullable
    public String getPronounce(@IntRange(from = 0, to = DIC_DATA_MAX) int index) {
        if (index < 0 || index >= registCount) {
            return null;
        }
        return pronunciations[index];
    }
}
