package ads.signal;

/**
 * Receives the result of one signal collection: the signals as a JSON object keyed by ad id, or
 * the error when no signal came back.
 */
public interface SignalCollectionListener {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
