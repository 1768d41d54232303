package com.airbnb.lottie.manager;

public class a {
}
