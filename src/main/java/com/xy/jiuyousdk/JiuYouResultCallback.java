/*
 * Receives platform results from JiuYouHelper, which uses code 0 for success and 203 for failure.
 */
package com.xy.jiuyousdk;

public interface JiuYouResultCallback {
    void initSuccess();
    void onLoginSuccess(String userLoginInfo);
    void onLoginFail(int code, String message);
    void onLogout();
    void inBillingResult(int code,String message);
}
