/*
 * Exercises the support chat: opening it from the home page's power menu, sending and receiving
 * messages, and reopening it to check what the local table and the server restore. openChatIntent
 * taps the popup entry, and openChat runs the started Activity, so each test drives the same path
 * a member would. Messages arrive asynchronously, so the tests wait on chat.messages or on
 * AppPrefs.getStMsg before asserting. Other tests cover the refresh interval default, sign-out
 * from the chat menu, and the floating chat head service.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.norvalia.BeansLib.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** Chat with the support desk from the power menu's entry (the login's CHATTITLE), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theDeskAnswersAMessageAndItsWaitingMessageArrives() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        Chat_main_Activity chat = openChat(home);
        // On opening, the desk's waiting message is the only row.
        AppFlow.await(() -> chat.messages.size() == 1);
        assertEquals("Your complaint C90001 is closed: the operator confirmed the recharge of 9812345678", row(chat, 0));
        chat.messageInput.setText("Status of T100001 please");
        AppFlow.tap(chat.sendButton);
        // Sending adds the member's line and then the desk's reply, so the count goes from 1 to 3.
        AppFlow.await(() -> chat.messages.size() == 3);
        assertEquals("Status of T100001 please", row(chat, 1));
        String reply = "Transaction T100001 of Rs. 199.00 for 9812345678 on 01/12/2026 10:15:00: SUCCESS.";
        assertEquals(reply, row(chat, 2));
        // The server keeps the transcript as SENDER: text lines, joined by newlines, in arrival
        // order.
        assertEquals("SUPPORT: Your complaint C90001 is closed: the operator confirmed the recharge of 9812345678\n"
                + "MEMBER: Status of T100001 please\nSUPPORT: " + reply, ServerRule.chats("RT1001"));

        // The local table keeps the chat for the next opening.
        Chat_main_Activity again = openChat(home);
        assertEquals(row(chat, 0), row(again, 0));
        assertEquals(row(chat, 1), row(again, 1));
    }

    @Test
    public void anEmptyMessageIsNotSentAndAChatWithoutMessagesStaysEmpty() throws Exception {
        Chat_main_Activity chat = openChat(AppFlow.home("RT1005", "Aeps@123"));
        // This status text marks that the fetch has finished with nothing to add, so an empty list
        // is final.
        AppFlow.await(() -> "No new message".equals(AppPrefs.getStMsg()));
        assertEquals(0, chat.chatListView.getAdapter().getCount());
        // Whitespace-only input is treated as empty: nothing is added or sent, and the field is
        // cleared.
        chat.messageInput.setText("   ");
        AppFlow.tap(chat.sendButton);
        assertEquals(0, chat.messages.size());
        assertEquals("", chat.messageInput.getText().toString());
        assertEquals("", ServerRule.chats("RT1005"));
    }

    @Test
    public void aReopenedChatShowsTheDesksRepliesAfterTheMembersLines() throws Exception {
        HomePage home = AppFlow.home("RT1010", "Pin@1234");
        Chat_main_Activity chat = openChat(home);
        AppFlow.await(() -> "No new message".equals(AppPrefs.getStMsg()));
        chat.messageInput.setText("What is my balance?");
        AppFlow.tap(chat.sendButton);
        AppFlow.await(() -> chat.messages.size() == 2);
        chat.messageInput.setText("Status of T100001 please");
        AppFlow.tap(chat.sendButton);
        AppFlow.await(() -> chat.messages.size() == 4);
        // The desk's reply to the first question sits at row 1, right after that question.
        assertEquals("Your balance is Rs. 1000.00.", row(chat, 1));

        // The member's lines from the local table, then the desk's replies the server hands the app on opening
        Chat_main_Activity again = openChat(home);
        // Two member lines and two replies give four rows on reopening.
        AppFlow.await(() -> again.messages.size() == 4);
        // Member rows 0 and 2 come first from the local table, and replies 1 and 3 follow, so the
        // order becomes 0, 2, 1, 3.
        assertEquals(row(chat, 0), row(again, 0));
        assertEquals(row(chat, 2), row(again, 1));
        assertEquals(row(chat, 1), row(again, 2));
        assertEquals(row(chat, 3), row(again, 3));
    }

    @Test
    public void theChatOpensWhenNoRefreshIntervalIsStored() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        // Removing the stored key makes the chat fall back to its default interval.
        AppPrefs.prefs.edit().remove("chatInterval").commit();
        // 60000 milliseconds is one minute between refreshes.
        assertEquals(60000, openChat(home).chatInterval);
    }

    @Test
    public void signingOutInTheChatEndsTheSession() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        Chat_main_Activity chat = openChat(home);
        Menu menu = new RoboMenu(chat);
        // RoboMenu starts empty; onCreateOptionsMenu inflates the sign-out item before it can be
        // clicked.
        chat.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_signout));
        shadowOf(chat).clickMenuItem(R.id.action_signout);
        AppFlow.open(LoginActivity.class, AppFlow.awaitStarted(home));
        // Sign-out closes the session on the server as well as returning to login.
        assertEquals(0, ServerRule.openSessions("RT1001"));
    }

    @Test
    public void theChatHeadFloatsWhileTheChatIsOpenAndFollowsTheFinger() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs the Activity through create, start and resume, which starts the chat head
        // service.
        ActivityController<Chat_main_Activity> chat = Robolectric.buildActivity(Chat_main_Activity.class,
                openChatIntent(AppFlow.home("RT1001", "Pass@123"))).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChatHeadService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very Intent the Activity sent, so it gets the same extras.
        ChatHeadService head = Robolectric.buildService(ChatHeadService.class, started).create().get();
        assertTrue(head.chatHeadView.isAttachedToWindow());
        long t = SystemClock.uptimeMillis();
        // The finger goes down at (300, 400) and moves to (350, 460), a shift of 50 right and 60
        // down.
        head.chatHeadView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
        head.chatHeadView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 350, 460, 0));
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) head.chatHeadView.getLayoutParams();
        // The assertions pin where the head lands in window coordinates after that move.
        assertEquals(50, at.x);
        assertEquals(160, at.y);
        // Stopping and destroying the chat Activity must stop the head service too.
        chat.pause().stop().destroy();
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** Home -> power menu -> the chat entry (its label is the login's CHATTITLE, "Support" in data.json). */
    private static Intent openChatIntent(HomePage home) throws InterruptedException {
        // The menu icon opens a PopupWindow, which is read back from the application's shadow.
        home.findViewById(R.id.iv_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppFlow.tap(AppFlow.find(popup.getContentView(), "Support"));
        return AppFlow.awaitStarted(home);
    }

    private static Chat_main_Activity openChat(HomePage home) throws InterruptedException {
        return AppFlow.open(Chat_main_Activity.class, openChatIntent(home));
    }

    /** The text of the chat's row at this position, as the list shows it. */
    private static String row(Chat_main_Activity chat, int position) {
        // getView with a null convertView inflates a fresh row, so the text read is what the
        // adapter binds for that position.
        return ((TextView) chat.chatListView.getAdapter().getView(position, null, chat.chatListView)
                .findViewById(R.id.message_text)).getText().toString();
    }
}
