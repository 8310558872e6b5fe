package com.crashlytics.android;

import c.a.a.a.i;

/** Stand-in for the crash reporting kit: registered with c_2, reports nothing. */
public class Crashlytics extends i {
}
