/*
 * Opens an RFCOMM connection to a Bluetooth device by trying up to four kinds of socket in a fixed
 * order. The order is: an insecure socket on the SPP service record, a secure socket on that
 * record, a secure socket on channel 1, and an insecure socket on rfcommChannel. Each socket is
 * created through reflection by one of the helper methods, and connect then waits three seconds
 * before calling connect() on it. Any failure closes that socket and sets mSocket back to null.
 * The next kind is tried only while mSocket is null, so the first socket that connects is the one
 * returned. Every attempt that runs blocks the calling thread.
 */
package com.mf.mpos.message.comm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public abstract class BluetoothSocketConnector {
    /**
     * The Serial Port Profile UUID, used for the service-record lookups in the first two attempts.
     */
    public static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The channel used by the fourth attempt only. rfcommSocket hard-codes channel 1 on its own.
     */
    public static final int rfcommChannel = 1;

    public static BluetoothSocket connect(BluetoothDevice btDevice) {
        UUID uuid = sppUuid;
        BluetoothSocket mSocket = null;
        Log.d("BluetoothManagerBase", "connectBluetoothDevice");

        Log.d("BluetoothManagerBase", "connectBluetoothDevice createInsecureRfcommSocketToServiceRecord");
        Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord>>>1");
        try {
            // A missing method, an exception thrown inside the reflected call, an access error or
            // any other exception all leave mSocket null. In that case the connect step below is
            // skipped and the next kind of socket is tried.
            mSocket = BluetoothSocketConnector.insecureServiceSocket(btDevice, uuid);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            mSocket = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            mSocket = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            mSocket = null;
        } catch (Exception e) {
            e.printStackTrace();
            mSocket = null;
        }

        try {
            // This call runs inside the try block, so an exception from it is handled like a
            // connect failure: the socket is closed and the next kind is tried.
            SystemUtils.logDeviceInfo();
            if (mSocket != null) {
                Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord socket !=null");
                try {
                    // Each attempt pauses three seconds before connecting. If all four attempts
                    // run, this adds at least 12 seconds on top of the connect() timeouts.
                    Thread.sleep(3000);
                    mSocket.connect();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    // Wrapping the interruption in an IOException sends it to the outer catch, so
                    // the socket gets closed and mSocket is cleared.
                    throw new IOException(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord IOException");
            try {
                // mSocket can be null here if logDeviceInfo threw before any socket was created.
                // The NullPointerException that results is caught below.
                mSocket.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } finally {
                // Clearing mSocket in the finally block is what lets the next attempt run.
                mSocket = null;
            }
        }

        // Second attempt: the public secure socket on the same SPP service record.
        if (mSocket == null) {
            Log.d("BluetoothManagerBase", "connectBluetoothDevice createRfcommSocketToServiceRecord");
            Log.d("BluetoothManagerBase", "createRfcommSocketToServiceRecord>>>2");
            try {
                mSocket = BluetoothSocketConnector.serviceRecordSocket(btDevice, uuid);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                mSocket = null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                mSocket = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                mSocket = null;
            } catch (Exception e) {
                e.printStackTrace();
                mSocket = null;
            }

            try {
                SystemUtils.logDeviceInfo();
                if (mSocket != null) {
                    try {
                        Thread.sleep(3000);
                        mSocket.connect();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        throw new IOException(e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("BluetoothManagerBase", "createRfcommSocketToServiceRecord IOException");
                try {
                    mSocket.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } finally {
                    mSocket = null;
                }
            }
        }

        // Third attempt: createRfcommSocket(int), reached through reflection because it is not
        // part of the public API. It skips the SDP lookup and uses channel 1.
        if (mSocket == null) {
            Log.d("BluetoothManagerBase", "connectBluetoothDevice createRfcommSocket");
            Log.d("BluetoothManagerBase", "createRfcommSocket>>>4");
            try {
                mSocket = BluetoothSocketConnector.rfcommSocket(btDevice);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                mSocket = null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                mSocket = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                mSocket = null;
            } catch (Exception e) {
                e.printStackTrace();
                mSocket = null;
            }

            try {
                SystemUtils.logDeviceInfo();
                if (mSocket != null) {
                    try {
                        Thread.sleep(3000);
                        Log.d("BluetoothManagerBase", "createRfcommSocket socket !=null");
                        mSocket.connect();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        throw new IOException(e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("BluetoothManagerBase", "createRfcommSocket IOException");
                try {
                    mSocket.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } finally {
                    mSocket = null;
                }
            }
        }

        // Last attempt: an insecure socket on rfcommChannel, again with no service-record lookup.
        if (mSocket == null) {
            Log.d("BluetoothManagerBase", "connectBluetoothDevice createInsecureRfcommSocket");
            int p = rfcommChannel;
            Log.d("BluetoothManagerBase", "createInsecureRfcommSocket>>>3");
            try {
                mSocket = BluetoothSocketConnector.insecureChannelSocket(btDevice, p);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                mSocket = null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                mSocket = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                mSocket = null;
            } catch (Exception e) {
                e.printStackTrace();
                mSocket = null;
            }

            try {
                SystemUtils.logDeviceInfo();
                if (mSocket != null) {
                    try {
                        Thread.sleep(3000);
                        Log.d("BluetoothManagerBase", "createInsecureRfcommSocket socket !=null");
                        mSocket.connect();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        throw new IOException(e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("BluetoothManagerBase", "createInsecureRfcommSocket IOException");
                try {
                    mSocket.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } finally {
                    mSocket = null;
                }
            }
        }

        // null when all four attempts failed. If an interrupt ends a sleep, connect() is skipped,
        // that socket is closed and the thread's interrupt status is kept.
        return mSocket;
    }

    /**
     * Looks up the public method by name at runtime and invokes it on the device. getMethod throws
     * NoSuchMethodException if the method is absent. Exceptions thrown by the platform call arrive
     * wrapped in InvocationTargetException. The result is cast to BluetoothSocket.
     */
    public static BluetoothSocket insecureServiceSocket(BluetoothDevice device, UUID uuid)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord...");
        Method method = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", new Class[]{UUID.class});
        BluetoothSocket mSocket = (BluetoothSocket) method.invoke(device, new Object[]{uuid});
        Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord:" + mSocket);
        return mSocket;
    }

    /**
     * Integer.TYPE matches the primitive int parameter, and invoke unboxes the Integer argument to
     * fit it. The channel that connect passes is rfcommChannel.
     */
    public static BluetoothSocket insecureChannelSocket(BluetoothDevice device, int channel)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Log.i("BluetoothManagerBase", "createInsecureRfcommSocket...");
        Method method = device.getClass().getMethod("createInsecureRfcommSocket", new Class[]{Integer.TYPE});
        BluetoothSocket mSocket = (BluetoothSocket) method.invoke(device, new Object[]{Integer.valueOf(channel)});
        Log.i("BluetoothManagerBase", "createInsecureRfcommSocketMethod:" + mSocket);
        return mSocket;
    }

    /**
     * Reflective call to the public secure service-record factory, which resolves the channel from
     * the UUID through SDP.
     */
    public static BluetoothSocket serviceRecordSocket(BluetoothDevice device, UUID uuid)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Log.i("BluetoothManagerBase", "createRfcommSocketToServiceRecord...");
        Method method = device.getClass().getMethod("createRfcommSocketToServiceRecord", new Class[]{UUID.class});
        BluetoothSocket mSocket = (BluetoothSocket) method.invoke(device, new Object[]{uuid});
        Log.i("BluetoothManagerBase", "createRfcommSocketToServiceRecord:" + mSocket);
        return mSocket;
    }

    /**
     * The channel is fixed at 1 whatever rfcommChannel holds. The lookup uses the int parameter
     * type, just as insecureChannelSocket does.
     */
    public static BluetoothSocket rfcommSocket(BluetoothDevice device)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Log.i("BluetoothManagerBase", "createRfcommSocket...");
        Method method = device.getClass().getMethod("createRfcommSocket", new Class[]{Integer.TYPE});
        BluetoothSocket mSocket = (BluetoothSocket) method.invoke(device, new Object[]{Integer.valueOf(1)});
        Log.i("BluetoothManagerBase", "createRfcommSocketMethod:" + mSocket);
        return mSocket;
    }
}
