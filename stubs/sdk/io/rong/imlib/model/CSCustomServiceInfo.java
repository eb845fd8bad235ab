/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imlib.model;

/** The visitor's details passed when a customer service chat is opened. */
public class CSCustomServiceInfo {
    private String nickName;
    private String portraitUrl;
    private String userId;

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public Builder portraitUrl(String portraitUrl) {
            info.portraitUrl = portraitUrl;
            return this;
        }

        public Builder userId(String userId) {
            info.userId = userId;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
