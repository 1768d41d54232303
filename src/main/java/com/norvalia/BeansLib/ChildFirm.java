package com.norvalia.BeansLib;

/**
 * A member firm picked in the member search.
 */
public class ChildFirm {
    public String firmName;
    public String mobileNumber;
    public String memberCode;
}
