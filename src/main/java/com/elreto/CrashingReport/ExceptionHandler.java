/*
 * Serves as an uncaught-exception handler: on a crash it prints the stack trace, disables the
 * NetworkStateReceiver component through the PackageManager without killing the app, then passes
 * the thread and throwable on to the default handler captured when this instance was built. A
 * static helper separately formats an ERR request in MRREQ XML from the stored mobile number and
 * SMS password plus a caller-supplied name and error text.
 */
package com.elreto.CrashingReport;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.norvalia.BeansLib.AppPrefs;
import com.elreto.BaseActivity;
import com.elreto.NetworkStateReceiver;

public class ExceptionHandler  implements Thread.UncaughtExceptionHandler {

    private Context myContext;
    String methodName;
    String error;
    String report;
    final private Thread.UncaughtExceptionHandler defaultUEH;
    String activity_name;
    BaseActivity ba;

    public ExceptionHandler(Context context) {
        super();
        myContext = context;
        // Captured once here, so the handler forwarded to is whichever default was set at
        // construction time, not at crash time.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        ba = new BaseActivity();
    }

    public ExceptionHandler(Context context, String name) {
        super();
        myContext = context;
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        // Unlike the constructor above, this one leaves ba unset and fills activity_name instead.
        activity_name=name;
    }

    /**
     * Each argument is trimmed, so a null FNAME or ERROR throws NullPointerException; REFNO is
     * always 0.
     */
    public static String errorTransfer(String FNAME, String ERROR) {

        String data;

        data = "<MRREQ><REQTYPE>ERR</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() +
                "</SMSPWD><FNAME>" + FNAME.trim() + "</FNAME><REFNO>0</REFNO>" +
                "<ERROR>" + ERROR.trim() + "</ERROR></MRREQ>";


        return data;

    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();

        Boolean flag = BaseActivity.enabledFlag;
        ComponentName component = new ComponentName(myContext, NetworkStateReceiver.class);

        // Disable the network receiver before handing the crash to the default handler
        myContext.getPackageManager().setComponentEnabledSetting(
                component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        // Runs only after the receiver is disabled, so the default crash behaviour still follows
        // once the component is off.
        defaultUEH.uncaughtException(t, e);

    }
    String resString, resStr;

}
