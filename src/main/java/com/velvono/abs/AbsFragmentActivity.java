package com.velvono.abs;

/**
 * Base of screens built from support fragments (a pager of pages).
 */
public class AbsFragmentActivity extends AbsActivity {
}
