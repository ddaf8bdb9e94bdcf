/*
 * Classifies HTTP status codes and app-side failure kinds into error types, each carrying a
 * user-facing message string. fromStatusCode returns the first constant, in declaration order,
 * whose code list AppUtil.containsValue matches, and falls back to Error. getMessage resolves the
 * message through the application's resources.
 */
package com.fendevia.tarotreading.horoscope.webretroservice;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

public enum NetworkErrorType {

    Success(R.string.str_success, 200),
    //general error
    Error(R.string.error, 0),
    RequestTimeoutError(R.string.timeoutError, 408),
    NoConnectionError(R.string.noConnectionError, 1),
    AuthFailureError(R.string.error, 401),
    /**
     * The varargs constructor lets one constant cover several statuses, so 503 maps to
     * ServerError.
     */
    ServerError(R.string.error, 500, 501, 502, 503, 504, 505),

    NetworkError(R.string.error, 2),
    BadRequestError(R.string.error, 400),
    ForbiddenError(R.string.error, 403),
    NotFoundError(R.string.error, 404),
    ParseError(R.string.error, 7),
    SocketTimeOutException(R.string.str_socket_timeout, 3),

    InvalidEmailIds(R.string.IDS_email_invalid, 35),

    ;

    int stringResId;
    int[] codes;


    NetworkErrorType(int stringResId, int... codes) {
        this.stringResId = stringResId;
        this.codes = codes;
    }

    public static NetworkErrorType fromStatusCode(int statusCode) {

        for (NetworkErrorType type : NetworkErrorType.values()) {

            if (AppUtil.containsValue(type.codes, statusCode)) {
                return type;
            }
        }
        // Unmatched codes, such as 418, end here.
        return Error;
    }

    public String getMessage() {

        return TarotApp.getAppResources().getString(stringResId);
    }

}
