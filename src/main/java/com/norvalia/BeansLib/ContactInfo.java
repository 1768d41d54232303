/*
 * Public-field holder for a contact's name, address, postal code, phone and email.
 */
package com.norvalia.BeansLib;

public final class ContactInfo {
    public String contactName;
    public String address;
    public String postalCode;
    public String phone;
    public String email;
}
