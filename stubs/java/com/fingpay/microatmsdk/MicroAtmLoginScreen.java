// Stand-in for com.fingpay.microatmsdk.MicroAtmLoginScreen (FingPay micro-ATM SDK entry screen, not served):
// answers (RESULT_OK, the SDK's convention) with the result of the transaction the app handed it, worked out
// from its extras: TYPE (2 cash withdrawal, 3 cash deposit, 4 balance enquiry, 7 mini statement, 8 change PIN,
// 9 card activation, 10 PIN reset, 11 purchase), AMOUNT, TXN_ID. The card reader is the one paired over Bluetooth
// (an address starting 04:23, as the reader code accepts): the screen connects to it through the app's reader
// code (PosController) and reads its information; with none paired, or no answer, the transaction fails with
// "Device not connected".
package com.fingpay.microatmsdk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvafen.transport.MessageTransport;
import com.mf.mpos.pub.ErrorCode;
import com.mf.mpos.pub.PosController;
import com.mf.mpos.pub.result.TwoStringResult;

public class MicroAtmLoginScreen extends AppCompatActivity {
    public final String[] permissionsApi31 = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION};
    public final String[] permissionsLegacy = {Manifest.permission.ACCESS_FINE_LOCATION};
    public String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        transactionId = in.getStringExtra("TXN_ID");
        int type = in.getIntExtra("TYPE", 2);
        Intent result = new Intent();
        result.putExtra("TXN_ID", transactionId);
        result.putExtra("TYPE", type);
        BluetoothDevice reader = pairedReader();
        if (reader == null) {
            finish(notConnected(result));
            return;
        }
        new Thread(() -> {
            TwoStringResult info = PosController.connectPos(reader.getAddress()).flag ? PosController.readPosInfo() : null;
            MessageTransport.currentChannel.disconnect2();
            runOnUiThread(() -> finish(info == null || info.commResult != ErrorCode.NOERROR ? notConnected(result)
                    : transaction(in, type, info.first, result)));
        }).start();
    }

    private Intent notConnected(Intent result) {
        result.putExtra("TRANS_STATUS", false);
        result.putExtra("STATUS_CODE", "01");
        result.putExtra("MESSAGE", "Device not connected");
        return result;
    }

    private void finish(Intent result) {
        setResult(RESULT_OK, result);
        finish();
    }

    /** The transaction done on the reader named terminal. */
    private Intent transaction(Intent in, int type, String terminal, Intent result) {
        boolean withAmount = type == 2 || type == 3 || type == 11;
        double amount;
        try {
            amount = withAmount ? Double.parseDouble(String.valueOf(in.getStringExtra("AMOUNT"))) : 0;
        } catch (NumberFormatException e) {
            amount = -1;
        }
        boolean ok = amount >= 0 && (!withAmount || amount > 0);
        result.putExtra("TRANS_STATUS", ok);
        result.putExtra("STATUS_CODE", ok ? "00" : "13");
        result.putExtra("MESSAGE", ok ? "Transaction successful" : "Invalid amount");
        result.putExtra("TRANS_AMOUNT", ok ? amount : 0.0);
        result.putExtra("TRANS_TYPE", typeName(type));
        result.putExtra("RRN", ok ? String.valueOf(Math.abs((transactionId + terminal).hashCode())) : null);
        result.putExtra("TERMINAL_ID", terminal);
        result.putExtra("FP_TRANS_ID", "FP" + transactionId);
        result.putExtra("TRANS_ID", transactionId);
        return result;
    }

    private static BluetoothDevice pairedReader() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.getBondedDevices() != null) {
                for (BluetoothDevice d : adapter.getBondedDevices()) {
                    if (d.getAddress().startsWith("04:23")) {
                        return d;
                    }
                }
            }
        } catch (SecurityException e) {
            // Bluetooth not allowed: no reader
        }
        return null;
    }

    private static String typeName(int type) {
        switch (type) {
            case 2: return "CASH_WITHDRAWAL";
            case 3: return "CASH_DEPOSIT";
            case 4: return "BALANCE_ENQUIRY";
            case 7: return "MINI_STATEMENT";
            case 8: return "CHANGE_PIN";
            case 9: return "CARD_ACTIVATION";
            case 10: return "PIN_RESET";
            default: return "PURCHASE";
        }
    }
}
