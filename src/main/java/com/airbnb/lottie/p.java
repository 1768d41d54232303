package com.airbnb.lottie;

public class p {
}
