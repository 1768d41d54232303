/*
 * Runs a chat screen. On creation it loads saved OldChat rows for the current mobile number into
 * an in-memory list shown by ChatListAdapter, then wires the input field, the send button and the
 * text watcher. Sending goes through the static sendMessage, which appends to that list, stores a
 * row in OldChat and calls sendWhatsAppRequest. That method wraps the text in an MRREQ XML body,
 * turns it into a SOAP envelope and posts it through Volley to service.asmx, or shows an error
 * dialog when offline. refreshRunnable is posted in onCreate and onResume and removed in onPause,
 * onStop and onDestroy, and ChatHeadService runs from onCreate until onDestroy.
 */
package com.elreto;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.DialogClickHandler;
import com.norvalia.DispatchClickListener;
import com.norvalia.MultiTextWatcher;
import com.norvalia.ResponseHandler2;
import com.norvalia.AsyncLib.MultiSoapRequest;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.location.LocationPermissionActivity;
import com.norvalia.model.ChatMessage;
import com.norvalia.model.MessageType;
import com.norvalia.model.SenderType;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.CommonViewIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.MenuIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.ChatListAdapter;
import com.elreto.widget.SizeNotifierRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Chat_main_Activity extends LocationPermissionActivity implements SizeNotifierRelativeLayout.SizeNotifierRelativeLayoutDelegate {

    public ImageView sendButton;
    public EditText messageInput;
    public ListView chatListView;
    /**
     * Read once when the activity object is built, before onCreate. The string falls back to
     * "60000" when AppPrefs.prefs is null or has no chatInterval key. A stored non-numeric value
     * makes Long.parseLong throw NumberFormatException during construction.
     */
    public final long chatInterval = Long.parseLong(AppPrefs.prefs != null ? AppPrefs.prefs.getString("chatInterval", "60000") : "60000");
    public ChatListAdapter chatAdapter;
    /**
     * Backing list of the chat adapter. Rows loaded in onCreate are added first, then each message
     * from sendMessage.
     */
    public ArrayList messages;
    public AppDatabaseHelper dbHelper;
    public final Handler handler = new Handler();
    /**
     * Posted on handler in onCreate and onResume, and removed from its queue in onPause, onStop
     * and onDestroy.
     */
    public final androidx.core.widget.ScreenRunnables refreshRunnable = new androidx.core.widget.ScreenRunnables(this, 9);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.chat_activity_main);
        registerBackPressHandler(this);
        // An existing ExceptionHandler is kept rather than replaced by a new one each time the
        // screen opens.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        dbHelper = new AppDatabaseHelper(this);
        BaseActivity baseActivity = new BaseActivity();
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, and then
        // displayWidth is set to 0 instead of a pixel size.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            ScreenMetrics.displayWidth = getResources().getDimensionPixelSize(resourceId);
        } else {
            ScreenMetrics.displayWidth = 0;
        }
        messages = new ArrayList();
        chatListView = findViewById(ViewIds.chat_list_view);
        messageInput = findViewById(ViewIds.chat_edit_text1);
        sendButton = findViewById(ViewIds.enter_chat1);
        Cursor oldresult = null;
        try {
            oldresult = dbHelper.selectAll("OldChat");
            // Only rows whose MobileNumber equals the current AppPrefs.getMobno() are listed, so
            // history saved under another number stays in the table but is skipped. A null or
            // empty cursor skips the loop.
            if (oldresult != null && oldresult.getCount() > 0) {
                oldresult.moveToFirst();
                do{
                    String MobileNumber = oldresult.getString(oldresult.getColumnIndex("MobileNumber"));
                    String UserType = oldresult.getString(oldresult.getColumnIndex("UserType"));
                    String Message = oldresult.getString(oldresult.getColumnIndex("Message"));
                    String msgdate = oldresult.getString(oldresult.getColumnIndex("MsgTime"));
                    if (MobileNumber.equals(AppPrefs.getMobno())) {
                        ChatMessage chatMessage = new ChatMessage();
                        MessageType messageType = MessageType.SENT;
                        chatMessage.message = Message;
                        // SenderType.valueOf needs UserType to be exactly a SenderType constant
                        // name. sendMessage writes senderType.toString() into this column.
                        chatMessage.senderType = SenderType.valueOf(UserType);
                        // sendMessage stores MsgTime with the pattern dd-MM-yyyy HH:mm:ss, and
                        // here it is turned back into epoch milliseconds.
                        chatMessage.messageTime = BasePage.parseDateTime(msgdate).getTime();
                        messages.add(chatMessage);
                    }
                } while (oldresult.moveToNext());
            }
        } catch (NumberFormatException e) {
            System.out.println("NumberFormatException: " + e.getMessage());
        } finally {
            // The cursor is closed even when an exception leaves the loop early.
            if (oldresult != null) {
                oldresult.close();
            }
        }
        chatAdapter = new ChatListAdapter(messages, this);
        chatListView.setAdapter(chatAdapter);
        messageInput.setOnKeyListener(keyListener);
        sendButton.setOnClickListener(sendClickListener);
        messageInput.addTextChangedListener(textWatcher);
        ((SizeNotifierRelativeLayout) findViewById(ViewIds.chat_layout)).delegate = this;
        // The floating chat head (ChatHeadService) shows while the chat is open.
        startService(new Intent(this, ChatHeadService.class));
        handler.post(refreshRunnable);
    }

    public final MultiTextWatcher textWatcher = new MultiTextWatcher(this, 8);

    public final DispatchClickListener sendClickListener = new DispatchClickListener(this, 9);

    public final com.borax12.materialdaterangepicker.time.ChatEnterKeyListener keyListener = new com.borax12.materialdaterangepicker.time.ChatEnterKeyListener(this, 1);

    /**
     * Static entry point that takes the activity explicitly. A message that is empty after trim,
     * such as "   ", is ignored: no row is added and no request is sent. Otherwise the text is
     * kept untrimmed, so "hi " is listed, stored and sent as "hi ", stamped with the current time.
     */
    public static void sendMessage(Chat_main_Activity activity, String msg, SenderType senderType) {
        if (msg.trim().length() != 0) {
            ChatMessage chatMessage = new ChatMessage();
            MessageType messageType = MessageType.SENT;
            chatMessage.message = msg;
            chatMessage.senderType = senderType;
            chatMessage.messageTime = new Date().getTime();
            activity.messages.add(chatMessage);

            AppDatabaseHelper dbHelper = activity.dbHelper;
            int dbDefault = AppDatabaseHelper.DEFAULT_ZERO;
            // The stored row uses the senderType that was passed. The time is formatted in the
            // default locale.
            dbHelper.insertOldChat(AppPrefs.getMobno(), senderType.toString(), msg, new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));

            try {
                // A failure while building or queuing the request is logged to Crashlytics, and
                // the default uncaught-exception handler is set again. The message stays in the
                // list and in OldChat.
                activity.sendWhatsAppRequest(msg);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(activity));
            }
        }
    }

    @Override
    public void onSizeChanged(int height) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // BasePage's progress dialog is dismissed so it does not outlive the visible screen, and
        // any queued refresh is dropped.
        BasePage.dismissProgressDialog();
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.menu_clearchat, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ChatHeadService started in onCreate.
        stopService(new Intent(this, ChatHeadService.class));
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == CommonViewIds.action_clearchat) {

            // No has a null listener, so it only closes the dialog. Yes hands the choice to
            // DialogClickHandler with selector 5.
            new AlertDialog.Builder(this, StyleIds.MyAlertDialogTheme)
                    .setTitle(StringIds.app_name)
                    .setMessage("Do you want to clear chat?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogClickHandler(this, 5)).create().show();

        } else if (item.getItemId() == CommonViewIds.action_signout) {

            // Sign-out is not handled here. A local "drawer_menu" broadcast carries the logout
            // button's label as menu_name for any receiver registered for that action.
            Intent intent = new Intent("drawer_menu");
            intent.putExtra("menu_name", getResources().getString(StringIds.btn_logout));
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (item.getItemId() == CommonViewIds.action_signout) {
            sendWhatsAppRequest("formats");
        }

        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(refreshRunnable);
    }

    public void sendWhatsAppRequest(String message) {
        // When offline, nothing is built or queued and the user sees the checkinternet error
        // dialog.
        if (BasePage.isNetworkConnected(this)) {
            ResponseHandler2 callback = new ResponseHandler2(Chat_main_Activity.this, 6);
            com.google.firebase.messaging.LocalStore pr = new com.google.firebase.messaging.LocalStore(this, callback, message);
            // chatAction, chatMessage, chatBody and chatEnvelope are static on LocalStore, so each
            // call overwrites the values left by the previous one.
            com.google.firebase.messaging.LocalStore.chatAction = "WhatsAppRequest";
            pr.c = new BasePage();
            pr.e_2 = new AppDatabaseHelper(Chat_main_Activity.this);
            String serviceAction = com.google.firebase.messaging.LocalStore.chatAction;
            if (serviceAction.equals("WhatsAppRequest")) {
                // The MSG text is read from the static LocalStore.chatMessage, not directly from
                // the message parameter.
                String requestMessage = com.google.firebase.messaging.LocalStore.chatMessage;
                // The body starts as an MRREQ request of type WAREQ. Each following call receives
                // the builder and the closing-tag text that comes next, ending with
                // </MSG></MRREQ>.
                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>WAREQ</REQTYPE><MOBILENO>");
                com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
                com.selbetix.ubercms_bc_sdk.data.DemandResponseModel.appendSmsPassword(builder, "</SMSPWD><MSG>");
                com.google.firebase.messaging.LocalStore.chatBody = kotlin.collections.y.a(builder, requestMessage, "</MSG></MRREQ>");
            }
            com.google.firebase.messaging.LocalStore.chatEnvelope = BasePage.buildSoapRequest(com.google.firebase.messaging.LocalStore.chatBody,
                    com.google.firebase.messaging.LocalStore.chatAction);
            try {
                String url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
                // Method 1 is Volley's POST, sent to service.asmx under AppSettings.baseUrl.
                com.android.volley.toolbox.StringRequest request = new MultiSoapRequest(1, url, new jmjou.ReplyCallbacks(pr, 9),
                        new com.airbnb.lottie.network.c(pr, 9), 4);
                // The timeout comes from AppState.requestTimeout, while retry count and backoff
                // stay at Volley's defaults.
                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The "Chat_Req" tag lets queued chat requests be cancelled together through the
                // request queue.
                AppController.getInstance().addToRequestQueue(request, "Chat_Req");
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } else {
            String reason = getResources().getString(StringIds.checkinternet);
            BasePage.showErrorDialog(DrawableIds.error, this, reason);
        }
    }
}
