package com.bestgo.adsplugin.ads;

/** Stand-in for the ad plugin's choice of networks for a full-screen ad (mangled name kept). */
public enum e {
    All, Admob
}
