/*
 * String constants and enums for tracking records, and builders that join parts with ':'. Several
 * constants share the same text: RESULT_SUCCESS, STATUS_SUCCESS, SUCCESS and AUTH_RESULT_SUCCESS
 * are all "success", so records built from any of them read alike. Enum parts print as their
 * constant names. TraceActionStamp collects action times by name under one group.
 */
package com.dormevio.zhiyue.android.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Names and builders of the usage statistics records that EventTracker takes.
 */
public class TrackingConstants {

    public static class ActionSource {

        public static final String DEFAULT_SOURCE = "default";
        public static final String RESULT_SUCCESS = "success";
        /**
         * RESULT_FAIL, RESULT_FAILED and RESULT_FAILURE have different text, so whatever reads the
         * records must match the exact constant used.
         */
        public static final String RESULT_FAIL = "fail";
        public static final String RESULT_FAILED = "failed";
        public static final String RESULT_FAILURE = "failure";
        public static final String RESULT_ERROR = "error";
        public static final String RESULT_CANCEL = "cancel";
        public static final String STATUS_SUCCESS = "success";
        public static final String STATUS_FAILED = "failed";
        public static final String STATUS_ERROR = "error";
        public static final String STATUS_INVALID = "invalid";
        public static final String SUCCESS = "success";
        public static final String FAILED = "failed";
        public static final String UNKNOWN = "unknown";
        public static final String INVALID_INPUT = "invalid_input";
        public static final String CODE_INPUT_INVALID = "code_input_invalid";
        public static final String CODE_NO_RESPONSE = "code_no_response";
        public static final String NO_CODE = "no_code";
        public static final String NO_RESULT = "no_result";
        public static final String AUTH_RESULT_SUCCESS = "success";
        public static final String AUTH_RESULT_CANCEL = "cancel";

        public enum ActionSourceType {
            ME, NEIGHBOR, OTHER, MESSAGE, POST, COMMENT, BLACKLIST, CALLSERVICEORDER, CALLSERVICEPOST
        }

        public enum AuthKeyType {
            AUTHRES, SETUSERPROFILE, SETPASSWD, CHECKIDENTIFY, GETIDENTIFY, WEIBO, TWEIBO, RENREN, QQ,
            WECHAT;

            /**
             * Aliases of ActionSource values; RESULT_INVALID is "invalid".
             */
            public static final String RESULT_SUCCESS = ActionSource.RESULT_SUCCESS;
            public static final String RESULT_ERROR = ActionSource.RESULT_ERROR;
            public static final String RESULT_INVALID = ActionSource.STATUS_INVALID;

            public enum Action {
                CHECKIDENTIFY, GETIDENTIFY, SETPASSWD
            }

            /**
             * Gives the same text as build(action, target, result).
             */
            public static String buildEvent(Object action, String target, String result) {
                return ActionSource.build(action, target, result);
            }
        }

        public enum StatPages {
            MOBIREG, CONNREG
        }

        /** A record such as "AUTHRES:weibo:success": the parts joined by ':'. */
        public static String build(Object... parts) {
            // Null parts become empty text but keep their colon: build("A", null, "x") gives
            // "A::x". No parts give "".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    builder.append(':');
                }
                builder.append(parts[i] == null ? "" : parts[i]);
            }
            return builder.toString();
        }

        public static String authAction(Object... parts) {
            return build(parts);
        }

        public static String buildPage(StatPages page) {
            // buildPage(StatPages.MOBIREG) gives "page:MOBIREG".
            return build("page", page);
        }

    }

    /** The times of the actions of one group. */
    public static class TraceActionStamp {
        final String group;
        /**
         * Action name to time. merge copies in the other stamp's entries, replacing any with the
         * same name, and leaves group as it is.
         */
        final Map<String, Long> stamps = new HashMap<String, Long>();

        public TraceActionStamp(String group) {
            this.group = group;
        }

        public String getGroup() {
            return group;
        }

        public void merge(TraceActionStamp other) {
            stamps.putAll(other.stamps);
        }
    }
}
