package com.android.volley;

public class i {
}
