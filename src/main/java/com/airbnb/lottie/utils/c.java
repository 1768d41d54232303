package com.airbnb.lottie.utils;

public class c {
}
