package ads.signal;

/**
 * CallbackAdapter turns either callback into one completed task, and stores the ad only on
 * success.
 */
public interface LoadCallback<T> {
    /**
     * Called with the collected signal data of an ad.
     * @param adId The id of the ad.
     * @param signal The signal data collected for the ad.
     * @param ad The ad instance.
     */
    void onSuccess(String adId, String signal, T ad);

    /**
     * Called when collecting the signal data has failed.
     * @param error The error message.
     */
    void onFailure(String error);
}
