/*
 * Pairs a bank's code with its id, both kept as strings.
 */
package com.norvalia.BeansLib;

public class BankItem {
    public String bankCode;
    public String bankId;
}
