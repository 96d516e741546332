package unnamed;

/**
 * The voice screen's recognition session: VoiceScreen holds it under this type and
 * VoiceRecognizerSession implements it.
 */
public interface RecognitionSession {
    boolean isRecognizing();

    void startRecognizing();
}
