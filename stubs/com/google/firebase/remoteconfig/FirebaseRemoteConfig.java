// Stand-in for Firebase Remote Config: only the type of a field; no member is called.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
