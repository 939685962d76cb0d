package com.quicksdk;

/** Stand-in for QuickSDK's channel information: this build runs on one stand-in channel. */
public class Extend {
    private static final int STAND_IN_CHANNEL_TYPE = 0;
    private static Extend instance;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public int getChannelType() {
        return STAND_IN_CHANNEL_TYPE;
    }
}
