package com.norvalia.BeansLib;

/**
 * One entry of the DTH activation option lists (DA_GetBCLList): a box type (BTID, BTNM), a
 * connection type (CTID, CTNM) or a language (LID, LNM). Each entry fills only its own pair.
 */
public class ActivationOption extends DthTypeBean {
    public String btId;
    public String btName;
    public String ctId;
    public String ctName;
    public String lglId;
    public String lglName;
}
