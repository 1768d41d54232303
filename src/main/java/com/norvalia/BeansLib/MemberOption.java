/*
 * Discount pattern, group and scheme ids of a member, all strings.
 */
package com.norvalia.BeansLib;

public class MemberOption {
    public String discountPatternId;
    public String groupId;
    public String schemeId;
}
