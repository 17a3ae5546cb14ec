/*
 * A three-method binder interface that returns a token, a member ID and a user name as strings,
 * plus the plumbing to call it across processes. A service side subclasses Stub and implements the
 * getters. onTransact decodes each code, calls the matching getter and writes a no-exception
 * marker followed by the string. A client passes an IBinder to asInterface and gets either the
 * local object or a Proxy that marshals each call. An implementation registered through
 * setDefaultImpl answers calls that the remote side leaves unhandled.
 */
package com.teltelin.swagbucksmobile;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUserInterface extends IInterface {
    String getToken() throws RemoteException;

    String getMemberId() throws RemoteException;

    String getUserName() throws RemoteException;

    abstract class Stub extends Binder implements IUserInterface {
        /**
         * Transaction codes shared by onTransact and Proxy, so both sides must agree on them. They
         * start at 1, which is IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_getToken = 1;
        static final int TRANSACTION_getMemberId = 2;
        static final int TRANSACTION_getUserName = 3;
        /**
         * Interface token written by the proxy and checked by the stub; a caller that sends
         * another string fails enforceInterface.
         */
        private static final String DESCRIPTOR = "com.teltelin.swagbucksmobile.IUserInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IUserInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process binder yields the object itself with no parceling. Otherwise, or when
            // the local interface is null or of the wrong type, a Proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IUserInterface) {
                return (IUserInterface) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Only the first non-null registration succeeds; later calls and null arguments return
         * false and leave the default unchanged.
         */
        public static boolean setDefaultImpl(IUserInterface impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IUserInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers with the descriptor so the caller can identify the interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getToken: {
                    // Throws if the caller's interface token differs, before the getter runs.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getToken();
                    // The marker must come before the result because the proxy calls readException
                    // before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getMemberId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getMemberId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUserName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getUserName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, which returns false for codes it does
                    // not handle.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IUserInterface {
            /**
             * Fallback shared by all proxies, used only when transact returns false.
             */
            public static IUserInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking two-way call; false means the remote side did
                    // not handle the code.
                    boolean _status = mRemote.transact(TRANSACTION_getToken, _data, _reply, 0);
                    if (!_status && IUserInterface.Stub.getDefaultImpl() != null) {
                        return IUserInterface.Stub.getDefaultImpl().getToken();
                    }
                    // readException rethrows any exception the remote side wrote; the result
                    // string, which may be null, follows it.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled on every path, including the early fallback return
                    // and thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getMemberId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getMemberId, _data, _reply, 0);
                    if (!_status && IUserInterface.Stub.getDefaultImpl() != null) {
                        return IUserInterface.Stub.getDefaultImpl().getMemberId();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getUserName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getUserName, _data, _reply, 0);
                    if (!_status && IUserInterface.Stub.getDefaultImpl() != null) {
                        return IUserInterface.Stub.getDefaultImpl().getUserName();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * Returns null from each getter and from asBinder, so it is not backed by any binder.
     */
    class Default implements IUserInterface {
        @Override
        public String getToken() throws RemoteException {
            return null;
        }

        @Override
        public String getMemberId() throws RemoteException {
            return null;
        }

        @Override
        public String getUserName() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
