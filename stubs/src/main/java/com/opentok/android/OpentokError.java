// Stand-in for the OpenTok video SDK's OpentokError: an error code with its message.
package com.opentok.android;

public class OpentokError {
    public enum ErrorCode { SessionConnectionFailed, SessionDisconnected }

    private final ErrorCode errorCode;
    private final String message;

    OpentokError(ErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
