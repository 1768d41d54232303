package com.google.firebase.encoders.proto;

public class h {
}
