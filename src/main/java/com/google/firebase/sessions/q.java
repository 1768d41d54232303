package com.google.firebase.sessions;

public class q {
}
