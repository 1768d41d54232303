package com.fingpay.microatmsdk.utils;

public class a {
}
