package com.selbetix.ubercms_bc_sdk;

public class c {
}
