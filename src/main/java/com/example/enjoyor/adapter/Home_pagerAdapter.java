package com.example.enjoyor.adapter;

/**
 * Home_pager2 only declares a field of this type and never builds one, so it has no members.
 */
public class Home_pagerAdapter {
}
