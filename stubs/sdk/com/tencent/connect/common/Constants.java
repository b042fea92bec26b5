// Stand-in for the QQ SDK's com.tencent.connect.common.Constants (the QQ SDK is not served by any
// registry): the request codes the SDK uses for its activity results.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
}
