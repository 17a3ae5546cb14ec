/*
 * Common base for queued ads: it carries a priority, a source and a status listener, and only the
 * priority and the source go into a parcel.
 */
package com.teltelin.adsdk.ad;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseAd implements Parcelable {

    private int priority;
    private AdSource source;
    private boolean isTestMode = false;
    protected AdUpdateListener listener;

    protected BaseAd() {
    }

    /**
     * Reads fields in the same order that writeToParcel writes them, with AdSource read back as a
     * Serializable; changing the order on either side breaks the restore.
     */
    protected BaseAd(Parcel in) {
        priority = in.readInt();
        source = (AdSource) in.readSerializable();
    }


    public boolean isTestMode() {
        return isTestMode;
    }

    public void setTestMode(boolean testMode) {
        isTestMode = testMode;
    }

    public void setListener(AdUpdateListener listener) {
        this.listener = listener;
    }

    public AdSource getSource() {
        return source;
    }

    public void setSource(AdSource source) {
        this.source = source;
    }

    /**
     * Lower values are served first, since the queue is sorted ascending and taken from its head.
     */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(priority);
        dest.writeSerializable(source);
    }

    public interface AdUpdateListener {

        void notifyStatus(AdSource source, int status);

    }

}
