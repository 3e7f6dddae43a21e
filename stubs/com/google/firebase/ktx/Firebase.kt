/* Stand-in for the Firebase Kotlin entry object (Firebase can't be reached here): the receiver of the analytics extension. */
package com.google.firebase.ktx

object Firebase
