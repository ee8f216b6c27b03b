package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface through which a result code and data are delivered. The
 * <code>ResultReceiverStub</code> class is a helper for implementing
 * {@link IBinder} creation.
 */
public interface ResultReceiverApi extends IInterface {

    /**
     * Both ends must use this descriptor: onTransact checks it with enforceInterface and returns
     * it for INTERFACE_TRANSACTION.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    class ParcelUtils {
        /**
         * A leading int of 0 means null was written; any other value means the object follows.
         */
        private static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }
    /**
     * Notify an interested party about the result of some operation.
     *
     * @param resultCode Arbitrary result code, as defined by the initiating
     *            operation.
     * @param resultData Other data returned by the operation.
     */
    void onResult(int resultCode, Bundle resultData) ;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class ResultReceiverStub extends Binder implements ResultReceiverApi {

        public ResultReceiverStub() {
            // Registers this object so queryLocalInterface returns it within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }


        /**
         * Cast an IBinder object into an ResultReceiverApi interface, generating
         * a proxy if needed.
         */
        public static ResultReceiverApi asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // In the same process the stub itself is returned and calls skip parceling; otherwise
            // a proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof ResultReceiverApi))) {
                return ((ResultReceiverApi)iin);
            }
            return new RemoteProxy(obj);
        }

        @Override public IBinder asBinder()
        {
            return this;
        }

        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            String descriptor = DESCRIPTOR;
            // Only user call codes carry the interface token; system codes such as
            // INTERFACE_TRANSACTION do not, so enforcing on them would fail.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onResult:
                {
                    int resultCode;
                    // Read order must mirror the writer: the result code first, then the marked
                    // Bundle.
                    resultCode = data.readInt();
                    Bundle resultData;
                    resultData = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    this.onResult(resultCode, resultData);
                    return true;
                }
            }
            // Unknown codes fall back to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class RemoteProxy implements ResultReceiverApi{

            RemoteProxy(IBinder remote) {
                remoteBinder = remote;
            }

            private IBinder remoteBinder;

            @Override
            public IBinder asBinder() {
                return remoteBinder;
            }

            @Override
            public void onResult(int resultCode, Bundle resultData) {
            }
        }

        /**
         * First user transaction code; sender and receiver must use the same value.
         */
        private static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

}
