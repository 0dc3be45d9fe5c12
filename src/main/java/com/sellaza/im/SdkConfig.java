/*
 * Supplies the IM SDK app id and account type; DEFAULT returns zero for both.
 */
package com.sellaza.im;

public interface SdkConfig {
    SdkConfig DEFAULT = new SdkConfig() {
        @Override
        public int getAppId() {
            return 0;
        }

        @Override
        public int getAccountType() {
            return 0;
        }

    };

    int getAppId();

    int getAccountType();
}
