package com.selbetix.ubercms_bc_sdk.custom;

public class d {
}
