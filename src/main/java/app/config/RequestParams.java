/*
 * Builds the parameter maps for account requests. Each static method takes plain strings and
 * checks its required arguments in order. On the first null among them it throws
 * NullPointerException with a message naming that argument; otherwise it returns a new HashMap
 * from fixed snake_case keys to the given values. The methods share no state and can be called in
 * any order; each call allocates its own map, which the caller owns. Device fields go under
 * "operating_systems" and "device_unique_id" in every method that takes them.
 */
package app.config;

import java.util.HashMap;

/**
 * Holds only static factories, so no instance is needed to build a map; the default constructor
 * Java adds creates an object with nothing in it.
 */
public final class RequestParams
{
    public final static HashMap<String, Object> userIdParams(String id)
    {
        // The id is stored under "user_id", while resetPasswordParams and verifyOtpParams put
        // their user id under "customer_id", so the two keys are not interchangeable.
        if(id == null){
            throw new NullPointerException("id");
        }

        // A fresh map per call, so a caller that adds or removes keys does not affect any later
        // call.
        HashMap<String,Object> map = new HashMap<>();

        map.put("user_id",id);

        return map;
    }

    /**
     * Argument order here is device id, device type, token, while loginParams takes the token
     * before the device type. Every argument is a String, so a swapped call still compiles and
     * sends each value under the wrong key.
     */
    public final static HashMap<String, Object> fcmTokenParams(String deviceUniqueId, String deviceType, String fcmId)
    {
        // Checks run top to bottom, so when several arguments are null the exception names only
        // the first; empty strings pass every check and are stored as they are.
        if(deviceUniqueId == null){
            throw new NullPointerException("device_unique_id");
        }
        if(deviceType == null){
            throw new NullPointerException("deviceType");
        }
        if(fcmId == null){
            throw new NullPointerException("fcmId");
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("device_unique_id",deviceUniqueId);
        map.put("operating_systems",deviceType);
        map.put("fcm_id",fcmId);
        return map;
    }

    /**
     * For example, loginParams("+1", "555", "pw", "tok", "os", "dev") passes all six checks and
     * yields six entries: dial_code=+1, mobile=555, password=pw, device_unique_id=dev,
     * operating_systems=os, fcm_id=tok.
     */
    public final static HashMap<String, Object> loginParams(String dialCode, String phone, String password, String fcmId, String deviceType, String deviceId)
    {
        if(dialCode == null){
            throw new NullPointerException("dialCode");
        }
        if(phone == null){
            throw new NullPointerException("phone");
        }
        if(password == null){
            throw new NullPointerException("password");
        }
        if(fcmId == null){
            throw new NullPointerException("fcmId");
        }
        if(deviceType == null){
            throw new NullPointerException("deviceType");
        }
        if(deviceId == null){
            throw new NullPointerException("deviceID");
        }

        // HashMap keeps no insertion order, so code that iterates this map sees the keys in hash
        // order, not in the order of the puts below.
        HashMap<String,Object> map = new HashMap<>();
        map.put("dial_code",dialCode);
        map.put("mobile",phone);
        map.put("password",password);
        map.put("device_unique_id",deviceId);
        map.put("operating_systems",deviceType);
        map.put("fcm_id",fcmId);

        return map;
    }


    /**
     * countryCode is stored under "dial_code", the same key that loginParams and signUpParams use
     * for dialCode.
     */
    public final static HashMap<String, Object> contactUsParams(String name, String countryCode, String mobile, String email, String message, String deviceType, String deviceId)
    {
        if(name == null){
            throw new NullPointerException("name");
        }
        if(countryCode == null){
            throw new NullPointerException("countryCode");
        }
        if(email == null){
            throw new NullPointerException("email");
        }
        if(message == null){
            throw new NullPointerException("message");
        }
        if(deviceType == null){
            throw new NullPointerException("deviceType");
        }
        if(deviceId == null){
            throw new NullPointerException("deviceID");
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("name",name);
        map.put("email",email);
        map.put("dial_code",countryCode);
        map.put("message",message);
        map.put("mobile",mobile);
        map.put("operating_systems",deviceType);
        map.put("device_unique_id",deviceId);

        return map;
    }


    /**
     * Produces the same six keys as signUpParams minus "password" and "fcm_id", with countryCode
     * and phone mapped to "dial_code" and "mobile".
     */
    public final static HashMap<String, Object> registerParams(String name, String countryCode, String phone, String email, String deviceType, String deviceId)
    {
        if(name == null){
            throw new NullPointerException("name");
        }
        if(countryCode == null){
            throw new NullPointerException("countryCode");
        }
        if(phone == null){
            throw new NullPointerException("phone");
        }
        if(email == null){
            throw new NullPointerException("email");
        }
        if(deviceType == null){
            throw new NullPointerException("deviceType");
        }
        if(deviceId == null){
            throw new NullPointerException("deviceID");
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("name",name);
        map.put("email",email);
        map.put("dial_code",countryCode);
        map.put("mobile",phone);
        map.put("operating_systems",deviceType);
        map.put("device_unique_id",deviceId);

        return map;
    }


    /**
     * Four checked arguments become four entries; the phone number goes under "mobile" and the
     * country code under "dial_code".
     */
    public final static HashMap<String, Object> checkMobileParams(String mobile, String countryCode, String deviceType, String deviceId)
    {
        if(mobile == null){
            throw new NullPointerException("mobile");
        }
        if(countryCode == null){
            throw new NullPointerException("countryCode");
        }
        if(deviceType == null){
            throw new NullPointerException("deviceType");
        }
        if(deviceId == null){
            throw new NullPointerException("deviceId");
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("dial_code", countryCode);
        map.put("operating_systems", deviceType);
        map.put("device_unique_id", deviceId);

        return map;
    }

    /**
     * The new password is stored under "password", the key the other builders use for a plain
     * password, and only the current one gets the separate "old_password" key.
     */
    public final static HashMap<String, Object> changePasswordParams(String oldPassword,String newPassword,String device_unique_id, String operating_systems)
    {
        if(oldPassword == null){
            throw new NullPointerException("oldPassword");
        }

        if(newPassword == null){
            throw new NullPointerException("newPassword");
        }

        if(device_unique_id == null){
            throw new NullPointerException("device_unique_id");
        }

        if(operating_systems == null){
            throw new NullPointerException("operating_systems");
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("old_password",oldPassword);
        map.put("password",newPassword);
        map.put("device_unique_id",device_unique_id);
        map.put("operating_systems",operating_systems);
        return map;
    }

    /**
     * Eight checks guard eight keys, one entry per argument; deviceType and deviceId are renamed
     * to "operating_systems" and "device_unique_id" as in the other builders.
     */
    public final static HashMap<String, Object> signUpParams(String name, String email, String dialCode, String mobile, String password, String deviceType, String deviceId, String fcmId)
    {
        if(name == null){
            throw new NullPointerException("name");
        }
        if(email == null){
            throw new NullPointerException("email");
        }
        if(dialCode == null){
            throw new NullPointerException("dialCode");
        }
        if(mobile == null){
            throw new NullPointerException("mobile");
        }
        if(password == null){
            throw new NullPointerException("password");
        }
        if(deviceType == null){
            throw new NullPointerException("deviceType");
        }
        if(deviceId == null){
            throw new NullPointerException("deviceID");
        }
        if(fcmId == null){
            throw new NullPointerException("fcmId");
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("name",name);
        map.put("email",email);
        map.put("dial_code",dialCode);
        map.put("mobile",mobile);
        map.put("password",password);
        map.put("operating_systems",deviceType);
        map.put("device_unique_id",deviceId);
        map.put("fcm_id",fcmId);

        return map;
    }

    /**
     * Sends the code with the device fields only; verifyOtpParams builds the same three entries
     * plus "customer_id".
     */
    public final static HashMap<String, Object> otpParams(String otp,String deviceType, String deviceId)
    {
        if(otp == null){
            throw new NullPointerException("otp");
        }
        if(deviceType == null){
            throw new NullPointerException("deviceType");
        }
        if(deviceId == null){
            throw new NullPointerException("deviceId");
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("otp",otp);
        map.put("operating_systems",deviceType);
        map.put("device_unique_id",deviceId);
        return map;
    }

    /**
     * userId is stored under "customer_id" and token under "remember_token"; the other four
     * arguments use the same keys as in loginParams.
     */
    public final static HashMap<String, Object> resetPasswordParams(String userId,String token,String password,String fcmId, String deviceType, String deviceId)
    {
        if(userId == null){
            throw new NullPointerException("userID");
        }
        if(token == null){
            throw new NullPointerException("token");
        }

        if(password == null){
            throw new NullPointerException("password");
        }

        if(fcmId == null){
            throw new NullPointerException("fcmId");
        }

        if(deviceType == null){
            throw new NullPointerException("deviceType");
        }
        if(deviceId == null){
            throw new NullPointerException("deviceID");
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("customer_id",userId);
        map.put("remember_token",token);
        map.put("password",password);
        map.put("fcm_id",fcmId);
        map.put("device_unique_id",deviceId);
        map.put("operating_systems",deviceType);
        return map;
    }

    /**
     * Same as otpParams with the user id added under "customer_id", giving four entries.
     */
    public final static HashMap<String, Object> verifyOtpParams(String userId,String otp, String deviceType, String deviceId)
    {
        if(userId == null){
            throw new NullPointerException("userId");
        }
        if(otp == null){
            throw new NullPointerException("otp");
        }
        if(deviceType == null){
            throw new NullPointerException("deviceType");
        }
        if(deviceId == null){
            throw new NullPointerException("deviceId");
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("customer_id",userId);
        map.put("otp",otp);
        map.put("operating_systems",deviceType);
        map.put("device_unique_id",deviceId);
        return map;
    }
}
