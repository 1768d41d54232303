// Stand-in backend (stubs/server): members' complaints. Stands in for those web methods of the real backend
// (ComplaintRegister, GetComplaintStatus), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store.Complaint;
import stubserver.Store.Member;
import stubserver.Store.Txn;

/**
 * ComplaintRegister/CREG (built by the app's request task com.cashfree.pg.image_caching.b u(action)): B, CTYPE
 * (the type's code), REMARK (the details; from a transaction's row they end with "Trn No.: X").
 * GetComplaintStatus/CMS: B, CID, CDATE (one of the two, or neither for all the member's complaints).
 */
final class ComplaintActions {
    private ComplaintActions() {}

    private static final Pattern TRN_NO = Pattern.compile("Trn No\\.?\\s*:?\\s*(\\S+)", Pattern.CASE_INSENSITIVE);

    static void register() {
        Actions.add("ComplaintRegister", "CREG", ComplaintActions::register);
        Actions.add("GetComplaintStatus", "CMS", ComplaintActions::status);
    }

    /**
     * Records the complaint (PENDING) and answers with its id. A type the server doesn't know, empty details,
     * or a transaction number that is not one of the member's transactions is refused.
     */
    static Reply register(Call call) throws Call.Refusal {
        Member m = call.member();
        String type = call.store.complaintTypes.get(call.req.get("CTYPE"));
        if (type == null) {
            return Reply.fail("Please select complaint type");
        }
        String remark = call.need("REMARK", "Please enter complaint details");
        Matcher trn = TRN_NO.matcher(remark);
        if (trn.find() && !ownTransaction(call.store, m, trn.group(1))) {
            return Reply.fail("Transaction " + trn.group(1) + " not found");
        }
        Complaint c = new Complaint();
        c.id = "C" + call.store.nextNumber();
        c.memberCode = m.memberCode;
        c.date = Store.now();
        c.type = type;
        c.description = remark;
        call.store.complaints.add(c);
        return Reply.ok("Complaint registered successfully. Complaint ID: " + c.id);
    }

    private static boolean ownTransaction(Store store, Member m, String trnNo) {
        for (Txn t : store.transactions) {
            if (t.trnNo.equalsIgnoreCase(trnNo) && t.memberCode.equalsIgnoreCase(m.memberCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * STMSG [{COMPLAINTID, COMPLAINTDATE, COMPLAINTTYPE, DESCRIPTION, STATUS, REPLY}]: the member's complaint
     * with id CID, or those registered on CDATE, or (neither sent) all of them; STCODE 1 when there is none.
     */
    static Reply status(Call call) throws Call.Refusal {
        Member m = call.member();
        String id = call.req.get("CID");
        String dateText = call.req.get("CDATE");
        LocalDate day = null;
        if (id.isEmpty() && !dateText.isEmpty()) {
            day = Store.day(dateText);
            if (day == null) {
                return Reply.fail("Invalid complaint date");
            }
        }
        JsonArray list = new JsonArray();
        for (Complaint c : call.store.complaints) {
            if (!c.memberCode.equalsIgnoreCase(m.memberCode)
                    || (!id.isEmpty() && !c.id.equalsIgnoreCase(id))
                    || (day != null && !c.day().equals(day))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("COMPLAINTID", c.id);
            o.addProperty("COMPLAINTDATE", c.date);
            o.addProperty("COMPLAINTTYPE", c.type);
            o.addProperty("DESCRIPTION", c.description);
            o.addProperty("STATUS", c.status);
            o.addProperty("REPLY", c.reply);
            list.add(o);
        }
        return list.isEmpty() ? Reply.fail("No complaint found") : Reply.ok(list);
    }
}
