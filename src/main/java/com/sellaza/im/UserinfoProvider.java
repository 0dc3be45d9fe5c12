/*
 * Supplies the current user's nickname, avatar, sign, level and uid; DEFAULT returns empty strings
 * for every text field.
 */
package com.sellaza.im;

public interface UserinfoProvider {
    UserinfoProvider DEFAULT = new UserinfoProvider() {

        @Override
        public String getNickName() {
            return "";
        }

        @Override
        public String getAvatar() {
            return "";
        }

        @Override
        public String getSign() {
            return "";
        }

        @Override
        public int getLevel() {
            // The default level is 1, not 0.
            return 1;
        }

        @Override
        public String getUid() {
            return "";
        }

    };

    String getNickName();
    String getAvatar();
    String getSign();
    int getLevel();
    String getUid();
}
