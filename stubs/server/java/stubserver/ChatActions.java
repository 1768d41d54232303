// Stand-in backend (stubs/server): the members' chat with the support desk. Stands in for those web methods of
// the real backend (WhatsAppRequest, GetWhatsAppMessages), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store.ChatLine;
import stubserver.Store.Complaint;
import stubserver.Store.Member;
import stubserver.Store.Txn;

/**
 * WhatsAppRequest/WAREQ: B, MSG (the member's message). GetWhatsAppMessages/GWAM: B. The server keeps each
 * member's chat (chats in data.json): the member's lines and the desk's, each desk line marked once
 * GetWhatsAppMessages has handed it to the app.
 */
final class ChatActions {
    private ChatActions() {}

    /** The time form the app keeps chat lines in (its OldChat table). */
    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
    private static final Pattern NUMBER = Pattern.compile("\\b([TC]\\d+)\\b", Pattern.CASE_INSENSITIVE);

    static void register() {
        Actions.add("WhatsAppRequest", "WAREQ", ChatActions::send);
        Actions.add("GetWhatsAppMessages", "GWAM", ChatActions::messages);
    }

    /**
     * Records the member's message and the desk's reply to it; STMSG the reply, which the app shows without storing
     * it: GetWhatsAppMessages hands it back later, and the app keeps what that list gives.
     */
    static Reply send(Call call) throws Call.Refusal {
        Member m = call.member();
        ChatLine asked = add(call.store, m, "MEMBER", call.need("MSG", "Please type a message").trim());
        return Reply.ok(add(call.store, m, "SUPPORT", reply(call.store, m, asked)).text);
    }

    /**
     * STMSG [{MSGID, MSGTEXT, MSGDATE}]: the desk's lines the app has not had yet, oldest first (had from now
     * on); STCODE 1 when there is none.
     */
    static Reply messages(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonArray list = new JsonArray();
        for (ChatLine l : call.store.chats) {
            if (l.memberCode.equalsIgnoreCase(m.memberCode) && l.from.equals("SUPPORT") && !l.delivered) {
                JsonObject o = new JsonObject();
                o.addProperty("MSGID", l.id);
                o.addProperty("MSGTEXT", l.text);
                o.addProperty("MSGDATE", LocalDateTime.parse(l.date, Store.STAMP).format(APP_TIME));
                list.add(o);
                l.delivered = true;
            }
        }
        return list.isEmpty() ? Reply.fail("No new message") : Reply.ok(list);
    }

    /**
     * The desk's answer to the member's line: the state of the member's transaction or complaint it names, the
     * balance when it asks for it, else the request number the desk answers under.
     */
    static String reply(Store store, Member m, ChatLine asked) {
        Matcher n = NUMBER.matcher(asked.text);
        if (n.find()) {
            String no = n.group(1);
            for (Txn t : store.transactions) {
                if (t.trnNo.equalsIgnoreCase(no) && t.memberCode.equalsIgnoreCase(m.memberCode)) {
                    return "Transaction " + t.trnNo + " of Rs. " + Store.money(t.amount)
                            + (t.customer.isEmpty() ? "" : " for " + t.customer) + " on " + t.date + ": " + t.status + ".";
                }
            }
            for (Complaint c : store.complaints) {
                if (c.id.equalsIgnoreCase(no) && c.memberCode.equalsIgnoreCase(m.memberCode)) {
                    return "Complaint " + c.id + " is " + c.status + (c.reply.isEmpty() ? "." : ": " + c.reply + ".");
                }
            }
            return "We find no transaction or complaint " + no.toUpperCase() + " in your account.";
        }
        if (asked.text.toLowerCase(Locale.ENGLISH).contains("balance")) {
            return "Your balance is Rs. " + Store.money(m.balance) + ".";
        }
        return "Dear " + m.fname + ", we have noted your request " + asked.id
                + ". Send a transaction or complaint number to know its status.";
    }

    private static ChatLine add(Store store, Member m, String from, String text) {
        ChatLine l = new ChatLine();
        l.id = "M" + store.nextNumber();
        l.memberCode = m.memberCode;
        l.from = from;
        l.text = text;
        l.date = Store.now();
        l.delivered = from.equals("MEMBER");
        store.chats.add(l);
        return l;
    }
}
