// Stand-in for Firebase's instance id result (com.google.firebase:firebase-iid): the device's push token
// that the stand-in FirebaseInstanceId makes on the device.
package com.google.firebase.iid;

/**
 * Lacks getId(), which the real one has.
 */
public interface InstanceIdResult {
    String getToken();
}
