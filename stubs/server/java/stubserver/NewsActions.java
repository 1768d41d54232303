// Stand-in backend (stubs/server): news lines and notifications for members. Stands in for those web
// methods of the real backend (GetNewsList, GetNotificationList), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Store.Member;
import stubserver.Store.Notice;

/**
 * GetNewsList/GNL and GetNotificationList/GNTL (B only). Each reply lists the notices of the data (news,
 * notifications) meant for the caller: for every member, for the caller's member type, or for the caller
 * alone (memberCode), that are active on the day of the call (from/to), newest first.
 */
final class NewsActions {
    private NewsActions() {}

    static void register() {
        Actions.add("GetNewsList", "GNL", NewsActions::newsList);
        Actions.add("GetNotificationList", "GNTL", NewsActions::notificationList);
    }

    /** STMSG [{NEWSID, NEWS}] (the home page's ticker joins the NEWS texts); STCODE 1 when there is none. */
    static Reply newsList(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonArray list = new JsonArray();
        for (Notice n : forMember(call.store.news, m)) {
            JsonObject o = new JsonObject();
            o.addProperty("NEWSID", n.id);
            o.addProperty("NEWS", n.text);
            list.add(o);
        }
        return list.isEmpty() ? Reply.fail("No news found") : Reply.ok(list);
    }

    /** STMSG [{NTID, TITLE, MSG, NTDATE}]; STCODE 1 when there is none. */
    static Reply notificationList(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonArray list = new JsonArray();
        for (Notice n : forMember(call.store.notifications, m)) {
            JsonObject o = new JsonObject();
            o.addProperty("NTID", n.id);
            o.addProperty("TITLE", n.title);
            o.addProperty("MSG", n.text);
            o.addProperty("NTDATE", n.date);
            list.add(o);
        }
        return list.isEmpty() ? Reply.fail("No notification found") : Reply.ok(list);
    }

    /** The notices meant for m and active now, newest (by date) first. */
    static List<Notice> forMember(List<Notice> notices, Member m) {
        LocalDateTime now = LocalDateTime.now();
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            boolean forHim = (n.memberCode.isEmpty() || n.memberCode.equalsIgnoreCase(m.memberCode))
                    && (n.memberType.isEmpty() || n.memberType.equals(m.memberType));
            if (forHim && n.active(now)) {
                out.add(n);
            }
        }
        out.sort(Comparator.comparing(Notice::stamp).reversed());
        return out;
    }
}
