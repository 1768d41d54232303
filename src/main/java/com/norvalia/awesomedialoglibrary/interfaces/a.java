package com.norvalia.awesomedialoglibrary.interfaces;

public class a {
}
