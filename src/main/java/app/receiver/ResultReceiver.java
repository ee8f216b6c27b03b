/*
 * Delivers result codes and bundles through a binder, so the receiving side can be reached across
 * a Parcel. writeToParcel lazily creates a HandlerReceiver and writes its binder. The Parcel
 * constructor reads a binder back and wraps it through ResultReceiverStub.asInterface. Incoming
 * results reach onReceiveResult either directly or through a posted ResultRunnable when a handler
 * is set.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable receiver of results; results are passed to onReceiveResult,
 * posted to the handler when one is set.
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable  {
    final boolean local;
    final Handler handler;

    ResultReceiverApi receiver;

    /**
     * Wraps one delivery so it can run on the handler's thread, where it calls the outer object's
     * onReceiveResult.
     */
    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Override to receive results delivered to this object.
     *
     * @param resultCode The result code as per caller
     * @param resultData Additional data provided as needed
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    class HandlerReceiver extends ResultReceiverApi.ResultReceiverStub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            // With a handler, delivery is deferred to that handler's queue. Without one,
            // onReceiveResult runs on the calling thread.
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes sure concurrent writes create at most one HandlerReceiver, so every
        // Parcel written from this object carries the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new HandlerReceiver();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultReceiver> CREATOR =
            new Parcelable.Creator<ResultReceiver>() {

                @Override
                public ResultReceiver createFromParcel(Parcel in) {
                    return new ResultReceiver(in);
                }

                @Override
                public ResultReceiver[] newArray(int size) {
                    return new ResultReceiver[size];
                }
            };

    ResultReceiver(Parcel in) {
        local = false;
        handler = null;
        // A null binder makes asInterface return null, which leaves receiver null until
        // writeToParcel fills it in.
        receiver = ResultReceiverApi.ResultReceiverStub.asInterface(in.readStrongBinder());
    }

}
