package jp.co.weltalin.android.yjvoice;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * N-best recognition result: candidate sentences, best first, each a list of words with their
 * pronunciations. Words the server flags as NG are masked in getNgMaskedTranscribe.
 */
public class YJVONbestResult extends YJVORecognizeResult {

    public enum YJVO_STATE_RESULT {
        RESULT_STATE_PARTIAL,
        RESULT_STATE_FINAL
    }

    /** One recognised word. */
    public static class Word {
        public final String transcribe;
        public final String pronounce;
        public final boolean ng;

        public Word(String transcribe, String pronounce, boolean ng) {
            this.transcribe = transcribe;
            this.pronounce = pronounce;
            this.ng = ng;
        }
    }

    @NonNull
    public YJVO_STATE_RESULT status;

    /** Put between the words of a sentence. */
    @NonNull
    public String delimiter = " ";

    @NonNull
    public final List<List<Word>> candidates;

    public YJVONbestResult(@NonNull YJVO_STATE_RESULT status, @NonNull List<List<Word>> candidates) {
        this.type = YJVO_TYPE.NBEST;
        this.result = this;
        this.status = status;
        this.candidates = candidates;
    }

    public String getTranscribe(int index) {
        List<String> words = new ArrayList<>();
        for (Word word : candidates.get(index)) {
            words.add(word.transcribe);
        }
        return String.join(delimiter, words);
    }

    public String getPronounce(int index) {
        List<String> words = new ArrayList<>();
        for (Word word : candidates.get(index)) {
            words.add(word.pronounce);
        }
        return String.join(delimiter, words);
    }

    /** The best candidate with each NG word replaced by as many "*" as it has characters. */
    public String getNgMaskedTranscribe() {
        List<String> words = new ArrayList<>();
        for (Word word : candidates.get(0)) {
            words.add(word.ng ? "*".repeat(word.transcribe.length()) : word.transcribe);
        }
        return String.join(delimiter, words);
    }
}
