package com.norvalia.awesomedialoglibrary;

public class c {
}
