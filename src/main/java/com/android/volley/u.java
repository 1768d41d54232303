package com.android.volley;

public class u {
}
