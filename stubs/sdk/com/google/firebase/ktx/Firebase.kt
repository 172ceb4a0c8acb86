// Stand-in for Firebase common ktx (com.google.firebase:firebase-common-ktx, not served here): the
// Firebase object that the ktx extension properties (Firebase.remoteConfig, ...) hang on.
package com.google.firebase.ktx

object Firebase
