package com.mf.mpos.audio;

public class a {
}
