package com.cashfree.pg.base.logger;

public class a {
}
