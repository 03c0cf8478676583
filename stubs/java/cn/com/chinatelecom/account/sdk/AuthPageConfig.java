// Stand-in for China Telecom's one-key login SDK: the auth page configuration, a type only (no real page).
package cn.com.chinatelecom.account.sdk;

public class AuthPageConfig {

    public static class Builder {

        public AuthPageConfig build() {
            return new AuthPageConfig();
        }
    }
}
