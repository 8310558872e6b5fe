package com.android.vending.billing;

import android.app.Activity;

/** Stand-in for the store's billing service: nothing is purchased unless a test's own call says so. */
public final class Billing {
    private static boolean purchased;

    /** Tests only. */
    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }

    /** Asks the store to buy an item; answers whether it is purchased. */
    public static boolean purchase(Activity activity, String sku) {
        // Both arguments are ignored; real billing would open a store flow.
        return purchased;
    }
}
