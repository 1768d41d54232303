/*
 * Id, type, description, date, reply and status of one record, all strings.
 */
package com.norvalia.BeansLib;

public class CmpStatusBean {
    public String cid;
    public String ctype;
    public String cdescription;
    public String cdate;
    public String creply;
    public String cstatus;
}
