@file:JvmName("Params")
// The OTP screen's names for RequestParams' builders; they only forward to them.
package com.taltadex.htf.config

import app.config.RequestParams

fun otpParams(otp: String?, deviceType: String?, deviceId: String?): HashMap<String, Any> = RequestParams.otpParams(otp, deviceType, deviceId)

fun userIdParams(userId: String?): HashMap<String, Any> = RequestParams.userIdParams(userId)

fun userOtpParams(userId: String?, otp: String?, deviceType: String?, deviceId: String?): HashMap<String, Any> =
        RequestParams.verifyOtpParams(userId, otp, deviceType, deviceId)
