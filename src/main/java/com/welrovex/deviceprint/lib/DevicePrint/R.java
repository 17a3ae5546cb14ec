package com.welrovex.deviceprint.lib.DevicePrint;

public final class R {
    private R() {}

    public static final class string {
        public static final int ff_ep = 2131689574;
        public static final int ff_sdk_b = 2131689575;
        public static final int ff_sdk_ver = 2131689576;

        private string() {}
    }
}
